/*
 * Renders the cashout panel for one bet: a title with the amount, a description, a remaining-stake
 * figure, an optional seek bar with min and max labels, and a confirm button whose text and
 * enabled state follow the bet's cashout status. The constructors inflate the binding, and
 * onFinishInflate copies its views into the public fields, so the view must finish inflating
 * before bind or refresh run. bind stores the bet and its limits, wires the listeners, fills the
 * static stake fields and calls refreshCashoutState. refreshCashoutState picks a layout from
 * cashability, restriction, partial support and the status code. Dragging the bar stores the
 * progress in cashoutAmountValue, reports it, and redraws the amounts through setCashoutView;
 * onElviRenUpdated writes fresh server values into the shared Bet and redraws.
 */
package com.elnetia.android.zensafen.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.renvato.app.android.R;
import com.elnetia.plugin.elmelio.data.Bet;
import com.elnetia.plugin.elmelio.data.CashOut;
import com.elnetia.plugin.elmelio.data.CashOutLiteInfo;
import com.elnetia.plugin.taxConfig.data.StarHintConfig;
import com.elnetia.plugin.taxConfig.data.TaxConfig;
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig;

import cc.ConfigFlags;

import di.AmountFormatter;
import di.DrawableHelper;

import e8.DimenUtils;

import fe.ViewExt;

import jb.CashOutItem;

import java.math.BigDecimal;
import java.math.RoundingMode;


import kotlin.Unit;

import lk.TextFormatter;

import no.CashoutRules;

import pg.InstantCashoutBinding;

import text.SpannableBuilder;

public class InstantCashoutView extends RelativeLayout {
    /**
     * Seek bar range set by bind. A bar that was never dragged starts at this full end. The
     * progress value itself, not a currency amount, is what CashOut's scaling methods and the
     * listener receive. onConfirmClicked treats progress equal to this maximum as a full cashout.
     */
    private static final int SEEK_BAR_MAX_AMOUNT = 1000000;

    /**
     * Created in both constructors and attached to this view; onFinishInflate reads every view
     * field from it.
     */
    private InstantCashoutBinding binding;

    /**
     * These fields are null until onFinishInflate assigns them from the binding.
     */
    public TextView minAmountText;
    public TextView maxAmountText;
    public TextView titleText;
    public TextView descriptionText;
    public TextView remainStakeText;
    public TextView confirmButton;
    public SeekBar seekBar;
    public TextView starHintText;

    /**
     * The bet this cashout view belongs to.
     */
    private Bet bet;

    /**
     * Resolved in onFinishInflate. buildCashoutTitle colours the amount gray for gift bets and in
     * the brand colour otherwise.
     */
    private int grayColor;
    private int brandColor;

    /**
     * The progress the user last dragged the seek bar to.
     */
    private int cashoutAmountValue = SEEK_BAR_MAX_AMOUNT;

    /**
     * The field defaults are replaced in bind. taxConfig is only passed to
     * CashoutRules.isRestricted.
     */
    @NonNull
    private TaxConfig taxConfig = VirtualTaxConfig.empty();
    @NonNull
    private BigDecimal minCashoutAmount = BigDecimal.ZERO;
    /**
     * Appears only as text: the upper bound in the red range message and the max label for
     * statuses 1 and 4. It never limits the seek bar.
     */
    @NonNull
    private BigDecimal defaultMaxAmount = BigDecimal.valueOf(500000);


    /**
     * Inflation happens here so the binding exists by the time onFinishInflate runs.
     */
    public InstantCashoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }


    public InstantCashoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }


    /**
     * Opens a dialog with the partial-cashout rule text. The OK button has a null listener, so it
     * only dismisses the dialog.
     */
    private void showPartialCashoutRule(View v) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.cashout__partial_cashout_rule)
                .setPositiveButton(R.string.common_functions__ok, null)
                .show();
    }

    /**
     * The flag is partial only when the bet supports partial cashout and the bar is short of its
     * maximum. For example, progress 400000 of 1000000 reports partial, and progress 1000000
     * reports full. It returns null because ViewExt's throttled click listener expects a function
     * returning Unit.
     */
    private Unit onConfirmClicked(
            CashoutListener listener,
            CashOutItem activity,
            Bet bet,
            View v
    ) {
        if (listener != null) {
            listener.onCashoutClicked(
                    activity,
                    bet.cashOut.isSupportPartial && seekBar.getProgress() != seekBar.getMax()
            );
        }
        return null;
    }

    private void inflateBinding(Context context) {
        binding = InstantCashoutBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Builds the title, a space, then a second space and the value. The colour span starts after
     * the first space. For example, "Full cashout" and "12.50" give "Full cashout  12.50", with "
     * 12.50" coloured. An empty value leaves only the title and its trailing space.
     */
    private void buildCashoutTitle(String title, String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(title).append(" ");
        if (!value.isEmpty()) {
            int l = builder.length();
            int color = bet.isUseGift() ? grayColor : brandColor;
            builder.append(" ").append(value);
            builder.setSpan(new ForegroundColorSpan(color), l, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setCashoutTitleText(builder);
    }

    /**
     * Appends a space, the currency code, a space and the value after the confirm label, and bolds
     * everything from that first space on, giving "Confirm <currency> 12.50" with the tail in
     * bold. An empty value leaves the plain label.
     */
    private void buildConfirmText(String confirm, String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(confirm);
        if (!value.isEmpty()) {
            int l = builder.length();
            builder
                    .append(" ")
                    .append(ConfigFlags.currencyCode())
                    .append(" ")
                    .append(value);
            builder.setSpan(new StyleSpan(Typeface.BOLD), l, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setConfirmButtonText(builder);
    }

    private void refreshCashoutState() {
        // A bet that is not cashable or is restricted by the tax config takes the unavailable
        // layout and returns before any status is read.
        boolean restricted = CashoutRules.isRestricted(bet, taxConfig);
        if (!bet.isCashable() || restricted) {
            // Bet cannot be cashed out
            titleText.setVisibility(VISIBLE);
            setCashoutTitleText(getContext().getString(R.string.bet_history__cashout_unavailable));
            descriptionText.setVisibility(GONE);
            remainStakeText.setVisibility(GONE);
            seekBar.setVisibility(GONE);
            minAmountText.setVisibility(GONE);
            maxAmountText.setVisibility(GONE);
            confirmButton.setEnabled(false);
            setConfirmButtonText(getContext().getString(R.string.bet_history__cashout_unavailable));
            return;
        }

        // Formatted once and reused by the confirm text, the max labels and the titles below.
        final String maxCashoutAmount =
                AmountFormatter.format(bet.cashOut.getScaledMaxCashOutAmount(BigDecimal.ZERO));
        // Disabled with the max amount by default; only the branches that enable the button turn
        // it back on, and setCashoutView rewrites the text.
        confirmButton.setEnabled(false);
        buildConfirmText(getContext().getString(R.string.common_functions__confirm), maxCashoutAmount);

        // toPlainString avoids exponent notation, so a minimum stored as 1E+1 is shown as "10".
        final String minCashoutAmountText = minCashoutAmount.toPlainString();
        final String maxLimited = defaultMaxAmount.toPlainString();

        // Hidden on every refresh; only the gift branch without partial support shows it again.
        binding.giftLabelView.setVisibility(GONE);

        // These min and max labels are preset here. Statuses 1 and 4 overwrite the max label with
        // defaultMaxAmount instead of the bet's own maximum.
        if (bet.cashOut.isSupportPartial) {
            minAmountText.setText(getContext().getString(R.string.cashout__min_vmin, TextFormatter.format(minCashoutAmountText)));
            maxAmountText.setText(getContext().getString(R.string.cashout__max_vmax, maxCashoutAmount));

            // A status outside 0 to 4 changes nothing beyond the presets above.
            switch (bet.cashOut.status()) {
                // Unavailable: shows the bet's reason text and hides the bar and its labels.
                case 0:
                    titleText.setVisibility(VISIBLE);
                    setCashoutTitleText(getContext().getString(R.string.bet_history__cashout_unavailable));
                    descriptionText.setText(bet.getReason());
                    descriptionText.setVisibility(VISIBLE);
                    remainStakeText.setVisibility(GONE);
                    seekBar.setVisibility(GONE);
                    minAmountText.setVisibility(GONE);
                    maxAmountText.setVisibility(GONE);
                    confirmButton.setEnabled(false);
                    break;

                // The amount is outside the allowed range: the title still shows the full amount,
                // a red message gives the currency, min and default max, and the bar is shown
                // disabled and pinned at 0.
                case 1:
                    titleText.setVisibility(VISIBLE);
                    buildCashoutTitle(getContext().getString(R.string.cashout__full_cashout), maxCashoutAmount);
                    descriptionText.setText(
                            new SpannableBuilder().appendColored(
                                    getContext().getString(
                                            R.string.cashout__cashout_only_available_between_vcurrency_vmin_vmax,
                                            ConfigFlags.currencyCode().trim(),
                                            minCashoutAmountText,
                                            maxLimited
                                    ),
                                    Color.parseColor("#e41827")
                            ));
                    descriptionText.setVisibility(VISIBLE);
                    remainStakeText.setVisibility(GONE);
                    seekBar.setVisibility(VISIBLE);
                    minAmountText.setVisibility(VISIBLE);
                    maxAmountText.setVisibility(VISIBLE);
                    seekBar.setEnabled(false);
                    seekBar.setProgress(0);
                    minAmountText.setText(getContext().getString(R.string.cashout__min_vmin, TextFormatter.format(minCashoutAmountText)));
                    maxAmountText.setText(getContext().getString(R.string.cashout__max_vmax, TextFormatter.format(maxLimited)));
                    confirmButton.setEnabled(false);
                    break;

                // Same as status 1, but the disabled bar is pinned at the full end instead of 0.
                case 4:
                    titleText.setVisibility(VISIBLE);
                    buildCashoutTitle(
                            getContext().getString(R.string.cashout__full_cashout),
                            maxCashoutAmount
                    );
                    descriptionText.setText(
                            new SpannableBuilder().appendColored(
                                    getContext().getString(
                                            R.string.cashout__cashout_only_available_between_vcurrency_vmin_vmax,
                                            ConfigFlags.currencyCode().trim(),
                                            minCashoutAmountText,
                                            maxLimited
                                    ),
                                    Color.parseColor("#e41827")
                            ));
                    descriptionText.setVisibility(VISIBLE);
                    remainStakeText.setVisibility(GONE);
                    seekBar.setVisibility(VISIBLE);
                    minAmountText.setVisibility(VISIBLE);
                    maxAmountText.setVisibility(VISIBLE);
                    seekBar.setEnabled(false);
                    seekBar.setProgress(SEEK_BAR_MAX_AMOUNT);
                    minAmountText.setText(getContext().getString(R.string.cashout__min_vmin, TextFormatter.format(minCashoutAmountText)));
                    maxAmountText.setText(getContext().getString(R.string.cashout__max_vmax, TextFormatter.format(maxLimited)));
                    confirmButton.setEnabled(false);
                    break;

                // The only branch with an interactive bar. setCashoutView draws the amounts for
                // the last dragged value, and the bar is placed at that same value. This
                // setProgress call is not from the user, so the change listener does not redraw
                // again.
                case 3:
                    setCashoutView(bet.cashOut);
                    seekBar.setVisibility(VISIBLE);
                    minAmountText.setVisibility(VISIBLE);
                    maxAmountText.setVisibility(VISIBLE);
                    seekBar.setEnabled(true);
                    seekBar.setProgress(this.cashoutAmountValue);
                    minAmountText.setText(getContext().getString(R.string.cashout__min_vmin, TextFormatter.format(minCashoutAmountText)));
                    maxAmountText.setText(getContext().getString(R.string.cashout__max_vmax, maxCashoutAmount));
                    confirmButton.setEnabled(true);
                    break;

                // The bar is hidden, but its progress is forced to the maximum so onConfirmClicked
                // reports a full cashout. setCashoutView still reads cashoutAmountValue, not the
                // bar, for the amounts it shows.
                case 2:
                    seekBar.setProgress(SEEK_BAR_MAX_AMOUNT);
                    setCashoutView(bet.cashOut);
                    seekBar.setVisibility(GONE);
                    minAmountText.setVisibility(GONE);
                    maxAmountText.setVisibility(GONE);
                    confirmButton.setEnabled(true);
                    break;
            }
        } else {
            // partial cashout not supported
            if (bet.isUseGift()) {
                // A gift bet without partial support shows the bar locked at the last value, plus
                // a lock-icon label; any other bet hides the bar and its labels.
                seekBar.setVisibility(VISIBLE);
                seekBar.setProgress(cashoutAmountValue);
                seekBar.setEnabled(false);
                minAmountText.setVisibility(VISIBLE);
                maxAmountText.setVisibility(VISIBLE);
                setGiftLabel(
                        getContext().getString(R.string.common_functions__free_bet_gift),
                        R.drawable.fc_icon_lock_1
                );
                minAmountText.setText(getContext().getString(R.string.cashout__min_vmin, TextFormatter.format(minCashoutAmountText)));
                maxAmountText.setText(getContext().getString(R.string.cashout__max_vmax, maxCashoutAmount));
            } else {
                seekBar.setVisibility(GONE);
                minAmountText.setVisibility(GONE);
                maxAmountText.setVisibility(GONE);
            }

            switch (bet.cashOut.status()) {
                // Same unavailable layout as the partial case; the bar's visibility was already
                // decided above.
                case 0:
                    titleText.setVisibility(VISIBLE);
                    setCashoutTitleText(getContext().getString(R.string.bet_history__cashout_unavailable));
                    descriptionText.setText(bet.getReason());
                    descriptionText.setVisibility(VISIBLE);
                    remainStakeText.setVisibility(GONE);
                    confirmButton.setEnabled(false);
                    break;

                // Out-of-range statuses stay disabled and show the red min and max message.
                case 1:
                case 4:
                    titleText.setText(R.string.cashout__full_cashout);
                    titleText.setVisibility(VISIBLE);
                    buildCashoutTitle(getContext().getString(R.string.cashout__full_cashout), maxCashoutAmount);
                    descriptionText.setText(
                            new SpannableBuilder().appendColored(
                                    getContext().getString(
                                            R.string.cashout__cashout_only_available_between_vcurrency_vmin_vmax,
                                            ConfigFlags.currencyCode().trim(),
                                            minCashoutAmountText,
                                            maxLimited
                                    ),
                                    Color.parseColor("#e41827")
                            ));
                    descriptionText.setVisibility(VISIBLE);
                    remainStakeText.setVisibility(GONE);
                    confirmButton.setEnabled(false);
                    break;

                // Only full cashout is possible here, so the title shows the max amount and
                // confirm is enabled.
                case 2:
                case 3:
                    titleText.setVisibility(VISIBLE);
                    buildCashoutTitle(
                            getContext().getString(R.string.cashout__full_cashout),
                            maxCashoutAmount
                    );
                    descriptionText.setVisibility(GONE);
                    remainStakeText.setVisibility(GONE);
                    confirmButton.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the icon is sized to 12dp
     * square first. A missing drawable is passed as null and clears the left icon.
     */
    private void setGiftLabel(String text, @DrawableRes int resId) {
        binding.giftLabelView.setText(text);
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            int px = DimenUtils.dpToPx(getContext(), 12);
            drawable.setBounds(0, 0, px, px);
        }

        binding.giftLabelView.setCompoundDrawables(drawable, null, null, null);
        binding.giftLabelView.setVisibility(VISIBLE);
    }

    private void setCashoutTitleText(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Takes the scaled amount for the stored bar value and compares it with the scaled maximum.
     * compareTo ignores scale, so 12.5 and 12.50 count as a full cashout.
     */
    private void setCashoutView(@NonNull CashOut cashOut) {
        BigDecimal cashoutAmount = cashOut.getScaledInstantCashOutAmount(this.cashoutAmountValue);
        BigDecimal maxCashoutAmount = cashOut.getScaledMaxCashOutAmount(BigDecimal.ZERO);

        boolean isFullCashout = cashoutAmount.compareTo(maxCashoutAmount) == 0;

        if (isFullCashout) { // Full cashout
            String max = AmountFormatter.format(maxCashoutAmount);
            titleText.setVisibility(VISIBLE);
            buildCashoutTitle(getContext().getString(R.string.cashout__full_cashout), max);
            descriptionText.setText(getContext().getString(R.string.cashout__remaining_stake));
            descriptionText.setVisibility(VISIBLE);
            // A full cashout leaves no stake, so a formatted zero is shown.
            remainStakeText.setText(TextFormatter.format("0"));
            remainStakeText.setVisibility(VISIBLE);
            buildConfirmText(getContext().getString(R.string.common_functions__confirm), max);
        } else {
            String potentialPrCashoutAmount = AmountFormatter.format(cashoutAmount);
            titleText.setVisibility(VISIBLE);
            buildCashoutTitle(
                    getContext().getString(R.string.cashout__partial_cashout),
                    potentialPrCashoutAmount
            );
            descriptionText.setText(getContext().getString(R.string.cashout__remaining_stake));
            descriptionText.setVisibility(VISIBLE);
            // The remaining stake for the current value, rounded half-up to two places; for
            // example, 3.456 becomes "3.46" and 2.345 becomes "2.35".
            remainStakeText.setText(
                    cashOut.getRemainStake(cashoutAmountValue)
                            .setScale(2, RoundingMode.HALF_UP)
                            .toPlainString()
            );
            remainStakeText.setVisibility(VISIBLE);
            buildConfirmText(getContext().getString(R.string.common_functions__confirm),
                    potentialPrCashoutAmount
            );
        }
    }

    private void setConfirmButtonText(CharSequence text) {
        confirmButton.setText(text);
    }

    /**
     * Reads the bet, so bind must have run first.
     */
    public void refresh() {
        refreshCashoutState();
    }

    /**
     * Valid only after bind has set the bet.
     */
    public String getBetId() {
        return bet.id;
    }

    /**
     * Order matters here. The fields are stored before refreshCashoutState reads them. The max is
     * set before any setProgress call, because SeekBar clamps progress to its max and would cut
     * 1000000 down to the default of 100. The star hint reads the confirm state that the refresh
     * left behind.
     */
    public void bind(
            CashOutItem baseActivity,
            CashoutListener listener,
            StarHintConfig starHintConfig,
            @NonNull TaxConfig taxConfig,
            @NonNull BigDecimal minCashoutAmount,
            @NonNull BigDecimal defaultMaxAmount
    ) {
        Bet bet = baseActivity.bet;
        this.bet = bet;
        this.taxConfig = taxConfig;
        this.minCashoutAmount = minCashoutAmount;
        this.defaultMaxAmount = defaultMaxAmount;

        seekBar.setMax(SEEK_BAR_MAX_AMOUNT);
        Drawable infoIcon = DrawableHelper.getTintedDrawable(getContext(), R.drawable.spr_ic_info_blue_24dp,
                ContextCompat.getColor(getContext(), R.color.brand_secondary));
        this.binding.partialRuleView.setCompoundDrawablesWithIntrinsicBounds(infoIcon, null, null, null);
        this.binding.partialRuleView.setOnClickListener((v) -> showPartialCashoutRule(v));

        // Only drags by the user update cashoutAmountValue, so the programmatic setProgress calls
        // in refreshCashoutState never change the stored value.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    cashoutAmountValue = progress;
                    if (listener != null) {
                        listener.onAmountChanged(cashoutAmountValue);
                    }
                    // Reads the bet from the field, so a later bind or server update is used for
                    // the redraw.
                    setCashoutView(InstantCashoutView.this.bet.cashOut);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // The label reads as stake while the current stake equals the original stake, and as
        // remaining stake once part of the stake has been cashed out.
        binding.stakeLabelView.setText(bet.stake.equals(bet.originStake) ?
                R.string.common_functions__stake : R.string.cashout__remaining_stake);
        binding.stakeView.setText(bet.stake);
        binding.potWinView.setText(bet.getDisplayedPotWin());
        // The partial-rule info link appears only for bets with more than one combination.
        binding.partialRuleView.setVisibility(bet.combinationNum > 1 ? VISIBLE : GONE);

        refreshCashoutState();
        // Clicks within 500 ms of each other are throttled, which guards against double
        // submission.
        ViewExt.setThrottledClickListener(confirmButton, 500L, v ->
                onConfirmClicked(listener, baseActivity, bet, v));

        // Reports the progress the refresh just set, for example 0 for partial status 1 or 1000000
        // for status 4, so the listener starts in sync.
        if (listener != null) {
            listener.onAmountChanged(seekBar.getProgress());
        }

        // The hint is shown only when enabled and when the refresh left confirm enabled. Later
        // calls to refresh do not revisit it.
        if (starHintConfig != null && starHintConfig.isEnabled()) {
            starHintText.setText(
                    starHintConfig.isWin()
                            ? R.string.cashout__star_cashout_winnings_exceeding_origin_stake
                            : R.string.cashout__star_all_cashout_is_considered_a_win
            );
            starHintText.setVisibility(VISIBLE);
            if (!confirmButton.isEnabled()) {
                starHintText.setVisibility(GONE);
            }
            binding.toWinView.setText(R.string.component_jalvedor__to_win);
        } else {
            starHintText.setVisibility(GONE);
        }
    }

    /**
     * Copies the binding's views into the public fields and resolves the two title colours.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = binding.titleView;
        descriptionText = binding.descriptionView;
        remainStakeText = binding.remainStakeView;
        confirmButton = binding.confirmView;
        seekBar = binding.seekBar;
        minAmountText = binding.minView;
        maxAmountText = binding.maxView;
        starHintText = binding.starHintView;

        grayColor = ContextCompat.getColor(getContext(), R.color.text_type1_secondary);
        brandColor = ContextCompat.getColor(getContext(), R.color.brand_secondary);
    }

    /**
     * Ignores updates for other bets; TextUtils.equals also tolerates a null id.
     */
    public void onElviRenUpdated(CashOutLiteInfo cashOutLiteInfo) {
        if (!TextUtils.equals(bet.id, cashOutLiteInfo.getBetId())) {
            return;
        }
        // Writes into the shared Bet object, so any other holder of it sees the new values. The
        // max amount is stored both in the raw cashout field and on the bet. cashoutAmountValue is
        // kept, so status 3 redraws at the user's last position using the new amounts.
        bet.cashOut.coefficient = cashOutLiteInfo.getCoefficient();
        bet.cashOut.isSupportPartial = cashOutLiteInfo.isSupportPartial();
        bet.cashOut.rawMaxCashOutAmount = cashOutLiteInfo.getMaxCashOutAmount();
        bet.cashOut.availableStake = cashOutLiteInfo.getAvailableStake();
        bet.setCashableLocal(cashOutLiteInfo.isCashable());
        bet.maxCashOutAmount = cashOutLiteInfo.getMaxCashOutAmount();

        refreshCashoutState();
    }

    /**
     * onAmountChanged receives the raw bar progress from 0 to 1000000, not a currency amount.
     * onCashoutClicked receives the bound item and the partial flag computed in onConfirmClicked.
     */
    public interface CashoutListener {
        void onAmountChanged(int progress);

        void onCashoutClicked(CashOutItem baseActivity, boolean isPartial);
    }
}
