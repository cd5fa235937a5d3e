package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.galvovio.GalvoVioActivity;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.android.service.ImageService;
import com.elnetia.android.service.ReportHelperService;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.ntespm.socket.Topic;

import account.AccountManager;
import appconfig.AppConfig;
import betslipcore.BetOptions;
import betslipcore.DorroTia;
import betslipcore.JalvedorDialogs;
import betslipcore.JalvedorManager;
import betslipcore.JalvedorSelections;
import betslipcore.FeatureTracker;
import betslipcore.GiftInfo;
import betslipcore.SelectionIds;
import betslipwidgets.PanelCoordinator;
import betslipwidgets.SelectionPanel;
import betslipwidgets.StakeInputPanel;
import bonus.BonusRepository;
import cashout.CashOutState;
import config.JalvedorConfig;
import databinding.ActivityBetslipBinding;
import databinding.BetslipBottomSheetBinding;
import databinding.BetslipEmptyBinding;
import databinding.BetslipFooterBinding;
import databinding.BetslipHeaderBinding;
import databinding.BetslipHowToPlayBinding;
import databinding.BetslipLoadingBinding;
import databinding.BetslipMyGamesBinding;
import databinding.BetslipToolbarBinding;
import events.JalvedorEvents;
import features.BetFeature;
import flexibet.JalvedorTutorial;
import flexibet.FlexibetCallback;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import keyboard.KeyboardHelper;
import kotlin.Unit;

import navigation.Navigator;
import odds.OddsRepository;
import obrenor.ObreNorState;
import org.json.JSONArray;

import popup.PopupHelper;
import preferences.UserPreferences;
import recycler.AdapterItem;
import recycler.ItemActionListener;
import recycler.ItemAdapter;
import remote.BetslipRepository;
import stake.StakeValue;
import stakes.OutrightStakeStore;
import stakes.SingleStakeStore;
import toggles.FeatureToggles;
import tracking.EventTracker;
import util.StakeFormat;
import viewmodel.BetslipViewModel;

public class JalvedorActivity extends BaseJalvedorActivity implements View.OnClickListener, SelectionPanel.Callback,
        StakeInputPanel.Listener, LoginResultListener, AssetsChangeListener, SwipeRefreshLayout.j_2,
        View.OnTouchListener, AccountChangeListener, ItemActionListener, JalvedorSelections.Listener {

    private static final String TAG = "FT_BET_SLIP";

    private static long lastInstanceId;
    private boolean isBetPlacing;
    private boolean awaitingOddsChange;
    private androidx.appcompat.app.b_2 alertDialog;
    private boolean changesAccepted;
    AppConfig appConfig;
    private boolean isKeyboardShown;
    ImageService imageService;
    EventTracker eventTracker;
    private boolean isObreNorShown;
    ReportHelperService reportHelper;
    private boolean isCashoutEnabled;
    AccountManager accountManager;
    private boolean calcStoppedOnType3;
    FeatureTracker featureTracker;
    private boolean bonusPending;
    PanelCoordinator panelCoordinator;
    private boolean hasMelveDor;
    UserPreferences userPreferences;
    private boolean deferredRefresh;
    Navigator navigator;
    private boolean needsRefresh;
    BetslipRepository jalvedorRepository;
    private boolean bannerShown;
    BonusRepository bonusRepository;
    private int bookingCount;
    FeatureToggles featureToggles;
    private String amountText;
    OddsRepository oddsRepository;
    private boolean resumed;
    private long selectionTime;
    private ActivityBetslipBinding binding;
    private CountDownTimer countDownTimer;
    private BetslipToolbarBinding toolbarBinding;
    private String maxNetWin;
    private BetslipHowToPlayBinding howToPlayBinding;
    private long bonusId;
    private BetslipMyGamesBinding myGamesBinding;
    private int betMode;
    private BetslipLoadingBinding loadingBinding;
    private boolean hasPendingCheck;
    private BetslipBottomSheetBinding bottomSheetBinding;
    private double stakeAmount;
    private BetslipHeaderBinding headerBinding;
    private BetslipEmptyBinding emptyBinding;
    private BetslipFooterBinding footerBinding;
    private BetslipViewModel jalvedorViewModel;
    private ItemAdapter<AdapterItem> betItemAdapter;
    private float lastTouchY;
    private ItemAdapter<AdapterItem> recommendAdapter;
    private KeyboardHelper keyboardHelper;
    private PopupHelper popupHelper;
    public String previousScreen;
    private LoadingController loadingController;
    private Long betAmountByStake;
    private zh0.a_2<Integer> pageIndexSubject;
    private JalvedorDialogHelper dialogHelper;
    private JalvedorCalculator jalvedorCalculator;
    private int betType;
    private String shareCode;
    private String shareUrl;
    private final Topic dalraRixTopic = new GroupTopic("dalraRix^statusv2");
    private final JalvedorManager jalvedorManager = JalvedorManager.getInstance();
    private boolean autoRefreshEnabled = true;
    @NonNull
    private List<DorroTia> selections = new ArrayList<>();
    private boolean isKeyboardShownFlag = false;
    private boolean initDone = false;
    private boolean isAssetsRefreshNeeded = false;
    private boolean hasShownResults = false;
    private final CashOutState cashOutState = new CashOutState();
    private boolean hasPendingTicket = false;
    private boolean isRunningState = false;
    private boolean firstLaunch = true;
    private boolean isOddsLoading = false;
    private int pendingState = 0;
    private final FlexibetState dalraRixState = new FlexibetState();
    private final ObreNorState betAmountState = new ObreNorState();
    GiftInfo jalvedorStore = new GiftInfo();
    private int lastSelectionCount = 0;
    private boolean hasSpecialMarket = false;
    private final Set<String> errorSelectionIds = new HashSet<>();
    private final ArrayList<GroupTopic> subscribedTopics = new ArrayList<>();
    private final Subscriber socketSubscriber = new Subscriber() {
        @Override
        public void onReceive(String message) {
            mm0.a_2.f(TAG).r(">>>>>> onReceiveMsg: %s", message);
            getSocketEventSubject(JalvedorActivity.this).onNext(message);
        }
    };

    private final FlexibetCallback flexibleCallback = new FlexibetCallback();
    private final Subscriber flexibleSubscriber = new Subscriber() {
        @Override
        public void onReceive(String text) {
            // Socket messages are handled only while the activity is not resumed, not finishing,
            // and still initializing; any message that arrives outside that window is dropped.
            if (!getIsResumed(JalvedorActivity.this) && (!JalvedorActivity.this.isFinishing()) && isInitializing(JalvedorActivity.this)) {
                try {
                    // The payload must be a JSON array with exactly one element, a status string.
                    // Longer arrays and statuses other than 0, 1 or 2 are ignored, and the submit
                    // block stays in place.
                    JSONArray mJsonArrayArr = new JSONArray(text);
                    if (mJsonArrayArr.length() == 1) {
                        int status = Integer.parseInt(mJsonArrayArr.getString(0));
                        if (status == 0 || status == 1 || status == 2) {
                            onFlexibetStatus(status);
                            // unblock
                            setSubmitBlocked(JalvedorActivity.this, false);
                        }
                    }
                } catch (Exception e) {
                    mm0.a_2.f(TAG + "_FLEXIBLE").v(e, "Failed to parse Flexibet Socket data: %s", text);
                }
            }
        }
    };

    private final JalvedorEventListener jalvedorListener = new JalvedorEventListener() {
        private final List<BetFeature> earlyGoalsMarkets =
                new ArrayList<>(
                        Arrays.asList(
                                BetFeature.EARLY_GOALS, BetFeature.HOME_EARLY_GOALS, BetFeature.AWAY_EARLY_GOALS));

        private final List<BetFeature> fastBreakMarkets =
                new ArrayList<>(Arrays.asList(BetFeature.FAST_BREAK, BetFeature.FAST_BREAK_1ST_HALF));

        @Override
        public void onBetButtonStateChanged(boolean enabled) {
            // When the place-bet button is already visible, state changes are ignored here.
            if (getFooterBinding(JalvedorActivity.this).placeBetButton.getVisibility() == View.VISIBLE) {
                return;
            }
            if (canPlaceBet(JalvedorActivity.this, enabled)) {
                // Removing the pending runnable before reposting it means a burst of state changes
                // runs it only once, 100 ms after the last change.
                getMainHandler(JalvedorActivity.this).removeCallbacks(getPendingRunnable(JalvedorActivity.this));
                getMainHandler(JalvedorActivity.this).postDelayed(getPendingRunnable(JalvedorActivity.this), 100);
            }
        }

        @Override
        public void onRecommendationClicked() {
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackRecommendationClick();
        }

        @Override
        public void onGalvoVioClicked() {
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackGalvoVioOpen(JalvedorSelections.getSelections());

            Intent intent = GalvoVioActivity.createIntent(JalvedorActivity.this, true);
            startActivity(intent);

            reportHelper.logEvent(JalvedorEvents.GalvoVio.ENTRY_CLICK);
            featureTracker.trackGalvoVio();
        }

        @Override
        public void onRecommendationsLoaded(boolean has_recommend) {
            if (has_recommend) {
                JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackRecommendationsShown();
                // When recommendations exist but the list has no recommend selection items yet,
                // the jalvedor is refreshed.
                if (views.selectionList.getRecommendSelectionItemCount() == 0) {//only recommend, show jalvedor empty icon
                    JalvedorActivity.refreshJalvedor(JalvedorActivity.this);
                }
            }
        }

        @Override
        public void onObreNorHintClosed() {
            mm0.a_2.f(TAG + "_ONE_CUT").a("onObreNorHintClose");
            dismissObreNorHint();
        }

        @Override
        public void onResetRequested() {
            JalvedorActivity.refreshSelectionsFromActivity(JalvedorActivity.this);
        }

        @Override
        public void onSelectionUpdated(@NonNull DorroTia selection) {
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackSelectionChange();
            JalvedorActivity.updateSelection(JalvedorActivity.this, selection, true);
        }

        @Override
        public void onSelectionRemoved(@NonNull DorroTia selection) {
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackSelectionChange();
            JalvedorActivity.removeSelection(JalvedorActivity.this, selection);
        }

        @Override
        public void onStakeChanged(@NonNull String text) {
            // The text is normalized first, so the stores, the footer and the total amount all see
            // the same value.
            text = StakeFormat.normalize(text);
            StakeValue data = new StakeValue(0, text);
            // Bet mode 1 uses the single stake store and refreshes the footer and the bottom bar.
            // Mode 2 uses the outright store. Any other mode skips both, but the total amount is
            // still applied below.
            if (JalvedorActivity.getBetMode(JalvedorActivity.this) == 1) {
                SingleStakeStore.setStake(data.getText());
                SingleStakeStore.recalculate();
                setSelectionStatusFromActivity(JalvedorActivity.this, data.getText());
                refreshFooterFromActivity(JalvedorActivity.this, data, false);
                updateBottomBar(JalvedorActivity.this);
            } else if (JalvedorActivity.getBetMode(JalvedorActivity.this) == 2) {
                OutrightStakeStore.setStake(data.getText());
                refreshSelectionFromActivity(JalvedorActivity.this, data, false);
            }

            // This runs for every bet mode and always uses the normalized text.
            applyTotalAmount(JalvedorActivity.this, StakeFormat.toAmount(text));
        }

        @Override
        public void onContentChanged(int type) {
            // Only content change type 0 triggers a refresh; other types are ignored.
            if (type == 0) {
                JalvedorActivity.refreshJalvedor(JalvedorActivity.this);
            }
        }

        @Override
        public void onSelectionRestored(@NonNull DorroTia selection) {
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackSelectionRestore();
            // This is read before the selection is added back, so the page-index jump below
            // depends on the state before the restore.
            boolean simEnabled = JalvedorActivity.isSimWithLimit(JalvedorActivity.this);

            // The final argument passed here is true. A false return means the selection was not
            // added, and nothing on screen is refreshed.
            if (JalvedorSelections.addSelection(selection.event, selection.market, selection.outcome, true)) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorActivity.refreshContent(JalvedorActivity.this);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);

                if (simEnabled) {
                    // The page index is moved to 2 only when the simulation limit was active
                    // before the restore.
                    JalvedorActivity.refreshPageIndex(JalvedorActivity.this, 2);
                }
                // scroll to this selection
                views.selectionList.scrollToSelection(selection);
                JalvedorActivity.resetSimulationFromActivity(JalvedorActivity.this);
            } else {
                // the selection could not be added back: tell the user why
                if (JalvedorConfig.useSelectionLimitDialog()) {
                    JalvedorSelections.showSelectionLimit(JalvedorActivity.this, false);
                } else {
                    JalvedorDialogs.showSelectionError(JalvedorActivity.this, null);
                }
            }
        }

        @Override
        public void onDrawSaveToggled(int type, boolean obreNorOn) {
            featureTracker.trackDrawSave();
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackFeatureToggle(SelectionIds.getAll(), obreNorOn, BetFeature.DRAW_SAVE_90);
            // Toggle handlers share one scheme. Type 1 refreshes the booking state. Type 2
            // recalculates the selections, updates the bottom bar and clears the submit block.
            // Type 3 marks the selections as changed and then refreshes the booking state. Other
            // types only track the event.
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorSelections.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onObreNorToggled(int type, boolean obreNorOn) {
            // Unlike the other toggles, one cut is tracked without the feature tracker, through
            // the view model only.
            final BetslipViewModel jalvedorViewModel = getJalvedorViewModel(JalvedorActivity.this);
            jalvedorViewModel.trackObreNorToggle(SelectionIds.getAll(), obreNorOn);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorSelections.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onEarlyGoalsToggled(int type, boolean obreNorOn) {
            // Early goals and fast break are tracked as groups of markets, each held in a fixed
            // list on this listener.
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackFeatureGroupToggle(SelectionIds.getAll(), obreNorOn, earlyGoalsMarkets);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorSelections.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onFastBreakToggled(int type, boolean obreNorOn) {
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackFeatureGroupToggle(SelectionIds.getAll(), obreNorOn, fastBreakMarkets);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorSelections.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onObreNorOddsChanged(int ecOdds) {
            // The odds level is stored on the tracker before the block is cleared, so the
            // follow-up update sees the new value.
            JalvedorActivity.getBetTracker(JalvedorActivity.this).oddsLevel = ecOdds;
            // unblock
            JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            onObreNorOddsUpdated(ecOdds);
        }

        @Override
        public void onShareDialogShown() {
        }

        @Override
        public void onShareCodeReady(@NonNull String code, @NonNull String url) {
            JalvedorActivity.setShareUrl(JalvedorActivity.this, url);
            JalvedorActivity.setShareCodeText(JalvedorActivity.this, code);
        }

        @Override
        public void onStakeSubmitted(@NonNull String msg) {
            // The pending stake is cleared first so it cannot be applied again. The selection list
            // then gets the total from whichever store matches the bet mode; modes other than 1
            // and 2 apply nothing.
            BetOptions.setPendingStake(null);

            if (getBetMode(JalvedorActivity.this) == 1) {
                views.selectionList.applyStake(getBetMode(JalvedorActivity.this),
                        SingleStakeStore.getTotalStake(), JalvedorActivity.getSelectionTime(JalvedorActivity.this));
            } else if (getBetMode(JalvedorActivity.this) == 2) {
                views.selectionList.applyStake(getBetMode(JalvedorActivity.this),
                        OutrightStakeStore.getTotalStake(), JalvedorActivity.getSelectionTime(JalvedorActivity.this));
            }
        }

        @Override
        public void onOutrightStakeReset() {
            // After a reset, the outright stake text is reapplied to the selection without a
            // footer refresh, because the flag passed is false.
            JalvedorActivity.refreshSelectionFromActivity(JalvedorActivity.this, new StakeValue(0,
                    OutrightStakeStore.getStakeText()), false);
        }

        @Override
        public void onPrimaryOptionToggled(int actionType, boolean isSelected) {
            featureTracker.trackPrimaryOption();
            // Only action type 2 changes the options; other types are tracked and then ignored.
            if (2 != actionType) {
                return;
            }
            // the two options exclude each other
            if (isSelected) {
                // Turning the primary option on turns the secondary off. Turning it off leaves the
                // secondary as it is.
                BetOptions.setPrimaryOptionEnabled(true);
                BetOptions.setSecondaryOptionEnabled(false);
            } else {
                BetOptions.setPrimaryOptionEnabled(false);
            }
            updateBottomBar(JalvedorActivity.this);
            // block submit
            setSubmitBlocked(JalvedorActivity.this, true);
            resetSimulationFromActivity(JalvedorActivity.this);
        }

        @Override
        public void onSecondaryOptionToggled(int actionType, boolean isSelected) {
            featureTracker.trackSecondaryOption();
            if (2 != actionType) {
                return;
            }
            // the two options exclude each other
            if (isSelected) {
                // This mirrors the primary option: turning the secondary on turns the primary off.
                BetOptions.setSecondaryOptionEnabled(true);
                BetOptions.setPrimaryOptionEnabled(false);
            } else {
                BetOptions.setSecondaryOptionEnabled(false);
            }
            updateBottomBar(JalvedorActivity.this);
            // block submit
            setSubmitBlocked(JalvedorActivity.this, true);
            resetSimulationFromActivity(JalvedorActivity.this);
        }

        @Override
        public void onLoginRequested() {
            // The register status is reset, and the flexibet flag is set before asking for an
            // account. This activity receives the login result.
            accountManager.setRegisterStatus(false);
            JalvedorActivity.setFlexibetEnabled(JalvedorActivity.this, true);
            accountManager.demandAccount(JalvedorActivity.this, JalvedorActivity.this);
        }

        @Override
        public void onOneUpToggled(int type, boolean obreNorOn) {
            featureTracker.trackOneUp();
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackFeatureToggle(SelectionIds.getAll(), obreNorOn, BetFeature.ONE_UP);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorSelections.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onTwoUpToggled(int type, boolean obreNorOn) {
            featureTracker.trackTwoUp();
            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).trackFeatureToggle(SelectionIds.getAll(), obreNorOn, BetFeature.TWO_UP);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                JalvedorActivity.setResumed(JalvedorActivity.this, true);

                JalvedorSelections.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                JalvedorActivity.setSubmitBlocked(JalvedorActivity.this, false);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

    };

    private final Handler handler = new Handler();
    /**
     * Each post of this runnable calls refreshSelections on this activity.
     */
    private final Runnable refreshRunnable = this::refreshSelections;
    /**
     * The result of the launched activity is delivered to onGiftSelectResult.
     */
    private final e.b_2<Intent> loginLauncher = registerForActivityResult(new f.d_2(),
            this::onGiftSelectResult);
    private final bh0.a_2 disposables = new bh0.a_2();
    private final zh0.b_2<String> socketEventSubject = zh0.b_2.e();
    private final zh0.b_2<Boolean> stakeChangeSubject = zh0.b_2.e();
    private final wh0.b_2<Boolean> keyboardStateRelay = wh0.b_2.T();
    private final zh0.a_2<String> stakeTextSubject = zh0.a_2.e();
    private boolean hasPendingLogin = false;

    static void setSelectionTime(JalvedorActivity activity, long selectionTime) {
        activity.selectionTime = selectionTime;
    }

    // converts an amount kept in ten-thousandths into a value with two decimals, rounding down
    public static BigDecimal fromScaledAmount(BigDecimal amount) {
        // The amount is divided by 10000 and floored to two decimals; for example, 123456 becomes
        // 12.34. A null amount becomes zero.
        return amount != null ? amount.divide(BigDecimal.valueOf(10000L),
                2, RoundingMode.FLOOR) : BigDecimal.ZERO;
    }

    private boolean checkEligibility() {
        // Eligibility combines the gift store, the summary for the current bet type and bonus, and
        // whether more selections can still be added.
        return jalvedorCalculator.isEligible(jalvedorStore, views.selectionList.getSelectionSummary(betType, bonusId), canAddMoreSelections());
    }

    /**
     * This switches the screen to the my games list. It clears the pending state, leaves selection
     * mode, hides the header, the tutorial, the loading view and the bottom sheet, and rebuilds
     * the adapter from the data.
     */
    private Unit onBetListLoaded(List data) {
        pendingState = 0;
        JalvedorSelections.setSelectionMode(false);
        // hide everything but the my games list
        binding.headerLayout.setVisibility(View.GONE);
        headerBinding.getRoot().setVisibility(View.GONE);
        howToPlayBinding.getRoot().setVisibility(View.GONE);
        JalvedorTabs tabManager = JalvedorTabs.INSTANCE;
        tabManager.deselect(JalvedorTabs.Tab.HowToPlay);
        tabManager.select(JalvedorTabs.Tab.MyGames);
        loadingBinding.getRoot().setVisibility(View.GONE);
        myGamesBinding.getRoot().setVisibility(View.VISIBLE);

        bottomSheetBinding.getRoot().setVisibility(View.GONE);
        // The adapter is cleared before items are added, so a reload never shows duplicate rows.
        betItemAdapter.clear();

        updateSubmitButton(false);
        // An empty list shows the empty view instead of any rows.
        if (data.isEmpty()) {
            myGamesBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            betItemAdapter.addAll(jalvedorViewModel.toBetItems(data));
            myGamesBinding.emptyView.setVisibility(View.GONE);
        }
        // The tabs are shown only while the jalvedor still has selections.
        setTabsVisible(JalvedorSelections.hasSelections());
        myGamesBinding.recyclerView.scrollToPosition(0);

        // The return type is Unit, so this always returns null.
        return null;
    }

    private void handleLoginState(boolean isLoggedIn) {
        // The maximum selection state is updated only when the user is logged out. Edit controls
        // are disabled in both cases.
        if (!isLoggedIn) {
            updateMaxSelectionsState();
        }
        disableEditControls();
    }

    private void openTutorial() {
        new JalvedorTutorial().show(this);
    }

    static void setPendingCount(JalvedorActivity activity, int pendingState) {
        activity.pendingState = pendingState;
    }
}
