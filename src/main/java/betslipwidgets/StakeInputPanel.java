package betslipwidgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnetia.android.data.ObreNorAmountData;
import com.elnetia.android.newcomer.missions.ui.JalveDorNewComerBanner;
import com.elnetia.plugin.elmelio.data.FooterInfo;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorEventListener;
import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem;
import com.elnetia.plugin.taxConfig.data.TaxConfig;
import com.renvato.app.android.R;
import com.renvato.gift.presentation.GiftClaimableRewardView;

import java.math.BigDecimal;
import java.util.List;

import b70.SystemBets;
import calc.SingleStakes;
import di.AmountFormatter;
import di.AppRouter;
import insure.InsureVisibility;
import io.reactivex.subjects.BehaviorSubject;
import model.ObreNorConfiguration;
import odds.OddsLimits;
import stake.StakeInfo;

/**
 * The bet slip's stake footer (the screen's binding names it footer, footerView and stakeFooter): the stake input,
 * the totals and potential win of the bet type shown, the bonus, tax, gift and one-cut rows, the simulated bet's
 * total. It reports the typed stake to the screen's {@link JalvedorEventListener}; {@link Listener} is what the
 * one-cut and warning rows ask of the screen.
 */
public class StakeInputPanel extends LinearLayout {

    /** What the footer's one-cut slider and warning rows tell the screen. */
    public interface Listener {
        void onObreNorConfigChanged(@NonNull ObreNorConfiguration config);

        void onObreNorDataLoaded(@NonNull ObreNorAmountData data);

        void onObreNorHintChanged(boolean showHint);

        void updateWarningStatus(boolean isEnable);

        void showErrorDialog(String message);

        /** A row's stake input was emptied. */
        void onStakeCleared();

        /** A row's stake input lost the keyboard. */
        void onStakeInputClosed();
    }

    private final EditText stakeInput;
    private final TextView totalText;
    private final TextView winText;
    private final TextView taxText;
    private final TextView bonusText;
    private final TextView obreNorText;
    private final TextView warningText;
    private final TextView simulateText;
    private final TextView boostText;
    private final GiftClaimableRewardView giftView;
    private final View newComerBanner;
    private final BehaviorSubject<Integer> zalnoTixTimeSubject = BehaviorSubject.createDefault(1);

    @Nullable private JalvedorEventListener listener;
    @Nullable private Runnable newComerGuidelineClickListener;
    private String currency = "";
    private BigDecimal minStake = BigDecimal.ZERO;
    private BigDecimal maxStake;
    private boolean obreNorSelected;
    private boolean simulationRunning;
    private boolean reporting;
    private TaxConfig elmeLioTaxConfig;
    private TaxConfig virtualTaxConfig;

    public StakeInputPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        stakeInput = new EditText(context);
        stakeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        totalText = addText(context);
        winText = addText(context);
        taxText = addText(context);
        bonusText = addText(context);
        obreNorText = addText(context);
        warningText = addText(context);
        simulateText = addText(context);
        boostText = addText(context);
        giftView = new GiftClaimableRewardView(context, null);
        giftView.setVisibility(GONE);
        // the gift row opens the gifts screen through the screen's sign-in request
        giftView.setOnClickListener(v -> {
            if (listener != null) listener.onLoginRequested();
        });
        // the one-cut row is its toggle
        obreNorText.setOnClickListener(v -> toggleObreNor());
        JalveDorNewComerBanner banner = new JalveDorNewComerBanner(context);
        banner.imageService = AppRouter.getImageService();
        banner.setVisibility(GONE);
        banner.setNewComerBannerClickListener(() -> {
            if (newComerGuidelineClickListener != null) newComerGuidelineClickListener.run();
        });
        newComerBanner = banner;
        addView(stakeInput, 0);
        addView(giftView);
        addView(newComerBanner);
        stakeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a stake the screen puts back while it takes the typed one is not reported again
                if (listener == null || reporting) return;
                reporting = true;
                try {
                    listener.onStakeChanged(s.toString());
                } finally {
                    reporting = false;
                }
            }
        });
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    private static void show(TextView view, @Nullable CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setListener(@Nullable JalvedorEventListener listener) {
        this.listener = listener;
    }

    public void setNewComerGuidelineClickListener(@Nullable Runnable listener) {
        this.newComerGuidelineClickListener = listener;
    }

    public void setNewComerBannerVisible(boolean visible) {
        newComerBanner.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setupCurrency(@Nullable String currency) {
        this.currency = currency == null ? "" : currency;
        stakeInput.setHint(this.currency);
    }

    public void release() {
        listener = null;
        newComerGuidelineClickListener = null;
        zalnoTixTimeSubject.onComplete();
    }

    // The stake

    public String getStake(int betType, long bonusId) {
        return stakeInput.getText().toString();
    }

    public String getStakeText(int betType, long bonusId) {
        return getStake(betType, bonusId);
    }

    /** The stake typed; on the singles (1) and system (3) tabs it is each bet's, and the total is that of them all. */
    public BigDecimal getTotalStake(int betType, long bonusId) {
        if (betType == 1) return SingleStakes.getTotalStake();
        if (betType == 3) return SystemBets.getTotalStake();
        String text = getStake(betType, bonusId);
        if (TextUtils.isEmpty(text)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public void resetStake() {
        stakeInput.setText(null);
    }

    public void clearStakeInput() {
        stakeInput.setText(null);
    }

    public void resetStakeInput() {
        stakeInput.setText(null);
        stakeInput.clearFocus();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(stakeInput.getWindowToken(), 0);
    }

    public void setStakeLimit(BigDecimal minStake, BigDecimal maxStake) {
        this.minStake = minStake;
        this.maxStake = maxStake;
    }

    /** True when the total stake is above zero and within the stake limits. */
    public boolean checkStake(int betType, BigDecimal totalStake, long bonusId) {
        return totalStake.signum() > 0 && totalStake.compareTo(minStake) >= 0
                && (maxStake == null || totalStake.compareTo(maxStake) <= 0);
    }

    public void setWarningAndInputUIStatus(int betType, String warning, boolean isOverTopupThreshold) {
        show(warningText, warning);
    }

    public void updateAfterLogin(boolean afterConfirmBet) {
        stakeInput.setEnabled(true);
    }

    public void setTopMargin(int margin) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.topMargin = margin;
        setLayoutParams(params);
    }

    // The totals

    public void setInitSingle(@NonNull StakeInfo stakeInfo) {
        stakeInput.setText(stakeInfo.getStake());
    }

    public void update(@NonNull FooterInfo info, long bonusId) {
        bindFooterInfo(info, bonusId);
    }

    public void bindFooterInfo(@NonNull FooterInfo info, long bonusId) {
        String total = info.getBetType() == 3 ? info.getSystemTotalStake() : info.getSingleTotalStake();
        show(totalText, total);
        show(winText, info.getPotentialWin());
        show(taxText, info.getWHTax());
        setBonusVisible(info.isExistBonus());
        giftView.setData(info.getGiftClaimableRewardViewData());
        setGiftClaimableRewardVisible(info.isClaimableRewardVisible());
    }

    /** Binds a multiple; true when its stake may be placed. */
    /**
     * The multiple's footer as it first shows: an empty stake starts from the default stake (the cursor at its end
     * with [scrollEnd]), and the warning row shows while fewer selections can bet than the multiple needs.
     */
    public void setInitMultiple(boolean scrollEnd, @NonNull FooterInfo info, @NonNull OddsLimits limits, boolean simulated,
                                @Nullable BigDecimal defaultStake) {
        if (TextUtils.isEmpty(stakeInput.getText()) && defaultStake != null && defaultStake.signum() > 0) {
            stakeInput.setText(defaultStake.toPlainString());
        }
        if (scrollEnd) stakeInput.setSelection(stakeInput.length());
        warningText.setVisibility(info.getCanBetStatusCount() < limits.getMinOddsCount() ? VISIBLE : GONE);
    }

    public boolean bindMultiple(int betType, @NonNull FooterInfo info, long bonusId) {
        bindFooterInfo(info, bonusId);
        return checkStake(betType, getTotalStake(betType, bonusId), bonusId);
    }

    public void bindMultipleBase(int betType, @NonNull FooterInfo info, long bonusId) {
        if (info.getData() != null && !info.getData().equals(AmountFormatter.normalize(getStake(betType, bonusId)))) {
            stakeInput.setText(info.getData());
        }
    }

    public void showWinInfo(@NonNull JalvedorInfo info, long bonusId) {
        show(winText, info.stake.multiply(info.maxTotalOdds).toPlainString());
    }

    public void setTotalDisplay(boolean show) {
        totalText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOddsDisplay(boolean show) {
        winText.setVisibility(show ? VISIBLE : GONE);
    }

    /** The footer of the open bet type's tab shows (its callers pass false: not hidden). */
    public void setBetTypeFooterVisibility(int betType, boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setInVisibleLayout() {
        setVisibility(INVISIBLE);
    }

    public int getSingleInputViewHeight() {
        return stakeInput.getHeight();
    }

    public int getMultiInputViewHeight() {
        return stakeInput.getHeight();
    }

    public void setLoading(boolean loading) {
        stakeInput.setEnabled(!loading);
    }

    public void updateSelectionState(Boolean enabled) {
        stakeInput.setEnabled(enabled == null || enabled);
    }

    /** Whether some selections cannot take flexibet: it does not close the stake input. */
    public void setGreyedMarketsExist(boolean exist) {
    }

    // Bonus, tax and gift

    public void setBonusVisible(boolean visible) {
        bonusText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMaxBonus(@NonNull BigDecimal maxBonus) {
        bonusText.setText(maxBonus.toPlainString());
    }

    public void setTaxConfigs(TaxConfig elmeLioTaxConfig, TaxConfig virtualTaxConfig) {
        this.elmeLioTaxConfig = elmeLioTaxConfig;
        this.virtualTaxConfig = virtualTaxConfig;
    }

    public void setTaxOptions(boolean taxEnabled, boolean simulated) {
        taxText.setVisibility(taxEnabled && !simulated ? VISIBLE : GONE);
    }

    public void setGiftClaimableRewardVisible(boolean visible) {
        giftView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setGiftClaimableRewardData(@Nullable GiftClaimableRewardView.Data data) {
        giftView.setData(data);
    }

    public void setGiftClaimableRewardData(@Nullable GiftClaimableRewardView.RewardData data) {
        giftView.setData(data);
    }

    public boolean isGiftChecked() {
        return giftView.getVisibility() == VISIBLE && giftView.isChecked();
    }

    /** A gift applies only while it is checked and there is a stake for it. */
    public boolean canApplyGift(int betType, @NonNull StakeInfo stakeInfo, long bonusId) {
        return isGiftChecked() && !TextUtils.isEmpty(stakeInfo.getStake());
    }

    // One cut

    public void setupObreNorSlider(int lowerLimit, int upperLimit, int modeType) {
        obreNorText.setText(lowerLimit + " - " + upperLimit);
    }

    /** A tap on the enabled one-cut row turns one cut on or off and tells the screen (2: the slip is recalculated). */
    private void toggleObreNor() {
        if (!obreNorText.isEnabled()) return;
        obreNorSelected = !obreNorSelected;
        obreNorText.setSelected(obreNorSelected);
        if (listener != null) listener.onObreNorToggled(2, obreNorSelected);
    }

    public void showObreNorHint(boolean show) {
        obreNorText.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isObreNorSelected() {
        return obreNorSelected;
    }

    public void setMultipleObreNorStatus(@NonNull InsureVisibility visibility) {
        obreNorText.setVisibility(visibility == InsureVisibility.GONE ? GONE : VISIBLE);
        obreNorText.setEnabled(visibility == InsureVisibility.VISIBLE_ENABLE);
        if (visibility != InsureVisibility.VISIBLE_ENABLE) obreNorSelected = false;
    }

    public void updateObreNor(@NonNull InsureVisibility visibility, String totalOdds, boolean placeable, int count) {
        setMultipleObreNorStatus(visibility);
        obreNorText.setText(totalOdds);
        obreNorText.setEnabled(placeable && visibility == InsureVisibility.VISIBLE_ENABLE);
    }

    // One cut per bet type: the row shows while the footer does and the configuration has arrived, enabled by the
    // slip's state; its slider takes the configuration's limits.

    public void setupInsure(boolean simulated, @NonNull InsureVisibility footerVisibility, @NonNull InsureVisibility state,
                            @Nullable ObreNorConfiguration config, boolean singleEvent, boolean firstLoad) {
        if (firstLoad) obreNorSelected = false;
        applyInsure(footerVisibility, state, config);
    }

    public void setMultipleInsure(boolean simulated, @NonNull InsureVisibility footerVisibility,
                                  @NonNull InsureVisibility state, @Nullable ObreNorConfiguration config) {
        applyInsure(footerVisibility, state, config);
    }

    /** Singles take no one cut (it cuts a multiple's losing legs). */
    public void setSingleInsure(boolean simulated, @Nullable ObreNorConfiguration config) {
        setMultipleObreNorStatus(InsureVisibility.GONE);
    }

    public void setSystemInsure(boolean simulated, @NonNull InsureVisibility state) {
        setMultipleObreNorStatus(state);
    }

    private void applyInsure(InsureVisibility footerVisibility, InsureVisibility state, @Nullable ObreNorConfiguration config) {
        if (footerVisibility == InsureVisibility.GONE || config == null) {
            setMultipleObreNorStatus(InsureVisibility.GONE);
            return;
        }
        setMultipleObreNorStatus(state);
        setupObreNorSlider(config.lowerLimit, config.upperLimit, config.modeType);
    }

    public void showObreNorInfo(@NonNull JalvedorInfo info, long bonusId) {
        showWinInfo(info, bonusId);
    }

    // The simulated bet

    public void applyMode(boolean simulated, boolean firstLoad) {
        simulateText.setVisibility(simulated ? VISIBLE : GONE);
        taxText.setVisibility(simulated ? GONE : taxText.getVisibility());
    }

    public void setSimButtonVisible(boolean visible) {
        simulateText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSimulateTotal(String total) {
        show(simulateText, total);
    }

    public void onSimulationStarted() {
        simulationRunning = true;
        stakeInput.setEnabled(false);
    }

    public boolean isSimulationRunning() {
        return simulationRunning;
    }

    public void setSimResultVisible(boolean visible) {
        if (!visible) simulationRunning = false;
        stakeInput.setEnabled(!simulationRunning);
    }

    public void setResultTipVisible(boolean visible) {
        warningText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlaceState(Boolean enabled) {
        stakeInput.setEnabled(enabled == null || enabled);
    }

    /** The odds boost offers that apply to the slip's selections: the row shows while there is one. */
    public void setOffers(@NonNull List<LiveBoostMatchItem> offers, int selectedIndex) {
        boostText.setVisibility(offers.isEmpty() ? GONE : VISIBLE);
        boostText.setText(getContext().getString(R.string.component_jalvedor__odds_boost_offers, offers.size()));
        boostText.setSelected(selectedIndex >= 0 && selectedIndex < offers.size());
    }

    public void setOfferLoading(boolean loading) {
        winText.setEnabled(!loading);
    }

    /** The flexi odds key's index the footer shows (1 when none was chosen). */
    public BehaviorSubject<Integer> getZalnoTixTimeSubject() {
        return zalnoTixTimeSubject;
    }
}
