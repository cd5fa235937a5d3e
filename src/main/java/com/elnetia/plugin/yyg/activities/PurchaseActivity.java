/*
 * Runs a bottom-anchored purchase sheet where the user picks a number of shares for one goods
 * round, optionally applies a gift discount, and submits an order. Intent extras set the price,
 * remaining shares and ids; refreshShares and refreshGifts then recompute the share count, gift
 * state and amount to pay after every change. submitOrder posts the order and starts a ten-second
 * timer, and the first of the network callback or the timer decides what the user sees, sometimes
 * through showErrorDialog. On destroy, a local broadcast reports whether the round needs
 * reloading, together with the position and round id that came in.
 */
package com.elnetia.plugin.yyg.activities;

import android.accounts.Account;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvato.app.android.R;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.IRequireAccount;
import com.elnetia.android.service.ReportHelperService;
import com.elnetia.android.widget.ProgressButton;
import com.elnetia.plugin.common.gift.GiftsActivity;
import com.elnetia.plugin.yyg.data.Order;
import com.elnetia.plugin.yyg.data.SportBet;
import com.elnetia.plugin.yyg.virtualkeyboard.EditTextWithKeyBoard;

import di.AmountFormatter;
import di.AppRouter;
import di.DrawableHelper;
import di.Navigator;
import di.ToastUtils;

import e8.DimenUtils;

import java.net.ConnectException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.ServiceLocator;

import gift.SollaNorConfig;

import cc.ConfigFlags;
import bg.NavTarget;
import ph.RouteFactory;
import text.SpannableBuilder;
import api.ParticipationApi;
import com.elnetia.android.activity.BaseActivity2;

public class PurchaseActivity extends BaseActivity2 implements
        View.OnClickListener, EditTextWithKeyBoard.InputListener, IRequireAccount {

    /**
     * Set in onDestroy and cleared in init; showErrorDialog checks it together with isFinishing
     * before building a dialog.
     */
    private boolean isDestroyed;
    private Context context;

    private TextView currencyShareText;
    private ImageButton minusButton;
    private ImageButton addButton;
    private EditTextWithKeyBoard sharesInput;
    private View joinContainer;
    private TextView giftsText;
    private TextView amountText;
    private TextView payValueText;
    private TextView currencyText;
    private TextView amountPrefixText;
    private RelativeLayout giftsContainer;
    private TextView bottomSharesText;
    private ImageView closeButton;
    private Button allLeftButton;
    private ProgressButton submittingButton;

    /**
     * Per-share price after init divides the share_price extra by 10000; every stake is computed
     * as shares * sharePrice.
     */
    private long sharePrice;
    private long shares;
    /**
     * Upper bound for shares: only counts from 1 to leftAmount enable the join button.
     */
    private long leftAmount;
    /**
     * Amount to pay as a decimal string, the stake minus any numeric gift value, clamped at "0";
     * submitOrder sends it as actualPayAmount.
     */
    private String payAmount;
    private String goodsId;
    private String roundId;
    /**
     * Not used here except to be echoed back, with roundId, in the onDestroy broadcast.
     */
    private int position;

    // Gift chosen in GiftsActivity, sent with the order
    private String giftValue;
    private String giftId;
    private int giftKind;
    /**
     * Minimum total stake for a gift of kind 2; below it refreshGifts drops the gift.
     */
    private long giftLimit;
    /**
     * Number of available gifts reported by querySportBet; zero or less hides the gifts row.
     */
    private int giftCount;

    /**
     * Whole seconds left on the order timer as of the last tick; the order callbacks compare it
     * with 1.
     */
    private long remainingSeconds;

    /**
     * Set after a successful order or certain error codes and sent as the "update" extra when the
     * activity is destroyed.
     */
    private boolean needsUpdate;
    private CountDownTimer countDownTimer;

    /**
     * Kept so a repeated submit can cancel the previous order request before sending a new one.
     */
    private Call<BaseResponse<Order>> orderCall;

    private ParticipationApi orderApi = ServiceLocator.Companion.getParticipationApi();

    /**
     * Chooses which analytics event a successful order logs; values 1 to 4 each map to one event,
     * and any other value logs nothing.
     */
    private int dataAnalysis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyg_activity_purchase);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Marks the activity so a late showErrorDialog call builds no dialog on a destroyed
        // window.
        isDestroyed = true;

        // Cancelling here stops onFinish from opening the code-10 dialog after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Receivers of this local action get the update flag along with the position and round id
        // that arrived in the extras.
        Intent intent = new Intent("com.elnetia.action.goods");
        intent.putExtra("update", needsUpdate);
        intent.putExtra("position", position);
        intent.putExtra("roundId", roundId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // init reads from getIntent, so the new intent must be stored first; init resets shares to
        // 1 but leaves any chosen gift fields as they were.
        setIntent(intent);
        init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_purchase) {
            finish();
        } else if (id == R.id.minus_button) {
            // Shares can only go below 1 here if the minus button is enabled, and refreshShares
            // enables it only when shares is above 1.
            --shares;
            refreshShares();
        } else if (id == R.id.add_button) {
            ++shares;
            refreshShares();
        } else if (id == R.id.all_left) {
            // Fills in every remaining share at once, the highest count refreshShares still
            // accepts.
            shares = leftAmount;
            refreshShares();
        } else if (id == R.id.gifts_container
                || id == R.id.gifts_label
                || id == R.id.gifts
                || id == R.id.right_arrow) {
            // Show all gifts
            // Directly launch gift activity
            AccountHelper.getInstance().demandAccount(this, new LoginResultListener() {
                @Override
                public void onLoginResult(Account account, boolean reason) {
                    // GiftsActivity gets the current gift id, kind and gross stake, for example 3
                    // shares at 5 is 15; its result comes back through onActivityResult with
                    // request code 0.
                    if (account != null) {
                        Intent intent = new Intent(context, GiftsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key_gift_id", giftId);
                        bundle.putInt("key_gift_kind", giftKind);
                        bundle.putLong("bingowin_total_stake", shares * sharePrice);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    }
                }
            });
        } else if (id == R.id.join_container) {
            // The listener ignores the login result; the order goes out only if getAccount returns
            // an account right after this call.
            AccountHelper.getInstance().demandAccount(this, new LoginResultListener() {
                @Override
                public void onLoginResult(Account account, boolean reason) {
                }
            });

            if (AccountHelper.getInstance().getAccount() != null) {
                submitOrder();
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // Runs from both onCreate and onNewIntent, so every field read from extras is overwritten
        // each time, with defaults when the bundle is null.
        context = this;
        isDestroyed = false;
        setFinishOnTouchOutside(true);
        Bundle bundle = getIntent().getExtras();
        // Without a bundle, the price falls back to 1, which the integer division below turns into
        // a sharePrice of 0.
        long price = 1L;
        if (bundle != null) {
            price = bundle.getLong("share_price", 1L);
            leftAmount = bundle.getLong("left_amount", 0L);
            goodsId = bundle.getString("goods_id");
            roundId = bundle.getString("round_id");
            position = bundle.getInt("position");
            dataAnalysis = bundle.getInt("data_analysis", 0);
        }

        // Integer division drops any remainder: 50000 becomes 5, and 15000 becomes 1.
        sharePrice = price / 10000;
        shares = 1;
        // Starting value before refreshShares recomputes it for one share.
        payAmount = String.valueOf(sharePrice);
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // A transparent background with bottom gravity, full width and content height lets the
        // layout draw itself as a sheet over the screen below.
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        currencyShareText =
                findViewById(R.id.currency_share);
        minusButton =
                findViewById(R.id.minus_button);
        addButton =
                findViewById(R.id.add_button);
        sharesInput =
                findViewById(R.id.edit_text_shares);
        allLeftButton =
                findViewById(R.id.all_left);
        amountPrefixText =
                findViewById(R.id.amount_prefix);
        amountText =
                findViewById(R.id.amount);
        bottomSharesText =
                findViewById(R.id.bottom_shares);
        closeButton =
                findViewById(R.id.close_purchase);
        currencyText =
                findViewById(R.id.currency);
        payValueText =
                findViewById(R.id.pay_value);
        submittingButton =
                findViewById(R.id.submitting);
        joinContainer =
                findViewById(R.id.join_container);

        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        allLeftButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Starts in the one-share state; refreshShares applies the same enabled and drawable rules
        // after every change.
        minusButton.setEnabled(false);
        addButton.setEnabled(true);
        minusButton.setImageDrawable(DrawableHelper.tint(
                this, R.drawable.yyg_ic_remove_black_24dp, Color.parseColor("#9ca0ab")));
        addButton.setImageDrawable(DrawableHelper.tint(
                this, R.drawable.yyg_ic_add_green_24dp, Color.parseColor("#0d9737")));

        sharesInput.setListener(this);
        // Matches the shares value of 1 set in init; refreshShares writes the real value again
        // further down.
        sharesInput.setInputData("1");

        currencyShareText.setText(getString(
                R.string.sporty_bingo__per_share,
                AmountFormatter.formatPrice(sharePrice),
                ConfigFlags.getCurrency()));

        amountPrefixText.setText(getString(
                R.string.common_functions__amount_label, ConfigFlags.getCurrency()));

        currencyText.setText(getString(
                R.string.sporty_bingo__about_to_pay, ConfigFlags.getCurrency()));

        giftsContainer =
                findViewById(R.id.gifts_container);
        giftsContainer.setOnClickListener(this);

        giftsText =
                findViewById(R.id.gifts);
        giftsText.setOnClickListener(this);
        giftsText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableHelper.tint(this,
                        R.drawable.ic_play_arrow_green_24dp, Color.parseColor("#353a45")), null);
        giftsText.setCompoundDrawablePadding(DimenUtils.dpToPx(this, 5));

        joinContainer.setOnClickListener(this);

        // Needs the gift views found above, since refreshShares calls refreshGifts first.
        refreshShares();

        // The gift count is only fetched when an account already exists; otherwise giftCount stays
        // as it was and the gifts row stays hidden while it is 0.
        if (AccountHelper.getInstance().getAccount() != null) {
            loadSportBetInfo();
        }
    }

    /**
     * Asks the server for the user's gift total with a fixed request body and stores the count in
     * giftCount.
     */
    private void loadSportBetInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("bizType", 4);
            jSONObject.put("deviceCh", 1);
            jSONObject.put("classify", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.orderApi.querySportBet(jSONObject.toString()).enqueue(
                new Callback<BaseResponse<SportBet>>() {
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<SportBet>> call, @NonNull Throwable t) {
                        ToastUtils.showMessage("");

                    }

                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<SportBet>> call,
                                           @NonNull Response<BaseResponse<SportBet>> response) {
                        // Callbacks can arrive after the user has closed the sheet; touching views
                        // then would be pointless.
                        if (isFinishing()) {
                            return;
                        }

                        if (!response.isSuccessful() || response.body() == null) {
                            ToastUtils.showMessage("");
                            return;
                        }

                        BaseResponse<SportBet> betResponse = response.body();
                        if (!betResponse.isSuccessful() || betResponse.data == null) {
                            ToastUtils.showMessage(betResponse.message);
                            return;
                        }

                        giftCount = betResponse.data.totalNum;
                        // With no gifts left, any earlier selection is cleared so neither the
                        // label nor the order carries a gift id.
                        if (giftCount <= 0) {
                            giftValue = null;
                            giftKind = 0;
                            giftLimit = 0;
                            giftId = null;
                        }
                        refreshGifts();
                    }
                }
        );
    }

    /**
     * Recomputes everything that depends on shares: gift validity, input text, join button state,
     * warning message, pay amount, minus button and both amount labels.
     */
    private void refreshShares() {
        // Runs first because it may clear a kind-2 gift whose stake limit is no longer met, and
        // the pay amount below must use that result.
        refreshGifts();
        sharesInput.setInputData(String.valueOf(shares));

        // Three cases: 1 to leftAmount is valid, 0 just disables joining, and anything else, above
        // leftAmount or negative, shows a red warning naming leftAmount.
        if ((shares <= leftAmount) && (shares > 0)) {
            joinContainer.setEnabled(true);
            sharesInput.setAdditionalMsg("", 0);
        } else if (shares == 0) {
            joinContainer.setEnabled(false);
            sharesInput.setAdditionalMsg("", 0);
        } else {
            sharesInput.setInvalidBackground();

            // The plural string is chosen only when more than one share remains.
            if (leftAmount > 1) {
                sharesInput.setAdditionalMsg(getString(R.string.sporty_bingo__bingo_warning_plural,
                        String.valueOf(leftAmount)),
                        Color.parseColor("#e41827"));
            } else {
                sharesInput.setAdditionalMsg(getString(R.string.sporty_bingo__bingo_warning,
                        String.valueOf(leftAmount)),
                        Color.parseColor("#e41827"));
            }

            joinContainer.setEnabled(false);
        }

        if (!TextUtils.isEmpty(giftValue) && !giftValue.contains("Skip")) {
            // A long minus a double gives a decimal string: 3 shares at 5 with gift "4" gives
            // "11.0".
            payAmount = String.valueOf(shares * sharePrice
                    - Double.parseDouble(giftValue));
        } else {
            payAmount = String.valueOf(shares * sharePrice);
        }

        // A gift larger than the stake would go negative: 3 shares at 5 with gift "20" gives -5.0,
        // which is clamped to "0".
        if (!TextUtils.isEmpty(payAmount) && Double.parseDouble(payAmount) < 0) {
            payAmount = "0";
        }

        if (shares <= 1) {
            minusButton.setEnabled(false);
            minusButton.setImageResource(R.drawable.yyg_ic_remove_black_24dp);
            bottomSharesText.setText(getString(
                    R.string.common_functions__share));
        } else {
            minusButton.setEnabled(true);
            minusButton.setImageDrawable(DrawableHelper.tint(
                    this, R.drawable.yyg_ic_remove_green_24dp, Color.parseColor("#0d9737")));
            bottomSharesText.setText(getString(R.string.sporty_bingo__shares));
        }

        // Shows the gross stake before the gift; payValueText below shows the amount after the
        // discount.
        amountText.setText(AmountFormatter.formatPrice(shares * sharePrice));
        payValueText.setText(AmountFormatter.formatAmountString(payAmount));
    }

    /**
     * 立即提交参与
     */
    private void submitOrder() {
        // The progress button replaces the join button until a callback, the timer dialog or
        // showErrorDialog swaps them back.
        joinContainer.setVisibility(View.GONE);
        submittingButton.setVisibility(View.VISIBLE);

        if (orderCall != null) {
            orderCall.cancel();
        }

        // If neither callback cancels it within ten seconds, onFinish opens the order-confirmation
        // dialog with bizCode 10.
        countDownTimer = new CountDownTimer(10000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 1500 ms left gives 1, the value both callbacks look for.
                remainingSeconds = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                showErrorDialog(10, null);// bizCode = 10
            }
        }.start();

        JSONObject favor = null;
        JSONArray favors = null;
        JSONObject favorEntry = null;
        JSONObject favorInfo = null;

        JSONObject orderJson = new JSONObject();

        try {
            orderJson.put("boughtAmount", shares);
            orderJson.put("goodsId", goodsId);
            orderJson.put("roundId", roundId);
            // Both amounts go through toRequestAmount, so payAmount's decimal string and the
            // whole-unit sharePrice reach the server in the same form.
            orderJson.put("actualPayAmount", AmountFormatter.toRequestAmount(payAmount));
            // The currency string is trimmed for the request, though the labels use it untrimmed.
            orderJson.put("currency", ConfigFlags.getCurrency().trim());
            orderJson.put("sharePrice", AmountFormatter.toRequestAmount(String.valueOf(sharePrice)));
            // Either field empty means no gift; the favor structure is still sent with a single
            // entry.
            if (TextUtils.isEmpty(giftValue) || TextUtils.isEmpty(giftId)) {
                favor = new JSONObject();
                favors = new JSONArray();
                favorEntry = new JSONObject();
                // org.json drops a key put with a null value, so this entry is serialized as an
                // empty object.
                favorEntry.put("giftId", null);
                favors.put(favorEntry);
                favor.put("favorInfo", favors);
                orderJson.put("favor", favor);
            } else {
                favor = new JSONObject();
                favors = new JSONArray();
                favorEntry = new JSONObject();
                favorEntry.put("giftId", giftId);
                favors.put(favorEntry);
                favor.put("favorInfo", favors);
                orderJson.put("favor", favor);
            }

        } catch (Exception e) {

        }

        orderCall = orderApi.submitOrder(orderJson.toString());
        orderCall.enqueue(
                new Callback<BaseResponse<Order>>() {
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Order>> call, @NonNull Throwable t) {
                        // Views are left alone once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }

                        submittingButton.setVisibility(View.GONE);
                        joinContainer.setVisibility(View.VISIBLE);

                        // With one second reported left, the callback does nothing more and the
                        // timer is left to fire the bizCode-10 dialog.
                        if (remainingSeconds == 1) {
                            return;
                        }

                        // A null timer means onDestroy has already cancelled and cleared it.
                        if (countDownTimer == null) {
                            return;
                        }

                        countDownTimer.cancel();

                        // A refused connection gets the no-connection message; every other failure
                        // gets the generic one.
                        if (t instanceof ConnectException) {
                            ToastUtils.showMessageRes(R.string.common_feedback__no_internet_connection_try_again, Toast.LENGTH_LONG);
                            return;
                        }

                        ToastUtils.showMessageRes(R.string.common_feedback__something_went_wrong_tip, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Order>> call, @NonNull Response<BaseResponse<Order>> response) {
                        if (isFinishing()) {
                            return;
                        }

                        // The same one-second rule as onFailure, checked before any view changes.
                        if (remainingSeconds == 1) {
                            return;
                        }

                        if (countDownTimer == null) {
                            return;
                        }

                        countDownTimer.cancel();
                        BaseResponse<Order> orderResponse = response.body();
                        // An HTTP error or an empty body restores the join button and shows the
                        // no-connection message.
                        if (!response.isSuccessful() || orderResponse == null) {
                            submittingButton.setVisibility(View.GONE);
                            joinContainer.setVisibility(View.VISIBLE);
                            ToastUtils.showMessageRes(R.string.common_feedback__no_internet_connection_try_again, Toast.LENGTH_LONG);
                            return;
                        }

                        // A business failure keeps the progress button visible until
                        // showErrorDialog swaps it back. If the message is null, no dialog is
                        // shown and the join button is restored directly.
                        if (!orderResponse.isSuccessful()) {
                            if (orderResponse.message != null) {
                                showErrorDialog(orderResponse.bizCode, orderResponse.message);
                            } else {
                                submittingButton.setVisibility(View.GONE);
                                joinContainer.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        submittingButton.setVisibility(View.GONE);
                        joinContainer.setVisibility(View.VISIBLE);

                        Order order = orderResponse.data;
                        // A success with no order id keeps the sheet open, with no asset refresh
                        // and no event logged.
                        if (order == null || order.orderId == null) {
                            return;
                        }

                        // Asks for the account assets to be reloaded, presumably because the
                        // purchase changed the balance.
                        AccountHelper.getInstance().refreshAssets(null);

                        // Finishing below triggers onDestroy, which broadcasts this flag so the
                        // round is reloaded.
                        needsUpdate = true;
                        ReportHelperService report = AppRouter.getReportHelper();
                        if (dataAnalysis == 1) {
                            report.logEvent("Bingo_Details_Normal");
                        } else if (dataAnalysis == 2) {
                            report.logEvent("Bingo_Details_Mine");
                        } else if (dataAnalysis == 3) {
                            report.logEvent("Bingo_List");
                        } else if (dataAnalysis == 4) {
                            report.logEvent("Bingo_Mine_list");
                        }
                        ToastUtils.showMessageRes(R.string.sporty_bingo__purchase_succeeded, Toast.LENGTH_LONG);
                        finish();
                    }
                }
        );
    }

    /**
     * Opens the detail screen for the same goods and round, asking it to load the next round; used
     * by the "join now" button for codes 4400 and 4500.
     */
    private void navigateToDetail() {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("product_round", roundId);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("request_next_round", true);
        Navigator.launch(this, intent);
    }

    /**
     * Rebuilds the gifts label from giftCount and the selected gift, and clears the selection
     * whenever it is empty, skipped, or below the kind-2 stake limit.
     */
    private void refreshGifts() {
        int color;
        color = ContextCompat.getColor(this, R.color.text_type1_primary);

        SpannableBuilder sb = new SpannableBuilder("");
        if (giftCount > 0) {
            sb.appendColored(
                    getString(R.string.component_coupon__use_gifts_with_num, String.valueOf(giftCount)),
                    color);
            giftsContainer.setVisibility(View.VISIBLE);
        } else {
            giftsContainer.setVisibility(View.GONE);
        }

        giftsText.setText(sb);

        // Stays true unless a numeric gift passes every check below, so an empty or skipped gift
        // value also clears the id, kind and limit.
        boolean needReset = true;

        String currency = ConfigFlags.getCurrency();

        String info = null;
        if (!TextUtils.isEmpty(giftValue)) {
            if (giftValue.contains("Skip")) {
                // a skipped gift is shown, then cleared below
                info = getString(R.string.common_functions__unused);
            } else {
                // Same gross stake that refreshShares uses to compute payAmount.
                long bingowinTotalStake = sharePrice * shares;

                double gift = Double.parseDouble(giftValue);

                // the shown discount never exceeds the total stake
                String shownValue = giftValue;
                // Example: a stake of 10 and a gift of "15" shows "-10.00", while payAmount is
                // clamped to 0 separately.
                if (gift > bingowinTotalStake) {
                    shownValue = String.valueOf(bingowinTotalStake);
                }
                // The kind's label, if any, is put in front of the amount, separated by ", ".
                info = SollaNorConfig.giftKindLabel(giftKind);

                // Locale.US fixes the separators, so 1234.5 becomes "1,234.50", shown after the
                // currency and " -".
                String amount = currency + " -" + String.format(Locale.US, "%,.2f", Double.parseDouble(shownValue));

                if (!TextUtils.isEmpty(info)) {
                    info = info + ", " + amount;
                } else {
                    info = amount;
                }
                needReset = false;
            }
        }

        // A selected gift replaces the count label with its own text in the brand colour.
        if (info != null) {
            sb.clear();
            sb.appendColored(info,
                    ContextCompat.getColor(this, R.color.brand_secondary));
            giftsText.setText(sb);
        }

        // gift kind 2 needs a total stake of at least giftLimit
        if (giftKind == 2
                && (sharePrice * shares < giftLimit)) {
            // Example: a limit of 20 with 3 shares at 5 gives a stake of 15 < 20, so the gift is
            // dropped.
            needReset = true;
        }

        // Clears every gift field and goes back to the count label, or hides the row when
        // giftCount is 0.
        if (needReset) {
            giftValue = null;
            giftId = null;
            giftKind = 0;
            giftLimit = 0;
            sb.clear();
            if (giftCount > 0) {
                sb.appendColored(getString(R.string.component_coupon__use_gifts_with_num, String.valueOf(giftCount)),
                        ContextCompat.getColor(this, R.color.text_type1_primary));
                giftsContainer.setVisibility(View.VISIBLE);
            } else {
                giftsContainer.setVisibility(View.GONE);
            }

            giftsText.setText(sb);
        }
    }

    /**
     * Shows a dialog that cannot be dismissed except through its buttons; bizCode picks both the
     * buttons and the message, and 10 is the code the order timer uses.
     */
    private void showErrorDialog(int bizCode, String msg) {
        // Set before the finishing check so these codes still mark the round for reload even when
        // no dialog can be shown.
        if (bizCode == 4100
                || bizCode == 4400
                || bizCode == 4500
                || bizCode == 4600) {
            needsUpdate = true;
        }

        if (isFinishing() || isDestroyed) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Code 4200 offers "later", which closes the sheet, and "deposit", which routes to the
        // deposit target first.
        if (bizCode == 4200) {
            builder.setNegativeButton(getString(R.string.common_functions__later),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            builder.setPositiveButton(getString(R.string.common_functions__deposit),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            AppRouter.getRouter().navigate(RouteFactory.forTarget(NavTarget.DEPOSIT));
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else if (bizCode == 4400 || bizCode == 4500) {
            builder.setNegativeButton(getString(R.string.common_functions__cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            builder.setPositiveButton(getString(R.string.main_navbar__join_now),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            navigateToDetail();
                            finish();
                        }
                    });
        } else {
            builder.setPositiveButton(getString(R.string.common_functions__ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // With the single OK button, 4600 and 10 route to the bingo screen and
                            // broadcast which page to show, 4210 keeps the sheet open, and every
                            // other code closes it.
                            if (bizCode == 4600) {
                                AppRouter.getRouter().navigate(RouteFactory.forTarget(NavTarget.BINGO));
                                Intent intent = new Intent("action_bingo_page_changed");
                                intent.putExtra("index", 0);
                                sendBroadcast(intent);
                                finish();
                            } else if (bizCode == 10) { // 订单提交确认
                                // Besides routing, the two broadcasts select page 2 of the bingo
                                // screen and page 0 of the mine screen.
                                AppRouter.getRouter().navigate(RouteFactory.forTarget(NavTarget.BINGO));
                                Intent intent = new Intent("action_bingo_page_changed");
                                intent.putExtra("index", 2);
                                sendBroadcast(intent);
                                Intent minePageIntent = new Intent("action_mine_page_changed");
                                minePageIntent.putExtra("index", 0);
                                sendBroadcast(minePageIntent);
                                finish();
                            } else if (bizCode == 4210) {
                                // stay on this screen
                            } else {
                                finish();
                            }
                            dialog.dismiss();
                        }
                    });
        }
        builder.setCancelable(false);
        AlertDialog errorDialog = builder.create();
        // The server message is used when present and the generic tip otherwise; codes -1 and 10
        // then replace it with fixed text.
        if (!TextUtils.isEmpty(msg)) {
            errorDialog.setMessage(msg);
        } else {
            errorDialog.setMessage(getString(R.string.common_feedback__something_went_wrong_tip));
        }
        if (bizCode == -1) {
            errorDialog.setMessage(getString(R.string.common_feedback__something_went_wrong_tip));
        } else if (bizCode == 10) {// 订单提交确认
            errorDialog.setMessage(getString(R.string.sporty_bingo__purchase_confirm));
        }
        errorDialog.show();
        // Swapping back here covers both the timer path and the server-error path, since neither
        // restores the join button first.
        submittingButton.setVisibility(View.GONE);
        joinContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and the request code is not checked.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Empty extras keep the previous value or id; gift_kind and gift_limit fall back
                // to the current fields.
                String chosenGiftValue = data.getStringExtra("gift_value");
                if (!TextUtils.isEmpty(chosenGiftValue)) {
                    giftValue = chosenGiftValue;
                }
                String chosenGiftId = data.getStringExtra("gift_id");
                if (!TextUtils.isEmpty(chosenGiftId)) {
                    giftId = chosenGiftId;
                }
                giftKind = data.getIntExtra("gift_kind", giftKind);
                giftLimit = data.getLongExtra("gift_limit", giftLimit);
                // Run before computing payAmount so a kind-2 gift under its limit is cleared and
                // no discount is applied.
                refreshGifts();
                if (TextUtils.isEmpty(giftValue) || giftValue.contains("Skip")) {
                    payAmount = String.valueOf(shares * sharePrice);
                } else {
                    payAmount = String.valueOf(shares * sharePrice
                            - Double.parseDouble(giftValue));
                }

            }
            // The same clamp as refreshShares, applied even when data is null, to the payAmount
            // left from before.
            if (!TextUtils.isEmpty(payAmount) && Double.parseDouble(payAmount) < 0) {
                payAmount = "0";
            }
            // Formatted directly with Locale.US, so "11.0" is shown as "11.00".
            payValueText.setText(String.format(Locale.US, "%,.2f", Double.parseDouble(payAmount)));
            refreshGifts();
        }
    }

    @Override
    public void onKeyboardOpened() {
        // Only changes the input's background; shares change through the two input callbacks.
        sharesInput.setFocusedBackground();
    }

    @Override
    public void onInputChanged(String input) {
        // The input's current text is read instead of the argument; an empty field counts as 0
        // shares, which disables joining without a warning.
        if (!TextUtils.isEmpty(sharesInput.getInputData())) {
            shares = Long.parseLong(sharesInput.getInputData());
        } else {
            shares = 0;
        }
        refreshShares();
    }

    @Override
    public void onInputFinished(String input) {
        // Once input ends, an empty field or exactly "0" becomes 1, so the field is not left at a
        // count that cannot be submitted.
        if (TextUtils.isEmpty(sharesInput.getInputData()) ||
                sharesInput.getInputData().equals("0")) {
            shares = 1;
            sharesInput.setInputData("1");
            refreshShares();
        } else {
            shares = Long.parseLong(sharesInput.getInputData());
            refreshShares();
        }
    }
}
