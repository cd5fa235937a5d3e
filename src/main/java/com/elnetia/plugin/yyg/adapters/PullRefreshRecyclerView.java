/*
 * Hosts a RecyclerView inside a SwipeRefreshLayout and sends both pull-to-refresh and
 * scroll-triggered load-more through one RefreshListener. A swipe sets the state to refresh and
 * calls onRefresh2. Reaching the last item calls onLoadMore only when the adapter allows it, more
 * data is flagged and no request is in flight; it also sets the load-more state and disables the
 * swipe gesture. The host calls onRefreshComplete after either request to return to idle.
 * setAdapter, setLayoutManager and setOnRefreshListener must run before the first scroll or swipe,
 * because the callbacks use those fields without null checks.
 */
package com.elnetia.plugin.yyg.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvato.app.android.R;

import paging.PagingLayoutManager;

import loadmore.PullLoadAdapter;

public class PullRefreshRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOAD_MORE = 2;
    public static final int STATE_IDLE = 0;
    private RecyclerView recyclerView;
    private RefreshListener refreshListener;
    private PullLoadAdapter adapter;
    private PagingLayoutManager layoutManager;
    private boolean hasMoreData;
    /**
     * Stores the caller's choice so onRefreshComplete can restore the swipe gesture after
     * load-more has disabled it.
     */
    private boolean refreshEnabled;
    /**
     * Load-more starts only while this is STATE_IDLE. The swipe gesture stays disabled during
     * load-more, so this view never starts a second load-more or a refresh on top of a running
     * one.
     */
    private int refreshState = STATE_IDLE;

    public interface RefreshListener {
        void onRefresh2();
        void onLoadMore();
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.yyg_view_pull_refresh_recycler, this, true);
        recyclerView = findViewById(R.id.mRecyclerView);
        setupScrollListener();
        setupColorScheme();
    }

    private void setupColorScheme() {
        setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
    }

    private void setupScrollListener() {
        // Passing this selects the inherited SwipeRefreshLayout.OnRefreshListener overload, so
        // swipes reach onRefresh below. The same-named method at the end of the class only stores
        // the outer RefreshListener.
        setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (PullRefreshRecyclerView.this.adapter.canLoadMore() && PullRefreshRecyclerView.this.refreshState == STATE_IDLE && PullRefreshRecyclerView.this.hasMoreData && isLastItemVisible()) {
                    PullRefreshRecyclerView.this.adapter.setLoadingMore(true);
                    // When the adapter reports load-more stopped, its loading flag is still set,
                    // but the state stays idle and no request is sent.
                    if (!PullRefreshRecyclerView.this.adapter.isLoadMoreStopped()) {
                        refreshState = STATE_LOAD_MORE;
                        setEnabled(false);
                        refreshListener.onLoadMore();
                    }
                }
            }
        });
    }

    private boolean isLastItemVisible() {
        // True once the last visible position reaches the end: with 20 items, last visible
        // position 19 gives 20 <= 20 and triggers, while position 18 gives 20 <= 19 and does not.
        return layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 1;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (decor != null) {
            recyclerView.addItemDecoration(decor);
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        setEnabled(refreshEnabled);
    }

    public void onRefreshComplete() {
        // Ends whichever request is in flight. The load-more branch hands the swipe gesture back
        // to the refreshEnabled setting. A call while idle only resets the state.
        switch (refreshState) {
            case STATE_REFRESH:
                setRefreshing(false);
                break;
            case STATE_LOAD_MORE:
                adapter.setLoadingMore(false);
                setEnabled(refreshEnabled);
                break;
            default:
                break;
        }
        refreshState = STATE_IDLE;
    }

    @Override
    public void onRefresh() {
        // The state is set before the callback, so a listener that calls onRefreshComplete
        // synchronously still ends in STATE_IDLE.
        refreshState = STATE_REFRESH;
        refreshListener.onRefresh2();
    }

    public void setAdapter(PullLoadAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(PagingLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The wrapper is kept for isLastItemVisible, while the RecyclerView receives the inner
        // manager it returns.
        recyclerView.setLayoutManager(layoutManager.getLayoutManager());
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
