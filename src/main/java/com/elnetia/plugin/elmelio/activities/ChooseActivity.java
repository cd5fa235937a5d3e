/*
 * Lets the user pick one of their recent bet tickets and hands it back to the caller as an
 * activity result. On create and on swipe refresh it requests the first page of orders, maps them
 * into list items for ChooseAdapter, and appends one page entry that records where the next page
 * starts. Tapping an item loads that ticket by share code; if the TicketSelector then yields a
 * file URI, the activity builds a ShareBetData, stores the URI and finishes. The overridden finish
 * returns RESULT_OK on every exit, including cancel, with the stored URI and share data. Each load
 * cancels its own previous in-flight call, and the callbacks return early when the activity is
 * finishing or the call was cancelled.
 */
package com.elnetia.plugin.elmelio.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvato.app.android.R;
import com.elnetia.android.activity.BaseActivity2;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.plugin.elmelio.data.ROrder;
import com.elnetia.plugin.elmelio.data.ROrderEntity;
import com.elnetia.plugin.elmelio.data.RTicket;
import com.elnetia.plugin.elmelio.event.comment.prematch.data.ShareBetData;
import com.elnetia.plugin.elmelio.widget.LoadingView;
import com.elnetia.plugin.elmelio.widget.ProgressLoadingView;

import api.BetApi;
import di.AmountFormatter;
import di.ToastUtils;

import orderlist.OrderEntry;
import orderlist.OrderListItem;
import orderlist.OrderPageEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ticketshare.TicketSelector;

import network.ApiClient;

import adapter.ChooseAdapter;
import mapper.OrderMapper;

public class ChooseActivity extends BaseActivity2
        implements IRequireAccount, SwipeRefreshLayout.OnRefreshListener,
                ChooseAdapter.ItemClickListener {

    /**
     * One service instance serves both the order list request and the single-ticket request.
     */
    private BetApi api = ApiClient.Holder.getBetApi();
    private LoadingView loadingView;
    private ProgressLoadingView progressLoadingView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;
    private ChooseAdapter adapter;

    /**
     * Backing list handed to ChooseAdapter: the mapped order items, followed by one trailing
     * OrderPageEntry that holds the paging state.
     */
    private List<OrderEntry> entries = new ArrayList<>();
    private int pageSize = 10;

    /**
     * Kept so that a new load can cancel the previous request; the callbacks check isCanceled so
     * that stale responses are dropped.
     */
    private Call<BaseResponse<ROrder>> orderCall;
    private Call<BaseResponse<RTicket>> ticketCall;

    private TicketSelector selector;

    private String eventId;
    private String originOrderId;
    private String shareCode;
    /**
     * Result values read by finish; both are set together, just before finishing, when a selected
     * ticket yields a file URI.
     */
    private Uri resultUri;
    private ShareBetData shareBetData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spr_activity_choose);
        originOrderId = getIntent().getStringExtra("origin_order_id");
        eventId = getIntent().getStringExtra("key_event_id");
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);

        loadingView = findViewById(R.id.loading_view);
        progressLoadingView = findViewById(R.id.pg_loading);
        // Tapping the loading view retries with a full-screen load rather than a swipe load, which
        // is how the user recovers from showError.
        loadingView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadOrders(false);
                    }
                });

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Cancel still goes through the overridden finish, so the caller receives RESULT_OK
        // together with whatever result values are stored.
        findViewById(R.id.choose_cancel)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });

        // Created before the first load; loadTicket calls select on it and then reads back the
        // file URI.
        selector = new TicketSelector();
        loadOrders(false);
    }

    /**
     * A null ticket yields an empty string; otherwise the raw double total bonus is formatted by
     * AmountFormatter.
     */
    private String formatTotalBonus(RTicket ticket) {
        if (ticket == null) return "";

        double totalBonus = ticket.totalBonus;

        return AmountFormatter.format(Double.valueOf(totalBonus));
    }

    /**
     * Snapshot of the ticket's summary that finish puts into the result; the image URL is always
     * set to an empty string here.
     */
    private ShareBetData buildShareData(RTicket ticket) {
        ShareBetData data = new ShareBetData();
        data.setShareCode(ticket.shareCode);
        data.setImageUrl("");
        data.setTotalStake(ticket.totalStake);
        data.setTotalOdds(ticket.totalOdds);
        data.setTotalBonus(formatTotalBonus(ticket));
        data.setWinningStatus(winningStatusText(ticket));
        data.setAllSettled(isAllSettled(ticket));
        return data;
    }

    /**
     * Status codes 0, 5, 20 and 30 get a label. Any other code, including 40, which isAllSettled
     * counts as settled, gets an empty string.
     */
    private String winningStatusText(RTicket ticket) {
        switch (ticket.winningStatus) {
            case 0:
                return getString(R.string.bet_history__running);
            case 5:
                return getString(R.string.bet_history__partial_win);
            case 20:
                return getString(R.string.bet_history__won);
            case 30:
                return getString(R.string.bet_history__lost);
            default:
                return "";
        }
    }

    /**
     * Statuses 20, 30 and 40 count as settled. Status 0, labelled running, and status 5, labelled
     * partial win, do not.
     */
    private boolean isAllSettled(RTicket ticket) {
        switch (ticket.winningStatus) {
            case 30:
            case 40:
            case 20:
                return true;
            default:
                return false;
        }
    }

    /**
     * swipe picks which indicator and which error feedback are used: the refresh spinner and a
     * toast, or the full-screen loading view and its error state.
     */
    private void loadOrders(final boolean swipe) {
        if (swipe) {
            swipeLayout.setRefreshing(true);
        } else {
            loadingView.showLoading();
        }

        if (orderCall != null) {
            orderCall.cancel();
        }

        // Always asks for the first page of 10 orders with no filters; the trailing page entry
        // keeps the last order's id and time as the cursor for the next page.
        orderCall = api.getOrders(10, "10", null, null, null, null);
        orderCall.enqueue(
                new Callback<BaseResponse<ROrder>>() {
                    @Override
                    public void onResponse(
                            Call<BaseResponse<ROrder>> call,
                            Response<BaseResponse<ROrder>> response) {
                        // Also covers the direct onFailure calls made below, since those pass the
                        // same call object.
                        if (isFinishing() || call.isCanceled()) {
                            return;
                        }

                        BaseResponse<ROrder> model = response.body();
                        // A missing body, or a body without data, goes down the same failure path
                        // as a network error, so the user sees the same error UI.
                        if (model == null || !model.hasData()) {
                            onFailure(call, null);
                            return;
                        }

                        // Both indicators are cleared before branching, so the empty state and the
                        // list both appear without a spinner.
                        swipeLayout.setRefreshing(false);
                        loadingView.hide();

                        if (model.data.totalNum == 0
                                || model.data.entityList == null) {
                            showNoTickets();
                            return;
                        }

                        final List<OrderListItem> list =
                                OrderMapper.toListItems(
                                        model.data.entityList,
                                        0,
                                        true,
                                        null);
                        // A nonzero total that maps to no list items is treated as a failure, not
                        // as an empty list.
                        if (list.size() <= 0) {
                            onFailure(call, null);
                            return;
                        }

                        // release old one
                        if (entries.size() > 1) {
                            // After any earlier successful load, entries ends with an
                            // OrderPageEntry, so this cast holds. Cancelling its loadCall stops a
                            // pending next-page request before the list is replaced.
                            OrderPageEntry last =
                                    (OrderPageEntry)
                                            entries.get(entries.size() - 1);
                            Call<BaseResponse<ROrder>> loadCall = last.loadCall;
                            if (loadCall != null) {
                                loadCall.cancel();
                                last.loadCall = null;
                            }
                        }

                        entries.clear();
                        entries.addAll(list);
                        {
                            // The cursor comes from the last raw order in the response, not from
                            // the last mapped list item.
                            final ROrderEntity lastOrder =
                                    model.data.entityList.get(
                                            model.data.entityList.size() - 1);
                            OrderPageEntry entry = new OrderPageEntry();
                            entry.lastOrderId = lastOrder.orderId;
                            entry.lastCreateTime = lastOrder.createTime;
                            entry.startDate = null;
                            entry.endDate = null;
                            entry.pageSize = pageSize;
                            // entries.size() counts only the mapped items at this point, because
                            // the page entry is added afterwards; for example, totalNum 25 with 10
                            // items gives true.
                            entry.hasMore =
                                    model.data.totalNum > entries.size();
                            // The page counts as full once there are at least 10 mapped items,
                            // whatever pageSize holds.
                            entry.reachedPageSize = entries.size() >= 10;

                            entries.add(entry);

                            // The adapter is created on the first success only; later loads pass
                            // the same entries list again through setData.
                            if (adapter == null) {
                                adapter =
                                        new ChooseAdapter(
                                                ChooseActivity.this,
                                                entries);
                                recyclerView.setAdapter(adapter);
                                adapter.setPageSize(pageSize);
                                adapter.setOnItemClickListener(ChooseActivity.this);
                            } else {
                                adapter.setData(entries);
                                adapter.setPageSize(pageSize);
                            }

                            adapter.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<BaseResponse<ROrder>> call, Throwable t) {
                        if (isFinishing() || call.isCanceled()) {
                            return;
                        }

                        swipeLayout.setRefreshing(false);
                        // Swipe failures keep the current list visible and show a toast instead of
                        // replacing the list with the error view.
                        if (swipe) {
                            ToastUtils.show(
                                    R.string
                                            .common_feedback__no_internet_connection_try_again,
                                    0);
                        } else {
                            loadingView.showError();
                        }
                    }
                });
    }

    private void loadTicket(String shareCode) {
        if (ticketCall != null) {
            ticketCall.cancel();
        }

        ticketCall = api.getTicket(shareCode);
        ticketCall.enqueue(
                new Callback<BaseResponse<RTicket>>() {
                    @Override
                    public void onResponse(
                            Call<BaseResponse<RTicket>> call,
                            Response<BaseResponse<RTicket>> response) {
                        if (isFinishing() || call.isCanceled()) {
                            return;
                        }

                        // Unsuccessful HTTP status, missing body and a non-success bizCode all go
                        // to the same toast.
                        if (response == null || !response.isSuccessful()) {
                            onFailure(call, null);
                            return;
                        }

                        final BaseResponse<RTicket> model = response.body();
                        if (model == null) {
                            onFailure(call, null);
                            return;
                        }
                        if (model.bizCode != BaseResponse.SUCCESS) {
                            onFailure(call, null);
                            return;
                        }

                        final RTicket ticket = model.data;
                        // A ticket without selections goes to the failure path, which hides the
                        // progress view and shows a toast.
                        if (ticket.selections == null) {
                            onFailure(call, null);
                            return;
                        }

                        // select produces the file URI read on the next lines; the progress view
                        // is hidden on both outcomes.
                        selector.select(ticket);
                        progressLoadingView.setVisibility(View.GONE);
                        String fileUri = selector.getFileUri();
                        // Only a non-null URI finishes the activity. Otherwise both values are
                        // cleared and the user stays on the list to choose again.
                        if (fileUri != null) {
                            shareBetData = buildShareData(ticket);
                            resultUri = Uri.parse(fileUri);
                            // The share code is kept only for running tickets, status 0.
                            ChooseActivity.this.shareCode = ticket.winningStatus == 0
                                    ? ticket.shareCode
                                    : null;
                            finish();
                        } else {
                            ChooseActivity.this.shareCode = null;
                            resultUri = null;
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<BaseResponse<RTicket>> call, Throwable t) {
                        if (isFinishing() || call.isCanceled()) {
                            return;
                        }

                        // Failure hides the progress view that onItemClick showed and leaves the
                        // list usable.
                        progressLoadingView.setVisibility(View.GONE);
                        ToastUtils.show(
                                R.string
                                        .common_feedback__something_went_wrong_please_try_again_later,
                                0);
                    }
                });
    }

    /**
     * Shows the empty-state message; tapping it reloads with the full-screen loader.
     */
    public void showNoTickets() {
        loadingView.showEmpty(
                loadingView.getContext().getString(R.string.bet_history__no_tickets_available));
        loadingView.setEmptyClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadOrders(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadOrders(true);
    }

    /**
     * The result is always RESULT_OK, so when nothing was chosen the only sign is that result_uri
     * and key_share_bet_data are null.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("result_uri", resultUri);
        data.putExtra("key_share_bet_data", shareBetData);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * The progress view is shown before the request. The response and failure paths hide it,
     * except when a callback returns early as finishing or cancelled.
     */
    @Override
    public void onItemClick(String shareCode) {
        progressLoadingView.show();
        loadTicket(shareCode);
    }

}
