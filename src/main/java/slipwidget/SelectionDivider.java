package slipwidget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The line between the bet slip's selection rows: below each selection but the last (none below recommendations). */
public class SelectionDivider extends RecyclerView.ItemDecoration {

    /** How many of the list's rows are selections. */
    public interface CountProvider {
        int getCount();
    }

    private final int height;
    private final CountProvider countProvider;

    public SelectionDivider(@NonNull Context context, @NonNull CountProvider countProvider) {
        this.height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        this.countProvider = countProvider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && position < countProvider.getCount() - 1) {
            outRect.bottom = height;
        }
    }
}
