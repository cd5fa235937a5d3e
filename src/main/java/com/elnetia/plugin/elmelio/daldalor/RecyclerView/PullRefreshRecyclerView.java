package com.elnetia.plugin.elmelio.daldalor.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list with pull-to-refresh at its top and load-more at its end: the listener is told when the
 * user pulls, or scrolls to the last row; {@link #refreshComplete()} ends either.
 */
public class PullRefreshRecyclerView extends SwipeRefreshLayout {

    /** What the list asks its owner for. */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final RecyclerView recyclerView;
    private OnRefreshListener listener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public PullRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                RecyclerView.Adapter<?> adapter = rv.getAdapter();
                if (dy <= 0 || !loadMoreEnabled || loadingMore || isRefreshing() || listener == null
                        || !(lm instanceof LinearLayoutManager) || adapter == null) {
                    return;
                }
                if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Ends the pull-to-refresh or load-more that is under way. */
    public void refreshComplete() {
        setRefreshing(false);
        loadingMore = false;
    }

    /** Back to the top, with nothing under way (a new list is coming). */
    public void reset() {
        refreshComplete();
        recyclerView.scrollToPosition(0);
    }

    /** Refreshes as if the user had pulled. */
    public void autoRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
