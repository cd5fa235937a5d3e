/*
 * Combines pull-to-refresh with load-more paging around an inner RecyclerView. A pull goes through
 * onRefresh, and a scroll that meets the load-more conditions starts a load; both go to the
 * RefreshListener. refreshState records which one is running, and the owner calls finishRefresh
 * when data arrives so the matching UI is undone. setAdapter, setLayoutManager and
 * setOnRefreshListener(RefreshListener) need to be called before the user pulls or scrolls,
 * because those paths use them without null checks.
 */
package com.elnetia.plugin.jackpot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvato.app.android.R;

import paging.PagingAdapter;
import paging.PagingLayoutManager;

public class PullRefreshRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private PagingAdapter adapter;
    private PagingLayoutManager layoutHelper;

    // 0 = idle, 1 = pull refreshing, 2 = loading more
    private int refreshState = 0;
    private boolean loadMoreEnabled;
    /**
     * Remembered so finishRefresh can give the pull gesture back its owner-chosen state after
     * load-more switched it off.
     */
    private boolean refreshEnabled = true;
    private RefreshListener refreshListener;

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void setRefreshColors() {
        setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.jap_view_pull_refresh_recycler, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        setupScrollListener();
        setRefreshColors();
    }

    private void setupScrollListener() {
        // this is a SwipeRefreshLayout.OnRefreshListener, so the call resolves to the inherited
        // overload rather than the RefreshListener one below, and user pulls reach onRefresh.
        setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int n) {
                super.onScrollStateChanged(rv, n);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Load-more starts only from idle, so it never overlaps a pull refresh or an
                // earlier load-more.
                if (adapter.hasMore() && refreshState == 0 && loadMoreEnabled
                        && checkLastItemVisible(PullRefreshRecyclerView.this)) {
                    // The adapter flag keeps repeated scroll events from starting the same load
                    // twice. Disabling the layout blocks pulls until finishRefresh.
                    if (!adapter.isLoadingMore()) {
                        adapter.setLoadingMore(true);
                        refreshState = 2;
                        setEnabled(false);
                        refreshListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    private boolean checkLastItemVisible(PullRefreshRecyclerView pullRefreshRecyclerView) {
        return pullRefreshRecyclerView.isLastItemVisible();
    }

    private boolean isLastItemVisible() {
        // Example: with page size 20, an item count of 21 passes (21 <= 21) and 22 does not.
        return layoutHelper.getItemCount() <= layoutHelper.getPageSize() + 1;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        setEnabled(enabled);
    }

    public void finishRefresh() {
        // Case 2 clears the adapter's loading flag and restores the pull gesture from
        // refreshEnabled. In state 0 nothing is undone.
        switch (refreshState) {
            case 1:
                setRefreshing(false);
                break;
            case 2:
                adapter.setLoadingMore(false);
                setEnabled(refreshEnabled);
                break;
        }
        refreshState = 0;
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout shows its spinner itself on a user pull; state 1 tells finishRefresh
        // to hide it.
        refreshState = 1;
        refreshListener.onRefreshRequested();
    }

    public void setAdapter(PagingAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(PagingLayoutManager layoutManager) {
        // The wrapper is kept for isLastItemVisible, while the RecyclerView gets the LayoutManager
        // it wraps.
        this.layoutHelper = layoutManager;
        recyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public interface RefreshListener {
        void onRefreshRequested();

        void onLoadMore();
    }
}
