package com.elnetia.plugin.elmelio.jalvedor.widget;
import account.AccountManager;

import analytics.ReportEvents;

import android.accounts.Account;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import betslipflow.JalvedorFlow;
import betslipflow.ObreNorFlow;

import betslipstore.DorroTia;
import betslipstore.Jalvedor;
import betslipstore.JalvedorVisibility;
import betslipstore.GiftInfo;
import betslipstore.InsureConfig;
import betslipstore.PlaceBetChecker;
import betslipstore.SelectionRepository;
import betslipstore.StakeInput;

import bonusmodel.BonusInfo;

import cashout.CashOutState;

import com.renvato.app.android.R;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.data.GetBonusResult;
import com.elnetia.android.data.GetDalraRixResult;
import com.elnetia.android.data.ObreNorAmountData;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.android.service.AssetsInfo;
import com.elnetia.android.service.ReportHelperService;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.SocketPushManager;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.ntespm.socket.Topic;
import com.elnetia.plugin.common.gift.GiftsActivity;

import currency.CurrencyHelper;

import databinding.BetslipContentBinding;
import databinding.BetslipHeaderBinding;
import databinding.BetslipHeaderTopBinding;
import databinding.HowToPlayBinding;
import databinding.MyGamesBinding;
import databinding.SimBetBinding;
import databinding.SimBetPanelBinding;
import databinding.SimIntroBinding;
import databinding.TicketDetailsBinding;

import giftui.GiftViewModel;

import insure.InsureState;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import markettag.MarketTag;

import obrenor.ObreNorConfig;
import obrenor.ObreNorState;

import selectionlist.SelectionActionListener;
import selectionlist.SelectionItem;
import selectionlist.SelectionListAdapter;

import simengine.SimulationRunner;

import slipmodel.JalvedorData;

import stake.StakeStore;
import stake.WinCalculator;

import ui.SystemBars;

import viewmodel.BetslipViewModel;

public class JalvedorActivity extends JalvedorBaseActivity implements View.OnClickListener, JalvedorFlow.Listener,
        ObreNorFlow.Listener, LoginResultListener, AssetsChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AccountChangeListener, SelectionActionListener, Jalvedor.Listener {
    private static long lastInstanceId;
    private boolean hasUnacceptedChanges;
    private boolean hasUnacceptedStatusChanges;
    private boolean isPaused;
    ReportHelperService reportHelperService;
    private boolean placeBetAfterLogin;
    AccountManager accountManager;
    private boolean openGiftsAfterLogin;
    private boolean refreshAfterLogin;
    private boolean systemBonusCalculationStopped;
    private boolean multipleBonusCalculationStopped;
    private boolean resumed;
    private boolean bonusPending;
    private int pendingCode;
    private String pendingMessage;
    private boolean submitting;
    private BetslipHeaderBinding headerBinding;
    private CountDownTimer countDownTimer;
    private BetslipHeaderTopBinding headerTopBinding;
    private HowToPlayBinding howToPlayBinding;
    private long bonusId;
    private MyGamesBinding myGamesBinding;
    private SimBetPanelBinding simBetPanelBinding;
    private boolean bannerShown;
    private TicketDetailsBinding ticketDetailsBinding;
    private double totalStake;
    private SimIntroBinding simIntroBinding;
    private SimBetBinding simBetBinding;
    private BetslipContentBinding contentBinding;
    private BetslipViewModel viewModel;
    private SelectionListAdapter<SelectionItem> betItemAdapter;
    private float touchDownY;
    private SelectionListAdapter<SelectionItem> bottomAdapter;
    private GiftViewModel giftViewModel;
    public String cbid;
    private Long pendingTicketId;
    private zh0.a_2<Integer> simSecondsSubject;
    private LoadingTracker loadingTracker;
    private JalvedorCalculator jalvedorCalculator;
    private int betType;
    private final Topic dalraRixTopic = new GroupTopic("dalraRix^statusv2");
    private boolean galvoVioEntryEnabled = true;
    @NonNull
    private List<DorroTia> selections = new ArrayList<>();
    private final CashOutState cashOutState = new CashOutState();
    private boolean hasPendingTicket = false;
    private boolean ticketDetailsPending = false;
    private boolean refreshHandledForCurrentOnResume = false;
    private final ObreNorState obreNorState = new ObreNorState();
    GiftInfo giftInfo = new GiftInfo();
    private final Set<String> pendingSelectionIds = new HashSet<>();
    private final Subscriber socketSubscriber = new Subscriber() {
        @Override
        public void onReceive(String message) {
            mm0.a_2.f("FT_BET_SLIP").r(">>>>>> onReceiveMsg: %s", message);
            JalvedorActivity.socketMessages(JalvedorActivity.this).onNext(message);
        }
    };
    private final Handler handler = new Handler();
    private final e.b_2<Intent> giftsLauncher;
    private final bh0.a_2 disposables;
    private final wh0.b_2<Boolean> simSwitchSignal;

    public void requestLogin(boolean placeBetAfterLogin) {
        this.placeBetAfterLogin = placeBetAfterLogin;
        accountManager.demandAccount(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        binding.container.setBackground(z3.a_2.g(this, R.drawable.jalvedor_bg_enter));
        overridePendingTransition(R.anim.activity_slide_exit_bottom_without_change, R.anim.activity_slide_exit_bottom);
    }

    @Override
    public void onSelectionPicked(int position) {
        // Positions at or past the end of the current list are ignored, so a stale index cannot
        // throw.
        if (position >= Jalvedor.getSelections().size())
            return;
        openSelectionDetail(Jalvedor.getSelections().get(position));
    }

    @Override
    public boolean hasTwoUpSelection() {
        List<DorroTia> selections = Jalvedor.getSelections();
        for (DorroTia selection : selections) {
            if (selection.hasTag(MarketTag.TWO_UP))
                return true;
        }
        return false;
    }

    @Override
    public void refreshJalvedorView() {
        // Back-like handling, in order: close ticket details first, then a sim result, then sim
        // guide tabs or the intro, and only otherwise close the jalvedor.
        if (isTicketDetailsVisible()) {
            ticketDetailsBinding.getRoot().setVisibility(View.GONE);
            restoreScrollOffset();
        } else {
            if (isSimResultVisible()) {
                SimulationRunner.getInstance().stop();
                showResults();

                // The sim result is stopped and shown before the jalvedor is reset.
                resetJalvedor();
            } else if (Jalvedor.isSimMode()
                    && (isHowToPlayVisible() || isMyGamesVisible())
                    || isSimIntroVisible()) {
                hideActiveTabs();
                if (GuideTracker.INSTANCE.shouldShowSimIntro()) {
                    simIntroBinding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    updateSubmitButton(true);
                    simBetPanelBinding.getRoot().setVisibility(View.VISIBLE);
                }
            } else {
                finish();
                JalvedorVisibility.getInstance().setDismissed(true);
            }
        }
    }

    @Override
    public boolean isSelectionPending(DorroTia selection) {
        // Pending selection ids only matter in sim mode. In real mode this always returns false.
        return Jalvedor.isSimMode() && pendingSelectionIds.contains(selection.getId());
    }

    @Override
    public void onSelectionsChanged(@NonNull List<DorroTia> selections) {
        updateSelectionCount();
    }

    @Override
    public void onBonusStateChanged(loadstate.JalvedorState result) {
        JalvedorData jalveDorType1 = Jalvedor.isSimMode() ? viewModel.getSimJalvedorData() : viewModel.getJalvedorData();
        // For a loading state, the footer spinner follows the flag of whichever jalvedor data is
        // active: sim or real, chosen above.
        if (result instanceof loadstate.LoadingState2) {
            binding.footer.setLoading(jalveDorType1.loading);
            loadingTracker.begin(LoadingTask.GET_BONUS);
        } else if (result instanceof loadstate.EmptyState) {
            loadingTracker.end(LoadingTask.GET_BONUS);
        } else if (result instanceof loadstate.SuccessState) {
            Object data = ((loadstate.SuccessState) result).data;
            if (data instanceof GetBonusResult) {
                GetBonusResult bonus = (GetBonusResult) data;
                if (bonus.betType == betType) {
                    // The bonus row shows only when the server reports a bonus and maxBonus is
                    // strictly positive. A maxBonus of 0 hides it even if isExistBonus is true.
                    binding.footer.setBonusVisible(bonus.isExistBonus && bonus.maxBonus.compareTo(BigDecimal.ZERO) > 0);
                    binding.footer.setMaxBonus(bonus.maxBonus);
                    if (betType == 2) {
                        if (bonus.isFactorCalculationStop) {
                            // This flag is only ever set to true here and never cleared in this
                            // class. Once the server reports that factor calculation stopped, it
                            // stays set for the life of the activity.
                            multipleBonusCalculationStopped = true;
                        }
                        binding.footer.showWinInfo(jalvedorCalculator.buildMultipleInfo(this, bonus.minBonus, bonus.maxBonus, jalveDorType1, bonusId), bonusId);
                        binding.footer.setMultipleObreNorStatus(resolveInsureState());
                        if (Jalvedor.isSimMode()) {
                            obreNorState.maxBonus = bonus.maxBonus;
                        }
                        if (binding.footer.isObreNorSelected()
                                && resolveInsureState() == InsureState.VISIBLE_ENABLE) {
                            // The One Cut request is built from the repository count minus one,
                            // clamped at 0. For example, 5 selections ask for a cut of 4, and an
                            // empty slip asks for 0 rather than -1.
                            requestObreNor(Math.max(SelectionRepository.getInstance().getSelections().size() - 1, 0), selections);
                        } else {
                            // Without an active One Cut, the place-bet button is driven by the
                            // footer's stake check against the global total stake.
                            updatePlaceBetButton2(binding.footer.checkStake(betType, StakeStore.getTotalStake(), bonusId));
                            binding.footer.setGiftClaimableRewardVisible(canShowSimulated());
                        }
                        InsureInfo data1 = InsureInfo.from(InsureConfig.getCurrent());
                        binding.footer.setMultipleInsure(Jalvedor.isSimMode(), getFooterVisibility(), resolveInsureState(), data1);
                    } else if (betType == 3) {
                        if (bonus.isFactorCalculationStop) {
                            systemBonusCalculationStopped = true;
                        }
                        binding.footer.showWinInfo(jalvedorCalculator.buildSystemInfo(this, viewModel.getJalvedorData(), bonus.maxBonus), bonusId);
                    }
                    // Only the matching-bet-type success path closes GET_BONUS and returns early.
                    // Loading, empty and error states manage the tracker in their own branches.
                    loadingTracker.end(LoadingTask.GET_BONUS);
                    return;
                }
            }
        } else if (result instanceof loadstate.ErrorState) {
            // On error, the bonus row is hidden and maxBonus is reset to zero, so a stale value
            // from an earlier success is not shown.
            binding.footer.setBonusVisible(false);
            binding.footer.setMaxBonus(BigDecimal.ZERO);
            loadingTracker.end(LoadingTask.GET_BONUS);
        }
    }

    @Override
    public void onSelectionRemoved(@NonNull DorroTia selection) {
        updateSelectionCount();
    }

    @Override
    public void onDalraRixStateChanged(@NonNull loadstate.JalvedorState state) {

        mm0.a_2.f("FT_BET_SLIP_FLEXIBLE")
                .r("on state: %s",
                        state.getClass().getSimpleName());
        if (state instanceof loadstate.LoadingState2) {
            loadingTracker.begin(LoadingTask.GET_FLEXIBET);
            // While flexible-bet data loads, and again on error, the win info is rebuilt with a
            // zero potential win, so no stale figure stays on screen.
            binding.footer.showWinInfo(buildFlexibleInfo(BigDecimal.ZERO), bonusId);
        } else if (state instanceof loadstate.SuccessState) {
            loadstate.SuccessState success = (loadstate.SuccessState) state;
            loadingTracker.end(LoadingTask.GET_FLEXIBET);
            Object data = success.data;
            if (data instanceof GetDalraRixResult) {
                GetDalraRixResult scale6Result = (GetDalraRixResult) data;
                mm0.a_2.f("FT_BET_SLIP_FLEXIBLE").a("GetDalraRixResult: %s", scale6Result);
                BigDecimal potentialWin = scale6Result.odds;
                JalvedorInfo jalvedorInfo = buildFlexibleInfo(potentialWin);
                binding.footer.showWinInfo(jalvedorInfo, bonusId);

                // One Cut data is refetched only when One Cut is selected and insure is visible
                // and enabled. The refetch uses the current StakeInput stake.
                if (binding.footer.isObreNorSelected() && resolveInsureState() == InsureState.VISIBLE_ENABLE) {
                    fetchObreNorData(StakeInput.getStake());
                }
                binding.footer.setGiftClaimableRewardVisible(canShowSimulated());
            }
        } else if (state instanceof loadstate.ErrorState) {
            binding.footer.showWinInfo(buildFlexibleInfo(BigDecimal.ZERO), bonusId);
        }
    }

    @Override
    public void onAccountChange(Account account) {
        // An account change resets the UI state. A null account passes a null name to
        // updateBalance.
        resetUiState();
        updateBalance(account != null ? account.name : null, null);
    }

    @Override
    public void onAssetsChange(AssetsInfo info) {
        if (!isFinishing() && info != null) {
            updateBalance(info.account != null ? info.account.name : null, info);
        }
    }

    @Override
    public void onClick(View view) {
        StakeInput.setActiveInput(null);
        int id = view.getId();

        if (id == R.id.collapse_icon || id == R.id.grey_container) {
            JalvedorVisibility.getInstance().notifyClosing();
            if (hasPendingTicket) {
                // A pending ticket must be confirmed first. finish runs as the completion
                // callback, not immediately.
                jalvedorCalculator.confirmPendingTicket(this, pendingTicketId, this::finish);
            } else {
                this.finish();
            }
        } else if (id == R.id.place_bet_btn || id == R.id.sim_place_bet_btn) {
            if (Jalvedor.isSimMode()) {
                hideActiveTabs();
            }
            // Taps on place bet are ignored while isPaused is set.
            if (!isPaused) {
                if (accountManager.isLogin()) {
                    if (Jalvedor.isSimMode()) {
                        showConfirmDialog(true);
                    } else {
                        // The double totalStake goes through Double.toString before becoming a
                        // BigDecimal. This keeps its shortest decimal form: 0.1 becomes 0.1, not
                        // the long binary expansion that new BigDecimal(double) would give.
                        PlaceBetChecker.Result multiResult = PlaceBetChecker.check(viewModel.getJalvedorData(), AccountHelper.getInstance().getAssetsInfo(), new BigDecimal(Double.toString(totalStake)));
                        // The confirm dialog opens when no prompt is needed, or when showPrompt
                        // returns false. A prompt that is actually shown stops the confirm dialog
                        // at this point.
                        if (!multiResult.needsPrompt || !PlaceBetChecker.showPrompt(this, multiResult.promptType, multiResult.promptAmount)) {
                            showConfirmDialog(true);
                        }
                    }
                } else {
                    accountManager.demandAccount(this, this);
                    // The refresh flag is set after demandAccount is called. onLoginResult reads
                    // it, so it must be set before that callback can run.
                    refreshAfterLogin = true;
                }
            }
        } else if (id == R.id.register) {
            accountManager.demandNewAccount(this, this);
            refreshAfterLogin = true;
        } else if (id == R.id.login) {
            accountManager.demandAccount(this, this);
            refreshAfterLogin = true;
        } else if (id == R.id.cash) {
            // The balance is re-requested only when the cash text currently shows the "no cash"
            // placeholder.
            if (headerBinding.cashText.getText().equals(getString(R.string.app_common__no_cash))) {
                updateBalance(accountManager.getAccountName(), null);
            }
        } else if (id == R.id.accept_changes_btn) {
            // Both change flags are cleared before Jalvedor.acceptChanges, and the list is
            // refreshed afterwards so rows reflect the accepted state.
            hasUnacceptedChanges = false;
            hasUnacceptedStatusChanges = false;
            updatePlaceBetButton2(false);
            Jalvedor.acceptChanges();
            refreshSelectionList();
        } else if (id == R.id.btn_hide_how_to_play) {
            GuideTracker.INSTANCE.markDismissed(GuideTracker.Guide.HowToPlay);
            // The submit button is enabled only when the sim bet view is not currently visible.
            updateSubmitButton(simBetBinding.getRoot().getVisibility() != View.VISIBLE);
            howToPlayBinding.getRoot().setVisibility(View.GONE);
            simBetPanelBinding.getRoot().setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_hide_my_games) {
            myGamesBinding.getRoot().setVisibility(View.GONE);
            GuideTracker guideTracker = GuideTracker.INSTANCE;
            guideTracker.markDismissed(GuideTracker.Guide.MyGames);
            if (guideTracker.shouldShowSimIntro()) {
                simIntroBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                updateSubmitButton(simBetBinding.getRoot().getVisibility() != View.VISIBLE);
                simBetPanelBinding.getRoot().setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_hide_ticket_details) {
            ticketDetailsBinding.getRoot().setVisibility(View.GONE);
            restoreScrollOffset();
        } else if (id == R.id.sim_desc_container) {
            showHowToPlay();
        } else if (id == R.id.real2sim_switch_container) {
            refreshSimMode();
            viewModel.onSimModeChanged(Jalvedor.isSimMode());
        } else if (id == R.id.sim_my_games_container) {
            if (accountManager.isLogin()) {
                onRefreshRequested();
            } else {
                accountManager.demandAccount(this, this);
                refreshAfterLogin = true;
            }
        } else if (id == R.id.txt_how_to_play_title) {
            // Taps on the title are ignored
        } else if (id == R.id.sim_result_ok) {
            resetJalvedor();
        } else if (id == R.id.sim_result_skip_btn && cashOutState != null) {
            SimulationRunner.getInstance().stop();
            showResults();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            // The multi-maker entry defaults to enabled when the extra is absent or the intent is
            // null.
            galvoVioEntryEnabled = intent.getBooleanExtra("extra_enabled_multi_maker_entry", true);
        }

        // Update subscriptions and the view model are set up before the bindings are read below,
        // and before loadInitialData is called.
        subscribeUpdates();

        initViewModel();

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        headerBinding = binding.header;
        headerTopBinding = headerBinding.topBar;
        howToPlayBinding = binding.howToPlay;
        myGamesBinding = binding.myGames;
        simBetPanelBinding = binding.simBetPanel;
        ticketDetailsBinding = binding.ticketDetails;
        simIntroBinding = binding.simIntro;
        simBetBinding = binding.simBet;
        contentBinding = binding.content;

        setContentView(binding.getRoot());
        // With layout-stable and fullscreen flags, content draws behind the system bars.
        // SystemBars.apply then styles them.
        binding.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        SystemBars.apply(this);


        binding.greyContainer.setOnClickListener(this);
        // The grey area gets both a click listener and a touch listener. onTouch returns false for
        // it so the click still fires.
        binding.greyContainer.setOnTouchListener(this);
        loadingTracker = new LoadingTracker(contentBinding.loadingView);
        jalvedorCalculator = new JalvedorCalculator(SelectionRepository.getInstance(), stakeLimits);
        headerBinding.getRoot().setOnTouchListener(this);

        binding.footer.setupCurrency(this.cbid);
        binding.footer.setListener(jalvedorListener);

        SocketPushManager.getInstance().subscribeTopic(dalraRixTopic, flexibleSubscriber);

        resetRewardContainer();
        viewModel.loadInitialData();

        onPlaceBetInputMatchCountChanged();

        observeBonusSocket();

        // A fragment result under "key_gift_change" routes into refreshOnLogin.
        getSupportFragmentManager().setFragmentResultListener("key_gift_change", this, (key, bundle) -> refreshOnLogin(key, bundle));

        binding.footer.setNewComerGuidelineClickListener(() -> clearUiState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flexible-bet topic is unsubscribed with the same topic and subscriber pair that
        // onCreate subscribed.
        SocketPushManager.getInstance().unsubscribeTopic(dalraRixTopic, flexibleSubscriber);
        unsubscribeAll(socketSubscriber);
        JalvedorVisibility.getInstance().setOpen(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        accountManager.removeAssetsChangeListener(this);
        accountManager.removeAccountChangeListener(this);

        // Adapter callbacks are cleared so the adapters no longer reference this activity after
        // destroy.
        if (bottomAdapter != null) {
            bottomAdapter.setCallback(null);
        }
        if (betItemAdapter != null) {
            betItemAdapter.setCallback(null);
        }
        SimulationRunner.getInstance().stop();
        // Disposables are released before the footer itself is released.
        disposables.d();
        binding.footer.release();
    }

    @Override
    public void onLoginResult(Account acc, boolean isNewlyLoggedIn) {
        // Login results that arrive while finishing, or with no account, are ignored. In that case
        // pending flags such as placeBetAfterLogin keep their values.
        if (isFinishing() || acc == null)
            return;

        cbid = CurrencyHelper.getCurrencyCode();
        updateBalance(acc.name, null);

        // placeBetAfterLogin is consumed whether or not the bet runs. The bet is placed only when
        // isNewlyLoggedIn is true.
        if (placeBetAfterLogin) {
            placeBetAfterLogin = false;
            if (isNewlyLoggedIn) {
                if (Jalvedor.isSimMode()) {
                    // Sim mode starts a simulated bet using the subject's current seconds value
                    // instead of placing a real bet.
                    startSimulatedBet(simSecondsSubject.g().intValue());
                } else {
                    placeBet();
                }
            }
        }
        if (refreshAfterLogin) {
            refreshAfterLogin = false;
            resetUiState();
            updateLoginState(accountManager.isLogin());
        }
        if (openGiftsAfterLogin) {
            openGiftsAfterLogin = false;
            // The gifts screen opens only when the register status is false. Otherwise the status
            // is reset to false and no screen opens.
            if (!accountManager.getRegisterStatus()) {
                reportHelperService.logEvent(ReportEvents.Gift.OPEN_GIFTS);
                Intent intent = new Intent(this, GiftsActivity.class);
                Bundle extras = new Bundle();
                extras.putString("key_gift_id", giftInfo.getGiftId());
                extras.putInt("key_gift_kind", giftInfo.getGiftKind());
                extras.putString("key_gift_value", giftInfo.getGiftValue());
                extras.putBoolean("is_support_free_bet", canAddMoreSelections());
                extras.putLong("claimable_reward", giftViewModel.getUiState().getValue().getClaimableReward());
                extras.putInt("gift_count", giftViewModel.getUiState().getValue().getGiftCount());
                intent.putExtras(extras);
                giftsLauncher.a(intent);
            } else {
                accountManager.setRegisterStatus(false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restarts the screen without animation and with cleared extras
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        // The restarted activity gets the current intent with its extras replaced by an empty
        // bundle. The new intent passed in is not started.
        startActivity(getIntent().replaceExtras(new Bundle()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRefresh() {
        giftViewModel.loadGifts(1);
        fetchEventsForSim();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        resumed = true;
        // This flag is reset on every resume, so each resume can trigger a fresh refresh.
        refreshHandledForCurrentOnResume = false;
        JalvedorVisibility.getInstance().setDismissed(false);

        // Nothing below runs until bannerShown is set, including re-enabling swipe refresh.
        if (!bannerShown) {
            return;
        }
        // Priority on resume: an in-flight submit is shown first, then a pending bonus result, and
        // only otherwise a regular refresh.
        if (submitting) {
            // Bonus results are applied only when their bet type matches the current betType. A
            // result for a bet type the user has since switched away from is dropped, and
            // GET_BONUS stays open in the loading tracker.
            setSubmittingState(true);
        } else if (bonusPending) {
            showPendingResult(pendingCode, pendingMessage);
        } else {
            refreshForTrigger(RefreshReason.ON_RESUME);
        }
        contentBinding.swipeRefresh.setEnabled(true);
    }

    // A downward swipe on the header or the grey area closes the jalvedor
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.bs_header_parent || v.getId() == R.id.grey_container) {
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Movement of 10 pixels or less in either direction counts as a tap, not a
                    // swipe. Only a downward move closes the screen; for example, down at y=100
                    // and up at y=115 gives +15 and closes.
                    float slipValue = y - touchDownY;
                    if (Math.abs(slipValue) > 10) {
                        if (slipValue > 0) {
                            JalvedorVisibility.getInstance().notifyClosing();
                            this.finish();
                        }
                    }
                    break;
            }

        }
        // Returning false for the grey container lets its click listener run. Other views consume
        // the event.
        return v.getId() != R.id.grey_container;
    }

    @Override
    public void onObreNorConfigChanged(@NonNull ObreNorConfig config) {
        mm0.a_2.f("FT_BET_SLIP_ONE_CUT").a("processObreNorConfig: %s", config);
        int modeType = config.modeType;
        obreNorState.modeType = modeType;
        binding.footer.setupObreNorSlider(config.lowerLimit, config.upperLimit, modeType);
    }

    @Override
    public void showErrorDialog(String str) {
        // Null or empty messages show no dialog.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Literal backslash-n sequences in the message text are turned into real line breaks.
        builder.setMessage(str.replace("\\n", "\n"));
        builder.setPositiveButton(R.string.common_functions__ok, null);
        builder.show();

    }

    @Override
    public void onObreNorDataLoaded(@NonNull ObreNorAmountData data) {
        mm0.a_2.f("FT_BET_SLIP_ONE_CUT").a("processObreNorData: %s", data);
        obreNorState.allWinAmount = data.allWinAmount;
        obreNorState.obreNorAmount = data.obreNorAmount;
        obreNorState.allWinRawData = data.allWinRawData;
        recalculateTotals();
    }

    @Override
    public void onObreNorHintChanged(boolean showHint) {
        mm0.a_2.f("FT_BET_SLIP_ONE_CUT").a("processObreNorHint: %s", showHint);

        binding.footer.showObreNorHint(showHint);
    }

    @Override
    public void updateWarningStatus(boolean isEnable) {
        boolean isOverTopupThreshold = false;
        if (isEnable) {
            // The warning fires when either the potential win or an enabled bonus amount exceeds
            // the threshold for the current mode, real or sim. A disabled or null bonus counts as
            // zero.
            BigDecimal threadhold = stakeLimits.getWarningThreshold(Jalvedor.isSimMode());
            BonusInfo maxBonus = WinCalculator.getBonusInfo();
            BigDecimal bonusvalue = BigDecimal.ZERO;
            if ((maxBonus != null) && (maxBonus.isEnabled())) {
                bonusvalue = maxBonus.getAmount();
            }

            isOverTopupThreshold = WinCalculator.getPotentialWin().compareTo(threadhold) > 0
                    || bonusvalue.compareTo(threadhold) > 0;
        }
        // When isEnable is false, the footer is always told the threshold is not exceeded.
        binding.footer.setWarningAndInputUIStatus(betType, "", isOverTopupThreshold);
    }

    private enum RefreshReason {
        SOCKET_EVENT,
        ON_RESUME,
        UPDATE_CURRENT_SELECTIONS
    }
}
