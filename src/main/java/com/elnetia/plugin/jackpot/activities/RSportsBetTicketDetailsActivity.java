/*
 * Shows the details of one jackpot ticket whose Order arrives as a parcelable intent extra. It
 * fetches the bet through JackpotService and flattens it into typed rows for TicketDetailsAdapter.
 * A reload starts from the first load, a pull to refresh or a tap on the loading view, and each
 * new request cancels the one still running. The Order supplies title fields that the response
 * lacks, so onCreate must set it before the first fetch. Deletion goes from confirmDelete's dialog
 * to deleteOrder, which closes the screen when the server reports success.
 */
package com.elnetia.plugin.jackpot.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvato.app.android.R;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.plugin.jackpot.data.FavorInfo;
import com.elnetia.plugin.jackpot.data.JackpotBet;
import com.elnetia.plugin.jackpot.data.JackpotElement;
import com.elnetia.plugin.jackpot.data.Order;
import com.elnetia.plugin.jackpot.data.RBetDataBase;
import com.elnetia.plugin.jackpot.data.RJackpotDTitleItem;
import com.elnetia.plugin.jackpot.data.RJackpotDeleteTicItem;
import com.elnetia.plugin.jackpot.data.RJackpotElementItem;
import com.elnetia.plugin.jackpot.data.RJackpotOrderWinningsItem;
import com.elnetia.plugin.jackpot.data.RJackpotPWinTitleItem;
import com.elnetia.plugin.jackpot.data.RJackpotPeriodWinningsItem;
import com.elnetia.plugin.jackpot.data.Winnings;
import com.elnetia.plugin.yyg.widget.LoadingView;

import bg.NavTarget;
import di.AmountFormatter;
import di.AppRouter;
import di.ToastUtils;
import ph.RouteFactory;
import com.elnetia.android.activity.BaseActivity2;
import api.ApiServiceProvider;
import xj.TicketDetailsAdapter;
import zj.JackpotService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RSportsBetTicketDetailsActivity extends BaseActivity2 implements IRequireAccount, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Taken from the Order in onCreate; the screen finishes early if it is empty, so every request
     * uses a non-empty id.
     */
    private String orderId = null;

    private JackpotService service = ApiServiceProvider.INSTANCE.jackpotService();

    private SwipeRefreshLayout swipeRefresh;

    private LoadingView loadingView;

    private List<RBetDataBase> items = new ArrayList<>();

    private RecyclerView recyclerView;

    private Order order;

    /**
     * Kept so that a new fetch can cancel the previous one; the callbacks skip results whose call
     * was cancelled.
     */
    private Call<BaseResponse<JackpotBet>> detailsCall;

    private TicketDetailsAdapter adapter;

    /**
     * Set only when the adapter is first created: 1 when the first response's status is 1 or 2,
     * otherwise 2.
     */
    private int adapterMode;

    private Call<BaseResponse> deleteCall;

    private void bindViews() {
        findViewById(R.id.ticket_back_icon).setOnClickListener(this);

        swipeRefresh = findViewById(R.id.ticket_swipe_layout);
        swipeRefresh.setOnRefreshListener(this);

        loadingView = findViewById(R.id.ticket_loading_view);
        // A tap retries with the full-screen loader rather than the swipe spinner, so failures
        // show in the loading view again.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDetails(false);
            }
        });

        recyclerView = findViewById(R.id.ticket_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.home).setOnClickListener(v -> onHomeClick(v));
    }

    private static void onHomeClick(View view) {
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.HOME));
    }

    private void refreshDetails(boolean showSwipeRefresh) {
        fetchDetails(showSwipeRefresh);
    }

    private void deleteOrder(String orderId) {
        // Cancelling a pending delete means only the latest request's result is shown.
        if (deleteCall != null) {
            deleteCall.cancel();
        }
        deleteCall = service.deleteTicket(orderId);
        deleteCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Skips callbacks that arrive after the screen starts finishing or after the call
                // was replaced.
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                // Only an HTTP success with a body shows a message; other responses show no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    BaseResponse body = response.body();
                    String msg = body.message;

                    if (body.isSuccessful()) {
                        // Uses the server message when it is non-empty, otherwise the local text,
                        // then closes the screen on success.
                        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.common_feedback__successfully_deleted) : msg);
                        finish();
                    } else {
                        ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.common_feedback__failed_to_delete) : msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                ToastUtils.show(getString(R.string.common_feedback__failed_to_delete));
            }
        });
    }

    private void fetchDetails(boolean showSwipeRefresh) {
        // The flag picks both the progress indicator and, in onFailure, how an error is reported.
        if (showSwipeRefresh) {
            swipeRefresh.setRefreshing(true);
        } else {
            loadingView.showLoading();
        }
        if (detailsCall != null) {
            detailsCall.cancel();
        }
        detailsCall = service.getTicketDetails(orderId);
        detailsCall.enqueue(new Callback<BaseResponse<JackpotBet>>() {
            @Override
            public void onResponse(Call<BaseResponse<JackpotBet>> call, Response<BaseResponse<JackpotBet>> response) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                // Both indicators are cleared whichever one was started.
                swipeRefresh.setRefreshing(false);
                loadingView.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body() != null) {
                    BaseResponse<JackpotBet> body = response.body();
                    // An HTTP success whose bizCode is not SUCCESS falls through to onFailure
                    // below.
                    if (body.bizCode == BaseResponse.SUCCESS) {
                        // The list is rebuilt from scratch on each successful load, so a refresh
                        // replaces every row.
                        items.clear();
                        JackpotBet data = body.data;

                        RJackpotDTitleItem titleItem = new RJackpotDTitleItem();
                        titleItem.bet = data;
                        titleItem.winningStatus = order.winningStatus;
                        titleItem.refundAmount = order.refundAmount;
                        titleItem.shortId = order.shortId;
                        titleItem.createTime = order.createTime;

                        if (order.favor != null) {
                            List<FavorInfo> infos = order.favor.favorInfo;
                            if (infos.size() > 0) {
                                titleItem.favorType = infos.get(0).giftKind;
                            }
                        }

                        titleItem.favorType = order.favorType;
                        titleItem.favorAmount = order.favorAmount;

                        // The title divider shows when the favour amount is above zero or when
                        // there is at least one order winning.
                        boolean showdivider = AmountFormatter.toDouble(titleItem.favorAmount) > 0 ? true : false;
                        if (!showdivider) {
                            showdivider = data.orderWinnings != null && data.orderWinnings.size() > 0;
                        }
                        titleItem.showDividerLine = showdivider;

                        items.add(titleItem);


                        // Adds one row per order winning, each carrying the bet type.
                        List<Winnings> currentWinnings = data.orderWinnings;
                        if (currentWinnings != null && currentWinnings.size() > 0) {
                            for (Winnings winnings : currentWinnings) {
                                RJackpotOrderWinningsItem orderWinningsItem = new RJackpotOrderWinningsItem();
                                orderWinningsItem.winnings = winnings;
                                orderWinningsItem.betType = data.betType;
                                items.add(orderWinningsItem);
                            }
                        }

                        // The period header and the element rows are added only when there are
                        // elements.
                        List<JackpotElement> orderJackpot = data.elements;
                        if (orderJackpot != null && orderJackpot.size() > 0) {
                            RJackpotPWinTitleItem pWinTitleItem = new RJackpotPWinTitleItem();
                            pWinTitleItem.isBottom = false;
                            pWinTitleItem.periodNumber = data.periodNumber;
                            items.add(pWinTitleItem);

                            for (JackpotElement element : orderJackpot) {
                                RJackpotElementItem elementItem = new RJackpotElementItem();
                                elementItem.element = element;
                                items.add(elementItem);
                            }
                        }

                        // The bottom title row is always added; hasPeriodWinnings tells it whether
                        // history rows follow.
                        RJackpotPWinTitleItem bottomTitleItem = new RJackpotPWinTitleItem();
                        bottomTitleItem.isBottom = true;
                        bottomTitleItem.maxWinnings = data.maxWinnings;
                        bottomTitleItem.betType = data.betType;
                        bottomTitleItem.hasPeriodWinnings = data.periodWinnings != null && data.periodWinnings.size() > 0;
                        items.add(bottomTitleItem);

                        List<Winnings> histories = data.periodWinnings;
                        if (histories != null && histories.size() > 0) {
                            // The header row takes index 0 and history rows count up from 1, so
                            // three histories give the indexes 0, 1, 2 and 3.
                            RJackpotPeriodWinningsItem winningstitle = new RJackpotPeriodWinningsItem();
                            winningstitle.index = 0;
                            items.add(winningstitle);

                            int index = 1;
                            for (Winnings history : histories) {
                                RJackpotPeriodWinningsItem phistoryItem = new RJackpotPeriodWinningsItem();
                                phistoryItem.winnings = history;
                                phistoryItem.betType = data.betType;
                                phistoryItem.index = index;
                                items.add(phistoryItem);
                                index++;
                            }
                        }


                        // A delete row is appended only for status 1 or 2, so for other statuses
                        // the list ends at the period history.
                        if (data.status == 2 || data.status == 1) {
                            RJackpotDeleteTicItem deleteItem = new RJackpotDeleteTicItem();
                            deleteItem.id = data.id;
                            items.add(deleteItem);
                        }

                        // The adapter is built once and later loads only update its items, so the
                        // delete mode fixed by the first response is kept.
                        if (adapter == null) {
                            adapterMode = data.status == 2 || data.status == 1 ? 1 : 2;// 1-enable delete | 2-disable delete
                            adapter = new TicketDetailsAdapter(RSportsBetTicketDetailsActivity.this, adapterMode == 1 ? true : false, items);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.updateItems(items);
                        }

                        return;
                    }
                }
                // Sends every unsuccessful response through the same error path with a null
                // throwable.
                onFailure(call, null);
            }

            @Override
            public void onFailure(Call<BaseResponse<JackpotBet>> call, Throwable t) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
                // A failed pull to refresh keeps the current rows and shows a toast, while a
                // failed loader fetch shows the loading view's error state.
                if (showSwipeRefresh) {
                    ToastUtils.show(getString(R.string.common_feedback__no_internet_connection_try_again));
                } else {
                    loadingView.showError();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ticket_back_icon) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jap_activity_bet_ticket_details);
        // With no Order or no order id there is nothing to load, so the screen closes before any
        // view is bound.
        order = getIntent().getParcelableExtra("key_order");
        if (order == null) {
            finish();
            return;
        }
        orderId = order.orderId;
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        bindViews();
        // The first load uses the full-screen loader.
        refreshDetails(false);
    }

    @Override
    public void onRefresh() {
        refreshDetails(true);
    }

    /**
     * Deletes only after the user confirms; the cancel button just closes the dialog.
     */
    public void confirmDelete(String orderId) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.bet_history__are_you_sure_ticket_delete))
                .setPositiveButton(getString(R.string.common_feedback__delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteOrder(orderId);
                            }
                        })
                .setNegativeButton(getString(R.string.common_functions__cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
    }
}
