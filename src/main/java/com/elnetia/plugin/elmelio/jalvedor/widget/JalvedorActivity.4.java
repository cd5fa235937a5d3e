package com.elnetia.plugin.elmelio.jalvedor.widget;
import slipui.JalvedorAdapter;
import slipui.PickerDialog;
import slipui.ToggleDialog;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvato.app.android.R;
import com.google.gson.JsonSyntaxException;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.torsavik.api.data.ErrorServer;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.plugin.elmelio.jalvedor.simulate.SimulateFailure;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.elmelio.data.EventBasic;
import com.elnetia.plugin.elmelio.data.FooterInfo;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.sim.SimScoreData;
import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket;
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus;
import com.elnetia.plugin.elmelio.eventdetail.EventDetailActivity;
import com.elnetia.plugin.elmelio.ixdalor.detail.IxdalorActivity;

import jalvedor.BetPlacer;
import jalvedor.DorroTia;
import jalvedor.BetTypeStore;
import jalvedor.JalvedorHelper;
import jalvedor.JalvedorManager;
import jalvedor.GiftInfo;
import jalvedor.QualifierHelper;
import jalvedor.SlipSync;

import calc.MultipleStakes;
import calc.OddsRange;
import calc.SingleStakes;
import calc.SystemBets;

import claim.ClaimViewModel;

import common.SimulateRequest;
import common.ToastHelper;

import config.TaxConfigHelper;

import databinding.BetslipBinding;
import databinding.BottomBinding;
import databinding.ContentBinding;
import databinding.HeaderBinding;
import databinding.HowToPlayBinding;
import databinding.LoadingBinding;
import databinding.MyGamesBinding;

import errors.PlaceBetError;

import errorui.ErrorDialogs;

import feature.FeatureFlags;
import feature.Outrights;

import format.AmountFormat;
import format.TextUtil;

import gift.GiftType;

import helper.DialogHelper;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import json.JsonHelper;

import kotlin.Unit;

import launcher.ActivityLauncher;

import listener.OnRefreshListener;

import logging.Logger;

import navigation.EntrySource;

import obrenor.ObreNorState;

import rx.SubjectRelay;

import sim.CashOutState;

import stake.PlaceBetRequest;
import stake.StakeInfo;

import tax.TaxConfig;

public class JalvedorActivity extends BaseJalvedorActivity implements
        View.OnClickListener,
        PickerDialog.Listener,
        ToggleDialog.Listener,
        LoginResultListener,
        AssetsChangeListener,
        SwipeRefreshLayout.j_2,
        View.OnTouchListener,
        AccountChangeListener,
        OnRefreshListener,
        JalvedorHelper.Listener {

    JsonHelper appConfigHelper;

    BetPlacer betPlacer;

    DialogHelper dialogHelper;

    JalvedorAdapter jalvedorAdapter;

    private final JalvedorManager jalvedorManager = JalvedorManager.getInstance();

    private BetslipBinding binding;
    private HeaderBinding headerBinding;
    private MyGamesBinding myGamesBinding;
    private ContentBinding contentBinding;
    private LoadingBinding loadingBinding;
    private BottomBinding bottomBinding;
    private HowToPlayBinding howToPlayBinding;

    private ClaimViewModel claimViewModel;

    private boolean editEnabled = true;

    @NonNull
    private List<DorroTia> selections = new ArrayList<>();
    private boolean isKeyboardShown = false;

    private int betType;

    private float bottomGuidelinePercent;
    private long bonusId;

    private boolean initDone = false;

    private boolean isClosing;

    private boolean isPaused;

    private boolean bonusPending;

    private boolean footerPending;

    private String maxWHTaxValue;

    private String maxNetWin;

    private final CashOutState simScoreAdapter = new CashOutState();

    private SimController simController;

    private boolean hasPendingTicket = false;

    private Long betAmount;

    private boolean isRunningState = false;

    private boolean firstLaunch = true;

    private final DalraRixState dalraRixState = new DalraRixState();
    private final ObreNorState obreNorState = new ObreNorState();
    private CountDownTimer countDownTimer;
    GiftInfo jalvedorStore = new GiftInfo();
    private TaxConfigHelper taxConfig;

    private final Set<String> errorSelectionIds = new HashSet<>();

    private SubjectRelay<Integer> zalnoTixTimeSubject;
    private double stakeAmount;


    private final Subscriber socketSubscriber = new Subscriber() {
        @Override
        public void onReceive(String message) {
            Logger.tag("FT_BET_SLIP").verbose(">>>>>> onReceiveMsg: %s", message);
            getSocketEventSubject(JalvedorActivity.this).onNext(message);
        }
    };
    private final SubjectRelay<String> stakeSubject;

    private boolean deferredRefresh;

    private JalvedorCalculator jalvedorCalculator;

    private boolean changesAccepted;

    private void refreshFooterInfo(StakeInfo stakeInfo, boolean initSingle) {
        jalvedorManager.recalculate();
        syncModeState();

        String minStakeAccepted = "-";
        BigDecimal minStake = BigDecimal.ZERO;
        BigDecimal maxStake = BigDecimal.ZERO;
        BigDecimal eventTotalOdds = BigDecimal.ZERO;
        boolean slipValid = false;
        FooterInfo footerInfo = new FooterInfo();

        footerInfo.setBetType(betType);
        footerInfo.setBetTotalCount(selections.size());
        footerInfo.setExistBonus(false);
        footerInfo.setElmeLioTaxConfig(taxConfig.getElmeLioTaxConfig());
        footerInfo.setVirtualTaxConfig(taxConfig.getVirtualTaxConfig());
        footerInfo.setEditWithGalvoVioEnabled(editEnabled
                && !JalvedorHelper.isVirtual()
                && !jalvedorManager.isRestricted()
                && !hasSingleEvent());

        // 单关投注时以此判定是否展示 footer 部分
        int betStatusCount = 0;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (QualifierHelper.canBet(selection)) {
                betStatusCount++;
            }
        }
        footerInfo.setCanBetStatusCount(betStatusCount);

        // The detailed footer is built only when a stake is supplied and at least one selection
        // can bet. Otherwise updateFooterInfo takes over.
        if (stakeInfo != null && betStatusCount != 0) {
            if (initSingle) {
                activityBinding.footer.setInitSingle(jalvedorCalculator.initialSingleStake(stakeInfo));
            }
            JalvedorManager.StakeLimits singleStakeLimits = jalvedorManager.getSingleLimits();
            minStake = singleStakeLimits.potentialWin;
            JalvedorManager.StakeLimits stacksLimits = jalvedorManager.getLimits(BigDecimal.ZERO);
            // The maximum potential win is capped at the payout ceiling for the current mode
            // (virtual or real sports). Every later max and min value is clamped the same way.
            maxStake = stacksLimits.potentialWin.min(stakeRules.maxPayout(JalvedorHelper.isVirtual()));
            // selectRange becomes false as soon as any bettable selection's own stake falls
            // outside the min/max stake rules. Selections with no stake are ignored.
            boolean selectRange = true; // 所有 selections 的投注是否都在限额范围内
            for (DorroTia selection : JalvedorHelper.getSelections()) {
                if (QualifierHelper.canBet(selection)) {
                    BigDecimal eventOdds = SingleStakes.getStake(selection);
                    if (eventOdds != null) {
                        eventTotalOdds = eventTotalOdds.add(eventOdds);
                        if (eventOdds.compareTo(stakeRules.maxStake(JalvedorHelper.isVirtual())) > 0
                                || eventOdds.compareTo(stakeRules.minStake(JalvedorHelper.isVirtual())) < 0) {
                            selectRange = false;
                        }
                    }
                }
            }
            updateStakeHints();

            int countOdds = SingleStakes.countStaked();

            // This branch covers the case where no per-selection stakes are set or they sum to
            // zero. The shared default stake from stakeInfo is then applied to every bettable
            // selection. For example, a stake of 10 with 3 bettable selections shows a total stake
            // of 30.
            if (countOdds <= 0 || eventTotalOdds.compareTo(BigDecimal.ZERO) <= 0) {
                // With no default stake either, the footer shows zero amounts and the slip stays
                // invalid.
                if (!TextUtils.isEmpty(stakeInfo.getStake())) {
                    BigDecimal singleStack = new BigDecimal(stakeInfo.getStake());

                    if (!FeatureFlags.isAmountHidden()) {
                        BigDecimal multiStakes = singleStack.multiply(BigDecimal.valueOf(betStatusCount));
                        minStakeAccepted = AmountFormat.format(multiStakes);
                    }

                    // The minimum potential win is the stake multiplied by the lowest odds,
                    // rounded, and capped at the payout ceiling.
                    minStake = AmountFormat.round(singleStack.multiply(OddsRange.minOdds())).min(stakeRules.maxPayout(JalvedorHelper.isVirtual()));
                    maxStake = this.jalvedorCalculator.maxPotentialWin(singleStack, BigDecimal.ZERO).min(stakeRules.maxPayout(JalvedorHelper.isVirtual()));
                    BigDecimal potentialSingleWin = this.jalvedorCalculator.maxSingleStake(singleStack, BigDecimal.ZERO);
                    TaxConfig taxConfig2 = JalvedorHelper.isVirtual() ? taxConfig.getVirtualTaxConfig() : taxConfig.getElmeLioTaxConfig();

                    JalvedorInfo jalvedorInfo = this.jalvedorCalculator.buildSingleInfo(this, taxConfig2, minStake, maxStake, singleStack, potentialSingleWin);
                    footerInfo.setPotentialWin(jalvedorInfo.getDisplayNetWinText());
                    footerInfo.setWHTax(jalvedorInfo.getDisplayTaxText());
                    footerInfo.setPtMin(minStake);
                    footerInfo.setPtMax(maxStake);
                    footerInfo.setMinStake(singleStack);
                    footerInfo.setMaxStake(potentialSingleWin);

                    if (jalvedorManager.hasMaxWin()) {
                        maxNetWin = jalvedorInfo.getMaxNetWin();
                        maxWHTaxValue = jalvedorInfo.getMaxWHTax();
                    }
                    slipValid = selectRange;
                } else {
                    footerInfo.setPotentialWin(getString(R.string.app_common__zero_point_zero));
                    footerInfo.setWHTax(getString(R.string.app_common__zero_point_zero));
                    minStakeAccepted = "0.00";
                }
            } else {
                TaxConfig taxConfig2;
                taxConfig2 = JalvedorHelper.isVirtual() ? this.taxConfig.getVirtualTaxConfig() : this.taxConfig.getElmeLioTaxConfig();

                JalvedorInfo jalvedorInfo = this.jalvedorCalculator.buildSingleInfo(this, taxConfig2, minStake, maxStake, singleStakeLimits.stake, stacksLimits.stake);
                footerInfo.setPotentialWin(jalvedorInfo.getDisplayNetWinText());
                footerInfo.setWHTax(jalvedorInfo.getDisplayTaxText());
                footerInfo.setPtMin(minStake);
                footerInfo.setPtMax(maxStake);
                footerInfo.setMinStake(singleStakeLimits.stake);
                footerInfo.setMaxStake(stacksLimits.stake);

                // When amounts are hidden the potential win is shown as "-", and the total stake
                // keeps its "-" placeholder.
                if (FeatureFlags.isAmountHidden()) {
                    footerInfo.setPotentialWin("-");
                } else {
                    minStakeAccepted = AmountFormat.format(eventTotalOdds);
                }

                if (jalvedorManager.hasMaxWin()) {
                    maxNetWin = jalvedorInfo.getMaxNetWin();
                    maxWHTaxValue = jalvedorInfo.getMaxWHTax();
                }

                // The slip is valid only when every stake is in range and the footer accepts the
                // gift for the summed stake.
                if (selectRange && activityBinding.footer.canApplyGift(1, new StakeInfo(0, String.valueOf(eventTotalOdds)), bonusId)) {
                    slipValid = true;
                }
            }
            //gift
            footerInfo.setGiftClaimableRewardViewData(buildGiftRewardData());
            footerInfo.setClaimableRewardVisible(claimViewModel.getUiState().getValue().isClaimableRewardVisible());
            footerInfo.setSingleTotalStake(minStakeAccepted);

            footerInfo.setExciseTax(calculateExciseTax(minStakeAccepted));

            activityBinding.footer.update(footerInfo, bonusId);

            setSlipSummary(slipValid);
            SingleInsure insure = SingleInsure.from(JalvedorHelper.getSelections());

            activityBinding.footer.setSingleInsure(JalvedorHelper.isVirtual(), insure);
        } else {
            updateFooterInfo();
        }
    }

    private void clearBetData() {
        jalvedorManager.recalculate();
    }

    static void runRefreshSelections(JalvedorActivity activity) {
        activity.refreshSelections();
    }

    static void runReloadSlip(JalvedorActivity activity) {
        activity.reloadSlip();
    }

    static void runRefreshGiftState(JalvedorActivity activity, boolean enabled) {
        activity.refreshGiftState(enabled);
    }

    static void runSetupMultiFooter(JalvedorActivity activity, StakeInfo stakeInfo, boolean refreshed) {
        activity.setupMultiFooter(stakeInfo, refreshed);
    }

    static void runRefreshFooterInfo(JalvedorActivity activity, StakeInfo stakeInfo, boolean initSingle) {
        activity.refreshFooterInfo(stakeInfo, initSingle);
    }

    static void runSetAllSelectionsStatus(JalvedorActivity activity, String stake) {
        activity.setAllSelectionsStatus(stake);
    }

    private void initViews() {
        // This observer removes itself on the first change, so the guideline is moved to 10% only
        // once, after the list first loads. The move is posted so it runs after layout.
        jalvedorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private void scrollToLastItem() {
                activityBinding.guideline.setGuidelinePercent(0.1F);
            }

            @Override
            public void onChanged() {
                super.onChanged();
                jalvedorAdapter.unregisterAdapterDataObserver(this);
                activityBinding.guideline.post(this::scrollToLastItem);
            }
        });

        // The keyboard flag is held true while setup runs and cleared at the end, so
        // keyboard-driven handlers can skip work during initialisation.
        isKeyboardShown = true;
        removeLoadCodeFragment();


        // The bet type is reset to 0 before the list is built, and the selections list is then
        // re-read from the helper.
        BetTypeStore.setBetType(0);
        initSlipList();

        subscribeBetTopics(socketSubscriber);

        bonusPending = true;
        footerPending = true;
        selections = JalvedorHelper.getSelections();
        SlipSync.getInstance()
                .setLocked(false);
        updateSlipSummary(false);

        TaxConfig taxConfig2 = JalvedorHelper.isVirtual() ? taxConfig.getVirtualTaxConfig() : taxConfig.getElmeLioTaxConfig();
        activityBinding.footer.setTaxOptions(taxConfig2.enabled, canShowSimulated());

        showMultiFooter();

        fetchEventsForSim();

        resetUiState();

        isKeyboardShown = false;
        initDone = true;
        firstLaunch = true;
        resetInputState();

        setupSimulateView();
    }

    private void updateBottomVisibility() {
        boolean contentVisible = !isHowToPlayShowing() && !isBookingSheetVisible() && !isBannerVisible() && !isRewardVisible();
        updateSubmitButton(contentVisible);
    }

    private void removeLoadCodeFragment() {
        activityBinding.loadCodeContainer.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        Fragment loadCodeFragment = fm.findFragmentByTag("JalveDorLoadCodeFragment");
        if (loadCodeFragment != null) {
            fm.s().u(loadCodeFragment).l();
        }
    }

    private void disableEditControls() {
        // When only a single event is present, the multiple and system tabs are disabled and
        // struck through. The stored type is forced to 1 only if the current type is already 1.
        if (hasSingleEvent()) {
            binding.multipleTab.setEnabled(false);
            binding.multipleTab.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.systemTab.setEnabled(false);
            binding.systemTab.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (betType == 1) {
                BetTypeStore.setBetType(1);
            }
        }
    }

    private void setAllSelectionsStatus(String stake) {
        // A feature flag decides whether the stake is applied to all selections or only the
        // helper's default list.
        List<DorroTia> sels = FeatureFlags.useAllSelections() ? JalvedorHelper.getAllSelections() : JalvedorHelper.getSelections();
        for (DorroTia sel : sels) {
            SingleStakes.setStake(sel, stake);
        }
    }

    private void hideSimOverlays(boolean visible) {
        // Only a false argument hides the overlays. True leaves them as they are.
        if (!visible) {
            loadingBinding.getRoot().setVisibility(View.GONE);
            myGamesBinding.getRoot().setVisibility(View.GONE);
        }
    }

    private void hideMyGames(boolean hidden) {
        // The method name suggests the opposite, but panels are closed only when hidden is false.
        if (hidden) return;

        SimPanels.INSTANCE.close(SimPanels.Panel.MyGames);

        headerBinding.getRoot().setVisibility(View.GONE);
    }

    private void hideActiveTabs() {
        if (isHowToPlayShowing()) {
            howToPlayBinding.getRoot().setVisibility(View.GONE);
            SimPanels.INSTANCE.close(SimPanels.Panel.HowToPlay);
        }

        if (isBookingSheetVisible()) {
            myGamesBinding.getRoot().setVisibility(View.GONE);
            SimPanels.INSTANCE.close(SimPanels.Panel.MyGames);
        }

        if (isBannerVisible()) {
            headerBinding.getRoot().setVisibility(View.GONE);
            SimPanels.INSTANCE.close(SimPanels.Panel.Results);
        }
    }

    private void requestSimulation(SimulateRequest requestData) {
        runSimulation(requestData,
                () -> null,
                this::onRefreshSlip,
                this::onSimScoreTicketsLoaded,
                this::onFetchError);

    }

    /**
     * Network failures get a connectivity toast, other failures show their message, and failures
     * with no message get a generic toast. The slip is re-enabled first in every case.
     */
    private Unit onFetchError(Throwable throwable) {
        setSlipEnabled(true);
        if (throwable instanceof IOException) {
            ToastHelper.show(this, R.string.common_feedback__please_check_your_internet_connection_and_try_again);
        } else if (throwable.getMessage() != null) {
            showMessage(throwable.getMessage());
        } else {
            ToastHelper.show(this, R.string.common_feedback__sorry_something_went_wrong);
        }
        return null;
    }

    private Unit onSimScoreTicketsLoaded(List<SimScoreTicket> tickets) {
        // betAmount sums the total return across all tickets. Any positive sum marks a pending
        // ticket.
        betAmount = 0L;
        for (SimScoreTicket ticket : tickets) {
            betAmount += ticket.getTotalReturn();
        }
        hasPendingTicket = betAmount > 0;
        simScoreAdapter.setTickets(tickets);
        simScoreAdapter.setLoading(false);

        loadingBinding.getRoot().setVisibility(View.GONE);
        activityBinding.bottomBar.setVisibility(View.GONE);

        SimPanels.INSTANCE.open(SimPanels.Panel.Running);

        headerBinding.getRoot().setVisibility(View.VISIBLE);
        headerBinding.runningGroup.setVisibility(View.VISIBLE);
        headerBinding.finishedGroup.setVisibility(View.GONE);

        // This assumes at least one ticket that has at least one score. An empty list or empty
        // scores would throw here.
        SimScoreData simScore = tickets.get(0).getScores().get(0).getSimScoreData();
        simController.setScoreData(simScore);
        simController.setRunning(true);
        simController.start();
        JalvedorHelper.setSimulated(true);
        updateSubmitButton(false);
        return null;
    }

    private Unit showPlaceBetLoading() {
        setSubmittingState(true);
        return null;
    }

    private Unit onSimTicketStatus(SimTicketStatus status) {
        isRunningState = true;
        fetchRoundResult(status.getRoundId());
        activityBinding.footer.onSimulationStarted();
        return null;
    }

    private void handleBetError(PlaceBetError error) {
        // The loading state is hidden after a 200 ms delay. A server error shows its own dialog; a
        // null error falls back to a generic toast.
        bottomBinding.container.postDelayed(this::hideLoadingState, 200L);
        if (error != null) {
            ErrorDialogs.show(this, error);
            return;
        }
        ToastHelper.show(this, R.string.common_feedback__something_went_wrong_tip);
    }

    private void toggleEmptyState(boolean empty) {
        contentBinding.content.setVisibility(empty ? View.GONE : View.VISIBLE);
        contentBinding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * This keeps the adapter's extras in line with the bet type. Type 1 shows neither system
     * options nor max win. Type 2 drops system options. Type 3 ensures default system options are
     * present. Types 2 and 3 show max win exactly when the manager has one. The adapter is
     * notified only when something actually changed.
     */
    private void syncModeState() {
        boolean updated = false;
        if (betType == 1) {
            if (jalvedorAdapter.hasSystemOptions() || jalvedorAdapter.isMaxWinShown()) {
                setHintVisible(false);
                jalvedorAdapter.setSystemOptions(null);
                jalvedorAdapter.setMaxWinShown(false);
                updated = true;
            }
        } else if (betType == 2) {
            if (jalvedorAdapter.hasSystemOptions()) {
                setHintVisible(false);
                jalvedorAdapter.setSystemOptions(null);
                updated = true;
            }
        } else if (betType == 3) {
            if (!jalvedorAdapter.hasSystemOptions()) {
                setHintVisible(true);
                jalvedorAdapter.setSystemOptions(SystemBets.defaultOptions());
                updated = true;
            }
        }


        if (betType == 2 || betType == 3) {
            if (jalvedorManager.hasMaxWin()) {
                if (!jalvedorAdapter.isMaxWinShown()) {
                    jalvedorAdapter.setMaxWinShown(true);
                    updated = true;
                }
            } else {
                if (jalvedorAdapter.isMaxWinShown()) {
                    jalvedorAdapter.setMaxWinShown(false);
                    updated = true;
                }
            }
        }
        if (updated) {
            notifyAdapterChanged();
        }

    }

    private Unit onPlaceBetError(Throwable throwable) {
        setSlipEnabled(true);
        isPaused = false;
        try {
            ErrorServer server;
            // A throwable with no message skips JSON parsing, and SimulateFailure.from then
            // receives null. Malformed JSON lands in the JsonSyntaxException branch and shows the
            // generic dialog.
            if (throwable.getMessage() != null) {
                server = appConfigHelper.fromJson(throwable.getMessage(), ErrorServer.class);
            } else {
                server = null;
            }
            // Server error code 19102 gets its own limit dialog. Every other parseable error goes
            // through SimulateFailure, and the selections it names are marked by key.
            if (server != null && server.errorCode == 19102L) {
                showSimulateLimitDialog();
            } else {
                SimulateFailure failure = SimulateFailure.from(appConfigHelper, server);
                if (failure != null) {
                    showSimulateDialog(failure);
                    for (DorroTia selection : JalvedorHelper.getSelections()) {
                        if (failure.eventIds.contains(selection.event.eventId)) {
                            errorSelectionIds.add(selection.getKey());
                        }
                    }
                } else {
                    showFailedDialog(-1, null);
                }
            }
        } catch (JsonSyntaxException e) {
            showFailedDialog(-1, null);
        }
        setSubmittingState(false);
        // 标记出错的 selections 并按结果更新下注按钮
        if (!errorSelectionIds.isEmpty()) {
            notifyAdapterChanged();
            setPlaceBetEnabled(!hasErrorSelection());
        }
        return null;
    }

    private void fetchObreNorData(BigDecimal stack) {
        obreNorState.active = true;
        // If a gift is checked on a real-sports slip, the user is warned that it cannot be
        // combined with one-cut. The request still goes ahead.
        if (jalvedorStore.getGiftAmount() != null && !JalvedorHelper.isVirtual() && activityBinding.footer.isGiftChecked()) {
            ToastHelper.showWithDuration(this, R.string.component_jalvedor__one_cut_can_not_apply_gift_hint, Toast.LENGTH_LONG);
        }
        JalvedorInfo summary = jalvedorCalculator.buildObreNorInfo(this, stack, stack, taxConfig.getElmeLioTaxConfig(), this.bonusId);
        // Virtual slips send the stored one-cut stake as the original stake instead of the entered
        // one.
        BigDecimal originalStake = JalvedorHelper.isVirtual() ? obreNorState.virtualStake : stack;
        Logger.tag("FT_BET_SLIP_ONE_CUT").verbose("sendFetchObreNorDataRequest");
        requestObreNor(originalStake, BigDecimal.valueOf(dalraRixState.currentValue()), summary, obreNorState.params());
    }

    private void publishCurrentOdds() {
        // New stakes are published only while the slip is not locked.
        if (!JalvedorHelper.isLocked()) {
            stakeSubject.onNext(String.valueOf(stakeAmount));
        }
    }

    /**
     * The results view uses bet type 3 with system hints. Flexible and one-cut modes are turned
     * off first.
     */
    private void switchToResultsMode() {
        resetInputState();
        betType = 3;
        BetTypeStore.setBetType(betType);
        dalraRixState.setEnabled(false);
        obreNorState.active = false;
        updateBetTypeSelection(betType);

        setHintVisible(true);
        refreshSystemFooter();
        disableEditControls();
        notifyAdapterChanged();
    }

    private void openSelectionDetail(DorroTia selection) {
        openEventOrOutright(selection, false);
    }

    private boolean hasErrorSelection() {
        List<DorroTia> sels = JalvedorHelper.getSelections();
        for (DorroTia sel : sels) {
            if (errorSelectionIds.contains(sel.getKey())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasOutrightEvent() {
        List<DorroTia> sels = JalvedorHelper.getSelections();
        for (DorroTia sel : sels) {
            String eventId = sel.event.eventId;
            if (Outrights.isOutright(eventId)) {
                return true;
            }
        }
        return false;
    }

    private void openEventOrOutright(DorroTia selection, boolean showCompleteSet) {
        EventBasic eventBasic = selection.event;
        String eventId = eventBasic.eventId;
        // An empty event id opens nothing.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // Outright selections open the outright screen only when sport, market id and specifier
        // are all present. Otherwise nothing opens, and the event-detail screen is never used for
        // them.
        if (Outrights.isOutright(eventId)) {
            String sportId = eventBasic.getSportId();
            Market mkt = selection.market;
            String marketId = mkt.id;
            String marketSpecifier = mkt.specifier;
            if (!TextUtils.isEmpty(sportId) && !TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(marketSpecifier)) {
                IxdalorActivity.start(this, eventId, marketId, marketSpecifier, sportId);
            }
            return;
        }

        // A status of 0 opens the upcoming-event screen; any other status opens the started-event
        // screen.
        if (eventBasic.status != 0) {
            ActivityLauncher.launch(this, EventDetailActivity.startedEventIntent(this, eventId, showCompleteSet, EntrySource.Others, null, false, dialogHelper));
        } else {
            ActivityLauncher.launch(this, EventDetailActivity.upcomingEventIntent(this, eventId, showCompleteSet, EntrySource.Others, null, false, dialogHelper));
        }
    }

    private void resetGiftReward() {
        if (JalvedorHelper.isVirtual()) {
            activityBinding.footer.setGiftClaimableRewardVisible(false);
        }
        displayClaimableReward();
    }

    /**
     * The bet-type state is reset before controls are updated, and disableEditControls then runs
     * against type 1.
     */
    private void resetToSingleMode() {
        resetInputState();
        betType = 1;
        BetTypeStore.setBetType(betType);

        dalraRixState.setEnabled(false);
        obreNorState.active = false;
        updateBetTypeSelection(betType);

        setHintVisible(false);
        refreshFooterInfo(SingleStakes.getDefaultStakeInfo(), true);
        disableEditControls();

        invalidateSlip();
    }

    private JalvedorInfo buildFlexibleInfo(BigDecimal flexOdds) {
        BigDecimal realOdds;
        // Null flexible odds are treated as zero, and zero odds are displayed as "--".
        if (flexOdds == null) {
            realOdds = BigDecimal.ZERO;
        } else {
            realOdds = flexOdds;
        }
        BigDecimal originalOdds = MultipleStakes.getStake();

        dalraRixState.setFlexOdds(realOdds.doubleValue());
        BigDecimal volatilityOdds = AmountFormat.round(realOdds);
        dalraRixState.setRoundedOdds(volatilityOdds.doubleValue());
        // The minimum stake is the multiple stake multiplied by the lowest odds. The maximum is
        // the multiple stake multiplied by the flexible odds. Both are capped at the payout
        // ceiling.
        BigDecimal minStake = AmountFormat.round(originalOdds.multiply(OddsRange.minOdds()).min(stakeRules.maxPayout(JalvedorHelper.isVirtual())));
        BigDecimal maxStake = AmountFormat.round(originalOdds.multiply(realOdds).min(stakeRules.maxPayout(JalvedorHelper.isVirtual())));
        maxStake = maxStake.min(stakeRules.maxPayout(JalvedorHelper.isVirtual()));

        TaxConfig taxConfig2 = taxConfig.getElmeLioTaxConfig();

        JalvedorInfo jalvedorInfo = jalvedorCalculator.buildMultipleInfo(taxConfig2, betType, minStake, maxStake, originalOdds);
        jalvedorInfo.setDisplayMultipleTotalOddsText(BigDecimal.ZERO.compareTo(realOdds) == 0 ? "--" : AmountFormat.format(volatilityOdds));
        BigDecimal possibleWin = jalvedorInfo.getNet();

        dalraRixState.setNetWin(possibleWin.doubleValue());
        Logger.tag("FT_BET_SLIP_FLEXIBLE").info("FlexiOdds =%s", realOdds);
        return jalvedorInfo;
    }

    private void applyFreeBetIfNeeded() {
        // The free-bet amount replaces the current stake only when it is larger than the current
        // stake. For example, a current stake of 5 with a gift of 10 applies 10. An empty current
        // stake counts as 0, and "Skip" is ignored.
        if (jalvedorStore.getGiftType() == GiftType.FREE_BET.value && canAddMoreSelections()) {
            String currentFreeBetAmount = activityBinding.footer.getStakeText(betType, this.bonusId);
            if (TextUtils.isEmpty(currentFreeBetAmount)) {
                currentFreeBetAmount = "0";
            }

            String giftFreeBetAmount = jalvedorStore.getGiftAmount();
            String currentFreeBetAmountClean = TextUtil.cleanNumber(currentFreeBetAmount.trim());
            String giftFreeBetAmountClean = TextUtil.cleanNumber(giftFreeBetAmount.trim());

            if (!TextUtils.isEmpty(currentFreeBetAmountClean)
                    && !TextUtils.isEmpty(giftFreeBetAmountClean)
                    && !TextUtils.equals(giftFreeBetAmountClean, "Skip")
                    && Double.parseDouble(currentFreeBetAmountClean) < Double.parseDouble(giftFreeBetAmountClean)) {

                StakeInfo gift = new StakeInfo(0, giftFreeBetAmountClean);

                // Singles set the default stake and every selection's stake, then refresh the
                // footer. Multiples set the one shared stake. Other bet types are left unchanged.
                if (betType == 1) {
                    SingleStakes.setDefaultStake(gift.getStake());

                    SingleStakes.applyDefaultStake();
                    List<DorroTia> sels = JalvedorHelper.getSelections();
                    for (DorroTia sel : sels) {
                        SingleStakes.setStake(sel, giftFreeBetAmountClean);
                    }
                    refreshFooterInfo(gift, false);
                    notifyAdapterChanged();
                } else if (betType == 2) {
                    MultipleStakes.setStake(gift.getStake());

                    setupMultiFooter(gift, false);
                }
            }
        }
    }

    private void placeBet() {

        // isPaused is set before the request is built so that the early-return path below has to
        // clear it again. onPlaceBetError clears it as well.
        isPaused = true;

        PlaceBetRequest placeBetRequest = buildPlaceBetRequest();
        Logger.tag("FT_BET_SLIP").debug("place bet body: %s", placeBetRequest);
        String priceBetCode = null;
        if (placeBetRequest != null) {
            priceBetCode = placeBetRequest.betCode;
        }
        // A missing request and a request without a bet code are handled the same way: a generic
        // failure dialog and no timer.
        if (TextUtils.isEmpty(priceBetCode)) {
            isPaused = false;
            showFailedDialog(-1, null);
            return;
        }

        setSubmittingState(true);
        // Arms a 30 s timeout that ticks every second. If no result has arrived by then and the
        // screen is still resumed, it shows error 10, clears the slip, locks sync and cancels the
        // in-flight placement. If the screen is not resumed, it does nothing.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onFinish() {
                if (getIsResumed(JalvedorActivity.this)) {
                    showBetError(JalvedorActivity.this, 10, null);
                    clearJalvedor(JalvedorActivity.this);
                    SlipSync.getInstance().setLocked(true);
                    JalvedorActivity.this.betPlacer.cancel();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                setLastUpdateTime(JalvedorActivity.this, millisUntilFinished / 1000);
            }
        }.start();

        onPlaceBetStarted();

        // The placement is recorded before the request is sent, using the selections list captured
        // in initViews.
        taxConfig.recordPlaceBet(priceBetCode, selections);
        betPlacer.place(placeBetRequest);
    }
}
