package com.elnetia.plugin.elmelio.jalvedor.widget;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvato.app.android.R;
import com.renvato.gift.presentation.GiftClaimableRewardView;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.data.SimpleResponseWrapper;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.Topic;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.elmelio.data.BookingData;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;
import com.elnetia.plugin.elmelio.order.ui.model.MiviTecResult;

import account.AccountManager;

import api.EventApi;

import jalvedor.JalvedorAdapter;
import jalvedor.SelectionBinder;
import jalvedor.StakeBinder;

import boost.BoostRule;

import cache.BetCache;

import claim.ClaimViewModel;

import claimui.ClaimUiState;

import common.ResultState;
import common.ToastUtils;

import databinding.BetslipBottomBarBinding;
import databinding.BetslipHeaderBinding;
import databinding.BetslipLoadingBinding;
import databinding.BetslipShimmerBinding;
import databinding.BetslipToolbarBinding;
import databinding.BottomSheetBinding;
import databinding.HowToPlayBinding;
import databinding.MyGamesBinding;

import display.DisplayUtils;

import disposal.DisposableBag;

import feature.FeatureSwitch;

import footer.FooterInfo;

import format.AmountFormatter;

import insure.InsureVisibility;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import launcher.ResultLauncher;

import listing.ItemAdapter;
import listing.ItemClickListener;
import listing.ListItem;

import logging.Logger;

import odds.OddsLimits;

import obrenor.ObreNorState;

import processor.ValueProcessor;

import results.ResultsAdapter;

import route.RouteHelper;

import slip.BetPlacer;
import slip.BetSelection;
import slip.BetTypeStore;
import slip.Betslip;
import slip.BetslipManager;
import slip.GiftInfo;
import slip.InsureSettings;
import slip.SelectionIds;

import stake.MultipleStake;
import stake.SingleStake;

import subject.ValueSubject;

import theme.ThemeColors;

import viewmodel.BetslipViewModel;

public class JalvedorActivity extends BaseJalvedorActivity implements View.OnClickListener, SelectionBinder.Listener, StakeBinder.Listener, LoginResultListener, AssetsChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AccountChangeListener, ItemClickListener, Betslip.Listener {
    /**
     * Static, so it is shared by every JalvedorActivity instance; a bet type change already handled
     * by any instance is ignored by all of them.
     */
    private static long lastInstanceId;

    private final Topic dalraRixTopic = new GroupTopic("dalraRix^statusv2");
    private final BetslipManager jalvedorManager = BetslipManager.getInstance();
    @NonNull private List<BetSelection> selections = new ArrayList<BetSelection>();
    private boolean isKeyboardShown = false;
    private boolean initDone = false;
    private MyGamesBinding myGamesBinding;
    private BetslipBottomBarBinding contentBinding;
    private BetslipShimmerBinding bottomBinding;
    private final DisposableBag disposables;
    private final ValueProcessor<Boolean> boolResultLauncher;
    private final ValueSubject<Boolean> submitEnabledSubject;
    private boolean isAssetsRefreshNeeded = false;
    private final ResultLauncher<Intent> loginLauncher;
    private boolean hasShownResults = false;
    private final ResultsAdapter cashOutState = new ResultsAdapter();
    private BetslipViewModel viewModel;
    private boolean hasPendingTicket = false;
    private boolean isRunningState = false;
    private ItemAdapter<ListItem> betItemAdapter;
    private LoadingController loadingController;

    private HowToPlayBinding howToPlayBinding;
    private BetslipHeaderBinding headerBinding;
    private BetslipLoadingBinding loadingBinding;
    private BottomSheetBinding bottomSheetBinding;

    private BetslipToolbarBinding binding;
    private boolean firstLaunch = true;
    private int betType;
    private Long betAmount;
    private JalvedorCalculator jalvedorCalculator;
    private boolean bonusPending;
    private long bonusId;
    private boolean resumed;
    private boolean isOddsLoading = false;
    private float bottomGuidelinePercent;
    private boolean isPaused;
    private final DalraRixState dalraRixState = new DalraRixState();
    private final ObreNorState betAmountState = new ObreNorState();
    private ClaimViewModel claimViewModel;
    private boolean editEnabled;
    private RouteHelper routeHelper;
    GiftInfo jalvedorStore = new GiftInfo();
    EventApi eventApi;
    AccountManager accountManager;
    BetPlacer betPlacer;
    JalvedorAdapter jalvedorAdapter;
    public String source;

    private GiftClaimableRewardView.Data buildGiftRewardData() {
        ClaimUiState state = claimViewModel.getUiState().getValue();
        return new GiftClaimableRewardView.Data
                (
                    state.getRewardAmount(),
                    state.getRewardCount(),
                    buildSummaryText(),
                    state.getRewardType()
                );
    }

    private Unit onCloseClicked(View it) {
        showRemoveAllDialog();
        return null;
    }

    private void onBetTypeChanged(int type, Long instanceId) {
        // instanceId is a boxed Long compared against a primitive long, so it is unboxed here and
        // a null instanceId throws a NullPointerException. An id equal to the last one seen is
        // treated as a duplicate and dropped before anything is recorded.
        if (instanceId == lastInstanceId) {
            // Already handled
            return;
        }
        // Recorded before the switch, so an unsupported type still uses up its id and a retry with
        // the same id does nothing.
        lastInstanceId = instanceId;

        // Handle bet type change
        switch(type) {
            case 2: {
                // Sim mode takes its minimum count and odds limit from SimShareData instead of the
                // regular OddsLimits, and it does not pass a max payout.
                if(Betslip.isSimMode()){
                    applySimSelections(jalvedorManager.pickSelections(SimShareData.INSTANCE.getMinOddsCount(),SimShareData.INSTANCE.getSimOddsLimit()), true);
                } else {
                    OddsLimits limits = getOddsLimits();
                    applyMultipleSelections(jalvedorManager.pickSelections(limits.getMinOddsCount(), limits.getOddsLimit()), MultipleStake.getMaxPayout(), true);
                }
                break;
            }
            case 3: {
                OddsLimits limits = getOddsLimits();
                applyFlexibleSelections(jalvedorManager.pickSelections(limits.getMinOddsCount(), limits.getOddsLimit()), true);
                break;
            }
            default:
                // Unknown types return without committing or showing the multiple footer; only
                // types 2 and 3 reach the commit below.
                return;
        }
        // The commit happens after the selections are applied, so the footer shown next reads the
        // updated jalvedor.
        Betslip.commit();
        showMultiFooter();
    }

    private void resetLayoutVisibility() {
        mainBinding.footerView.setInVisibleLayout();
        mainBinding.recyclerView.removeAllViews();
        contentBinding.stakeInfoLayout.setVisibility(View.GONE);
        contentBinding.placeBetButton.setVisibility(View.GONE);
        contentBinding.bookingLayout.setVisibility(View.GONE);
        mainBinding.bottomContainer.setVisibility(View.GONE);
        contentBinding.simPlaceBetButton.setVisibility(View.GONE);
    }

    private void toggleSimMode() {
        Betslip.setSimMode(!Betslip.isSimMode());
    }

    static void applyTotalAmount(JalvedorActivity activity, BigDecimal bigDecimal)    {
        activity.updatePlaceButton(bigDecimal);
    }

    private void resetUiState() {
        claimViewModel.dispatch(1);
    }

    private Unit onBannerClosed(View it) {
        it.setVisibility(View.GONE);
        it.setEnabled(false);
        contentBinding.placeBetProgress.setVisibility(View.VISIBLE);
        routeHelper.open(it.getContext(), Betslip.getRoute());
        return null;
    }

    private void refreshOnLogin(String event, Bundle data) {
        this.refreshOnStart();
    }

    private void setSubmitEnabled(boolean enabled) {
        // Called before the main binding exists: the value is dropped, not queued, so subscribers
        // never see it.
        if (mainBinding == null) return;
        submitEnabledSubject.onNext(enabled);
    }

    private void applyJalvedorState(boolean isSimMode, boolean isFirstLoad) {
        // A pending ticket is only flushed to results when leaving sim mode, and this happens
        // before the mode flag is written below.
        if (!isSimMode && hasPendingTicket) {
            hasPendingTicket = false;
            showResults();
        }
        if (isFirstLoad) {
            howToPlayBinding.getRoot().setVisibility(View.GONE);
            myGamesBinding.getRoot().setVisibility(View.GONE);
            bottomSheetBinding.getRoot().setVisibility(View.GONE);
        }

        if (!isSimMode) {
            setSlipEnabled(true);
        }
        // The mode flag must be set before notifyModeChanged so listeners read the new mode.
        // clearBetData then runs against the new mode.
        Betslip.setSimMode(isSimMode);
        Betslip.notifyModeChanged();
        clearBetData();
        // The assets refresh is deferred until sim mode is off. The flag is cleared first so
        // showResults cannot trigger a second refresh through this path.
        if (isAssetsRefreshNeeded && !isSimMode) {
            isAssetsRefreshNeeded = false;
            accountManager.refreshAssets(this);
            showResults();
        }
        setContentVisibility(isSimMode);

        // With no selections, sim mode shows the empty state with progress, while the regular mode
        // shows the load-code fragment instead.
        if (selections.isEmpty()) {
            if (isSimMode) {
                showEmptyState(true);
                setProgressVisible(true);
                removeLoadCodeFragment();
            } else {
                showLoadCodeFragment();
            }
        } else {
            showEmptyState(false);
            updateBottomVisibility();

            if (betType == 1 && !isSimMode) {
                refreshFooterInfo(SingleStake.getFooterInfo(),true);
            }
        }
        setShimmerVisible(!isSimMode);
        toggleEmptyState(isSimMode);
        updateCountBadge(isSimMode);
        updateBottomBarVisibility(isSimMode);
        setFooterVisible(isSimMode);
        updateSelectionCount2();
        updateFooterVisibility(isSimMode);
        updateGalvoVioVisibility(isSimMode);
        updateInsureVisibility(isSimMode);
        hideMyGames(isSimMode);
        updateFooterVisibility2(isSimMode);
        updateBetTypeState(isSimMode, isFirstLoad);
        updateHeaderLayout(isSimMode);
        hideEmptyState();
        handleSimPrompt();
        setProgressVisibility(isSimMode);
        setHintVisible(!isSimMode);
        setTabsVisible(isSimMode);
        handleLoginState(isSimMode);

        mainBinding.footerView.applyMode(isSimMode, isFirstLoad);
        // Sim multiple passes a fixed 1L as the second value; other modes rely on
        // updateStakeFromFooter alone.
        if(isSimMode && betType == 2){
            updateFooterInfo(MultipleStake.getFooterInfo(), 1L);
        }
        updateStakeFromFooter();
        mainBinding.footerView.setupInsure(isSimMode, getFooterVisibility(), resolveInsureState(), InsureOption.from(InsureSettings.current()), hasSingleEvent(), isFirstLoad);
        mainBinding.footerView.setStakeLimit(stakeLimits.getMinStake(isSimMode), stakeLimits.getMaxStake(isSimMode));

        selectTab(this.betType);
        Boolean flag = viewModel.getResultLoading().getValue();
        // A null loading value counts as not loading, so the tip stays hidden until the view model
        // has emitted.
        boolean isResultLoading = flag != null && flag;
        mainBinding.footerView.setResultTipVisible(isResultLoading && !isSimMode);
    }

    static void applyEvents(JalvedorActivity activity, List events)
    {
        activity.applyEventUpdates(events);
    }

    private CharSequence buildSummaryText() {
        return this.jalvedorCalculator.buildSummary(this,jalvedorStore,mainBinding.footerView.getTotalStake(betType,bonusId));
    }

    private Unit onSingleTabClick(View view) {
        this.firstLaunch = true;
        if (betType != 1) {
            betPlacer.onSingleSelected();
        }
        selectTab(1);
        return null;
    }

    private void clearUiState() {
        claimViewModel.reload();
    }

    private void updateInsureVisibility(boolean visible) {
        loadingBinding.insureBadge.setVisibility(visible && Betslip.isStakeCovered() ? View.VISIBLE : View.GONE);
    }

    private void refreshSimMode() {
        toggleSimMode();
        switchBetMode(Betslip.isSimMode());
    }

    static void clearJalvedor(JalvedorActivity activity)
    {
        activity.clear();
    }

    private InsureVisibility resolveInsureState() {
        // Tab 2 hides insurance outright, before the lock, availability or event checks are looked
        // at.
        if (getCurrentTab() == 2) {
            return InsureVisibility.GONE;
        } else if (BetslipManager.getInstance().isLocked() || !BetslipManager.getInstance().isInsureAvailable()) {
            return InsureVisibility.VISIBLE_DISABLE;
        } else if (hasOutrightEvent() || hasLiveEvent()) {
            return InsureVisibility.VISIBLE_DISABLE;
        } else {
            // Only tab 1 depends on selection locking. Tab 0 is always enabled here, and any other
            // tab is hidden.
            if (getCurrentTab() == 1) {
                return isSelectionLocked() ? InsureVisibility.VISIBLE_DISABLE : InsureVisibility.VISIBLE_ENABLE;
            } else if (getCurrentTab() == 0) {
                return InsureVisibility.VISIBLE_ENABLE;
            } else {
                return InsureVisibility.GONE;
            }
        }
    }

    private Unit onMultiTabClick(View it) {
        firstLaunch = true;
        if (betType != 2) {
            betPlacer.onMultipleSelected();
        }
        selectTab(2);
        return null;
    }

    private void scrollRecycler(int totalHeight) {
        // A fixed 90 dp is added before conversion; for example totalHeight 100 scrolls by
        // dpToPx(190) pixels.
        int heightDp = totalHeight + 90;
        int heightPx = DisplayUtils.dpToPx(heightDp, this);
        mainBinding.recyclerView.smoothScrollBy(0, heightPx);
    }

    private void switchToMultiMode() {
        setupLayoutListener();
        this.betType = 2;
        BetTypeStore.save(2);
        updateBetTypeSelection(betType);
        setHintVisible(false);
        setupMultiFooter(MultipleStake.getFooterInfo(),true);
    }

    private void switchBetMode(Boolean isMultiple) {
        if (isMultiple) {
            this.betPlacer.onSimModeOn();
        } else {
            this.betPlacer.onSimModeOff();
        }
        // The cache and game state are cleared before applyJalvedorState, so the rebuild does not
        // read results from the previous mode.
        BetCache.getInstance().invalidate();
        GameStateBus.INSTANCE.reset();
        showConfirmDialog(false);
        // bonusPending is set on every switch, whichever direction the mode changes.
        this.bonusPending = true;
        if (isMultiple) {
            viewModel.clearSimResults();
            this.mainBinding.footerView.setSimResultVisible(false);
        }
        // The argument is inverted: entering sim mode passes false, which updateSubmitButton turns
        // into disabled.
        updateSubmitButton(!isMultiple);
        this.isOddsLoading = false;
        applyJalvedorState(isMultiple, true);
        if (this.jalvedorAdapter != null) {
            notifyAdapterChanged();
        }
    }

    static void applyBookingData(JalvedorActivity activity, BookingData data)
    {
        activity.addBookingSelections(data);
    }

    private void fetchEventsForSim() {
        String ids = SelectionIds.join(false,selections);
        eventApi.getEvents(ids).enqueue(new SimpleResponseWrapper<List<Event>>(this) {
            @Override
            public void onSuccess(@NonNull List<Event> events) {
                applyEvents(JalvedorActivity.this, events);
            }
        });
    }

    private Unit onThirdTabClick(View view) {
        this.firstLaunch = true;
        if (betType != 3) {
            betPlacer.onSystemSelected();
        }
        selectTab(3);
        return null;
    }

    private void showPlaceBetButton() {
        contentBinding.placeBetProgress.setVisibility(View.GONE);
        contentBinding.placeBetButton.setVisibility(View.VISIBLE);
        contentBinding.placeBetButton.setEnabled(true);
    }

    private void setupMultiFooter(FooterInfo footerInfo,boolean scrollEnd) {
        jalvedorManager.refresh();
        syncModeState();
        Logger.tag("FT_BET_SLIP").debug("[Multiple Footer] obj =%s", footerInfo.getData());
        mainBinding.footerView.setInitMultiple(scrollEnd,footerInfo,getOddsLimits(),Betslip.isSimMode(),stakeLimits.getDefaultStake(Betslip.isSimMode()));
        boolean enablePb = mainBinding.footerView.bindMultiple(betType, footerInfo, bonusId);
        // The base footer is bound a second time with a FooterInfo whose first value is 0 and the
        // same data. The place-bet state uses only the result of bindMultiple above.
        mainBinding.footerView.bindMultipleBase(betType, new FooterInfo(0,footerInfo.getData()), bonusId);
        Logger.tag("FT_BET_SLIP").debug("[Multiple Footer] enablePB =%s", enablePb);
        refreshBetAmounts(true);
        refreshSelectedGift();
        updatePlaceBetButton2(enablePb);
        mainBinding.footerView.setGiftClaimableRewardData(buildGiftRewardData());
        if(FeatureSwitch.isEnabled()){
            jalvedorAdapter.setEditable(false);
        }
        InsureOption state = InsureOption.from(InsureSettings.current());
        mainBinding.footerView.setMultipleInsure(Betslip.isSimMode(), getFooterVisibility(), resolveInsureState(), state);
    }

    private void selectTab(int tab) {
        switch(tab) {
            case 1:
                resetToSingleMode();
                break;
            case 2:
                switchToMultiMode();
                break;
            case 3:
                showResultsMode();
                break;
        }
        // The adapter is notified even for a tab value outside 1 to 3, where no mode switch
        // happens.
        notifyAdapterChanged();
    }

    static void tryShowResults(JalvedorActivity activity)
    {
        activity.showResults();
    }

    private double calculateRemainingAmount(String totalAmount) {
        if (this.checkEligibility()) {
            // Both strings go through Double.parseDouble, so a null or non-numeric amount throws.
            // The result is floored at 0: total "10" with gift "3" gives 7.0, and with gift "15"
            // gives 0.0.
            return Math.max(0.0, Double.parseDouble(totalAmount) - Double.parseDouble(jalvedorStore.getAmount()));
        } else {
            // Without eligibility, the whole total remains unless the stake is covered, in which
            // case nothing remains.
            return !Betslip.isStakeCovered() ? Double.parseDouble(totalAmount) : 0.0;
        }
    }

    private int getSelectionCount() {
        return selections.size();
    }

    private void notifyRangeChanged(int start, int count) {
        jalvedorAdapter.notifyItemRangeChanged(start, count);
    }

    private void updateOddsColors(boolean enabled) {
        // Logged-out users always get an enabled container, but the colours below still follow the
        // enabled flag.
        if (!accountManager.isLogin()) {
            binding.oddsChangeContainer.setEnabled(true);
        } else {
            binding.oddsChangeContainer.setEnabled(enabled);
        }
        int color = enabled ? R.color.text_type2_primary : R.color.text_type1_secondary;
        binding.oddsChangeText.setTextColor(ThemeColors.resolve(this, color));
        binding.oddsChangeIcon.setColorFilter(new PorterDuffColorFilter(
                ThemeColors.resolve(this, color),
                PorterDuff.Mode.SRC_IN));
    }

    private void setShimmerVisible(boolean visible) {
        if (visible) {
            bottomBinding.shimmerLayout.showShimmer(true);
        } else {
            bottomBinding.shimmerLayout.hideShimmer();
            bottomBinding.shimmerLayout.stopShimmer();
        }
    }

    static void initActivity(JalvedorActivity activity)
    {
        activity.init();
    }

    private int resolveTabType() {
        int type = this.betType;

        // If both flexible bet and one cut are on, type 5 wins because it is checked last. Both
        // only apply to bet type 2.
        if (this.betType == 2 && dalraRixState.isEnabled()) {
            type = 4;
        }
        if (this.betType == 2 && betAmountState.enabled) {
            type = 5;
        }
        return type;
    }

    private Unit onBetsRetry() {
        showPlaceBetBar();
        return null;
    }

    private void notifyItemChangedAt(int position) {
        jalvedorAdapter.notifyItemChanged(position);
    }

    private void recalculateTotals() {
        // The three scaled values are converted in the same way. The stake is capped against the
        // current max payout before the minimum odds check runs.
        BigDecimal fromScaledBalance = fromScaledAmount(betAmountState.scaledOdds);
        BigDecimal fromScaledEarnings = fromScaledAmount(betAmountState.scaledStake);
        BigDecimal fromScaledLimit = fromScaledAmount(betAmountState.scaledReturn);

        BoostRule balance = viewModel.getBoostRule();


        BigDecimal totalOdds = jalvedorCalculator.calculateTotalOdds(balance, fromScaledBalance);

        BigDecimal maxPayout = MultipleStake.getMaxPayout();

        betAmountState.cappedStake = balance.capStake(fromScaledEarnings, maxPayout);

        checkMinOdds(totalOdds);
        mainBinding.footerView.updateObreNor(resolveInsureState(), AmountFormatter.format(totalOdds), betAmountState.placeable, selections.size());

        JalvedorInfo betInfo = jalvedorCalculator.buildJalvedorInfo(this, fromScaledLimit, fromScaledEarnings, balance, bonusId);
        // The one-cut info is shown only when enabled, but the footer and place button are updated
        // either way.
        if (betAmountState.enabled) {
            mainBinding.footerView.showObreNorInfo(betInfo, bonusId);
        }
        updatePlaceBetButton2(betAmountState.placeable);
    }

    static boolean isSimOnly(JalvedorActivity activity)
    {
        return activity.isSimOnlyState();
    }

    private void setEventKey(String eventKey) {
        viewModel.selectEvent(eventKey);
    }

    private Unit onLoadingDone() {
        hideLoading();
        return null;
    }

    private void onLinkClicked(String data, String extra, View view) {
        // Null or empty booking data is ignored, so no load is started.
        if (!TextUtils.isEmpty(data)) {
            loadBookingCode(data, extra);
        }
    }

    private void updateFooterVisibility(boolean isSimMode) {
        // With no selections the visibilities stay as they were, and the current odds are not
        // published.
        if(Betslip.getSelections().size() == 0) return;
        contentBinding.stakeInfoLayout.setVisibility(isSimMode ? View.GONE : View.VISIBLE);
        contentBinding.placeBetButton.setVisibility(isSimMode ? View.GONE : View.VISIBLE);
        contentBinding.simPlaceBetButton.setVisibility(isSimMode ? View.VISIBLE : View.GONE);
        publishCurrentOdds();
    }

    private void updateBottomBarVisibility(boolean visible) {
        binding.modeBar.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    static boolean isSimWithLimit(JalvedorActivity activity)
    {
        return activity.hasSingleEvent();
    }

    private Unit onBetsLoaded(List history) {
        betItemAdapter.submit(viewModel.toHistoryItems(history));
        setTabsVisible(Betslip.isSimMode());
        return null;
    }

    private void scrollToTop() {
        mainBinding.scrollContainer.scrollToView(mainBinding.scrollAnchor);
    }

    private void updatePlaceBetButton(boolean enabled) {
        contentBinding.simPlaceBetButton.setEnabled(enabled);
        if (enabled) {
            contentBinding.simPlaceBetButton.setTextColor(ThemeColors.resolve(this, R.color.black));
            contentBinding.simPlaceBetButton.setBackgroundColor(ThemeColors.resolve(this, R.color.sim_theme_primary));
        } else {
            contentBinding.simPlaceBetButton.setTextColor(ThemeColors.resolve(this, R.color.sim_place_bet_disable_text));
            contentBinding.simPlaceBetButton.setBackgroundColor(ThemeColors.resolve(this, R.color.brand_secondary_disable));
        }
    }

    private void setupLayoutListener() {
        // Skipped before binding or with an empty slip; no layout listener is registered in either
        // case.
        if(mainBinding == null) return;
        if (Betslip.getSelections().isEmpty()) return;
        // Each call while the keyboard is hidden adds a new listener. The listener removes itself
        // on its first callback.
        if (!isKeyboardShown) {
            mainBinding.footerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    JalvedorActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;
                    int inputViewHeight = mainBinding.footerView.getHeight();
                    int recyclerViewHeight = mainBinding.recyclerView.getHeight();
                    if(getIsInitialized(JalvedorActivity.this)) {
                        // With few selections, reserve room for the keyboard instead of the input view
                        if (isSimWithLimit(JalvedorActivity.this)) {
                            // Below 4 selections (single) or 3 (multiple), the input-view share is
                            // swapped for the keyboard height. One boost_ad height per selection
                            // is also taken off the list height.
                            if (Betslip.getSelections().size() < 4) {
                                inputViewHeight = inputViewHeight - mainBinding.footerView.getSingleInputViewHeight() + (int) getResources().getDimension(R.dimen.keyboard_height);
                                recyclerViewHeight -= (int) getResources().getDimension(R.dimen.boost_ad) * Betslip.getSelections().size();
                            }
                        } else {
                            int multiInputViewHeight = mainBinding.footerView.getMultiInputViewHeight();
                            if (Betslip.getSelections().size() < 3) {
                                inputViewHeight = inputViewHeight - multiInputViewHeight + (int) getResources().getDimension(R.dimen.keyboard_height);
                                recyclerViewHeight -= (int) getResources().getDimension(R.dimen.boost_ad) * Betslip.getSelections().size();
                            }
                        }
                        inputViewHeight += (int) getResources().getDimension(R.dimen.load_code_margin);
                        setLoginInProgress(JalvedorActivity.this, false);
                    }
                    int bottomMargin = (int) getResources().getDimension(R.dimen.jalvedor_bottom_margin);
                    // The guideline sits where the stacked content would end, counted from the
                    // top. For example, screen 2000 with input 600, list 400, header 100, footer
                    // 100 and margin 40 gives 1 - 1160/2000 = 0.42.
                    float guidelinePercent = 1.0F - (float) (inputViewHeight + recyclerViewHeight
                            + getBinding(JalvedorActivity.this).getRoot().getHeight()
                            + getFooterBinding(JalvedorActivity.this).getRoot().getHeight() - bottomMargin) / screenHeight;
                    // Removed before the constraints are changed, so the relayout caused by
                    // applyTo does not run this computation again.
                    mainBinding.footerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateLoadingState(JalvedorActivity.this, Betslip.isSimMode());
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(mainBinding.rootLayout);
                    constraintSet.clear(R.id.bs_header_parent, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.bs_header_parent, ConstraintSet.TOP, R.id.multi_guideline, ConstraintSet.BOTTOM);
                    // Values of 0.1 or less are clamped to 0.1, and sim mode always uses 0.1
                    // whatever the computed value.
                    if (guidelinePercent <= 0.1f) {
                        constraintSet.setGuidelinePercent(R.id.multi_guideline, 0.1f);
                    } else {
                        if (Betslip.isSimMode()) {
                            constraintSet.setGuidelinePercent(R.id.multi_guideline, 0.1f);
                        } else {
                            constraintSet.setGuidelinePercent(R.id.multi_guideline, guidelinePercent);
                        }
                    }
                    constraintSet.applyTo(mainBinding.rootLayout);

                    if(isResumedState(JalvedorActivity.this)){
                        // In sim mode the simulation is only reset when there is more than one
                        // selection.
                        if(!Betslip.isSimMode() || Betslip.getSelections().size() > 1){
                            resetSimulationFromActivity(JalvedorActivity.this);
                        }
                        if (Betslip.isSimMode()) {
                            // The 200 ms delay lets the new constraints lay out before scrolling
                            // to the last row.
                            mainBinding.scrollContainer.postDelayed(() -> {
                                scrollToLastItem();
                            }, 200L);
                        }
                        setRefreshPending(JalvedorActivity.this, false);
                    }

                }

                private void scrollToLastItem() {
                    // With an empty slip this passes -1.
                    mainBinding.recyclerView.scrollToPosition(Betslip.getSelections().size() - 1);
                }
            });
        }
    }

    static void setLoadingState(JalvedorActivity activity, boolean pending)
    {
        activity.maybeInitJalvedor(pending);
    }

    private void onMiviTec(@NonNull MiviTecResult result, String data) {
        showMiviTecDialog(result,data);
    }

    private Unit onBetError(Throwable throwable) {
        // IOException is reported as a connectivity problem. Other errors show their message, or a
        // generic text when the message is null.
        if(throwable instanceof IOException) {
            ToastUtils.show(this,R.string.common_feedback__please_check_your_internet_connection_and_try_again);
        }
        else if(throwable.getMessage() != null) {
            showError(throwable.getMessage());
        } else {
            ToastUtils.show(this,R.string.common_feedback__sorry_something_went_wrong);
        }
        return null;
    }

    private void onShareReceived(Boolean data) throws Exception {
        onSocketUpdate();
    }

    private void updateSubmitButton(boolean enabled) {
        // The flag can only end up false when false is passed in sim mode. Outside sim mode the
        // button is always enabled.
        enabled = !(!enabled && Betslip.isSimMode());
        binding.actionButton.setEnabled(enabled);
        int color = enabled ?  R.color.text_type2_primary : R.color.text_type1_secondary;
        binding.actionButton.setTextColor(ThemeColors.resolve(this, color));
        // Index 0 is the start or left compound drawable; if none is set, this dereferences null.
        binding.actionButton.getCompoundDrawables()[0].setColorFilter(new PorterDuffColorFilter(
                ThemeColors.resolve(this, color),
                PorterDuff.Mode.SRC_IN));
    }

    private void showMultiFooter() {
        updateSlipUi(true);
    }

    static void refreshJalvedor(JalvedorActivity activity)
    {
        activity.persistSelections();
    }

    private void showResults() {
        // Only acts while in the running state, and clears that flag first thing, so repeated
        // calls do nothing.
        if (isRunningState) {
            GameStateBus.INSTANCE.remove(GameStateBus.State.Running);
            GameStateBus.INSTANCE.add(GameStateBus.State.Results);
            isRunningState = false;
            isAssetsRefreshNeeded = false;
            hasShownResults = true;
            hasPendingTicket = false;
            isPaused = false;
            accountManager.refreshAssets(this);
            binding.myGamesEntry.setVisibility(View.VISIBLE);
            headerBinding.titleText.setVisibility(View.VISIBLE);
            loadingController.setLoading(false);
            headerBinding.statusText.setVisibility(View.GONE);
            loadingBinding.getRoot().setVisibility(View.GONE);
            mainBinding.bannerView.setVisibility(View.GONE);
            setSlipEnabled(true);

            updateSubmitButton(false);
            cashOutState.expandAll();
            cashOutState.setAllExpanded(Boolean.TRUE);
            // betAmount is a boxed Long; a null here throws on unboxing. A ticket is opened only
            // for a positive amount.
            if (betAmount > 0) {
                jalvedorCalculator.openTicket(this,betAmount,null);
            }
        }
    }

    private void observeBetResults(ResultState result) {
        observeResult(result,
                () -> onBetsRetry(),
                () -> onLoadingDone(),
                events -> onBetsLoaded(events),
                throwable -> onBetError(throwable));
    }

    private void onCancel(boolean isConfirmed) {
        // A declined confirmation leaves everything untouched. A confirmed one restores the
        // selections before finishing.
        if (isConfirmed) {
            betPlacer.onCancelled();
            restoreSelections();
            finish();
        }
    }

    private void updateBetTypeSelection(int betType) {
        boolean isSingle = betType == 1;
        boolean isMultiple = betType == 2;
        boolean isThird = betType == 3;

        binding.singleTab.setSelected(isSingle);
        binding.multipleTab.setSelected(isMultiple);
        binding.systemTab.setSelected(isThird);
        // Every call passes false as the second argument.
        mainBinding.footerView.setBetTypeFooterVisibility(betType,false);
    }

}
