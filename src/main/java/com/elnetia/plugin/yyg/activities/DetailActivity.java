/*
 * Shows one round of a goods item: its goods record, round detail, participant list and history
 * list, plus bottom actions that depend on the round's status. reloadData builds a RequestBatch of
 * requests, each paired with a handler, and zips them so that nothing is applied unless every
 * request succeeds. On success the handlers write the goods, nextGoods and list fields, and then
 * updateLoadingState redraws the views and subscribes to a socket topic keyed by goods and round.
 * Pushes on that topic update the stock in place or force a reload. When request_next_round is
 * set, only the goods request starts; its reply decides the latest round, and that round's detail
 * and lists are fetched and applied after switchRound.
 */
package com.elnetia.plugin.yyg.activities;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnetia.plugin.yyg.adapters.HistoryListAdapter;
import com.elnetia.plugin.yyg.adapters.ParticipantListAdapter;

import api.ParticipationApi;

import com.elnetia.android.activity.BaseActivity2;

import com.renvato.app.android.R;
import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.common.extensions.RxExtensions;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.SocketPushManager;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.plugin.yyg.data.Goods;
import com.elnetia.plugin.yyg.data.History;
import com.elnetia.plugin.yyg.data.Participant;
import com.elnetia.plugin.yyg.data.Stock;
import com.elnetia.plugin.yyg.widget.AspectRatioRelativeLayout;
import com.elnetia.plugin.yyg.widget.DetailScrollView;
import com.elnetia.plugin.yyg.widget.LoadingView;

import cc.ConfigFlags;

import di.AppRouter;
import di.ToastUtils;
import di.Navigator;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Unit;

import bg.NavTarget;

import network.ServiceLocator;

import org.json.JSONObject;

import requests.RequestBatch;
import requests.RequestPair;

import retrofit2.Response;

import ph.RouteFactory;

import sharing.ShareHelper;

import util.TimeFormatter;

public class DetailActivity extends BaseActivity2 implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, IRequireAccount, TabLayout.OnTabSelectedListener,
        Subscriber {
    /**
     * Single API handle used by every request builder below.
     */
    private final ParticipationApi api = ServiceLocator.Companion.getParticipationApi();
    /**
     * One list instance shared by both adapters and passed to CalculateDetailActivity; it is
     * cleared and refilled, never replaced.
     */
    private ArrayList<Participant.ParticipantData> participants = new ArrayList<>();
    private ArrayList<History.HistoryData> histories = new ArrayList<>();
    /**
     * Registered only after a successful login from the join button, and unregistered by itself
     * after its first matching broadcast.
     */
    private DetailActivity.GoodsReceiver goodsReceiver = new DetailActivity.GoodsReceiver();
    /**
     * Guards register and unregister so the receiver is never registered twice or unregistered
     * when absent.
     */
    private boolean receiverRegistered;
    /**
     * True until the first successful load; it chooses a full-page error with retry over a toast,
     * and a white over a transparent loading background.
     */
    private boolean firstLoad;
    private CountDownTimer countDownTimer;
    /**
     * Result of getGoods; its roundId, when present, is the round that join-again switches to.
     */
    private Goods nextGoods;
    /**
     * Round detail from getGoodsDetail; null until the first detail response is delivered.
     */
    private Goods goods;
    private int status; // 竞猜详情状态
    private boolean hasRound; // 本场竞猜是否存在下一期
    private boolean hasParticipants; // 参与者列表
    private boolean hasHistory; // 历史列表
    private Context context;
    /**
     * Set only for a ConnectException; updateLoadingState reads it once and clears it.
     */
    private boolean networkError;
    private DetailScrollView scrollView;

    private LoadingView loadingView;
    private TextView singleTitleText;

    private ProgressBar progressBar; // 进度条
    private TextView joinedText; // 已参与
    private TextView remainingText; // 可参与
    private TextView totalText; // 总共

    private TextView roundNumberText; // 期号
    private TextView roundTimeText; // 开始时间
    private boolean hasBought; // 用户是否已购买

    private TextView winNumberText; // 获奖号码
    private TextView winnerText; // 中奖者
    private TextView boughtSharesText; // 购买份数
    private TextView announceText; // 公布时间

    private TextView joinButton; // 立即参与
    private TextView shareButton; // 分享
    private TextView countDownText; // 开奖倒计时
    private TextView hintText; // 提示文
    private TextView buySharesButton; // 购买份数按钮

    private View myPartView; // 我的参与
    private RecyclerView recyclerView;

    private ParticipantListAdapter participantAdapter;
    private HistoryListAdapter historyAdapter;
    private TabLayout tabLayout;

    /**
     * Intent extra that defaults to 1; it is passed to the detail request, the participant adapter
     * and MyParticipationActivity.
     */
    private int detailStatus; // 详情状态
    private String roundId; // 期号
    private String goodsId; // 竞猜ID
    private View topBar;
    private SwipeRefreshLayout swipeRefresh;
    private AspectRatioRelativeLayout topContainer;

    private boolean requestNextRound; // 是否优先请求下一期

    /**
     * Holds every reload subscription so onDestroy can dispose of in-flight requests.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Formats the start and announcement times; init sets its time zone from ConfigFlags before
     * any date is formatted.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    /**
     * Runs when the goods request emits. It records whether a next round exists, then delivers any
     * follow-up results queued in the batch. When requestNextRound is set, the screen switches to
     * that next round just once and the flag is cleared.
     */
    private Unit applyGoodsResult(RequestBatch batch, Response<BaseResponse<Goods>> goods) {
        // The body cannot be null here, because resolveRoundResponse has already thrown for a
        // missing body or missing data.
        Goods nextGoods = Objects.requireNonNull(goods.body()).data;
        this.nextGoods = nextGoods;
        // An empty roundId means no further round, which later turns the join button into a
        // disabled sold-out label for statuses other than 1, 10 and 11.
        if (!TextUtils.isEmpty(nextGoods.roundId)) {
            hasRound = true;
            if (requestNextRound) {
                switchRound(nextGoods.roundId);
                requestNextRound = false;
            }
        } else {
            hasRound = false;
        }
        // Delivered after the switch, so the next round's lists fill the adapters of that round.
        batch.deliverResults();
        // Returns null to satisfy the Unit-returning handler type that RequestPair expects.
        return null;
    }

    /** Leaves the current round's topic; the lists then page the given round. */
    private void switchRound(String nextRoundId) {
        // Must run before roundId changes, because getTopicKey reads roundId; the new round's
        // topic is subscribed after the next successful load.
        SocketPushManager.getInstance().unsubscribeTopic(new GroupTopic(getTopicKey()), this);
        roundId = nextRoundId;
        // Fresh adapters are bound to the new round, so any paging cursor from the old round is
        // dropped.
        participantAdapter = new ParticipantListAdapter(context, roundId, goodsId, detailStatus);
        historyAdapter = new HistoryListAdapter(context, roundId, goodsId);
    }

    // 需要下一期时，用最新期号请求详情、参与者和历史
    private SingleSource<Response<BaseResponse<Goods>>> resolveRoundResponse(
            Boolean requestNext,
            RequestBatch batch,
            Response<BaseResponse<Goods>> response
    ) throws Exception {
        // A failed response, a missing body or a body without data falls through to the
        // IOException below, which fails the whole zip and reaches onRefreshFailure.
        if (response.isSuccessful() && response.body() != null && response.body().hasData()) {
            String latestRound = response.body().data.roundId;
            // With no next round wanted, or no round id in the reply, the response passes through
            // unchanged and nothing is added to the follow-up batch.
            if (!requestNext || TextUtils.isEmpty(latestRound)) {
                return Single.just(response);
            }

            // Detail and participants use the latest round id; history is keyed by goodsId only.
            batch.add(buildGoodsDetailRequest(latestRound))
                    .add(buildParticipantsRequest(latestRound))
                    .add(buildHistoryRequest());

            // The zip waits for all three follow-ups but emits the original getGoods response, so
            // applyGoodsResult receives that response while the follow-up results wait in the
            // batch until it delivers them.
            return Single.zip(
                    batch.sources(),
                    os -> unwrapResponse(response, os)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        throw new IOException();
    }

    private static <T> T unwrapResponse(T response, Object[] ignored) throws Exception {
        return response;
    }

    /**
     * Zip combiner for reloadData: only completion matters, because each result reaches state
     * through its handler in the batch.
     */
    private static Boolean alwaysTrue(Object[] ignored) throws Exception {
        return true;
    }

    /**
     * head is the constant true produced by alwaysTrue.
     */
    private void onRefreshSuccess(
            RequestBatch batch,
            Boolean head
    ) throws Exception {
        // Handlers are delivered before updateLoadingState so that goods and the list flags are
        // current when the views are redrawn.
        swipeRefresh.setRefreshing(false);
        batch.deliverResults();
        updateLoadingState(true);
    }

    private void onRefreshFailure(Throwable error) throws Exception {
        swipeRefresh.setRefreshing(false);
        // Only a ConnectException counts as a network error; any other failure, including the
        // IOException from the response checks, gets the generic message.
        if (error instanceof ConnectException) {
            networkError = true;
        }
        updateLoadingState(false);
    }

    /**
     * Turns a non-2xx status, a missing body or a body without data into an IOException, so one
     * bad list fails the whole batch.
     */
    private static Response<BaseResponse<Participant>> requireSuccessfulParticipants(
            Response<BaseResponse<Participant>> response
    ) throws Exception {
        if (!response.isSuccessful() || response.body() == null || !response.body().hasData()) {
            throw new IOException();
        }
        return response;
    }

    private Unit applyParticipantsResult(Response<BaseResponse<Participant>> participants) {
        Participant participantPage = Objects.requireNonNull(participants.body()).data;

        // An empty page only clears the flag: the earlier list contents and the adapters stay as
        // they were, and the list is hidden through the flags.
        if (participantPage.entityList.size() == 0) {
            hasParticipants = false;
        } else {
            hasParticipants = true;
            this.participants.clear();
            this.participants.addAll(participantPage.entityList);
            // Both adapters receive both lists, so each can serve either tab.
            participantAdapter.setParticipants(this.participants);
            historyAdapter.setParticipants(this.participants);
            // lastId is handed to the adapters as the cursor for the next page only when the
            // server reports more.
            if (participantPage.extra != null && participantPage.extra.hasNext) {
                participantAdapter.setParticipantsPaging(participantPage.extra.lastId, true);
                historyAdapter.setParticipantsPaging(participantPage.extra.lastId, true);
            }
        }
        return null;
    }

    private static Response<BaseResponse<Goods>> requireSuccessfulGoods(
            Response<BaseResponse<Goods>> response
    ) throws Exception {
        if (!response.isSuccessful() || response.body() == null || !response.body().hasData()) {
            throw new IOException();
        }
        return response;
    }

    private Unit applyGoodsDetail(Response<BaseResponse<Goods>> goods) {
        this.goods = Objects.requireNonNull(goods.body()).data;
        // The listener sets the image as the top container background, or a grey colour when
        // loading fails.
        AppRouter.imageLoader().loadImageIntoTarget(this.goods.picUrl, new BackgroundImageListener(this));
        return null;
    }

    private void init() {
        context = this;
        // The time zone comes from ConfigFlags, not the device, so displayed times follow that
        // configuration.
        dateFormat.setTimeZone(TimeZone.getTimeZone(ConfigFlags.getTimeZoneId()));
        if (AccountHelper.getInstance().getAccount() == null) {
            hasBought = false;
        }

        firstLoad = true;

        roundId = getIntent().getStringExtra("product_round");
        detailStatus = getIntent().getIntExtra("detail_status", 1);
        goodsId = getIntent().getStringExtra("goods_id");
        requestNextRound = getIntent().getBooleanExtra("request_next_round", false);

        // Without both ids the screen closes; the return also skips bindViews and reloadData, so
        // no views are bound.
        if (TextUtils.isEmpty(roundId) || TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }

        // Adapters must exist before reloadData, because the result handlers write into them.
        participantAdapter = new ParticipantListAdapter(context, roundId, goodsId, detailStatus);
        historyAdapter = new HistoryListAdapter(context, roundId, goodsId);

        bindViews();
        reloadData();
    }

    private void bindViews() {
        topContainer = findViewById(R.id.top_container);
        topContainer.setAspectRatio(0.37222221F);

        swipeRefresh = findViewById(R.id.refresh);
        buySharesButton = findViewById(R.id.buy_shares);
        tabLayout = findViewById(R.id.tab_part);
        singleTitleText = findViewById(R.id.singletitle);
        progressBar = findViewById(R.id.progress_shares);
        joinedText = findViewById(R.id.joined);
        remainingText = findViewById(R.id.remaining);
        totalText = findViewById(R.id.total);
        roundNumberText = findViewById(R.id.round_number);
        roundTimeText = findViewById(R.id.round_time);
        winNumberText = findViewById(R.id.win_number);
        winnerText = findViewById(R.id.win_id);
        boughtSharesText = findViewById(R.id.win_bought_shares);
        announceText = findViewById(R.id.announce);
        joinButton = findViewById(R.id.join_btn);
        shareButton = findViewById(R.id.share_btn);
        countDownText = findViewById(R.id.count_down_time);
        loadingView = findViewById(R.id.detail_loading);
        hintText = findViewById(R.id.hint_text);
        myPartView = findViewById(R.id.mypart);
        recyclerView = findViewById(R.id.part_detail);
        // Vertical scrolling is disabled on the list itself, so the page scrolls through the
        // DetailScrollView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        String currency = ConfigFlags.getCurrencySymbol();
        // The hint is the string resource followed by the configured currency symbol and the text
        // "1!".
        hintText.setText(getString(R.string.sporty_bingo__hint_text) + currency + "1!");

        swipeRefresh.setOnRefreshListener(this);
        joinButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        myPartView.setOnClickListener(this);
        findViewById(R.id.right_arrow).setOnClickListener(this);
        findViewById(R.id.right_arrow_publishing).setOnClickListener(this);
        findViewById(R.id.rules_calculation).setOnClickListener(this);
        findViewById(R.id.rules_calculation_publishing).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.published_content).setOnClickListener(this);
        findViewById(R.id.publishing_content).setOnClickListener(this);
        findViewById(R.id.gohome).setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);

        // hasBought is still false at this point, so the view starts hidden; updateActions sets
        // the real visibility after a load.
        if (hasBought) {
            myPartView.setVisibility(View.VISIBLE);
        } else {
            myPartView.setVisibility(View.GONE);
        }

        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sporty_bingo__participants));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.common_functions__history));
        tabLayout.addOnTabSelectedListener(this);
    }

    private void reloadData() {
        // The first load covers the empty layout with opaque white; later loads use a transparent
        // background so the current content stays visible under the spinner.
        if (!firstLoad) {
            loadingView.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            loadingView.setBackgroundColor(Color.WHITE);
        }

        // A pull-to-refresh already shows its own indicator, so the overlay is skipped; resetting
        // the flag makes the next reload show it again.
        if (!forceRefresh) {
            loadingView.showLoading();
        }
        forceRefresh = false;

        RequestBatch batch = new RequestBatch();
        // The goods request always comes first; its handler records whether a next round exists.
        batch.add(buildGoodsRequest(requestNextRound));

        // In next-round mode the other three requests are not added here; resolveRoundResponse
        // adds them for the latest round once that round is known.
        if (!requestNextRound) {
            batch.add(buildGoodsDetailRequest(roundId))
                    .add(buildParticipantsRequest(roundId))
                    .add(buildHistoryRequest());
        }

        disposables.add(
                Single.zip(batch.sources(), DetailActivity::alwaysTrue)
                        .subscribe(head -> onRefreshSuccess(batch, head), this::onRefreshFailure)
        );

        // Posted so the scroll to the top runs after the pending layout pass.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    private RequestPair<BaseResponse<History>> buildHistoryRequest() {
        return new RequestPair<>(
                RxExtensions.wrap(
                        api.getHistory(goodsId, 20, null)
                ).map(DetailActivity::requireSuccessfulHistory),
                this::applyHistoryResult
        );
    }

    private static Response<BaseResponse<History>> requireSuccessfulHistory(
            Response<BaseResponse<History>> response
    ) throws Exception {
        if (!response.isSuccessful() || response.body() == null || !response.body().hasData()) {
            throw new IOException();
        }
        return response;
    }

    private Unit applyHistoryResult(Response<BaseResponse<History>> histories) {
        History historyPage = Objects.requireNonNull(histories.body()).data;

        if (historyPage.entityList.size() == 0) {
            hasHistory = false;
        } else {
            hasHistory = true;
            this.histories.clear();
            this.histories.addAll(historyPage.entityList);
            historyAdapter.setHistories(this.histories);
            participantAdapter.setHistories(this.histories);
            if (historyPage.extra != null && historyPage.extra.hasNext) {
                historyAdapter.setHistoryPaging(historyPage.extra.lastId, true);
                participantAdapter.setHistoryPaging(historyPage.extra.lastId, true);
            }
        }
        return null;
    }

    private RequestPair<BaseResponse<Participant>> buildParticipantsRequest(String roundId) {
        return new RequestPair<>(
                RxExtensions.wrap(
                        api.getParticipants(roundId, 20, null)
                ).map(DetailActivity::requireSuccessfulParticipants),
                this::applyParticipantsResult
        );
    }

    private RequestPair<BaseResponse<Goods>> buildGoodsDetailRequest(String roundId) {
        return new RequestPair<>(
                RxExtensions.wrap(
                        api.getGoodsDetail(roundId, detailStatus)
                ).map(DetailActivity::requireSuccessfulGoods),
                this::applyGoodsDetail
        );
    }

    private RequestPair<BaseResponse<Goods>> buildGoodsRequest(boolean requestNext) {
        // This batch is private to one goods request: resolveRoundResponse fills it and
        // applyGoodsResult delivers it.
        RequestBatch batch = new RequestBatch();
        // The last observeOn decides the thread, so the flatMap runs on the main thread.
        return new RequestPair<>(
                RxExtensions.wrap(
                        api.getGoods(goodsId)
                ).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(
                        response -> resolveRoundResponse(requestNext, batch, response)
                ),
                response -> applyGoodsResult(batch, response)
        );
    }

    // 首次加载失败时展示错误页并可点击重试，之后的失败只提示
    private void updateLoadingState(boolean success) {
        if (success) {
            firstLoad = false;
            loadingView.hide();
            updateListVisibility();
            updateActions();
            // Resubscribes under the current goods and round key; the unsubscribe first removes
            // any earlier registration under the same key.
            SocketPushManager.getInstance().unsubscribeTopic(new GroupTopic(getTopicKey()), this);
            SocketPushManager.getInstance().subscribeTopic(new GroupTopic(getTopicKey()), this);
        } else if (firstLoad) {
            if (networkError) {
                loadingView.showNetworkError();
                networkError = false;
            } else {
                loadingView.showErrorWithMessage(getString(R.string.common_feedback__something_went_wrong_tip));
            }
            // The retry listener is installed only on a first-load failure, when the error page
            // replaces the content.
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadData();
                }
            });
        } else {
            loadingView.hide();
            if (networkError) {
                ToastUtils.show(R.string.common_feedback__no_internet_connection_try_again);
                networkError = false;
            } else {
                ToastUtils.show(R.string.common_feedback__something_went_wrong_tip);
            }
        }
    }

    private void openPurchase() {
        Intent intent = new Intent(DetailActivity.this, PurchaseActivity.class);
        Bundle b = new Bundle();
        b.putString("round_id", roundId);
        b.putString("goods_id", goodsId);
        // goods is non-null here, because the purchase is reached only through a join click with
        // status 1, and status comes from goods.
        b.putLong("left_amount", goods.stock.leftAmount);
        b.putLong("share_price", goods.stock.sharePrice);
        // data_analysis is 2 when the user already holds shares in this round and 1 otherwise.
        if (!hasBought) {
            b.putInt("data_analysis", 1);
        } else {
            b.putInt("data_analysis", 2);
        }
        intent.putExtras(b);

        Navigator.startActivity(DetailActivity.this, intent);
    }

    private void updateProgress() {
        Stock stock = goods.stock;
        long totalAmount = stock.amount;
        long leftAmount = stock.leftAmount;

        // Amounts are long and are cast to int for the ProgressBar. For example, amount 100 and
        // leftAmount 30 give max 100, progress 70, 70 joined and 30 remaining.
        progressBar.setMax((int) totalAmount);
        progressBar.setProgress((int) (totalAmount - leftAmount));
        joinedText.setText(getString(R.string.sporty_bingo__joined, String.valueOf(totalAmount - leftAmount)));
        remainingText.setText(getString(R.string.sporty_bingo__remaining, String.valueOf(leftAmount)));
        totalText.setText(getString(R.string.sporty_bingo__n_shares_in_total, String.valueOf(totalAmount)));
    }

    private void updateListVisibility() {
        if (goods != null) {
            // 当前期号
            String roundNo = goods.roundNo;
            // 开始时间
            long startTime = goods.startTime;
            Date startDate = new Date(startTime);

            roundNumberText.setText(getString(R.string.jackpot__round_no_dot) + roundNo);
            roundTimeText.setText(getString(R.string.sporty_bingo__starttime) + dateFormat.format(startDate));
        }

        // Exactly one non-empty list shows it under a plain title without tabs; both lists show
        // the tabs; no list hides all three views.
        if (hasParticipants && !hasHistory) {
            tabLayout.setVisibility(View.GONE);
            singleTitleText.setVisibility(View.VISIBLE);
            singleTitleText.setText(getString(R.string.sporty_bingo__participants));
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(participantAdapter);
            participantAdapter.notifyDataSetChanged();
        } else if (!hasParticipants && hasHistory) {
            tabLayout.setVisibility(View.GONE);
            singleTitleText.setVisibility(View.VISIBLE);
            singleTitleText.setText(getString(R.string.common_functions__history));
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        } else if (hasParticipants || hasHistory) {
            tabLayout.setVisibility(View.VISIBLE);
            singleTitleText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The selected tab decides which adapter to bind: position 0 is participants and
            // position 1 is history.
            int position = tabLayout.getSelectedTabPosition();
            if (position == 0) {
                recyclerView.setAdapter(participantAdapter);
                participantAdapter.notifyDataSetChanged();
            } else if (position == 1) {
                recyclerView.setAdapter(historyAdapter);
                historyAdapter.notifyDataSetChanged();
            }
        } else {
            singleTitleText.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showWinnerInfo() {
        // 开奖时间
        long publishTime = goods.publishedTime;
        Date endDate = new Date(publishTime);
        winNumberText.setText(goods.winnerNumber);
        winnerText.setText(getString(R.string.sporty_bingo__winner, goods.winnerInfo.winner));

        // Counts above 1 use the plural string; 0 and 1 use the singular.
        int boughtAmount = goods.winnerInfo.boughtAmount;
        if (boughtAmount > 1) {
            boughtSharesText.setText(getString(R.string.sporty_bingo__bought_share_plural, String.valueOf(boughtAmount)));
        } else {
            boughtSharesText.setText(getString(R.string.sporty_bingo__bought_share, String.valueOf(boughtAmount)));
        }

        announceText.setText(getString(R.string.sporty_bingo__announcement_time, dateFormat.format(endDate)));
    }

    private void startCountDown() {
        // Cancelling first ensures that only one timer drives the text when reloads repeat.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Uses the server's clock, not the device's. For example, publishedTime 1,000,000 and
        // serverTime 940,000 give a 60,000 ms countdown that ticks every second.
        long countdown = goods.publishedTime - goods.serverTime;
        if (countdown >= 0) {
            countDownTimer = new CountDownTimer(countdown, 1000) {

                public void onTick(long millisUntilFinished) {
                    countDownText.setText(TimeFormatter.format(millisUntilFinished));
                }

                public void onFinish() {
                    countDownText.setText(TimeFormatter.format(0));
                    // When the draw time is reached, the round is reloaded to pick up its
                    // post-draw status.
                    reloadData();
                }
            }.start();
        } else {
            // A draw time already past shows zero but triggers no reload.
            countDownText.setText(TimeFormatter.format(0));
        }
    }

    private void updateActions() {
        // Nothing is shown until a goods detail has been delivered.
        if (goods == null) return;
        status = goods.status;

        findViewById(R.id.detail_bottom).setVisibility(View.VISIBLE);

        int boughtNum = goods.boughtNum;
        // hasBought is derived from the server's count on every update, and it drives the label
        // and the my-participation entry.
        hasBought = boughtNum > 0;
        if (hasBought) {
            if (boughtNum > 1) {
                buySharesButton.setText(getString(R.string.sporty_bingo__bought_share_plural, String.valueOf(boughtNum)));
            } else {
                buySharesButton.setText(getString(R.string.sporty_bingo__bought_share, String.valueOf(boughtNum)));
            }
            myPartView.setVisibility(View.VISIBLE);
        } else {
            myPartView.setVisibility(View.GONE);
        }

        // Status 1 allows joining; 10 and 11 hide the bottom bar; any other status offers
        // join-again when a next round exists and a disabled sold-out button when none does.
        if (status == 1) {
            joinButton.setEnabled(true);
            joinButton.setText(R.string.main_navbar__join_now);
        } else if (status == 10 || status == 11) {
            findViewById(R.id.detail_bottom).setVisibility(View.GONE);
        } else {
            if (hasRound) {
                joinButton.setText(R.string.sporty_bingo__join_again);
                joinButton.setEnabled(true);
            } else {
                joinButton.setText(R.string.common_functions__sold_out);
                joinButton.setEnabled(false);
            }
        }

        switch (status) {
            case 1:
                // 跟团中
                findViewById(R.id.collecting).setVisibility(View.VISIBLE);
                findViewById(R.id.published).setVisibility(View.GONE);
                findViewById(R.id.publishing).setVisibility(View.GONE);
                findViewById(R.id.closed).setVisibility(View.GONE);
                // Progress is refreshed only for status 1, which is also the path that a socket
                // push takes after changing the stock.
                updateProgress();
                break;
            case 2:
                // 开奖中
                findViewById(R.id.collecting).setVisibility(View.GONE);
                findViewById(R.id.published).setVisibility(View.GONE);
                findViewById(R.id.closed).setVisibility(View.GONE);
                findViewById(R.id.publishing).setVisibility(View.VISIBLE);
                startCountDown();
                break;
            case 3:
            case 4:
                // 已开奖, 展示中奖者
                findViewById(R.id.published).setVisibility(View.VISIBLE);
                findViewById(R.id.collecting).setVisibility(View.GONE);
                findViewById(R.id.publishing).setVisibility(View.GONE);
                findViewById(R.id.closed).setVisibility(View.GONE);
                showWinnerInfo();
                break;
            case 10:
            case 11:
                // 这期结束了
                findViewById(R.id.closed).setVisibility(View.VISIBLE);
                findViewById(R.id.published).setVisibility(View.GONE);
                findViewById(R.id.publishing).setVisibility(View.GONE);
                findViewById(R.id.collecting).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.join_btn) {
            // With status 1 the button joins this round; with any other status it switches to the
            // next round.
            if (status == 1) {
                // The flag is cleared before asking for an account; if it comes back true, the
                // purchase screen is skipped and the flag is cleared again.
                AccountHelper.getInstance().setRegisterStatus(false);
                AccountHelper.getInstance().demandAccount(DetailActivity.this, new LoginResultListener() {
                    @Override
                    public void onLoginResult(Account account, boolean isLogin) {
                        if (account != null) {
                            // Registered only once per pending update; GoodsReceiver unregisters
                            // itself after reloading.
                            if (!receiverRegistered) {
                                IntentFilter intentFilter = new IntentFilter();
                                intentFilter.addAction("com.elnetia.action.goods");
                                LocalBroadcastManager.getInstance(context).registerReceiver(goodsReceiver, intentFilter);
                                receiverRegistered = true;
                            }
                            if (!AccountHelper.getInstance().getRegisterStatus()) {
                                openPurchase();
                            } else {
                                AccountHelper.getInstance().setRegisterStatus(false);
                            }
                        }
                    }
                });
            } else {
                // Uses the round id stored from the last goods request and reloads that round in
                // place.
                if (nextGoods != null) {
                    switchRound(nextGoods.roundId);
                    reloadData();
                }
            }
        } else if (id == R.id.share_btn) {
            ShareHelper.share(v.getContext());
        } else if (id == R.id.mypart) {
            Intent intent = new Intent(DetailActivity.this, MyParticipationActivity.class);
            intent.putExtra("userId", AccountHelper.getInstance().getUserId());
            intent.putExtra("roundId", roundId);
            intent.putExtra("status", detailStatus);
            Navigator.startActivity(DetailActivity.this, intent);

        } else if (id == R.id.right_arrow || id == R.id.right_arrow_publishing || id == R.id.rules_calculation || id == R.id.rules_calculation_publishing) {
            Intent intent = new Intent(DetailActivity.this, CalculateDetailActivity.class);
            Bundle b = new Bundle();
            // Passes the shared participant list and the winning values from goods, so goods must
            // already be loaded when this is clicked.
            b.putParcelableArrayList("participants_list", participants);
            b.putInt("total_amount", goods.stock.amount);
            b.putString("win_number", goods.winnerNumber);
            b.putLong("valueA", goods.valueA);
            b.putInt("detail_status", status);
            b.putString("product_round", roundId);
            b.putString("goods_id", goodsId);
            intent.putExtras(b);

            Navigator.startActivity(DetailActivity.this, intent);
        } else if (id == R.id.back || id == R.id.goback) {
            onBackPressed();
        } else if (id == R.id.home || id == R.id.gohome) {
            // Returns to the bingo target, announces tab index 0 with a system-wide broadcast, and
            // closes this screen.
            AppRouter.router().navigate(RouteFactory.forTarget(NavTarget.BINGO));
            Intent localIntent = new Intent("action_bingo_page_changed");
            localIntent.putExtra("index", 0);
            sendBroadcast(localIntent);
            finish();
        } else if (id == R.id.published_content || id == R.id.publishing_content) {
            Intent intent = new Intent(DetailActivity.this, MyParticipationActivity.class);
            // Opens the winner's participation, not the current user's.
            intent.putExtra("userId", goods.winnerId);
            intent.putExtra("roundId", roundId);
            intent.putExtra("status", status);
            Navigator.startActivity(DetailActivity.this, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyg_activity_detail);
        topBar = findViewById(R.id.top_bar);
        // The top bar starts invisible; the scroll view fades it in as the top container scrolls
        // away.
        topBar.setAlpha(0);
        // scrollView must be assigned before init, because reloadData posts to it.
        scrollView = findViewById(R.id.detail_scroll);
        scrollView.setFadingView(topBar);
        scrollView.setFadingHeightView(findViewById(R.id.top_container));
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when the flag is set avoids an error for a receiver that was never
        // registered.
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(goodsReceiver);
            receiverRegistered = false;
        }
        disposables.dispose();
        // Cancelling stops a pending onFinish from reloading a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the new ids and rebuilds its adapters before reloading.
        roundId = intent.getStringExtra("product_round");
        goodsId = intent.getStringExtra("goods_id");

        if (TextUtils.isEmpty(roundId) || TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }

        detailStatus = intent.getIntExtra("detail_status", 1);
        requestNextRound = intent.getBooleanExtra("request_next_round", false);
        participantAdapter = new ParticipantListAdapter(context, roundId, goodsId, detailStatus);
        historyAdapter = new HistoryListAdapter(context, roundId, goodsId);
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Push updates stop while the screen is paused; onResume subscribes again.
        SocketPushManager.getInstance().unsubscribeTopic(new GroupTopic(getTopicKey()), this);
    }

    @Override
    public void onReceive(String data) {
        try {
            if (TextUtils.isEmpty(data))
                return;
            JSONObject jsonData = new JSONObject(data);
            int dataStatus = jsonData.getInt("status");
            int dataAmount = jsonData.getInt("amount");
            int dataBoughtAmount = jsonData.getInt("boughtAmount");

            // 状态不一致时需要刷新
            if (goods.status != dataStatus) {
                reloadData();
                return;
            }

            goods.status = dataStatus;
            goods.stock.amount = dataAmount;
            // leftAmount is rebuilt from the push. For example, amount 100 and boughtAmount 35
            // leave 65.
            goods.stock.leftAmount = dataAmount - dataBoughtAmount;
            updateActions();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        forceRefresh = true;
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "update" extra of the launching intent forces a reload on every resume while it is
        // set.
        if (getIntent().getBooleanExtra("update", false)) {
            reloadData();
        }
        // Re-subscribes whenever the screen comes back, pairing with the unsubscribe in onPause.
        SocketPushManager.getInstance().unsubscribeTopic(new GroupTopic(getTopicKey()), this);
        SocketPushManager.getInstance().subscribeTopic(new GroupTopic(getTopicKey()), this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only swaps the adapter; the visibility of the tab and title is handled by
        // updateListVisibility.
        if (tab.getPosition() == 0) {
            recyclerView.setAdapter(participantAdapter);
        } else {
            recyclerView.setAdapter(historyAdapter);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private class GoodsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean update = intent.getBooleanExtra("update", false);
            // One-shot: after the first update broadcast it reloads and unregisters, so the next
            // join click registers it again.
            if (action.equals("com.elnetia.action.goods") && update) {
                reloadData();
                LocalBroadcastManager.getInstance(DetailActivity.this.context).unregisterReceiver(goodsReceiver);
                receiverRegistered = false;
            }
        }
    }

    /**
     * Set by pull-to-refresh so reloadData skips the loading overlay once.
     */
    private boolean forceRefresh;

    /**
     * Package-level access to the top container for BackgroundImageListener.
     */
    static AspectRatioRelativeLayout topContainerOf(DetailActivity activity) {
        return activity.topContainer;
    }

    /**
     * For example, goodsId "g1" and roundId "r2" give "bingoWin^boughtAmount^g1^r2"; the key
     * changes with the round, so every unsubscribe must run before roundId is reassigned.
     */
    private String getTopicKey() {
        return "bingoWin" + "^" + "boughtAmount" + "^" + goodsId + "^" + roundId;
    }
}
