package slipwidget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's paging: when the last visible row comes within {@code threshold} rows of the end, and no page is loading
 * and the last one is not loaded, the next page is asked for. Each scroll reports the list's offset.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final int threshold;

    protected EndlessScrollListener(@NonNull LinearLayoutManager layoutManager, int threshold) {
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        onScrolledTo(recyclerView.computeVerticalScrollOffset());
        if (dy <= 0 || isLoading() || isLastPage()) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.getItemCount()) {
            loadMore();
        }
    }

    protected abstract void onScrolledTo(int offset);

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    protected abstract void loadMore();
}
