/*
 * Shows one round's goods and one user's participation in that round. onCreate reads the round,
 * status and user extras, works out ownership, binds the views and calls requestGoods. Only a
 * goods response with a non-empty goods id starts requestDetails, so the two requests run in
 * strict order and share the goodsId and userId fields. renderGoods fills the header and
 * renderDetails fills the summary and the entry list. The loading view shows progress and errors,
 * and tapping it restarts the whole chain from the goods request.
 */
package com.elnetia.plugin.yyg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.plugin.yyg.data.Goods;
import com.elnetia.plugin.yyg.data.ParticipationDetailsData;
import com.elnetia.plugin.yyg.data.ShareData;
import com.elnetia.plugin.yyg.widget.LoadingView;

import bg.NavTarget;
import cc.ConfigFlags;
import di.AmountFormatter;
import di.AppRouter;
import di.Navigator;

import com.elnetia.plugin.yyg.adapters.ParticipationAdapter;

import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import api.ParticipationApi;

import ph.RouteFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.elnetia.android.activity.BaseActivity2;
import network.ServiceLocator;

public class MyParticipationActivity extends BaseActivity2 implements View.OnClickListener, IRequireAccount {

    private String roundId;
    /**
     * Defaults to 1 when the intent has no "status" extra; it is sent as is to getGoods.
     */
    private int status;
    private String userId;
    /**
     * Chooses the title, the participation text and which entries accumulateShares counts.
     */
    private boolean isOwner;

    private TextView titleView;
    private TextView goodsNameView;
    private TextView startTimeView;
    private TextView roundNoView;
    private TextView winnerView;
    private TextView winningNoView;

    private LoadingView loadingView;
    private TextView participationInfoView;
    private ImageView wonImageView;
    private TextView totalSharesView;
    private TextView sharesLabelView;
    private TextView stakeView;
    private RecyclerView participationListView;

    private Goods goods;
    private ParticipationDetailsData details;
    /**
     * Both totals start at zero, and only accumulateShares adds to them.
     */
    private int totalShares;
    private long totalStake;
    /**
     * One formatter per activity; renderGoods sets its time zone each time before formatting.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    /**
     * The pending calls are kept so that a new request can cancel the old one; the callbacks drop
     * results from cancelled calls.
     */
    private Call<BaseResponse<Goods>> goodsCall;
    private Call<BaseResponse<ParticipationDetailsData>> detailsCall;

    private ParticipationAdapter adapter;

    private ParticipationApi api = ServiceLocator.Companion.getParticipationApi();
    /**
     * Null until a goods response arrives; it is then sent with the details request and passed to
     * DetailActivity on click.
     */
    private String goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyg_activity_my_participation);

        Intent intent = getIntent();
        if (intent != null) {
            roundId = getIntent().getStringExtra("roundId");
            status = getIntent().getIntExtra("status", 1);
            userId = getIntent().getStringExtra("userId");
        }

        String curUserId = AccountHelper.getInstance().getUserId();
        // Ownership is true only when an account is logged in and its id matches the "userId"
        // extra. A missing extra with a logged-in user counts as the owner, since the current
        // account's details are then requested.
        isOwner = curUserId != null && (userId == null || TextUtils.equals(curUserId, userId));
        // Must run after isOwner is set, because bindViews picks the title from it.
        bindViews();
        requestGoods();

    }

    private void bindViews() {
        goodsNameView = findViewById(R.id.good_name);
        roundNoView = findViewById(R.id.round_no);
        startTimeView = findViewById(R.id.start_time);
        winnerView = findViewById(R.id.winner);
        winningNoView = findViewById(R.id.winning_no);
        titleView = findViewById(R.id.title);
        loadingView = findViewById(R.id.loading);
        // Retry restarts from the goods request, which cancels any pending goods call before
        // sending a new one.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestGoods();
            }
        });

        participationInfoView = findViewById(R.id.my_participation_info);
        wonImageView = findViewById(R.id.my_won_img);
        totalSharesView = findViewById(R.id.total_shares);
        sharesLabelView = findViewById(R.id.shares_label);
        stakeView = findViewById(R.id.stake);
        participationListView = findViewById(R.id.participation_list);


        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.goods_container).setOnClickListener(this);
        if (isOwner) {
            titleView.setText(R.string.sporty_bingo__my_participation);
        } else {
            titleView.setText(R.string.sporty_bingo__participation);
        }
    }

    private void renderGoods() {
        goodsNameView.setText(goods.goodsDesc);

        roundNoView.setText(
                String.format(getString(R.string.common_functions__round_no), goods.roundNo));

        // The zone id comes from ConfigFlags, so start times show in the configured zone rather
        // than the device's.
        dateFormat.setTimeZone(TimeZone.getTimeZone(ConfigFlags.getTimeZoneId()));
        // startTime is read as epoch milliseconds through new Date(long).
        startTimeView.setText(String.format(getString(R.string.sporty_bingo__start_time),
                dateFormat.format(new Date(goods.startTime))));
        // The winner and winning number appear only for goods status 3 or 4 with a non-empty
        // winner; every other case hides both views.
        if ((goods.status == 3 || goods.status == 4) &&
                !TextUtils.isEmpty(goods.winnerInfo.winner)) {
            String winner = goods.winnerInfo.winner;
            // mask the middle digits, keeping the first two and the last three
            if (TextUtils.isDigitsOnly(winner) && winner.length() > 5) {
                // Each digit with at least two digits before it and three after it becomes a star,
                // so "08012345678" becomes "08******678".
                winner = winner.replaceAll("(?<=\\d{2})\\d(?=\\d{3})", "*");
            }

            winnerView.setText(String.format(getString(R.string.sporty_bingo__winner_no), winner));
            winningNoView.setText(
                    String.format(getString(R.string.sporty_bingo__winning_no), goods.winnerNumber));
        } else {
            winnerView.setVisibility(View.GONE);
            winningNoView.setVisibility(View.GONE);
        }
    }

    private void renderDetails() {
        String phone = details.curPhone;
        // The phone gets the same masking as the winner, so "123456" becomes "12*456"; an empty or
        // non-numeric phone is shown unchanged.
        if (!TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone) && phone.length() > 5) {
            phone = phone.replaceAll("(?<=\\d{2})\\d(?=\\d{3})", "*");
        }
        // Owners see the phone inside a formatted sentence; other viewers see only the masked
        // phone.
        if (isOwner) {
            participationInfoView.setText(
                    String.format(getString(R.string.sporty_bingo__my_participation_info), phone));
        } else {
            participationInfoView.setText(phone);
        }
        if (details.curWin) {
            wonImageView.setVisibility(View.VISIBLE);
        } else {
            wonImageView.setVisibility(View.GONE);
        }

        // With an empty list nothing is added, and the summary shows zero shares and zero stake.
        if (details.entityList != null && details.entityList.size() != 0) {
            accumulateShares(details.entityList);
        }
        // The singular label is used for exactly one share; zero and any larger count use the
        // plural label.
        if (totalShares == 1) {
            sharesLabelView.setText(getString(R.string.common_functions__share));
            totalSharesView.setText(totalShares + "");
        } else {
            sharesLabelView.setText(getString(R.string.sporty_bingo__shares));
            totalSharesView.setText(totalShares + "");
        }
        // The stake total is formatted by AmountFormatter and shown after the currency symbol and
        // a space.
        stakeView.setText(ConfigFlags.getCurrencySymbol() + " " + AmountFormatter.formatAmount(totalStake));

        // A new adapter is built from the whole details object and the ownership flag on each
        // render.
        adapter = new ParticipationAdapter(this, details, isOwner);
        participationListView.setAdapter(adapter);
        participationListView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Sums up the shares and stake.
     * If you are the owner of the order,
     * every entry is counted;
     *
     * if you are not the owner of the order,
     * only entries with order status 1 are counted.
     */
    private void accumulateShares(List<ShareData> entityList) {
        for (ShareData shareData : entityList) {
            // The test comes down to isOwner || orderStatus == 1. Example: a non-owner with
            // entries {status 1, 2 shares, stake 100} and {status 2, 3 shares, stake 50} gets 2
            // shares and a stake of 100.
            if (isOwner || (!isOwner && shareData.orderStatus == 1)) {
                totalShares += shareData.boughtAmount;
                totalStake += shareData.stake;
            }
        }
    }

    private void requestGoods() {
        // Cancelling first means a late response from an earlier tap cannot overwrite this one.
        if (goodsCall != null) {
            goodsCall.cancel();
        }
        loadingView.showLoading();
        goodsCall = api.getGoods(roundId, status);
        goodsCall.enqueue(new Callback<BaseResponse<Goods>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Goods>> call,
                                   @NonNull Response<BaseResponse<Goods>> response) {
                // Results are ignored once the activity is finishing or the call was superseded,
                // so views are not touched after that.
                if (isFinishing() || call.isCanceled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    BaseResponse<Goods> baseResponse = response.body();

                    if (baseResponse == null || !baseResponse.hasData()) {
                        // A missing body or missing data is sent down the failure path; a plain
                        // Throwable is not a ConnectException, so the reload message appears.
                        onFailure(call, new Throwable());
                        return;
                    }

                    goods = baseResponse.data;
                    goodsId = goods.goodsId;
                    // The details request needs the goods id; without one the chain stops at an
                    // error and the details are never fetched.
                    if (!TextUtils.isEmpty(goods.goodsId)) {
                        renderGoods();
                        requestDetails();
                    } else {
                        loadingView.showErrorWithMessage(getString(R.string.common_feedback__something_went_wrong_tip));
                    }

                } else {
                    onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Goods>> call, @NonNull Throwable t) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }

                // A ConnectException offers retry; every other failure, including non-2xx
                // responses passed in above, shows the reload message.
                if (t instanceof ConnectException) {
                    loadingView.showErrorWithRetry();
                } else {
                    loadingView.showErrorWithMessage(
                            getString(R.string.common_feedback__loading_failed_tap_to_reload));
                }
            }
        });
    }

    private void requestDetails() {
        if (detailsCall != null) {
            detailsCall.cancel();
        }
        // If no user was passed in, the current account is used; onCreate counts that as the owner.
        if (userId == null) {
            // The field itself is overwritten, so later retries send this same id even if the
            // account changes.
            userId = AccountHelper.getInstance().getUserId();
        }
        detailsCall = api.getParticipationDetails(
                roundId,
                userId,
                goodsId
        );
        detailsCall.enqueue(new Callback<BaseResponse<ParticipationDetailsData>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ParticipationDetailsData>> call,
                                   @NonNull Response<BaseResponse<ParticipationDetailsData>> response) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }
                // The loading view is hidden before the body is checked. An empty body is then
                // routed to the failure path so an error is shown.
                loadingView.hide();
                if (response.isSuccessful()) {
                    BaseResponse<ParticipationDetailsData> baseResponse = response.body();

                    if (baseResponse == null || !baseResponse.hasData()) {
                        onFailure(call, new Throwable());
                        return;
                    }

                    details = baseResponse.data;
                    // A null list shows an error, while an empty list still renders with zero
                    // totals.
                    if (details.entityList != null) {
                        renderDetails();
                    } else {
                        // no details
                        loadingView.showErrorWithMessage(getString(R.string.common_feedback__something_went_wrong_tip));
                    }
                } else {
                    onFailure(call, new Throwable());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ParticipationDetailsData>> call,
                                  @NonNull Throwable t) {
                if (isFinishing() || call.isCanceled()) {
                    return;
                }

                if (t instanceof ConnectException) {
                    loadingView.showErrorWithRetry();
                } else {
                    loadingView.showErrorWithMessage(
                            getString(R.string.common_feedback__loading_failed_tap_to_reload));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goods_container) {
            Intent i = new Intent(this, DetailActivity.class);
            // goodsId is still null if this is tapped before the goods response arrives.
            i.putExtra("goods_id", goodsId);
            i.putExtra("product_round", roundId);
            Navigator.startActivity(this, i);

        } else if (id == R.id.goback) {
            // Calls the superclass back handling directly, skipping any override in this class.
            super.onBackPressed();

        } else if (id == R.id.home) {
            exitToBingo();
        }
    }

    private void exitToBingo() {
        // Navigates to the bingo route, broadcasts "action_bingo_page_changed" with index 0, then
        // finishes this activity.
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.BINGO));

        Intent intent = new Intent("action_bingo_page_changed");
        intent.putExtra("index", 0);
        sendBroadcast(intent);
        finish();
    }
}
