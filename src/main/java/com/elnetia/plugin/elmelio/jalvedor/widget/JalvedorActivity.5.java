package com.elnetia.plugin.elmelio.jalvedor.widget;
import account.AccountManager;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvato.app.android.R;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.ntespm.socket.Topic;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.elmelio.data.BookingData;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.EventBasic;
import com.elnetia.plugin.elmelio.data.FooterInfo;
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;
import com.elnetia.plugin.elmelio.order.ui.model.MiviTecResult;

import cache.JalvedorPrefs;
import cache.DalraRixCache;
import cache.GiftCache;
import cache.MultipleBetCache;
import cache.SingleBetCache;
import cache.SingleStakeCache;
import cache.SystemBetCache;
import callback.SlipRefreshCallback;
import claim.ClaimViewModel;
import databinding.ActivityBetslipBinding;
import databinding.SimBottomBarBinding;
import databinding.SimulateBetBinding;
import event.BetConfirmationBus;
import flow.FlowObserver;
import format.AmountFormatter;
import format.AmountUtils;
import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import model.PlaceBetResponse;
import observer.SimpleObserver;
import offer.OfferState;
import pricing.PriceHelper;
import region.CountryHelper;
import route.RouteViewModel;
import slip.BetTypeDialog;
import slip.BetslipAdapter;
import slip.SelectionListPanel;
import store.BetSelection;
import store.BetStatusHolder;
import store.BetslipManager;
import store.BetslipUtils;
import store.GiftSelection;
import store.InsureConfig;
import store.SelectionStore;
import store.SimSettings;
import ui.ResultState;
import ui.SpanBuilder;
import util.ClickUtils;
import util.DisplayUtils;
import viewmodel.BetslipViewModel;

/**
 * Bet slip screen: it keeps the shown selections, the footer totals and the simulated-bet controls
 * in step with SelectionStore, the bet caches and socket updates.
 */
public class JalvedorActivity extends BaseJalvedorActivity implements View.OnClickListener, SelectionListPanel.Callback, BetTypeDialog.Callback, LoginResultListener, AssetsChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AccountChangeListener, SlipRefreshCallback, SelectionStore.Listener {
    /**
     * Static, so one value is shared by every instance of this screen.
     */
    private static long lastActionTime;
    private final Topic dalraRixTopic = new GroupTopic("dalraRix^statusv2");
    private final BetslipManager jalvedorManager = BetslipManager.getInstance();
    private JalvedorCalculator jalvedorCalculator;
    private int bookingCount;
    private ActivityBetslipBinding binding;
    @NonNull
    private List<BetSelection> selections = new ArrayList<>();
    private float bottomGuidelinePercent;
    private long bonusId;
    AccountManager accountManager;
    private BetslipViewModel viewModel;
    private int betType;
    private SimulateBetBinding contentBinding;
    private SimBottomBarBinding bottomBinding;
    private final DalraRixState dalraRixState = new DalraRixState();
    BetslipAdapter jalvedorAdapter;
    GiftSelection jalvedorStore = new GiftSelection();
    PriceHelper priceHelper;
    BetConfirmationBus betConfirmationBus;
    private ClaimViewModel claimViewModel;
    /**
     * Launcher field kept final, so it is set once when the activity is built.
     */
    private final e.b_2<Intent> loginLauncher;
    private RouteViewModel routeHelper;

    private final zh0.a_2<String> stakeSubject;
    private zh0.a_2<Integer> zalnoTixTimeSubject;
    private double stakeAmount;

    private final wh0.b_2<Boolean> eventValve;

    private final zh0.b_2<String> messageSubject;

    private final zh0.b_2<Boolean> updateUiSubject;

    private final bh0.a_2 disposables;
    private boolean calcStoppedOnType3;
    private boolean bonusPending;

    private LoadStateTracker loadStateTracker;

    private CountDownTimer countDownTimer;
    private boolean reloadNeeded;
    private boolean hasPendingCheck;
    private String currentBetId;
    private long lastUpdateTime;
    private boolean changesAccepted;
    private boolean awaitingOddsChange;
    private boolean isPaused;
    private boolean bannerShown;
    private String maxNetWin;
    private String maxWHTaxValue;
    private boolean isFinalState;
    private boolean simulating;
    private boolean firstLoad = true;
    private int selectionCount = 0;
    private boolean refreshPending = false;
    /**
     * Socket messages only go into messageSubject here; all real handling happens in the batched
     * pipeline set up in subscribeUpdates.
     */
    private final Subscriber socketSubscriber = new Subscriber() {
        @Override
        public void onReceive(String message) {
            mm0.a_2.f("FT_BET_SLIP").r(">>>>>> onReceiveMsg: %s", message);
            messageSubject.onNext(message);
        }
    };
    private final Handler mainHandler = new Handler();

    private enum RefreshReason {
        SOCKET_EVENT,
        ON_RESUME,
        UPDATE_CURRENT_SELECTIONS
    }

    /**
     * Runs only while odds changes are awaited and the screen is neither paused nor finishing;
     * otherwise the call only logs the reason.
     */
    private void refreshForTrigger(RefreshReason reason) {
        mm0.a_2.c_2 logger = mm0.a_2.f("FT_BET_SLIP");
        logger.r("update views: %s", reason);
        if (!awaitingOddsChange || isPaused || isFinishing()) {
            return;
        }
        // Both flags are raised so the next footer and bonus pass recalculates instead of reusing
        // old values.
        calcStoppedOnType3 = true;
        bonusPending = true;
        if (betType == 1) {
            refreshFooterInfo(SingleStakeCache.getFooterData(), false);
        }
        jalvedorManager.recalculate();
        updateBetTypeState(betType == 3);
        showConfirmDialog(false);
        changesAccepted = hasSimMarket();
        // The place-bet button stays disabled when the sim button should show, or when a
        // simulation is running and changes count as accepted.
        updatePlaceBetButton(shouldShowSim() || (simulating && changesAccepted) ? false : true);
    }


    private void hideBottomBar() {
        binding.bottomBar.setVisibility(View.GONE);
        // The simulated bottom bar stays as it is while a simulated bet is active; otherwise it
        // becomes INVISIBLE, so it still keeps its layout space.
        if (!SimShareData.INSTANCE.isSimulatedActive()) {
            bottomBinding.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    private void handleBetStatus(ResultState result) {
        dispatchResult(
            result,
                this::showPlaceBetLoading,
                () -> null,
                this::onSimTicketStatus,
                this::onSimulateError
        );
    }

    /**
     * Pauses socket-driven refreshes and locks the slip before the request; an empty JSON undoes
     * both and shows the generic failure dialog with code -1.
     */
    private void startSimulatedBet(int times) {
        isPaused = true;
        setSlipEnabled(false);
        String simPlaceBetJson = buildSimPlaceBetJson(times);
        if (!TextUtils.isEmpty(simPlaceBetJson)) {
            viewModel.placeSimulatedBet(simPlaceBetJson);
        } else {
            isPaused = false;
            setSlipEnabled(true);
            showFailedDialog(-1, null);
        }
    }

    /**
     * Footer refresh for bet type 3. Combinations are rebuilt first, and with no combinations or
     * no selected item it falls back to the plain footer.
     */
    private void updateSystemFooterInfo() {
        jalvedorManager.recalculate();

        // 不存在置灰的盘口了
        pageBinding.footerView.setGreyedMarketsExist(false);
        SystemBetCache.refresh();

        syncModeState();

        jalvedorManager.prepareCombinations();
        if (jalvedorManager.getCombinations().isEmpty() || jalvedorManager.getSelectedCount() == 0) {
            updateFooterInfo();
            return;
        }

        boolean bonusEnabled = jalvedorManager.hasBonus(getBonusRule().getMinSelections(), getBonusRule().getMinOdds());

        FooterInfo info = new FooterInfo();
        info.setBetType(3);
        info.setExistBonus(bonusEnabled);
        info.setElmeLioTaxConfig(viewModel.getElmeLioTaxConfig());
        info.setVirtualTaxConfig(viewModel.getVirtualTaxConfig());
        info.setEditWithGalvoVioEnabled(false);
        String systemTotalStake = AmountFormatter.format(SystemBetCache.getTotalStake());
        info.setSystemTotalStake(systemTotalStake);
        info.setExciseTax(calculateExciseTax(systemTotalStake));

        refreshSelectedGift();
        info.setGiftClaimableRewardViewData(buildGiftRewardData());
        info.setClaimableRewardVisible(claimViewModel.getUiState().getValue().isClaimableVisible());

        // With a bonus, win and tax show "--" until the bonus result arrives; calcStoppedOnType3
        // is cleared after one use so only the first pass gets the forced flag.
        if (bonusEnabled) {
            info.setPotentialWin("--");
            info.setWHTax("--");
            setBonusCalculating(true, calcStoppedOnType3);
            calcStoppedOnType3 = false;
        } else {
            // Without a bonus, win and tax come straight from the calculator, with a zero extra
            // amount.
            JalvedorInfo jalvedorInfo = jalvedorCalculator.calculate(this, viewModel.getElmeLioTaxConfig(), BigDecimal.ZERO);
            info.setPotentialWin(jalvedorInfo.getDisplayNetWinText());
            info.setWHTax(jalvedorInfo.getDisplayTaxText());
            clearBonusCalculating();
        }

        pageBinding.footerView.bindFooterInfo(info, bonusId);

        // The insure view is refreshed after the footer is bound, so it uses the current simulate
        // mode.
        InsureState insuredState = InsureState.from(InsureConfig.get());
        pageBinding.footerView.setSystemInsure(SelectionStore.isSimulateMode(), insuredState);

        updateBetStatus();
    }

    /**
     * Empties every bet-slip store and cache and resets simulation settings. The two recalc flags
     * are raised so the next load recalculates, and the cached single-bet max win and tax are
     * dropped.
     */
    private void clear() {
        SelectionStore.clear();
        jalvedorManager.clear();
        SingleBetCache.clear();
        DalraRixCache.clear();
        MultipleBetCache.clear();
        SingleStakeCache.clear();
        GiftCache.clear();
        SystemBetCache.clear();
        SimSettings.reset();

        calcStoppedOnType3 = true;
        bonusPending = true;
        maxNetWin = null;
        maxWHTaxValue = null;
    }

    /**
     * Flags each selection whose id is in the set as changed and writes it back to SelectionStore,
     * then runs one refresh for the whole batch; an empty set still triggers that refresh.
     */
    private void markInvalidSelections(Set<String> ids) {
        for (BetSelection sel : selections) {
            if (ids.contains(sel.getId())) {
                awaitingOddsChange = true;
                EventBasic eb = sel.event;
                eb.changeFlag = true;
                SelectionStore.update(eb, sel.market, sel.outcome, true);
            }
        }
        refreshForTrigger(RefreshReason.UPDATE_CURRENT_SELECTIONS);
    }

    /**
     * A true value means tax config is still loading. Intent extras are handled only when loading
     * ends, so the footer never starts without tax config.
     */
    private void handleTaxConfigState(Boolean success) {
        if (success) {
            loadStateTracker.begin(LoadStep.PULL_TAX_CONFIG);
        } else {
            loadStateTracker.end(LoadStep.PULL_TAX_CONFIG);
            handleIntentExtras();
        }
    }

    private void setupBookingView(final String code, final String country) {
        // 打开此页面，设置为尚未成功下注
        BetStatusHolder.getInstance().setBetPlaced(false);

        binding.headerAction.setOnClickListener(this);

        pageBinding.bookingCodeBar.reset();
        pageBinding.bookingCodeBar.setOnClickListener(view -> onLinkClicked(code, country, view));
    }

    private void updateGalvoVioVisibility(boolean isEditMode) {
        // The multi-maker entry needs at least two selections and is hidden in edit mode.
        if (SelectionStore.getSelections().size() <= 1 || isEditMode) {
            binding.galvoVioEntry.setVisibility(View.GONE);
        } else {
            binding.galvoVioEntry.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        pageBinding.retryButton.setOnClickListener(this::onNetworkRetryClick);
        pageBinding.simSwitch.setChecked(SimSettings.isEnabled());
        pageBinding.simSwitch.setOnCheckedChangeListener(this::onSimToggleChanged);
        setHintVisible(false);
    }

    private void updateSimButton(Boolean isVisible) {
        pageBinding.footerView.setSimButtonVisible(isVisible && !SelectionStore.isSimulateMode());
    }

    private void setProgressVisibility(boolean isVisible) {
        pageBinding.contentContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private void loadSelections() {
        selections = SelectionStore.getSelections();
        selectionCount = selections.size();
        subscribeBetTopics(socketSubscriber);
    }

    private void handleOddsState(OfferState state) {
        pageBinding.footerView.setOfferLoading(state instanceof OfferState.Loading);
        if (state instanceof OfferState.Success) {
            OfferState.Success invoker = (OfferState.Success) state;
            pageBinding.footerView.setOffers(invoker.getOffers(), (invoker.getSelectedIndex()));
        } else if (state instanceof OfferState.Empty) {
            pageBinding.footerView.setOffers(Collections.emptyList(), 0);
        } else if (state instanceof OfferState.Error) {
            pageBinding.footerView.setSimButtonVisible(false);
        }

    }

    /**
     * Ignored after finishing, when lastUpdateTime is 1, or when no countdown is running, so a
     * late response cannot act on a timed-out attempt.
     */
    private void handleBetResponse(PlaceBetResponse response) {
        if (isFinishing() || lastUpdateTime == 1) {
            return;
        }
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        setPlacingBet(false);
        if (response == null || response.getResponse() == null) {
            showFailedDialog(-1, null);
            return;
        }
        BaseResponse<OrderWithFailUpdate> betResponse = response.getResponse();
        String orderType = response.getOrderType();
        // Code 10000 with an order id means success. The totals are filled in from the footer and
        // local tax, and the placed selections are copied before clear() empties the stores.
        if (betResponse.bizCode == 10000) {
            if (betResponse.data != null && betResponse.data.orderId != null) {
                accountManager.refreshAssets(null);
                updatePlaceBetButton(false);
                betResponse.data.totalStake = AmountUtils.normalizeAmount(pageBinding.footerView.getTotalStake(betType, bonusId));
                betResponse.data.exciseTax = BetslipUtils.calculateExciseTax(viewModel.getElmeLioTaxConfig(), stakeAmount);
                // The max win and tax are copied only for bet type 1 when both were set.
                if (betType == 1 && maxWHTaxValue != null && maxNetWin != null) {
                    betResponse.data.maxWHTax = maxWHTaxValue;
                    betResponse.data.maxPTWin = maxNetWin;
                }
                MiviTecResult result = MiviTecResult.create(getResources(), selections, betResponse.data);
                // A copy is handed over because clear() on the next lines resets the stores behind
                // the list.
                viewModel.setPlacedSelections(new ArrayList<>(selections));
                viewModel.onBetPlaced();
                clear();
                BetStatusHolder.getInstance().setBetPlaced(true);
                onMiviTec(result, orderType);
                priceHelper.onBetPlaced(result.amount);
                return;
            }
        } else if (betResponse.message != null) {
            int bizCode = betResponse.bizCode;
            // Code 4510 carries updated outcomes to apply. With none, the slip just waits for odds
            // changes with the button disabled.
            if (bizCode == 4510) {
                List<Event> fcOutcomes = new ArrayList<>();
                if (betResponse.data != null && betResponse.data.fcOutcomes != null && betResponse.data.fcOutcomes.size() > 0) {
                    fcOutcomes.addAll(betResponse.data.fcOutcomes);
                }
                if (!fcOutcomes.isEmpty()) {
                    mm0.a_2.f("FT_ODDS_UPDATE").a("checkToUpdateCurrentSelections");
                    applyEventUpdates(fcOutcomes);
                } else {
                    changesAccepted = hasSimMarket();
                    awaitingOddsChange = true;
                    updatePlaceBetButton(false);
                }
            } else if (bizCode == 4650) {
                if (betResponse.data != null && betResponse.data.invalidSelections != null && !betResponse.data.invalidSelections.isEmpty()) {
                    Set<String> invalidIds = new HashSet<>(betResponse.data.invalidSelections);
                    markInvalidSelections(invalidIds);
                } else {
                    changesAccepted = hasSimMarket();
                    awaitingOddsChange = true;
                    updatePlaceBetButton(false);
                }
            } else if (bizCode == 4310 || bizCode == 4320) {
                refreshBetAmounts(true);
            }
            showFailedDialog(betResponse.bizCode, betResponse.message);
            return;
        }
        // Reached on success without an order id, or on failure without a message.
        showFailedDialog(-1, null);
    }

    private void observeZalnoTixTime() {
        zalnoTixTimeSubject = pageBinding.footerView.getZalnoTixTimeSubject();
        // Combines the latest auto-bet count with the latest stake. Both must have emitted at
        // least once before the label updates.
        disposables.b(Observable.combineLatest(zalnoTixTimeSubject, stakeSubject, Pair::new).subscribeWith(new SimpleObserver<Pair<Integer, String>>() {
            @Override
            public void onNext(Pair<Integer, String> spec) {
                // A stake that cannot be parsed counts as zero, so "abc" with 3 runs gives a total
                // of 0; "10" with 3 runs gives 30.
                BigDecimal amount = StringsKt.toBigDecimalOrNull(AmountUtils.normalizeAmount(spec.second));
                if (amount == null) {
                    amount = BigDecimal.ZERO;
                }
                BigDecimal total = amount.multiply(BigDecimal.valueOf(spec.first));
                String globalTotal = total.toPlainString();
                contentBinding.placeSimulateButton.setText(new SpanBuilder(getString(R.string.component_jalvedor__place_simulate_bet))
                        .append(getString(R.string.component_jalvedor__about_to_pay_vamount_lineup, globalTotal), DisplayUtils.dpToPx(12, JalvedorActivity.this)));
                pageBinding.footerView.setSimulateTotal(globalTotal);
            }
        }));
    }

    private void setupBetButton() {
        changesAccepted = SelectionStore.hasSimulateMarket();
        // Rule clicks are throttled to one per 500 ms.
        ClickUtils.setThrottledClickListener(binding.rulesButton, 500L, this::openRulesDialog);
    }

    private void updateOddsDisplay(Boolean isVisible) {
        jalvedorAdapter.notifyDataSetChanged();
        pageBinding.footerView.setOddsDisplay(isVisible);
    }

    private void onSocketUpdate() {
        refreshForTrigger(RefreshReason.SOCKET_EVENT);

        // Simulation is restored only once per pending refresh, and only in bet mode 1 with slip
        // state 1.
        if (!refreshPending) {
            return;
        }

        if (getBetMode() == 1 && getSlipState() == 1) {
            restoreSimulation();
        }
        refreshPending = false;
    }

    /**
     * Opens simulation only in simulate mode and only when the intent asks for it.
     */
    private void handleSimOpen() {
        if (!SelectionStore.isSimulateMode()) {
            return;
        }
        Intent intent = getIntent();
        boolean fromSimulateToBet = intent.getBooleanExtra("extra_from_sim_on_open_bet", false);
        if (!fromSimulateToBet) {
            return;
        }

        viewModel.openSimulation();
    }

    /**
     * Booking extras decide the path: with no code the slip loads normally, otherwise a pending
     * booking is used once and cleared, or the code is fetched. A missing country falls back to
     * the device country.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();
        String bookingCode = intent.getStringExtra("extra_booking_code");
        String country = intent.getStringExtra("extra_booking_code_country");
        boolean melveDor = intent.getBooleanExtra("extra_quick_sim_bet", false);
        if (TextUtils.isEmpty(country)) {
            country = CountryHelper.getCountryCode();
        }
        setupBookingView(bookingCode, country);

        if (TextUtils.isEmpty(bookingCode)) {
            init();
        } else {
            bookingCount = SelectionStore.getSelections().size();
            BookingData bookingData = BetslipUtils.getPendingBooking();
            if (bookingData == null) {
                loadBookingCode(bookingCode, country);
            } else {
                BetslipUtils.setPendingBooking(null);
                addBookingSelections(bookingData);
            }
        }

        // A quick simulated bet starts only in simulate mode with at least one selection; the run
        // count defaults to 1.
        if (melveDor && SelectionStore.isSimulateMode() && !SelectionStore.getSelections().isEmpty()) {
            int times = intent.getIntExtra("extra_simulated_auto_bet_times", 1);
            startSimulatedBet(times);
        }
    }

    private void updatePlaceState(Boolean state) {
        jalvedorAdapter.notifyDataSetChanged();
        pageBinding.footerView.setPlaceState(state);
    }

    private void notifyAdapterChanged() {
        if (jalvedorAdapter == null) {
            return;
        }

        jalvedorAdapter.notifyDataSetChanged();
    }

    private void subscribeUpdates() {
        // Socket messages are gated by the valve, batched every 500 ms (at most 25) and handled on the main thread
        disposables.b(messageSubject.toFlowable(BackpressureStrategy.BUFFER).onBackpressureBuffer(128L,
                () -> mm0.a_2.f("FT_BET_SLIP").a("eventSubject is out of buffer"), BackpressureOverflowStrategy.DROP_OLDEST)
                .k(rg0.a_2.a(eventValve, true)).observeOn(yh0.a_2.a())
                .buffer(500L, TimeUnit.MILLISECONDS, 25).observeOn(ah0.a_2.a())
                .subscribe(this::handleEventMessages,
                        throwable -> mm0.a_2.f("FT_BET_SLIP").u(throwable))
        );

        // UI refresh requests are throttled to one per 500 ms window, and the oldest are dropped
        // past 128 queued.
        disposables.b(updateUiSubject.toFlowable(BackpressureStrategy.BUFFER).onBackpressureBuffer(128L,
                () -> mm0.a_2.f("FT_BET_SLIP").a("updateUiSubject is out of buffer"), BackpressureOverflowStrategy.DROP_OLDEST)
                .observeOn(yh0.a_2.a())
                .O(500L, TimeUnit.MILLISECONDS).observeOn(ah0.a_2.a())
                .subscribe(this::handleUpdateUi,
                        throwable -> mm0.a_2.f("FT_BET_SLIP").u(throwable))
        );
    }

    private void hideLoading() {
        pageBinding.loadingView.setVisibility(View.GONE);
    }

    private void initSelectionMonitor() {
        dalraRixState.update(DalraRixCache.get());
        updateDalraRixView();
    }

    private void updateTotalDisplay(Boolean show) {
        jalvedorAdapter.notifyDataSetChanged();
        pageBinding.footerView.setTotalDisplay(show);
    }

    // 刷新拿到新赔率前的公共变量值
    private void refreshChangeFlags() {
        boolean hasOddChanged = false;
        for (BetSelection sel : selections) {
            // A selection counts as changed if its event is flagged or its odds change flag is
            // non-zero.
            if (sel.event.changeFlag || sel.outcome.oddsChangesFlag != 0) {
                if (sel.outcome.oddsChangesFlag == 0) {
                    changesAccepted = hasSimMarket();
                }
                hasOddChanged = true;
            }
        }
        // Recomputed from scratch, so once all flags are cleared the awaiting state ends.
        awaitingOddsChange = hasOddChanged;
    }

    private boolean canShowSimulated() {
        return !SelectionStore.isSimulateMode() && !pageBinding.footerView.isSimulationRunning();
    }

    /**
     * Full slip setup, wrapped in the INIT load step. The recalc flags come from stored
     * preferences. Listeners are added before selections load, and views are built before the
     * state is applied.
     */
    private void init() {
        loadStateTracker.begin(LoadStep.INIT);

        resetSelections();
        bannerShown = true;
        hasPendingCheck = false;
        reloadNeeded = false;
        currentBetId = null;
        jalvedorStore.select(-1);
        // Bonus id starts at 1 on every init.
        bonusId = 1L;
        calcStoppedOnType3 = JalvedorPrefs.shouldRecalculateFooter();
        bonusPending = JalvedorPrefs.shouldRecalculateBonus();

        accountManager.addAssetsChangeListener(this);
        accountManager.addAccountChangeListener(this);

        SelectionStore.load();
        loadSelections();
        initSelectionMonitor();
        setupListeners();
        setupSelectionList(this);

        // A stored pending or running simulated bet is restored only in bet mode 1 with slip state
        // 1.
        if (canRestoreSimulation() && getBetMode() == 1 && getSlipState() == 1 && (SimSettings.hasPendingBet() || SimSettings.hasRunningBet())) {
            restoreSimulation();
        }

        bindClickListeners();

        pageBinding.footerView.setTaxConfigs(viewModel.getElmeLioTaxConfig(), viewModel.getVirtualTaxConfig());
        SlipStatistics.INSTANCE.onJalvedorInit();

        bindSwitchListeners();
        setupRecyclerViews();
        setupBottomList();
        setupInsureView();
        setupSimulateView();
        setupShimmer();

        applyJalvedorState(SelectionStore.isSimulateMode(), false);

        pageBinding.swipeRefreshLayout.setOnRefreshListener(this);

        loadStateTracker.end(LoadStep.INIT);

        // An empty slip shows the load-code screen with a grey count badge; otherwise that screen
        // is removed and events are fetched for simulation.
        if (selections.isEmpty()) {
            binding.selectionCountView.setBackground(z3.a_2.g(this, R.drawable.spr_shape_bg_grey_circle_24dp));
            binding.selectionCountView.setTextColor(z3.a_2.d(this, R.color.text_type1_primary));
            showLoadCodeFragment();
        } else {
            removeLoadCodeFragment();
            fetchEventsForSim();
            resetUiState();
        }
        initTrace.stop();
    }

    /**
     * Registers all observers before viewModel.refresh(), so the first results are not missed. The
     * Flow observers each collect only while the lifecycle is at least the state given.
     */
    private void initViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        routeHelper =  provider.get(RouteViewModel.class);
        routeHelper.getRouteEvent().observe(this, eventType -> { // 页面路由事件
            handleStatusEvent(eventType);
        });
        viewModel = provider.get(BetslipViewModel.class);
        claimViewModel = provider.get(ClaimViewModel.class);

        // 投注返回结果
        viewModel.getBetResult().observe(this, this::observeBetResult);
        // 获取bonus success
        viewModel.getBonusResult().observe(this, this::observeBetResults);

        // flexible选择的成功
        viewModel.getFlexibleResult().observe(this, this::bindUiState);

        // 请求模拟下注
        viewModel.getSimulationRequest().observe(this, this::requestSimulation);

        // 模拟下注状态
        viewModel.getSimulationStatus().observe(this, this::handleBetStatus);

        viewModel.getPlaceBetResponse().observe(this, this::handleBetResponse);

        viewModel.getTaxConfigLoading().observe(this, this::handleTaxConfigState);

        viewModel.getSimButtonVisible().observe(this, this::updateSimButton);

        viewModel.getOfferState().observe(this, this::handleOddsState);

        viewModel.getOddsDisplayState().observe(this, this::updateOddsDisplay);

        viewModel.getPlaceState().observe(this, this::updatePlaceState);
        viewModel.getTotalDisplayState().observe(this, this::updateTotalDisplay);

        viewModel.getSelectionsState().observe(this, this::refreshSelectionsWithState);

        viewModel.getLoginState().observe(this, this::refreshFooterAfterLogin);

        viewModel.getSelectionsUpdate().observe(this, this::onSelectionsUpdated);

        FlowObserver.observe(viewModel.getErrorVisible(), this, Lifecycle.State.STARTED, this::showErrorIfNeeded);

        FlowObserver.observe(viewModel.getDialogState(), this, Lifecycle.State.STARTED, this::handleDialogState);

        FlowObserver.observe(viewModel.getAccountState(), this, Lifecycle.State.STARTED, this::applyAccountState);

        FlowObserver.observe(claimViewModel.getUiState(), this, Lifecycle.State.STARTED, this::onGiftClaimableResult);

        FlowObserver.observe(viewModel.getErrorEvents(), this, Lifecycle.State.CREATED, this::handleErrorEvent);

        FlowObserver.observe(betConfirmationBus.getEvents(), this, Lifecycle.State.CREATED, this::onPlaceBetConfirmed);

        // new comer package
        FlowObserver.observe(claimViewModel.getNewComerPackage(), this, Lifecycle.State.STARTED, this::updateNewComerBanner);
        FlowObserver.observe(claimViewModel.getOpenLinkEvent(), this, Lifecycle.State.RESUMED, this::openLink);

        viewModel.refresh();
    }
}
