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
import com.elnetia.plugin.elmelio.loadcode.ui.LoadCodeActivity;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.android.service.ImageService;
import com.elnetia.android.service.ReportHelperService;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.Subscriber;
import appconfig.AppConfig;
import betslipcore.BetOptions;
import xl.DorroTia;
import betslipcore.JalvedorDialogs;
import betslipcore.JalvedorManager;
import betslipcore.FeatureTracker;
import betslipcore.GiftInfo;
import betslipcore.SelectionIds;
import betslipwidgets.PanelCoordinator;
import betslipwidgets.SelectionPanel;
import betslipwidgets.StakeInputPanel;
import cashout.CashOutState;
import databinding.ActivityBetslipBinding;
import databinding.BetslipBottomSheetBinding;
import databinding.BetslipEmptyBinding;
import databinding.BetslipFooterBinding;
import databinding.BetslipHeaderBinding;
import databinding.BetslipHowToPlayBinding;
import databinding.BetslipLoadingBinding;
import databinding.BetslipMyGamesBinding;
import databinding.BetslipToolbarBinding;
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
import kotlin.Unit;
import di.Navigator;
import di.AppRouter;
import obrenor.ObreNorState;
import org.json.JSONArray;
import gameitems.GameItem;
import recycler.ItemActionListener;
import recycler.ItemAdapter;
import android.accounts.Account;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import androidx.appcompat.app.AlertDialog;
import betslipstore.JalvedorVisibility;
import betslipstore.InsureConfig;
import betslipstore.PlaceBetChecker;
import betslipstore.StakeInput;
import bonusmodel.BonusInfo;
import com.renvato.app.android.R;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.data.ElroRo;
import com.elnetia.android.data.GetBonusResult;
import com.elnetia.android.data.GetDalraRixResult;
import com.elnetia.android.data.ObreNorAmountData;
import com.elnetia.android.service.AssetsInfo;
import com.elnetia.ntespm.socket.SocketPushManager;
import com.elnetia.plugin.common.gift.GiftsActivity;
import databinding.BetslipContentBinding;
import databinding.BetslipHeaderTopBinding;
import databinding.SimBetBinding;
import databinding.SimBetPanelBinding;
import databinding.SimIntroBinding;
import databinding.TicketDetailsBinding;
import model.ObreNorConfiguration;
import com.elnetia.plugin.elmelio.obrenor.ObreNorViewModel;
import domain.OneCutUseCase;
import androidx.lifecycle.ViewModel;
import slipmodel.JalvedorData;
import stake.WinCalculator;
import com.velravio.common.util.EdgeToEdgeManager;
import android.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.elmelio.data.BookingData;
import com.elnetia.plugin.elmelio.data.DalraRixConfig;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.FooterInfo;
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;
import com.elnetia.plugin.elmelio.order.ui.model.MiviTecResult;
import cache.JalvedorPrefs;
import cache.DalraRixCache;
import claim.ClaimViewModel;
import databinding.SimBottomBarBinding;
import event.BetConfirmationBus;
import flow.FlowObserver;
import di.AmountFormatter;
import common.AmountUtils;
import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;
import model.PlaceBetResponse;
import observer.SimpleObserver;
import offer.OfferState;
import route.RouteViewModel;
import slip.BetslipAdapter;
import store.BetStatusHolder;
import store.BetslipUtils;
import v7.Resource;
import java.util.function.Consumer;
import java.util.function.Supplier;
import android.net.Uri;
import ui.SpanBuilder;
import util.ClickUtils;
import display.DisplayUtils;
import android.app.Activity;
import android.widget.CompoundButton;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.elnetia.android.common.gift.data.SelectedGiftData;
import b70.SystemBets;
import java.io.IOException;
import n40.TopicKeys;
import o70.OddsUtils;
import org.json.JSONObject;
import tm.ClaimUiState;
import v60.BetPlacer;
import v60.GiftUtils;
import v60.GalvoVioType;
import v60.OddsInfo;
import w60.BetRequest;
import w60.SystemStake;
import com.elnetia.plugin.taxConfig.data.TaxConfig;
import cb.DialogHelper;
import zw.BaseDialogFragment;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintSet;
import com.renvato.gift.presentation.GiftClaimableRewardView;
import com.elnetia.android.data.SimpleResponseWrapper;
import api.BetApi;
import network.ApiClient;
import api.ApiProvider;
import lorvemex.LorveMexApi;
import dr.BroadcastRepository;
import pn.LastLoadedCodeUseCase;
import twoup.TwoUpConfigUseCase;
import sm.SelectionsCache;
import nm.DefaultTelvaViaUseCase;
import dq.TaxConfigUseCase;
import boost.BoostRule;
import di.ToastUtils;
import insure.InsureVisibility;
import odds.OddsLimits;
import slip.BetTypeStore;
import stake.MultipleStake;
import theme.ThemeColors;
import android.graphics.Paint;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elnetia.android.torsavik.api.data.ErrorServer;
import com.elnetia.plugin.elmelio.jalvedor.simulate.SimulateFailure;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.sim.SimScoreData;
import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket;
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus;
import com.elnetia.plugin.elmelio.activities.EventActivity;
import com.elnetia.plugin.elmelio.ixdalor.detail.IxdalorActivity;
import jalvedor.JalvedorHelper;
import jalvedor.SlipSync;
import calc.OddsRange;
import calc.SingleStakes;
import feature.Outrights;
import hp.GiftKind;
import com.elnetia.plugin.elmelio.viewmodel.DalraRixViewModel;
import stake.StakeInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.TransitionDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import mivitec.MiviTecFragment;
import com.facebook.shimmer.Shimmer;
import com.elnetia.plugin.elmelio.jalvedor.simulate.SimulateMessage;
import com.elnetia.plugin.elmelio.data.Outcome;
import slipstate.MultiBetRules;
import slipwidget.EndlessScrollListener;
import slipwidget.SelectionDivider;
import validation.StakeValidator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import com.elnetia.android.transaction.ui.txlist.TxListActivity;
import com.elnetia.android.user.ElroRoDialog;
import f70.SelectionConflictChecker;
import com.elnetia.plugin.elmelio.viewmodel.JalveDorViewModel;
import androidx.activity.result.contract.ActivityResultContracts;
import hu.akarnokd.rxjava2.operators.FlowableTransformers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import ky.Logger;
import timber.log.Timber;

/**
 * Bet slip screen: it keeps the shown selections, the footer totals and the simulated-bet controls
 * in step with JalvedorHelper, the bet caches and socket updates.
 */
public class JalvedorActivity extends BaseJalvedorActivity implements View.OnClickListener, SelectionPanel.Callback,
        StakeInputPanel.Listener, LoginResultListener, AssetsChangeListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnTouchListener, AccountChangeListener, ItemActionListener, JalvedorHelper.Listener {

    /**
     * Timber tag for socket traffic; the Flexibet subscriber appends "_FLEXIBLE" to it, and
     * handleEventMessages logs unparsable messages under it.
     */
    private static final String TAG = "FT_BET_SLIP";

    /**
     * Static, so it is shared by every instance of this activity; onBetTypeChanged stores the
     * instance id it last handled here and ignores a later call that carries the same id.
     */
    private static long lastInstanceId;
    /**
     * Set by onPlaceBetStarted and cleared through setBetPlacing when a response arrives;
     * applyAccountState overwrites it from the view model. While it is true, canPlaceBet returns
     * false and isSelectionLocked reports no lock.
     */
    private boolean isBetPlacing;
    /**
     * refreshForTrigger does nothing unless this is true. It is set when a place-bet response
     * reports changed or invalid selections, when markInvalidSelections matches an id, and by
     * refreshChangeFlags whenever a selection carries a change flag.
     */
    private boolean awaitingOddsChange;
    private AlertDialog alertDialog;
    /**
     * Read by shouldShowSim when JalvedorHelper needs changes to be accepted. It is recomputed
     * from hasSimMarket in several places and forced to true by the booking conflict and changes
     * dialogs.
     */
    private boolean changesAccepted;
    AppConfig appConfig;
    /**
     * setupLayoutListener adds its layout listener only while this is false; initViews sets it to
     * true for the length of its setup and back to false at the end.
     */
    private boolean isKeyboardShown;
    ImageService imageService;
    private boolean isObreNorShown;
    ReportHelperService reportHelper = AppRouter.analytics();
    private boolean isCashoutEnabled;
    AccountHelper accountManager = AccountHelper.getInstance();
    /**
     * Passed as the forced flag to setBonusCalculating by updateSystemFooterInfo, which then
     * clears it, so one forced recalculation follows each time it is set. init reads its first
     * value from JalvedorPrefs.
     */
    private boolean calcStoppedOnType3;
    FeatureTracker featureTracker = new FeatureTracker();
    private boolean bonusPending;
    PanelCoordinator panelCoordinator;
    /**
     * While true, shouldShowSim returns false. It is set by applyAccountState from the view
     * model's flags and by setHasMelveDor.
     */
    private boolean hasMelveDor;
    /**
     * checkMinOdds shows the odds-too-small toast only while this is false and then sets it, so
     * the toast appears once; nothing in this class sets it back to false.
     */
    private boolean deferredRefresh;
    Navigator navigator;
    private boolean needsRefresh;
    private boolean bannerShown;
    /**
     * The number of selections on the slip before a booking code is applied; removeExtraSelections
     * removes everything from this index onward.
     */
    private int bookingCount;
    /**
     * The amount the player pays, worked out by showConfirmDialog (total stake minus an eligible
     * gift, floored at "0"). buildPlaceBetRequest parses it for actualPayAmount; a null or
     * non-numeric value makes that method throw inside its try block and return null.
     */
    private String amountText;
    /**
     * True from onResumeFragments until onPause, and also set by several footer callbacks. The
     * confirm, failed and submitting dialogs check it before showing, the place-bet timeout acts
     * only while it is true, and the layout listener runs its resume work only with it set.
     */
    private boolean resumed;
    /**
     * Stored by setSelectionTime and handed to selectionList.applyStake when a stake is submitted.
     */
    private long selectionTime;
    private ActivityBetslipBinding binding;
    /**
     * The 30-second place-bet timeout started by placeBet. handleBetResponse ignores a response
     * while it is null, and both handleBetResponse and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    private BetslipToolbarBinding toolbarBinding;
    /**
     * Maximum net win taken from the single footer's calculation when jalvedorManager.hasMaxWin;
     * handleBetResponse copies it, with maxWHTaxValue, into a successful single order. clear()
     * resets both to null.
     */
    private String maxNetWin;
    private BetslipHowToPlayBinding howToPlayBinding;
    /**
     * Passed to every footer call that reads stakes or win info; init sets it to 1 and nothing
     * else here changes it.
     */
    private long bonusId;
    private BetslipMyGamesBinding myGamesBinding;
    private int betMode = 1; // read by the simulated-bet restore checks only (the stake's listeners read betType)
    private BetslipLoadingBinding loadingBinding;
    private boolean hasPendingCheck;
    private BetslipBottomSheetBinding bottomSheetBinding;
    /**
     * Set by updatePlaceBetAmount to the amount the bet costs after any gift; publishCurrentOdds
     * feeds it to stakeSubject and handleBetResponse derives the excise tax from it.
     */
    private double stakeAmount;
    private BetslipHeaderBinding headerBinding;
    private BetslipEmptyBinding emptyBinding;
    private BetslipFooterBinding footerBinding;
    private ItemAdapter<GameItem> betItemAdapter;
    private float lastTouchY;
    private ItemAdapter<GameItem> recommendAdapter;
    public String previousScreen;
    /**
     * Built in setupInsureView during init; showResults calls setLoading on it, so init must have
     * run before a simulated result is shown.
     */
    private LoadingController loadingController;
    private Long betAmountByStake;
    /**
     * Page of the simulated bet section, starting at 0; refreshPageIndex pushes a new index and a
     * new subscriber receives the latest one at once.
     */
    private final BehaviorSubject<Integer> pageIndexSubject = BehaviorSubject.createDefault(0);
    /**
     * Created in onCreate over stakeLimits; it turns stakes, odds, tax and bonus values into the
     * JalvedorInfo objects the footer shows.
     */
    private JalvedorCalculator jalvedorCalculator;
    private int betType = 1; // the slip opens on the singles tab (1; 2 multiple, 3 system): nothing else sets it first
    private String shareCode;
    private String shareUrl;
    /**
     * Topic that carries the Flexibet status; onCreate subscribes flexibleSubscriber to it and
     * onDestroy unsubscribes the same pair.
     */
    private final GroupTopic dalraRixTopic = new GroupTopic("dalraRix^statusv2");
    private final JalvedorManager jalvedorManager = JalvedorManager.getInstance();
    private final StakeLimits stakeLimits = new StakeLimits();
    private boolean autoRefreshEnabled = true;
    /**
     * A snapshot of JalvedorHelper.getSelections() taken by loadSelections and initViews. Many
     * methods read this field while others read JalvedorHelper directly, so the two can differ
     * between refreshes. It starts as an empty list and is not set to null.
     */
    @NonNull
    private List<DorroTia> selections = new ArrayList<>();
    private boolean isKeyboardShownFlag = false;
    /**
     * Set to true at the end of initViews. The layout listener applies its keyboard and
     * per-selection height adjustments only after that, and isInitializing reports its negation.
     */
    private boolean initDone = false;
    /**
     * When set and the slip switches to real mode, applyJalvedorState refreshes the wallet and
     * calls showResults once, then clears it; showResults also clears it.
     */
    private boolean isAssetsRefreshNeeded = false;
    /**
     * Set by showResults and cleared by resetJalvedor; hideEmptyState hides the slip content when
     * results have been shown and no selections remain.
     */
    private boolean hasShownResults = false;
    /**
     * Adapter for the header's option list; showResults expands all of its rows when a simulated
     * bet finishes.
     */
    private final CashOutState cashOutState = new CashOutState();
    /**
     * True when the simulated tickets return a positive total. Closing the slip then asks
     * jalvedorCalculator to confirm the pending ticket before finishing, and switching back to
     * real mode shows the results first.
     */
    private boolean hasPendingTicket = false;
    /**
     * True while a simulated bet runs, set by onSimTicketStatus and restoreSimulation. showResults
     * acts only while it is true and clears it; canRestoreSimulation refuses while it is true.
     */
    private boolean isRunningState = false;
    private boolean firstLaunch = true;
    /**
     * handleSimPrompt prompts only while this is false and then sets it; switchBetMode clears it,
     * so at most one prompt follows each mode switch.
     */
    private boolean isOddsLoading = false;
    /**
     * Scroll offset of the my games list, recorded by the endless scroll listener;
     * restoreScrollOffset scrolls back to it and onBetListLoaded resets it to 0.
     */
    private int pendingState = 0;
    /**
     * Flexibet state: whether it is enabled, its eligible selections, its odds and its net win.
     * buildPlaceBetRequest and showConfirmDialog read it to pick the order type and the dialog's
     * extra fields.
     */
    private final FlexibetState dalraRixState = new FlexibetState();
    /**
     * Selection count last seen by updateSelectionCount, which rebuilds the footer only when the
     * count differs from it.
     */
    private int lastSelectionCount = 0;
    private boolean hasSpecialMarket = false;
    /**
     * Keys of selections whose events a simulated-bet failure named; hasErrorSelection reads them,
     * and the place-bet button stays off while one of them is on the slip.
     */
    private final Set<String> errorSelectionIds = new HashSet<>();
    /**
     * Every event and bet topic subscribeBetTopics subscribes is appended here so
     * unsubscribeTopics can undo them in onDestroy; a topic subscribed twice is listed twice.
     */
    private final ArrayList<GroupTopic> subscribedTopics = new ArrayList<>();
    /**
     * Receives socket pushes for the selections' event and bet topics and forwards the raw text to
     * socketEventSubject, whose pipeline in subscribeUpdates batches and parses it on the main
     * thread.
     */
    private final Subscriber socketSubscriber = new Subscriber() {
        @Override
        public void onReceive(String message) {
            Timber.tag(TAG).d(">>>>>> onReceiveMsg: %s", message);
            socketEventSubject.onNext(message);
        }
    };

    /**
     * Checks a booking selection for conflicts in addBookingSelections and reports the player's
     * choice through a SelectionConflictChecker.Callback.
     */
    private final FlexibetCallback flexibleCallback = new FlexibetCallback();
    /**
     * Handles the Flexibet status topic: the payload must be a JSON array holding exactly one
     * numeric string.
     */
    private final Subscriber flexibleSubscriber = new Subscriber() {
        @Override
        public void onReceive(String text) {
            // Socket messages are handled while the activity is not finishing; any message that
            // arrives after that is dropped.
            if (!JalvedorActivity.this.isFinishing()) {
                try {
                    JSONArray mJsonArrayArr = new JSONArray(text);
                    // A payload such as ["1"] gives status 1; arrays of any other length and
                    // statuses outside 0 to 2 are ignored, and a payload that is not valid JSON or
                    // not numeric is only logged.
                    if (mJsonArrayArr.length() == 1) {
                        int status = Integer.parseInt(mJsonArrayArr.getString(0));
                        if (status == 0 || status == 1 || status == 2) {
                            onFlexibetStatus(status);
                            // unblock
                            setSubmitEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    Timber.tag(TAG + "_FLEXIBLE").e(e, "Failed to parse Flexibet Socket data: %s", text);
                }
            }
        }
    };

    /**
     * Footer listener installed in onCreate; each callback reports a footer action and keeps the
     * stores, tracking and bottom bar in step.
     */
    private final JalvedorEventListener jalvedorListener = new JalvedorEventListener() {
        // The three early-goals features, reported together when the early-goals toggle changes.
        private final List<BetFeature> earlyGoalsMarkets =
                new ArrayList<>(
                        Arrays.asList(
                                BetFeature.EARLY_GOALS, BetFeature.HOME_EARLY_GOALS, BetFeature.AWAY_EARLY_GOALS));

        // The two fast-break features, reported together when the fast-break toggle changes.
        private final List<BetFeature> fastBreakMarkets =
                new ArrayList<>(Arrays.asList(BetFeature.FAST_BREAK, BetFeature.FAST_BREAK_1ST_HALF));

        // Does nothing while the place-bet button is visible. Otherwise, when the slip can take a
        // bet, a refresh is queued 100 ms later; the queued one is removed first, so a burst of
        // calls collapses into one refresh.
        @Override
        public void onBetButtonStateChanged(boolean enabled) {
            if (footerBinding.placeBetButton.getVisibility() == View.VISIBLE) {
                return;
            }
            // The enabled flag is passed as showTips, so a toast explains suspended or error
            // selections only when the button reports enabled.
            if (callCanPlaceBet(JalvedorActivity.this, enabled)) {
                handler.removeCallbacks(getRefreshRunnable(JalvedorActivity.this));
                handler.postDelayed(getRefreshRunnable(JalvedorActivity.this), 100);
            }
        }

        @Override
        public void onRecommendationClicked() {
            viewModel.trackRecommendationClick();
        }

        @Override
        public void onGalvoVioClicked() {
            // The tracking call receives the selections before the other screen opens.
            viewModel.trackGalvoVioOpen(JalvedorHelper.getSelections());

            Intent intent = GalvoVioActivity.createIntent(JalvedorActivity.this, true);
            startActivity(intent);

            reportHelper.logEvent("bet_slip", "galvovio_entry_click");
            featureTracker.trackGalvoVio();
        }

        @Override
        public void onRecommendationsLoaded(boolean has_recommend) {
            if (has_recommend) {
                viewModel.trackRecommendationsShown();
                // When recommendations exist but the list has no recommend selection items yet,
                // the jalvedor is refreshed.
                if (binding.selectionList.getRecommendSelectionItemCount() == 0) {//only recommend, show jalvedor empty icon
                    JalvedorActivity.refreshJalvedor(JalvedorActivity.this);
                }
            }
        }

        @Override
        public void onObreNorHintClosed() {
            Timber.tag(TAG + "_ONE_CUT").d("onObreNorHintClose");
            onObreNorHintChanged(false);
        }

        @Override
        public void onResetRequested() {
            refreshSelections();
        }

        // The edited selection is written back to JalvedorHelper with its event, market and
        // outcome; the final true is passed on each such update in this class.
        @Override
        public void onSelectionUpdated(@NonNull DorroTia selection) {
            viewModel.trackSelectionChange();
            JalvedorHelper.updateSelection(selection.event, selection.market, selection.outcome, true);
        }

        @Override
        public void onSelectionRemoved(@NonNull DorroTia selection) {
            viewModel.trackSelectionChange();
            removeSelection(selection);
        }

        @Override
        public void onStakeChanged(@NonNull String text) {
            // The footer text is normalized first, so the stores below receive the same form that
            // AmountFormatter.toAmount parses at the end.
            text = AmountFormatter.normalize(text);
            StakeInfo data = new StakeInfo(0, text);
            // The single tab (bet type 1) uses the single stake store and refreshes the footer;
            // the multiple tab (2) the multiple's store and footer; the system tab (3) the stake of
            // each system combination and the system footer. Each tab's bottom bar follows.
            if (betType == 1) {
                SingleStakes.setDefaultStake(data.getStake());
                SingleStakes.applyDefaultStake();
                runSetAllSelectionsStatus(JalvedorActivity.this, data.getStake());
                refreshFooterInfo(data, false);
            } else if (betType == 2) {
                MultipleStake.setStake(data.getStake());
                runSetupMultiFooter(JalvedorActivity.this, data, false);
            } else if (betType == 3) {
                SystemBets.setStake(data.getStake());
                updateSystemFooterInfo();
            }
            updateBottomBar(JalvedorActivity.this);

            // The bottom bar is updated first; then isStakeValid runs on the parsed amount and
            // decides whether the simulated place-bet button is enabled.
            applyTotalAmount(JalvedorActivity.this, AmountFormatter.toAmount(text));
        }

        // Only type 0 acts: it commits the slip and asks the view model to reload it.
        @Override
        public void onContentChanged(int type) {
            if (type == 0) {
                JalvedorActivity.refreshJalvedor(JalvedorActivity.this);
            }
        }

        @Override
        public void onSelectionRestored(@NonNull DorroTia selection) {
            viewModel.trackSelectionRestore();
            // Read before the selection is added back: isSimWithLimit checks the selections
            // snapshot, so it reflects whether that snapshot held exactly one selection.
            boolean simEnabled = JalvedorActivity.isSimWithLimit(JalvedorActivity.this);

            // addSelection returns false when the selection could not be added back; the else
            // branch then tells the player why.
            if (JalvedorHelper.addSelection(selection.event, selection.market, selection.outcome, true)) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                resumed = true;

                // After a successful add the slip reloads, the amounts and footer are refreshed,
                // and earlier simulated results are dropped because they no longer match the slip.
                JalvedorActivity.runReloadSlip(JalvedorActivity.this);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);

                if (simEnabled) {
                    JalvedorActivity.refreshPageIndex(JalvedorActivity.this, 2);
                }
                // scroll to this selection
                binding.selectionList.scrollToSelection(selection);
                JalvedorActivity.resetSimulationFromActivity(JalvedorActivity.this);
            } else {
                // the selection could not be added back: tell the user why
                if (JalvedorHelper.isFull()) {
                    JalvedorHelper.showSelectionLimit(JalvedorActivity.this, false);
                } else {
                    JalvedorDialogs.showSelectionError(JalvedorActivity.this, null);
                }
            }
        }

        // Types 1 and 3 refresh the amounts and footer, type 3 also marking the selections as
        // changed; type 2 recalculates the stakes and updates the bottom bar and submit state.
        // Other types are only tracked. The ObreNor, early goals, fast break, one-up and two-up
        // toggles below follow the same dispatch.
        @Override
        public void onDrawSaveToggled(int type, boolean obreNorOn) {
            featureTracker.trackDrawSave();
            viewModel.trackFeatureToggle(SelectionIds.getAll(), obreNorOn, BetFeature.DRAW_SAVE_90);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                resumed = true;

                jalvedorManager.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                setSubmitEnabled(true);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onObreNorToggled(int type, boolean obreNorOn) {
            viewModel.trackObreNorToggle(SelectionIds.getAll(), obreNorOn);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                resumed = true;

                jalvedorManager.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                setSubmitEnabled(true);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onEarlyGoalsToggled(int type, boolean obreNorOn) {
            viewModel.trackFeatureGroupToggle(SelectionIds.getAll(), obreNorOn, earlyGoalsMarkets);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                resumed = true;

                jalvedorManager.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                setSubmitEnabled(true);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onFastBreakToggled(int type, boolean obreNorOn) {
            viewModel.trackFeatureGroupToggle(SelectionIds.getAll(), obreNorOn, fastBreakMarkets);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                resumed = true;

                jalvedorManager.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                setSubmitEnabled(true);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        // The new level is stored on the ObreNor state before onObreNorOddsUpdated refetches the
        // amounts, so the fetch uses it.
        @Override
        public void onObreNorOddsChanged(int ecOdds) {
            JalvedorActivity.getBetAmountState(JalvedorActivity.this).oddsLevel = ecOdds;
            // unblock
            setSubmitEnabled(true);
            onObreNorOddsUpdated(ecOdds);
        }

        @Override
        public void onShareDialogShown() {
        }

        @Override
        public void onShareCodeReady(@NonNull String code, @NonNull String url) {
            // The share URL is kept here, while the code goes through setShareCodeText.
            shareUrl = url;
            JalvedorActivity.setShareCodeText(JalvedorActivity.this, code);
        }

        @Override
        public void onStakeSubmitted(@NonNull String msg) {
            // The pending stake is cleared first so it cannot be applied again. The selection list
            // then gets the total from whichever store matches the bet type; types other than 1
            // and 2 apply nothing.
            BetOptions.setPendingStake(null);

            if (betType == 1) {
                binding.selectionList.applyStake(betType,
                        SingleStakes.getTotalStake(), selectionTime);
            } else if (betType == 2) {
                binding.selectionList.applyStake(betType,
                        MultipleStake.getStake(), selectionTime);
            }
        }

        @Override
        public void onOutrightStakeReset() {
            // After a reset, the multiple's stake text is reapplied to the selection without a
            // footer refresh, because the flag passed is false.
            JalvedorActivity.runRefreshFooterInfo(JalvedorActivity.this, MultipleStake.getFooterInfo(), false);
        }

        // Every toggle is tracked, but only actionType 2 changes the options.
        @Override
        public void onPrimaryOptionToggled(int actionType, boolean isSelected) {
            featureTracker.trackPrimaryOption();
            if (2 != actionType) {
                return;
            }
            // the two options exclude each other
            if (isSelected) {
                BetOptions.setPrimaryOptionEnabled(true);
                BetOptions.setSecondaryOptionEnabled(false);
            } else {
                BetOptions.setPrimaryOptionEnabled(false);
            }
            // The bottom bar is updated and submit blocked; earlier simulated results are dropped
            // because they were computed with the old option.
            updateBottomBar(JalvedorActivity.this);
            // block submit
            setSubmitEnabled(false);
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
                BetOptions.setSecondaryOptionEnabled(true);
                BetOptions.setPrimaryOptionEnabled(false);
            } else {
                BetOptions.setSecondaryOptionEnabled(false);
            }
            updateBottomBar(JalvedorActivity.this);
            // block submit
            setSubmitEnabled(false);
            resetSimulationFromActivity(JalvedorActivity.this);
        }

        @Override
        public void onLoginRequested() {
            // The register status is reset, and the gifts screen is asked for before asking for an
            // account (the footer's gift row). This activity receives the login result.
            accountManager.setRegisterStatus(false);
            openGiftsAfterLogin = true;
            accountManager.demandAccount(JalvedorActivity.this, JalvedorActivity.this);
        }

        @Override
        public void onOneUpToggled(int type, boolean obreNorOn) {
            featureTracker.trackOneUp();
            viewModel.trackFeatureToggle(SelectionIds.getAll(), obreNorOn, BetFeature.ONE_UP);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                resumed = true;

                jalvedorManager.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                setSubmitEnabled(true);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

        @Override
        public void onTwoUpToggled(int type, boolean obreNorOn) {
            featureTracker.trackTwoUp();
            viewModel.trackFeatureToggle(SelectionIds.getAll(), obreNorOn, BetFeature.TWO_UP);
            if (type == 1) {
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            } else if (type == 2) {
                resumed = true;

                jalvedorManager.recalculate();
                JalvedorActivity.updateBottomBar(JalvedorActivity.this);
                // unblock
                setSubmitEnabled(true);
            } else if (type == 3) {
                JalvedorActivity.setSelectionChanged(JalvedorActivity.this, true);
                JalvedorActivity.refreshBookingState(JalvedorActivity.this);
            }
        }

    };

    /**
     * Created with the looper of the thread that constructs the activity; it carries the debounced
     * refresh of onBetButtonStateChanged.
     */
    private final Handler handler = new Handler();
    /**
     * Held as one instance so removeCallbacks can cancel an already queued refresh; a new method
     * reference on each call would not match the queued one.
     */
    private final Runnable refreshRunnable = this::refreshSelections;
    /**
     * Registered during construction, as AndroidX requires launchers to be registered before the
     * activity is started; its result goes to onGiftSelectResult like giftsLauncher.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onGiftSelectResult);
    /**
     * Owns the Rx subscriptions made in subscribeUpdates and observeZalnoTixTime; onDestroy clears
     * it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Entry point of socket messages; subscribeUpdates buffers, batches and hands them to
     * handleEventMessages.
     */
    private final PublishSubject<String> socketEventSubject = PublishSubject.create();
    private boolean hasPendingLogin = false;

    /**
     * Static helpers like this one take the activity as their first argument and read or write one
     * of its private members for callers outside its methods.
     */
    static void setSelectionTime(JalvedorActivity activity, long selectionTime) {
        activity.selectionTime = selectionTime;
    }

    // converts an amount kept in ten-thousandths into a value with two decimals, rounding down
    public static BigDecimal fromScaledAmount(BigDecimal amount) {
        // For example 123456 becomes 12.34 (12.3456 rounded down), and -5 becomes -0.01 because
        // FLOOR rounds toward negative infinity; null gives zero.
        return amount != null ? amount.divide(BigDecimal.valueOf(10000L),
                2, RoundingMode.FLOOR) : BigDecimal.ZERO;
    }

    /**
     * Asks jalvedorCalculator whether the chosen gift can be deducted, given the gift, the
     * selection list's summary for the current bet type and bonus, and whether the slip takes a
     * free bet.
     */
    private boolean checkEligibility() {
        return jalvedorCalculator.isEligible(giftInfo, binding.selectionList.getSelectionSummary(betType, bonusId), canAddMoreSelections());
    }

    /**
     * Shows the simulated bets' my games page with the first page of results. Returns null because
     * its Unit result is not used.
     */
    private Unit onBetListLoaded(List data) {
        pendingState = 0;
        JalvedorHelper.setSelectionMode(false);
        // hide everything but the my games list
        binding.headerLayout.setVisibility(View.GONE);
        headerBinding.getRoot().setVisibility(View.GONE);
        howToPlayBinding.getRoot().setVisibility(View.GONE);
        SimPanels tabManager = SimPanels.INSTANCE;
        tabManager.close(SimPanels.Panel.HowToPlay);
        tabManager.open(SimPanels.Panel.MyGames);
        loadingBinding.getRoot().setVisibility(View.GONE);
        myGamesBinding.getRoot().setVisibility(View.VISIBLE);

        bottomSheetBinding.getRoot().setVisibility(View.GONE);
        // The adapter is cleared before the new page is added, so an empty result shows only the
        // empty view.
        betItemAdapter.clear();

        updateSubmitButton(false);
        if (data.isEmpty()) {
            myGamesBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            betItemAdapter.addAll(viewModel.toMyGamesPage(data));
            myGamesBinding.emptyView.setVisibility(View.GONE);
        }
        // The tabs are shown only while the jalvedor still has selections.
        setTabsVisible(JalvedorHelper.hasSelections());
        myGamesBinding.recyclerView.scrollToPosition(0);

        return null;
    }

    /**
     * A logged-out player gets the booking-code limit checked; the tab locks for a single-event
     * slip are applied in both cases.
     */
    private void handleLoginState(boolean isLoggedIn) {
        if (!isLoggedIn) {
            updateMaxSelectionsState();
        }
        disableEditControls();
    }

    /**
     * Shows the tutorial over this activity.
     */
    private void openTutorial() {
        new JalvedorTutorial().show(this);
    }

    static void setPendingCount(JalvedorActivity activity, int pendingState) {
        activity.pendingState = pendingState;
    }
    private boolean hasUnacceptedChanges;
    private boolean hasUnacceptedStatusChanges;
    private boolean isPaused;
    /**
     * Set by requestLogin; onLoginResult clears it and places the bet only when the login was a
     * new one.
     */
    private boolean placeBetAfterLogin;
    /**
     * Set by the footer's login request; onLoginResult clears it and opens the gifts screen unless
     * the player has just registered.
     */
    private boolean openGiftsAfterLogin;
    /**
     * Set by each click that asks for an account; onLoginResult clears it, reloads the claim state
     * and reapplies the login-dependent controls.
     */
    private boolean refreshAfterLogin;
    private boolean systemBonusCalculationStopped;
    private boolean multipleBonusCalculationStopped;
    private boolean submitting;
    private BetslipHeaderTopBinding headerTopBinding;
    private SimBetPanelBinding simBetPanelBinding;
    private TicketDetailsBinding ticketDetailsBinding;
    /**
     * Total stake read from the footer when Place Bet is tapped; PlaceBetChecker compares it with
     * the wallet.
     */
    private double totalStake;
    private SimIntroBinding simIntroBinding;
    private SimBetBinding simBetBinding;
    private BetslipContentBinding contentBinding;
    private JalveDorViewModel viewModel;
    /**
     * Y position of the last ACTION_DOWN on the header or grey area, compared on ACTION_UP to
     * detect a downward swipe.
     */
    private float touchDownY;
    private ItemAdapter<GameItem> bottomAdapter;
    /**
     * Currency code passed to the footer in onCreate; onLoginResult sets it from the account after
     * a login.
     */
    public String cbid;
    /**
     * Ticket passed to confirmPendingTicket when the slip closes with a simulated ticket still
     * pending.
     */
    private Long pendingTicketId;
    /**
     * Tracks loading tasks by LoadingTask; each begin is paired with an end for the same task in
     * the handlers that show or hide the loading view.
     */
    private LoadingTracker loadingTracker;
    /**
     * Taken from the launching intent's extra, true when the extra is absent.
     */
    private boolean galvoVioEntryEnabled = true;
    private boolean ticketDetailsPending = false;
    private boolean refreshHandledForCurrentOnResume = false;
    /**
     * ObreNor state: enabled flag, mode, amounts, odds and whether the slip is placeable.
     * buildPlaceBetRequest and buildSimBetBody copy its amounts into the cutbet object.
     */
    private final ObreNorState obreNorState = new ObreNorState();
    /**
     * The gift chosen for this slip; it feeds eligibility, the pay amount, the confirm dialog's
     * extras and the request's favor block.
     */
    GiftInfo giftInfo = new GiftInfo();
    /**
     * Ids of selections shown as pending; isSelectionPending consults it only in simulated mode.
     */
    private final Set<String> pendingSelectionIds = new HashSet<>();
    private final ActivityResultLauncher<Intent> giftsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onGiftSelectResult);

    /**
     * Asks for an account with this activity as the login listener; onLoginResult then places the
     * bet if the flag is set and the login is new.
     */
    public void requestLogin(boolean placeBetAfterLogin) {
        this.placeBetAfterLogin = placeBetAfterLogin;
        accountManager.demandAccount(this, this);
    }

    @Override
    public void finish() {
        // finish runs first and the exit animation is set right after it, the point where Android
        // applies a pending transition to the closing activity.
        super.finish();
        binding.container.setBackground(ContextCompat.getDrawable(this, R.drawable.jalvedor_bg_enter));
        overridePendingTransition(R.anim.activity_slide_exit_bottom_without_change, R.anim.activity_slide_exit_bottom);
    }

    @Override
    public void onSelectionPicked(int position) {
        // Positions at or past the end of the live list are ignored, so a stale click after a
        // removal opens nothing.
        if (position >= JalvedorHelper.getSelections().size())
            return;
        openSelectionDetail(JalvedorHelper.getSelections().get(position));
    }

    @Override
    public boolean hasTwoUpSelection() {
        // True as soon as one selection's market id is "1" while the two-up configuration is
        // enabled; an empty slip gives false.
        List<DorroTia> selections = JalvedorHelper.getSelections();
        for (DorroTia selection : selections) {
            if (viewModel.getTwoUpConfig().getEnabled() && "1".equals(selection.market.id)) // two up: the match result (1X2)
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
            if (isBannerVisible()) {
                SimShareData.INSTANCE.stop();
                showResults();

                // The sim result is stopped and shown before the jalvedor is reset.
                resetJalvedor();
            } else if (JalvedorHelper.isSimulateMode()
                    && (isHowToPlayShowing() || isBookingSheetVisible())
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
        // Outside simulated mode no selection is reported as pending.
        return JalvedorHelper.isSimulateMode() && pendingSelectionIds.contains(selection.getId());
    }

    @Override
    public void onSelectionsChanged(@NonNull List<DorroTia> selections) {
        // The count compared comes from the selections snapshot, not from the list passed in.
        updateSelectionCount();
    }

    /**
     * Applies a bonus result to the footer: a loading state starts the spinner, a success for the
     * current bet type shows the bonus and win info, and an error hides the bonus.
     */
    public void onBonusStateChanged(uistate.FavoriteResult result) {
        JalvedorData jalvedorData = JalvedorHelper.isSimulateMode() ? viewModel.getSimJalvedorData() : viewModel.getJalvedorData();
        // For a loading state, the footer spinner follows the flag of whichever jalvedor data is
        // active: sim or real, chosen above.
        if (result instanceof uistate.LoadingState2) {
            binding.footer.setLoading(jalvedorData.loading);
            loadingTracker.begin(LoadingTask.GET_BONUS);
        } else if (result instanceof uistate.EmptyState) {
            loadingTracker.end(LoadingTask.GET_BONUS);
        } else if (result instanceof uistate.ResultSuccess) {
            Object data = ((uistate.ResultSuccess) result).data;
            if (data instanceof GetBonusResult) {
                GetBonusResult bonus = (GetBonusResult) data;
                // A bonus computed for another tab is not applied to the footer.
                if (bonus.betType == betType) {
                    // The bonus line shows only when the server reports a bonus and its maximum is
                    // above zero; a maximum of 0.00 hides it.
                    binding.footer.setBonusVisible(bonus.isExistBonus && bonus.maxBonus.compareTo(BigDecimal.ZERO) > 0);
                    binding.footer.setMaxBonus(bonus.maxBonus);
                    if (betType == 2) {
                        // Once the server stops the factor calculation the flag is set; nothing
                        // here clears it.
                        if (bonus.isFactorCalculationStop) {
                            multipleBonusCalculationStopped = true;
                        }
                        binding.footer.showWinInfo(jalvedorCalculator.buildMultipleInfo(this, bonus.minBonus, bonus.maxBonus, jalvedorData, bonusId), bonusId);
                        binding.footer.setMultipleObreNorStatus(resolveInsureState());
                        if (JalvedorHelper.isSimulateMode()) {
                            obreNorState.maxBonus = bonus.maxBonus;
                        }
                        // With ObreNor selected and enabled the amounts are fetched again, and the
                        // place-bet button follows recalculateTotals; otherwise the footer's stake
                        // check decides the button.
                        if (binding.footer.isObreNorSelected()
                                && resolveInsureState() == InsureVisibility.VISIBLE_ENABLE) {
                            // One Cut is fetched again for the multiple's stake, as when the flexibet
                            // odds arrive.
                            fetchObreNorData(MultipleStake.getStake());
                        } else {
                            updatePlaceBetButton(binding.footer.checkStake(betType, MultipleStake.getStake(), bonusId));
                            binding.footer.setGiftClaimableRewardVisible(canShowSimulated());
                        }
                        ObreNorConfiguration insureConfig = InsureConfig.get();
                        binding.footer.setMultipleInsure(JalvedorHelper.isSimulateMode(), getFooterVisibility(), resolveInsureState(), insureConfig);
                    } else if (betType == 3) {
                        if (bonus.isFactorCalculationStop) {
                            systemBonusCalculationStopped = true;
                        }
                        // The system tab's win info uses the real slip's data and the maximum
                        // bonus, in both modes.
                        binding.footer.showWinInfo(jalvedorCalculator.buildSystemInfo(this, viewModel.getJalvedorData(), bonus.maxBonus), bonusId);
                    }
                    loadingTracker.end(LoadingTask.GET_BONUS);
                    return;
                }
            }
        } else if (result instanceof uistate.ErrorState) {
            binding.footer.setBonusVisible(false);
            binding.footer.setMaxBonus(BigDecimal.ZERO);
            loadingTracker.end(LoadingTask.GET_BONUS);
        }
    }

    @Override
    public void onSelectionRemoved(@NonNull DorroTia selection) {
        updateSelectionCount();
    }

    /**
     * Applies a Flexibet odds result to the footer: loading and error show win info built from
     * zero odds, and success shows the returned odds.
     */
    public void onDalraRixStateChanged(@NonNull uistate.FavoriteResult state) {

        Timber.tag("FT_BET_SLIP_FLEXIBLE").d("on state: %s",
                        state.getClass().getSimpleName());
        if (state instanceof uistate.LoadingState2) {
            loadingTracker.begin(LoadingTask.GET_FLEXIBET);
            binding.footer.showWinInfo(buildFlexibleInfo(BigDecimal.ZERO), bonusId);
        } else if (state instanceof uistate.ResultSuccess) {
            uistate.ResultSuccess success = (uistate.ResultSuccess) state;
            loadingTracker.end(LoadingTask.GET_FLEXIBET);
            Object data = success.data;
            if (data instanceof GetDalraRixResult) {
                GetDalraRixResult scale6Result = (GetDalraRixResult) data;
                Timber.tag("FT_BET_SLIP_FLEXIBLE").d("GetDalraRixResult: %s", scale6Result);
                BigDecimal potentialWin = scale6Result.odds;
                JalvedorInfo jalvedorInfo = buildFlexibleInfo(potentialWin);
                binding.footer.showWinInfo(jalvedorInfo, bonusId);

                // As in onBonusStateChanged, a selected and enabled ObreNor refetches its amounts
                // with the multiple's stake.
                if (binding.footer.isObreNorSelected() && resolveInsureState() == InsureVisibility.VISIBLE_ENABLE) {
                    fetchObreNorData(MultipleStake.getStake());
                }
                binding.footer.setGiftClaimableRewardVisible(canShowSimulated());
            }
        } else if (state instanceof uistate.ErrorState) {
            loadingTracker.end(LoadingTask.GET_FLEXIBET);
            binding.footer.showWinInfo(buildFlexibleInfo(BigDecimal.ZERO), bonusId);
        }
    }

    /**
     * A null account passes a null name, which makes updateBalance show the login button.
     */
    @Override
    public void onAccountChange(Account account) {
        resetUiState();
        updateBalance(account != null ? account.name : null, null);
    }

    @Override
    public void onAssetsChange(AssetsInfo info) {
        // Updates after the activity starts finishing, and null infos, are ignored.
        if (!isFinishing() && info != null) {
            updateBalance(info.account != null ? info.account.name : null, info);
        }
    }

    @Override
    public void onClick(View view) {
        // Clearing the active stake input first keeps a tapped button from being typed into by the
        // stake keyboard.
        StakeInput.setActiveInput(null);
        int id = view.getId();

        if (id == R.id.collapse_icon || id == R.id.grey_container) {
            JalvedorVisibility.getInstance().notifyClosing();
            // With a simulated ticket pending, finish runs as the callback once the ticket is
            // confirmed.
            if (hasPendingTicket) {
                jalvedorCalculator.confirmPendingTicket(this, pendingTicketId, this::finish);
            } else {
                this.finish();
            }
        } else if (id == R.id.place_bet_btn || id == R.id.sim_place_bet_btn) {
            if (JalvedorHelper.isSimulateMode()) {
                // In simulated mode the guide and result panels close before the bet starts.
                hideActiveTabs();
            }
            // isPaused is true while a bet is submitting, so a second tap during submission is
            // ignored.
            if (!isPaused) {
                if (accountManager.isLogin()) {
                    if (JalvedorHelper.isSimulateMode()) {
                        showConfirmDialog(true);
                    } else {
                        // Double.toString gives the shortest decimal form, so a total of 0.1
                        // becomes the BigDecimal 0.1 and not the binary expansion of the double.
                        totalStake = binding.footerView.getTotalStake(betType, bonusId).doubleValue();
                        PlaceBetChecker.Result multiResult = PlaceBetChecker.check(viewModel.getJalvedorData(), AccountHelper.getInstance().getAssetsInfo(), new BigDecimal(Double.toString(totalStake)));
                        // The confirm dialog opens unless PlaceBetChecker asks for a prompt and
                        // that prompt is actually shown.
                        if (!multiResult.needsPrompt || !PlaceBetChecker.showPrompt(this, multiResult.promptType, multiResult.promptAmount)) {
                            showConfirmDialog(true);
                        }
                    }
                } else {
                    accountManager.demandAccount(this, this);
                    refreshAfterLogin = true;
                }
            }
        } else if (id == R.id.register) {
            accountManager.demandAccount(this, this);
            refreshAfterLogin = true;
        } else if (id == R.id.login) {
            accountManager.demandAccount(this, this);
            refreshAfterLogin = true;
        } else if (id == R.id.cash) {
            // Tapping the cash label while it reads "no cash" re-reads the balance of the account
            // held.
            if (headerBinding.cashText.getText().equals(getString(R.string.app_common__no_cash))) {
                updateBalance(accountManager.getDisplayName(), null);
            }
        } else if (id == R.id.accept_changes_btn) {
            // Both change flags are cleared before JalvedorHelper.acceptChanges, and the list is
            // refreshed afterwards so rows reflect the accepted state.
            hasUnacceptedChanges = false;
            hasUnacceptedStatusChanges = false;
            updatePlaceBetButton(false);
            JalvedorHelper.acceptChanges();
            notifyAdapterChanged();
        } else if (id == R.id.btn_hide_how_to_play) {
            GuideTracker.INSTANCE.markDismissed(GuideTracker.Guide.HowToPlay);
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
            // The mode flips first, then the view model is told the new mode.
            refreshSimMode();
            viewModel.onSimModeChanged(JalvedorHelper.isSimulateMode());
        } else if (id == R.id.sim_my_games_container) {
            // My games needs a signed-in player; otherwise the login is requested and the UI
            // refreshes after it.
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
            SimShareData.INSTANCE.stop();
            showResults();
        } else if (id == R.id.load_code_button) {
            startActivity(new Intent(this, LoadCodeActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBetslipBinding.inflate(getLayoutInflater());
        Intent intent = this.getIntent();
        if (intent != null) {
            // The entry defaults to enabled when the extra is absent.
            galvoVioEntryEnabled = intent.getBooleanExtra("extra_enabled_multi_maker_entry", true);
        }

        // The socket pipelines are built before any socket subscription exists, so no message
        // reaches the subject before its subscriber.
        subscribeUpdates();

        initViewModel();

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        headerBinding = binding.header;
        // The sim controller drives the running score text in the header.
        simController = new SimController(headerBinding.statusText);
        headerTopBinding = headerBinding.topBar;
        howToPlayBinding = binding.howToPlay;
        myGamesBinding = binding.myGames;
        simBetPanelBinding = binding.simBetPanel;
        ticketDetailsBinding = binding.ticketDetails;
        simIntroBinding = binding.simIntro;
        simBetBinding = binding.simBet;
        contentBinding = binding.content;
        emptyBinding = binding.emptyView;
        toolbarBinding = binding.toolbar;
        footerBinding = binding.footerBar;
        loadingBinding = binding.loadingPanel;
        bottomSheetBinding = binding.bottomSheet;
        bottomBinding = binding.simBottomBar;

        setContentView(binding.getRoot());
        binding.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        EdgeToEdgeManager.setupEdgeToEdge(this, false);


        binding.greyContainer.setOnClickListener(this);
        binding.greyContainer.setOnTouchListener(this);
        // Both need bindings from above; jalvedorCalculator shares stakeLimits with this activity.
        loadingTracker = new LoadingTracker(contentBinding.loadingView);
        jalvedorCalculator = new JalvedorCalculator(stakeLimits);
        headerBinding.getRoot().setOnTouchListener(this);

        binding.footer.setupCurrency(this.cbid);
        binding.footer.setListener(jalvedorListener);

        // Paired with the unsubscribe in onDestroy.
        SocketPushManager.getInstance().subscribeTopic(dalraRixTopic, flexibleSubscriber);

        resetGiftReward();
        viewModel.loadInitialData();

        updateSelectionCount2();

        observeBonusSocket();

        // A gift change reported by another fragment reloads the slip through the view model.
        getSupportFragmentManager().setFragmentResultListener("key_gift_change", this, (key, bundle) -> refreshOnLogin(key, bundle));
        // The notices and the bet-placed page that showed before the screen was recreated act on this slip when closed.
        ElroRoDialog exclusion = (ElroRoDialog) getSupportFragmentManager().findFragmentByTag("self_exclusion_dialog");
        if (exclusion != null) exclusion.setListener(this::refreshSimMode);
        ElroRoDialog exclusionFinish = (ElroRoDialog) getSupportFragmentManager().findFragmentByTag("self_exclusion_finish_dialog");
        if (exclusionFinish != null) exclusionFinish.setListener(this::finish);
        MiviTecFragment betPlaced = (MiviTecFragment) getSupportFragmentManager().findFragmentByTag("TAG_BET_SUCCESS");
        if (betPlaced != null) betPlaced.setOnClose(this::finish);

        binding.footer.setNewComerGuidelineClickListener(() -> clearUiState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocketPushManager.getInstance().unsubscribeTopic(dalraRixTopic, flexibleSubscriber);
        // The selections' event and bet topics subscribed by subscribeBetTopics are released here.
        unsubscribeTopics(socketSubscriber);
        JalvedorVisibility.getInstance().setOpen(false);
        // The place-bet timeout is cancelled so its onFinish cannot touch a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        accountManager.removeAssetsChangeListener(this);
        accountManager.removeAccountChangeListener(this);

        // The adapters' callbacks are dropped so they no longer call back into this activity.
        if (bottomAdapter != null) {
            bottomAdapter.setCallback(null);
        }
        if (betItemAdapter != null) {
            betItemAdapter.setCallback(null);
        }
        SimShareData.INSTANCE.stop();
        disposables.clear();
        binding.footer.release();
    }

    @Override
    public void onLoginResult(Account acc, boolean isNewlyLoggedIn) {
        // A result after finishing, or without an account, is ignored.
        if (isFinishing() || acc == null)
            return;

        // The currency code is read from the new account before the balance is shown with it.
        cbid = AccountHelper.getInstance().getCurrencyCodeForInt();
        updateBalance(acc.name, null);

        if (placeBetAfterLogin) {
            placeBetAfterLogin = false;
            if (isNewlyLoggedIn) {
                if (JalvedorHelper.isSimulateMode()) {
                    // The simulated bet runs the number of times the footer's counter holds;
                    // zalnoTixTimeSubject is assigned in observeZalnoTixTime during init.
                    startSimulatedBet(zalnoTixTimeSubject.getValue().intValue());
                } else {
                    placeBet();
                }
            }
        }
        if (refreshAfterLogin) {
            refreshAfterLogin = false;
            resetUiState();
            handleLoginState(accountManager.isLogin());
        }
        if (openGiftsAfterLogin) {
            openGiftsAfterLogin = false;
            // The gifts screen opens with the current gift, the free-bet flag and the claim state;
            // a player who has just registered gets the flag cleared instead.
            if (!accountManager.getRegisterStatus()) {
                reportHelper.logEvent("bet_slip", "open_gifts");
                Intent intent = new Intent(this, GiftsActivity.class);
                Bundle extras = new Bundle();
                extras.putString("key_gift_id", giftInfo.getGiftId());
                extras.putInt("key_gift_kind", giftInfo.getGiftKind());
                extras.putString("key_gift_value", giftInfo.getGiftValue());
                extras.putBoolean("is_support_free_bet", canAddMoreSelections());
                extras.putLong("claimable_reward", claimViewModel.getUiState().getValue().getClaimableReward());
                extras.putInt("gift_count", claimViewModel.getUiState().getValue().getGiftCount());
                intent.putExtras(extras);
                giftsLauncher.launch(intent);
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
        startActivity(getIntent().replaceExtras(new Bundle()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as not resumed so dialogs raised from now on are deferred.
        resumed = false;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the claim state and fetches fresh events for the selections.
        claimViewModel.reload();
        fetchEventsForSim();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // refreshHandledForCurrentOnResume is reset for this resume, and the slip is no longer
        // flagged as dismissed.
        resumed = true;
        refreshHandledForCurrentOnResume = false;
        JalvedorVisibility.getInstance().setDismissed(false);

        // bannerShown is set by init, so before init nothing past here runs.
        if (!bannerShown) {
            return;
        }
        // Priority on resume: an in-flight submit is shown first, then the failed dialog that came
        // while the screen was away (showFailedDialog notes it), and only otherwise a regular refresh.
        if (submitPending) {
            showSubmitting(true);
        } else if (pendingFailedDialog) {
            showFailedDialog(pendingFailedCode, pendingFailedMessage);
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
                    // For example, down at y 100 and up at 130 gives +30, which closes the slip;
                    // up at 95 gives -5, under the 10 px limit, and an upward move of more than 10
                    // px is also ignored.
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
        // Returning false for the grey area lets its click listener run too; touches on the header
        // are consumed.
        return v.getId() != R.id.grey_container;
    }

    /**
     * Stores the ObreNor configuration for later InsureConfig.get calls and sets up the footer's
     * slider from its limits and mode.
     */
    @Override
    public void onObreNorConfigChanged(@NonNull ObreNorConfiguration config) {
        Timber.tag("FT_BET_SLIP_ONE_CUT").d("processObreNorConfig: %s", config);
        InsureConfig.set(config);
        int modeType = config.modeType;
        obreNorState.modeType = modeType;
        binding.footer.setupObreNorSlider(config.lowerLimit, config.upperLimit, modeType);
    }

    @Override
    public void showErrorDialog(String str) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A literal backslash-n sequence in the message becomes a real line break.
        builder.setMessage(str.replace("\\n", "\n"));
        builder.setPositiveButton(R.string.common_functions__ok, null);
        builder.show();

    }

    /**
     * Stores the ObreNor amounts returned by the view model and recalculates the totals from them.
     */
    @Override
    public void onObreNorDataLoaded(@NonNull ObreNorAmountData data) {
        Timber.tag("FT_BET_SLIP_ONE_CUT").d("processObreNorData: %s", data);
        obreNorState.allWinningAmount = data.allWinAmount;
        obreNorState.cutbetWinningAmount = data.obreNorAmount;
        obreNorState.allWinRawData = data.allWinRawData;
        recalculateTotals();
    }

    @Override
    public void onObreNorHintChanged(boolean showHint) {
        Timber.tag("FT_BET_SLIP_ONE_CUT").d("processObreNorHint: %s", showHint);

        binding.footer.showObreNorHint(showHint);
    }

    /**
     * Shows the footer warning when the potential win or the enabled bonus amount exceeds the
     * mode's warning threshold. For example, with a threshold of 1000, a potential win of 1200
     * warns; with isEnable false no warning is shown.
     */
    @Override
    public void updateWarningStatus(boolean isEnable) {
        boolean isOverTopupThreshold = false;
        if (isEnable) {
            BigDecimal threadhold = stakeLimits.getWarningThreshold(JalvedorHelper.isSimulateMode());
            BonusInfo maxBonus = WinCalculator.getBonusInfo();
            BigDecimal bonusvalue = BigDecimal.ZERO;
            if ((maxBonus != null) && (maxBonus.isEnabled())) {
                bonusvalue = maxBonus.getAmount();
            }

            isOverTopupThreshold = WinCalculator.getPotentialWin().compareTo(threadhold) > 0
                    || bonusvalue.compareTo(threadhold) > 0;
        }
        binding.footer.setWarningAndInputUIStatus(betType, "", isOverTopupThreshold);
    }

    /**
     * Why refreshForTrigger ran; the reason is only logged.
     */
    private enum RefreshReason {
        SOCKET_EVENT,
        ON_RESUME,
        UPDATE_CURRENT_SELECTIONS
    }
    private static long lastActionTime;
    private float bottomGuidelinePercent;
    private SimBottomBarBinding bottomBinding;
    BetslipAdapter jalvedorAdapter = new BetslipAdapter();
    /**
     * Its events reach onPlaceBetConfirmed through the Flow observer in initViewModel.
     */
    BetConfirmationBus betConfirmationBus = new BetConfirmationBus();
    private ClaimViewModel claimViewModel;
    private ObreNorViewModel obreNorViewModel;
    private RouteViewModel routeHelper;

    /**
     * Latest stake text, combined with the simulated-bet count in observeZalnoTixTime;
     * publishCurrentOdds and updatePlaceBetAmount push into it.
     */
    private final BehaviorSubject<String> stakeSubject = BehaviorSubject.create();
    /**
     * Taken from the footer in observeZalnoTixTime; it stays null until init binds the click
     * listeners, and callers read its current value as the simulated-bet count.
     */
    private BehaviorSubject<Integer> zalnoTixTimeSubject;

    /**
     * Valve that gates socket messages in subscribeUpdates; it starts open because true is passed
     * as the default state.
     */
    private final PublishProcessor<Boolean> eventValve = PublishProcessor.create();


    /**
     * Footer refresh requests, throttled in subscribeUpdates to one every 500 ms.
     */
    private final PublishSubject<Boolean> updateUiSubject = PublishSubject.create();

    private boolean reloadNeeded;
    private String currentBetId;
    private long lastUpdateTime;
    private String maxWHTaxValue;
    private boolean isFinalState;
    private boolean simulating;
    private boolean firstLoad = true;
    private int selectionCount = 0;
    private boolean refreshPending = false;

    /**
     * Rebuilds the slip's figures after odds, statuses or selections changed; it runs only while a
     * change is awaited and no bet is submitting.
     */
    private void refreshForTrigger(RefreshReason reason) {
        Timber.Tree logger = Timber.tag("FT_BET_SLIP");
        logger.d("update views: %s", reason);
        if (!awaitingOddsChange || isPaused || isFinishing()) {
            return;
        }
        calcStoppedOnType3 = true;
        bonusPending = true;
        if (betType == 1) {
            // The single tab's footer is rebuilt from the default stake before the stakes are
            // recalculated.
            refreshFooterInfo(SingleStakes.getDefaultStakeInfo(), false);
        }
        jalvedorManager.recalculate();
        updateBetTypeState(betType == 3);
        // With false, an open confirm dialog gets its Flexibet figures updated or is dismissed; no
        // new dialog opens.
        showConfirmDialog(false);
        changesAccepted = hasSimMarket();
        // The simulated place-bet button is enabled unless simulation is shown as allowed, or a
        // simulation is running with changes accepted.
        updatePlaceBetButton(shouldShowSim() || (simulating && changesAccepted) ? false : true);
    }


    /**
     * The simulated bottom bar turns invisible only when no simulation is active.
     */
    private void hideBottomBar() {
        binding.bottomBar.setVisibility(View.GONE);
        if (!SimShareData.INSTANCE.isSimulatedActive()) {
            bottomBinding.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loading shows the submitting dialog, success starts the simulated ticket, and an error goes
     * to onPlaceBetError.
     */
    private void handleBetStatus(Resource result) {
        dispatchResult(
            result,
                this::showPlaceBetLoading,
                () -> null,
                this::onSimTicketStatus,
                this::onPlaceBetError
        );
    }

    /**
     * Locks the slip while the view model creates the simulated ticket. An empty body undoes the
     * lock and shows failure code -1.
     */
    private void startSimulatedBet(int times) {
        isPaused = true;
        setSlipEnabled(false);
        String simPlaceBetJson = buildSimBetBody(times);
        if (!TextUtils.isEmpty(simPlaceBetJson)) {
            viewModel.createSimTicket(simPlaceBetJson);
        } else {
            isPaused = false;
            setSlipEnabled(true);
            showFailedDialog(-1, null);
        }
    }

    /**
     * Rebuilds the system tab's footer from the combinations of the checked selections.
     */
    private void updateSystemFooterInfo() {
        jalvedorManager.recalculate();

        // 不存在置灰的盘口了
        binding.footerView.setGreyedMarketsExist(false);
        // The system bets are reset before the combinations are prepared, so figures left from
        // earlier stakes are not reused.
        SystemBets.reset();

        syncModeState();

        jalvedorManager.prepareCombinations();
        // With no combination or nothing checked, the plain zero footer is shown and nothing
        // further is computed.
        if (jalvedorManager.getCombinations().isEmpty() || jalvedorManager.getSelectedCount() == 0) {
            updateFooterInfo();
            return;
        }

        boolean bonusEnabled = jalvedorManager.hasBonus(getBonusInfo().getMinOdds(), getBonusInfo().getMaxOdds());

        FooterInfo info = new FooterInfo();
        info.setBetType(3);
        info.setExistBonus(bonusEnabled);
        info.setElmeLioTaxConfig(viewModel.getElmeLioTaxConfig());
        info.setVirtualTaxConfig(viewModel.getVirtualTaxConfig());
        info.setEditWithGalvoVioEnabled(false);
        // The total is formatted once and used for both the shown stake and the excise tax.
        String systemTotalStake = AmountFormatter.format(SystemBets.getTotalStake());
        info.setSystemTotalStake(systemTotalStake);
        info.setExciseTax(calculateExciseTax(systemTotalStake));

        refreshSelectedGift();
        info.setGiftClaimableRewardViewData(buildGiftRewardData());
        info.setClaimableRewardVisible(claimViewModel.getUiState().getValue().isClaimableRewardVisible());

        // With a bonus the win and tax read "--" until the server's bonus arrives in
        // onBonusStateChanged; the pending forced recalculation runs once and the flag is cleared.
        if (bonusEnabled) {
            info.setPotentialWin("--");
            info.setWHTax("--");
            setBonusCalculating(true, calcStoppedOnType3);
            calcStoppedOnType3 = false;
        } else {
            JalvedorInfo jalvedorInfo = jalvedorCalculator.calculate(this, viewModel.getElmeLioTaxConfig(), BigDecimal.ZERO);
            info.setPotentialWin(jalvedorInfo.getDisplayNetWinText());
            info.setWHTax(jalvedorInfo.getDisplayTaxText());
            clearBonusCalculating();
        }

        // The footer is bound before insurance and bet status, which read it.
        binding.footerView.bindFooterInfo(info, bonusId);

        InsureVisibility insuredState = resolveInsureState();
        binding.footerView.setSystemInsure(JalvedorHelper.isSimulateMode(), insuredState);

        updateBetStatus();
    }

    /**
     * Empties the slip and every stake store, drops the gift and simulated share data, forces a
     * fresh bonus and footer calculation, and forgets the single-bet maximum values.
     */
    private void clear() {
        JalvedorHelper.clear();
        jalvedorManager.clear();
        SingleStakes.clear();
        DalraRixCache.clear();
        MultipleStake.clear();
        SingleStakes.clear();
        GiftUtils.setSelectedGift(null);
        SystemBets.clear();
        SimShareData.INSTANCE.reset();

        calcStoppedOnType3 = true;
        bonusPending = true;
        maxNetWin = null;
        maxWHTaxValue = null;
    }

    /**
     * Flags each selection whose id is in the set as changed and writes it back to JalvedorHelper,
     * then runs one refresh for the whole batch; an empty set still triggers that refresh.
     */
    private void markInvalidSelections(Set<String> ids) {
        for (DorroTia sel : selections) {
            if (ids.contains(sel.getId())) {
                // The flag is set only when an id matches; otherwise refreshForTrigger returns
                // early unless a change was already awaited.
                awaitingOddsChange = true;
                Event event = sel.event;
                // Flagging the event makes the row show as changed and counts for
                // refreshChangeFlags.
                event.changeFlag = true;
                JalvedorHelper.updateSelection(event, sel.market, sel.outcome, true);
            }
        }
        refreshForTrigger(RefreshReason.UPDATE_CURRENT_SELECTIONS);
    }

    /**
     * True means the tax configuration started loading; false means it finished. That end runs
     * handleIntentExtras, so init or the booking load waits for the tax configuration, and runs
     * again each time false arrives.
     */
    private void handleTaxConfigState(Boolean success) {
        if (success) {
            loadingTracker.begin(LoadingTask.PULL_TAX_CONFIG);
        } else {
            loadingTracker.end(LoadingTask.PULL_TAX_CONFIG);
            handleIntentExtras();
        }
    }

    private void setupBookingView(final String code, final String country) {
        // 打开此页面，设置为尚未成功下注
        BetStatusHolder.getInstance().setBetPlaced(false);

        // The header action button's taps go to onClick.
        binding.headerAction.setOnClickListener(this);

        binding.bookingCodeBar.reset();
        // The code bar reloads the booking code with its country when tapped; an empty code does
        // nothing.
        binding.bookingCodeBar.setOnClickListener(view -> onLinkClicked(code, country, view));
    }

    /**
     * The entry hides with at most one selection or in edit mode; applyJalvedorState passes the
     * simulated-mode flag as the edit flag.
     */
    private void updateGalvoVioVisibility(boolean isEditMode) {
        if (JalvedorHelper.getSelections().size() <= 1 || isEditMode) {
            binding.galvoVioEntry.setVisibility(View.GONE);
        } else {
            binding.galvoVioEntry.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        binding.retryButton.setOnClickListener(this::onNetworkRetryClick);
        // The switch shows the current mode before its listener is attached, so setting it here
        // does not run onSimToggleChanged.
        binding.simSwitch.setChecked(JalvedorHelper.isSimulateMode());
        binding.simSwitch.setOnCheckedChangeListener(this::onSimToggleChanged);
        setHintVisible(false);
    }

    private void updateSimButton(Boolean isVisible) {
        // The footer's simulate button shows only in real mode, even when the view model asks for
        // it.
        binding.footerView.setSimButtonVisible(isVisible && !JalvedorHelper.isSimulateMode());
    }

    private void setProgressVisibility(boolean isVisible) {
        binding.contentContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes a new snapshot of the selections, remembers their count and subscribes to their socket
     * topics.
     */
    private void loadSelections() {
        selections = JalvedorHelper.getSelections();
        selectionCount = selections.size();
        subscribeBetTopics(socketSubscriber);
    }

    /**
     * The offer list shows a spinner while loading; success fills it with the selected index,
     * empty clears it, and an error hides the simulate button.
     */
    private void handleOddsState(OfferState state) {
        binding.footerView.setOfferLoading(state instanceof OfferState.Loading);
        if (state instanceof OfferState.Success) {
            OfferState.Success invoker = (OfferState.Success) state;
            binding.footerView.setOffers(invoker.getOffers(), (invoker.getSelectedIndex()));
        } else if (state instanceof OfferState.Empty) {
            binding.footerView.setOffers(Collections.emptyList(), 0);
        } else if (state instanceof OfferState.Error) {
            binding.footerView.setSimButtonVisible(false);
        }

    }

    /**
     * Handles the real place-bet response once the timeout has not fired.
     */
    private void handleBetResponse(PlaceBetResponse response) {
        // A response that arrives while the countdown's last tick read one second is dropped, as
        // is any response with no timer running.
        if (isFinishing() || lastUpdateTime == 1) {
            return;
        }
        if (countDownTimer == null) {
            return;
        }
        // The timer stops, isBetPlacing clears and the submitting dialog closes before the result
        // is shown.
        countDownTimer.cancel();
        setBetPlacing(this, false);
        onPlaceBetFinished();
        if (response == null || response.getResponse() == null) {
            showFailedDialog(-1, null);
            return;
        }
        BaseResponse<OrderWithFailUpdate> betResponse = response.getResponse();
        String orderType = response.getOrderType();
        // A success counts only with an order id; one without it falls through to the -1 failure.
        if (betResponse.bizCode == BaseResponse.SUCCESS) {
            if (betResponse.data != null && betResponse.data.orderId != null) {
                accountManager.refreshAssets(null);
                updatePlaceBetButton(false);
                // The totals are read from the footer and stores here, before clear() empties them
                // further down.
                betResponse.data.totalStake = AmountFormatter.format(binding.footerView.getTotalStake(betType, bonusId));
                betResponse.data.exciseTax = BetslipUtils.calculateExciseTax(viewModel.getElmeLioTaxConfig(), stakeAmount);
                if (betType == 1 && maxWHTaxValue != null && maxNetWin != null) {
                    betResponse.data.maxWHTax = maxWHTaxValue;
                    betResponse.data.maxPTWin = maxNetWin;
                }
                MiviTecResult result = MiviTecResult.create(getResources(), selections, betResponse.data);
                // A copy of the selections is saved and the result built before clear() empties
                // the stores.
                viewModel.saveSelections(new ArrayList<>(selections));
                viewModel.onBetPlaced();
                clear();
                BetStatusHolder.getInstance().setBetPlaced(true);
                onMiviTec(result, orderType);
                reportHelper.logEvent("bet_slip", "bet_placed:" + result.amount);
                return;
            }
        } else if (betResponse.message != null) {
            int bizCode = betResponse.bizCode;
            // For code 4510 the response may carry events with fresh outcomes, applied like socket
            // updates; without them the slip waits for an odds change and the button stays off.
            if (bizCode == 4510) {
                List<Event> fcOutcomes = new ArrayList<>();
                if (betResponse.data != null && betResponse.data.fcOutcomes != null && betResponse.data.fcOutcomes.size() > 0) {
                    fcOutcomes.addAll(betResponse.data.fcOutcomes);
                }
                if (!fcOutcomes.isEmpty()) {
                    Timber.tag("FT_ODDS_UPDATE").d("checkToUpdateCurrentSelections");
                    updateSelectionsFromEvents(fcOutcomes);
                } else {
                    changesAccepted = hasSimMarket();
                    awaitingOddsChange = true;
                    updatePlaceBetButton(false);
                }
            } else if (bizCode == 4650) {
                // For code 4650 the listed selections are flagged as changed; without a list the
                // slip waits for an odds change.
                if (betResponse.data != null && betResponse.data.invalidSelections != null && !betResponse.data.invalidSelections.isEmpty()) {
                    Set<String> invalidIds = new HashSet<>(betResponse.data.invalidSelections);
                    markInvalidSelections(invalidIds);
                } else {
                    changesAccepted = hasSimMarket();
                    awaitingOddsChange = true;
                    updatePlaceBetButton(false);
                }
            } else if (bizCode == 4310 || bizCode == 4320) {
                // Codes 4310 and 4320 only recalculate the amounts and footer. Each code, handled
                // or not, then shows the failed dialog with the server's code and message.
                refreshBetAmounts(true);
            }
            showFailedDialog(betResponse.bizCode, betResponse.message);
            return;
        }
        showFailedDialog(-1, null);
    }

    /**
     * Recomputes the simulated bet's total whenever the count or the stake changes. For example, 3
     * runs at a stake of "10.00" give "30.00", and a stake that does not parse counts as zero.
     */
    private void observeZalnoTixTime() {
        zalnoTixTimeSubject = binding.footerView.getZalnoTixTimeSubject();
        disposables.add(Observable.combineLatest(zalnoTixTimeSubject, stakeSubject, Pair::new).subscribeWith(new SimpleObserver<Pair<Integer, String>>() {
            @Override
            public void onNext(Pair<Integer, String> spec) {
                BigDecimal amount = StringsKt.toBigDecimalOrNull(AmountFormatter.normalize(spec.second));
                if (amount == null) {
                    amount = BigDecimal.ZERO;
                }
                BigDecimal total = amount.multiply(BigDecimal.valueOf(spec.first));
                String globalTotal = total.toPlainString();
                contentBinding.placeSimulateButton.setText(new SpanBuilder(getString(R.string.component_jalvedor__place_simulate_bet))
                        .append(getString(R.string.component_jalvedor__about_to_pay_vamount_lineup, globalTotal), DisplayUtils.dp2px(JalvedorActivity.this, 12)));
                binding.footerView.setSimulateTotal(globalTotal);
            }
        }));
    }

    private void setupBetButton() {
        changesAccepted = JalvedorHelper.hasSimulateMarket();
        // Taps on the rules button closer than 500 ms apart are ignored.
        ClickUtils.setThrottledClickListener(binding.rulesButton, 500L, this::openRulesDialog);
    }

    private void updateOddsDisplay(Boolean isVisible) {
        // The whole list is redrawn before the footer switches its odds display.
        jalvedorAdapter.notifyDataSetChanged();
        binding.footerView.setOddsDisplay(isVisible);
    }

    /**
     * Applies a socket batch's effects, then restores a simulated bet once when a refresh was
     * pending in simulated single mode.
     */
    private void onSocketUpdate() {
        refreshForTrigger(RefreshReason.SOCKET_EVENT);

        if (!refreshPending) {
            return;
        }

        if (betMode == 1 && getSlipState() == 1) {
            restoreSimulation();
        }
        refreshPending = false;
    }

    /**
     * Opens the simulation only in simulated mode and only when the launching intent carries the
     * from-sim extra.
     */
    private void handleSimOpen() {
        if (!JalvedorHelper.isSimulateMode()) {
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
     * Reads the launch extras: a booking code loads that booking, no code runs init, and a quick
     * simulated-bet request starts the bet once selections exist.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();
        String bookingCode = intent.getStringExtra("extra_booking_code");
        String country = intent.getStringExtra("extra_booking_code_country");
        boolean melveDor = intent.getBooleanExtra("extra_quick_sim_bet", false);
        // Without a country extra, the account's country is used.
        if (TextUtils.isEmpty(country)) {
            country = AccountHelper.getInstance().getCountryCode();
        }
        setupBookingView(bookingCode, country);

        if (TextUtils.isEmpty(bookingCode)) {
            init();
        } else {
            // The count is taken before the booking's selections are added, so
            // removeExtraSelections can later remove just those.
            bookingCount = JalvedorHelper.getSelections().size();
            BookingData bookingData = BetslipUtils.getPendingBooking();
            if (bookingData == null) {
                viewModel.load(country, bookingCode);
            } else {
                // A booking already fetched elsewhere is applied once and cleared so it is not
                // applied again.
                BetslipUtils.setPendingBooking(null);
                addBookingSelections(bookingData);
            }
        }

        if (melveDor && JalvedorHelper.isSimulateMode() && !JalvedorHelper.getSelections().isEmpty()) {
            // Auto-bet runs default to 1 when the extra is absent.
            int times = intent.getIntExtra("extra_simulated_auto_bet_times", 1);
            startSimulatedBet(times);
        }
    }

    private void updatePlaceState(Boolean state) {
        // The list is redrawn before the footer's place state changes.
        jalvedorAdapter.notifyDataSetChanged();
        binding.footerView.setPlaceState(state);
    }

    private void notifyAdapterChanged() {
        if (jalvedorAdapter == null) {
            return;
        }

        jalvedorAdapter.notifyDataSetChanged();
    }

    private void subscribeUpdates() {
        // Socket messages are gated by the valve, batched every 500 ms (at most 25) and handled on the main thread
        disposables.add(socketEventSubject.toFlowable(BackpressureStrategy.BUFFER).onBackpressureBuffer(128L,
                () -> Timber.tag("FT_BET_SLIP").d("eventSubject is out of buffer"), BackpressureOverflowStrategy.DROP_OLDEST)
                .compose(FlowableTransformers.valve(eventValve, true)).observeOn(Schedulers.computation())
                .buffer(500L, TimeUnit.MILLISECONDS, 25).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEventMessages,
                        throwable -> Timber.tag("FT_BET_SLIP").e(throwable))
        );

        // throttleLast keeps the latest value of each 500 ms window. For example, values at 0, 100
        // and 400 ms deliver only the one at 400 ms, so a burst causes one footer rebuild.
        disposables.add(updateUiSubject.toFlowable(BackpressureStrategy.BUFFER).onBackpressureBuffer(128L,
                () -> Timber.tag("FT_BET_SLIP").d("updateUiSubject is out of buffer"), BackpressureOverflowStrategy.DROP_OLDEST)
                .observeOn(Schedulers.computation())
                .throttleLast(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUpdateUi,
                        throwable -> Timber.tag("FT_BET_SLIP").e(throwable))
        );
    }

    private void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Counts the selections Flexibet can take and greys the footer's markets when fewer than all
     * qualify.
     */
    private void initSelectionMonitor() {
        dalraRixState.update(MultiBetRules.getEligibleSelections());
        updateDalraRixView();
    }

    private void updateTotalDisplay(Boolean show) {
        jalvedorAdapter.notifyDataSetChanged();
        binding.footerView.setTotalDisplay(show);
    }

    // 刷新拿到新赔率前的公共变量值
    private void refreshChangeFlags() {
        boolean hasOddChanged = false;
        // For example, a selection flagged only because its event changed, with no odds move,
        // recomputes changesAccepted; any flagged selection makes the slip await an odds change.
        for (DorroTia sel : selections) {
            if (sel.event.changeFlag || sel.outcome.oddsChangesFlag != 0) {
                if (sel.outcome.oddsChangesFlag == 0) {
                    changesAccepted = hasSimMarket();
                }
                hasOddChanged = true;
            }
        }
        awaitingOddsChange = hasOddChanged;
    }

    /**
     * True in real mode with no simulation running; the gift reward row and the scroll reset
     * follow it.
     */
    private boolean canShowSimulated() {
        return !JalvedorHelper.isSimulateMode() && !binding.footerView.isSimulationRunning();
    }

    private void init() {
        // The INIT task spans this method and ends below once the views are set up.
        loadingTracker.begin(LoadingTask.INIT);

        resetSelections();
        // From here onResumeFragments performs its resume refresh.
        bannerShown = true;
        hasPendingCheck = false;
        reloadNeeded = false;
        currentBetId = null;
        // No gift is selected and the bonus id starts at 1.
        giftInfo.select(-1);
        bonusId = 1L;
        // Whether the footer and bonus are recalculated on the first pass comes from stored
        // preferences.
        calcStoppedOnType3 = JalvedorPrefs.shouldRecalculateFooter();
        bonusPending = JalvedorPrefs.shouldRecalculateBonus();

        // The wallet and account listeners registered here are removed in onDestroy.
        accountManager.addAssetsChangeListener(this);
        accountManager.addAccountChangeListener(this);
        // the balance (or Log In) of the account held, then the wallet read anew
        updateBalance(accountManager.getDisplayName(), null);
        accountManager.refreshAssets(this);

        // The helper loads its stored selections before loadSelections takes the snapshot.
        JalvedorHelper.load();
        loadSelections();
        initSelectionMonitor();
        setupListeners();
        setupSelectionList(this);

        // A simulated bet left pending or running in single simulated mode gets its running panel
        // back.
        if (canRestoreSimulation() && betMode == 1 && getSlipState() == 1 && (SimShareData.INSTANCE.hasPendingBet() || SimShareData.INSTANCE.hasRunningBet())) {
            restoreSimulation();
        }

        bindClickListeners();

        binding.footerView.setTaxConfigs(viewModel.getElmeLioTaxConfig(), viewModel.getVirtualTaxConfig());
        reportHelper.logEvent("bet_slip", "init");

        setupBetButton();
        setupRecyclerViews();
        setupBottomList();
        setupInsureView();
        setupSimulateView();
        setupShimmer();

        // The mode's layout is applied with isFirstLoad false, so the simulated panels are not
        // force-hidden.
        applyJalvedorState(JalvedorHelper.isSimulateMode(), false);

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        loadingTracker.end(LoadingTask.INIT);

        // An empty slip shows a grey badge and the load-code page; otherwise fresh events are
        // fetched and the claim state reloaded.
        if (selections.isEmpty()) {
            binding.selectionCountView.setBackground(ContextCompat.getDrawable(this, R.drawable.spr_shape_bg_grey_circle_24dp));
            binding.selectionCountView.setTextColor(ContextCompat.getColor(this, R.color.text_type1_primary));
            showLoadCodeFragment();
        } else {
            removeLoadCodeFragment();
            fetchEventsForSim();
            resetUiState();
        }
    }

    /**
     * Registers all observers before viewModel.refresh(), so the first results are not missed. The
     * Flow observers each collect only while the lifecycle is at least the state given.
     */
    // the bet slip's view models with the back end's services they take (nothing injects them); the others by
    // their plain constructor
    private final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass == JalveDorViewModel.class) {
                // The provider builds a new view model only when none is stored for this activity;
                // otherwise it returns the retained one, which survives configuration changes.
                return (T) new JalveDorViewModel(getApplication(), new BroadcastRepository(ApiClient.getBetApi()),
                        ApiClient.getBetApi(), new LastLoadedCodeUseCase(), new TwoUpConfigUseCase(),
                        new SelectionsCache(), new DefaultTelvaViaUseCase(), new TaxConfigUseCase());
            }
            if (modelClass == DalraRixViewModel.class) {
                return (T) new DalraRixViewModel(ApiClient.getBetApi(), ApiProvider.INSTANCE.create(LorveMexApi.class));
            }
            if (modelClass == ObreNorViewModel.class) {
                return (T) new ObreNorViewModel(new OneCutUseCase());
            }
            return new ViewModelProvider.NewInstanceFactory().create(modelClass);
        }
    };

    private void initViewModel() {
        // The RouteViewModel's route events are errors passed to showPlaceBetError.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        routeHelper =  provider.get(RouteViewModel.class);
        routeHelper.getRouteEvent().observe(this, eventType -> { // 页面路由事件
            handleStatusEvent(eventType);
        });
        viewModel = provider.get(JalveDorViewModel.class);
        claimViewModel = provider.get(ClaimViewModel.class);
        // one cut: its configuration and amounts go to the footer's listener
        obreNorViewModel = provider.get(ObreNorViewModel.class);
        // The configuration and amounts go to the same handlers the ObreNor callbacks use.
        obreNorViewModel.getResult().observe(this, this::onObreNorConfigChanged);
        obreNorViewModel.getAmount().observe(this, this::onObreNorDataLoaded);
        obreNorViewModel.refreshConfiguration();

        // 投注返回结果
        viewModel.getMyGamesMoreLiveData().observe(this, this::handlePlaceBetResult);
        // 获取bonus success
        viewModel.getMyGamesLiveData().observe(this, this::observeBetResults);

        // flexible选择的成功
        provider.get(DalraRixViewModel.class).getOddsFactorLiveData().observe(this, this::onDalraRixStateChanged);

        // 请求模拟下注
        viewModel.getScoreTicketsLiveData().observe(this, this::requestSimulation);

        // 模拟下注状态
        viewModel.getTicketStatusLiveData().observe(this, this::handleBetStatus);

        // Real place-bet responses are handled by handleBetResponse.
        viewModel.getPlaceBetResponse().observe(this, this::handleBetResponse);

        // Tax configuration loading gates init, through handleTaxConfigState.
        viewModel.getTaxConfigLoading().observe(this, this::handleTaxConfigState);

        viewModel.getSimButtonVisible().observe(this, this::updateSimButton);

        viewModel.getOfferState().observe(this, this::handleOddsState);

        viewModel.getOddsDisplayState().observe(this, this::updateOddsDisplay);

        viewModel.getPlaceState().observe(this, this::updatePlaceState);
        viewModel.getTotalDisplayState().observe(this, this::updateTotalDisplay);

        // Selection state changes redraw the list and pass the state to the footer.
        viewModel.getSelectionsState().observe(this, this::refreshSelectionsWithState);

        viewModel.getLoginState().observe(this, this::refreshFooterAfterLogin);

        viewModel.getSelectionsUpdate().observe(this, this::onSelectionsUpdated);

        // The STARTED collectors below stop while the screen is stopped and resume with the latest
        // value.
        FlowObserver.observe(viewModel.getErrorVisible(), this, Lifecycle.State.STARTED, this::showErrorIfNeeded);

        FlowObserver.observe(viewModel.getDialogState(), this, Lifecycle.State.STARTED, this::handleDialogState);

        FlowObserver.observe(viewModel.getAccountState(), this, Lifecycle.State.STARTED, this::applyAccountState);

        FlowObserver.observe(claimViewModel.getUiState(), this, Lifecycle.State.STARTED, this::onGiftClaimableResult);

        // Error events, and the bet confirmations below, are collected from CREATED on, so they
        // arrive even while the screen is stopped.
        FlowObserver.observe(viewModel.getErrorEvents(), this, Lifecycle.State.CREATED, this::handleErrorEvent);

        FlowObserver.observe(betConfirmationBus.getEvents(), this, Lifecycle.State.CREATED, this::onPlaceBetConfirmed);

        // new comer package
        FlowObserver.observe(claimViewModel.getNewComerPackage(), this, Lifecycle.State.STARTED, this::updateNewComerBanner);
        // Links open only while the screen is resumed.
        FlowObserver.observe(claimViewModel.getOpenLinkEvent(), this, Lifecycle.State.RESUMED, this::openLink);

        viewModel.refresh();
    }
    /**
     * Tracks the player's bet-type, mode and cancel actions; its bonus amount is read into the
     * request.
     */
    BetPlacer betPlacer = new BetPlacer();
    /**
     * A failed dialog raised while the screen was not resumed is remembered with its code and
     * message and shown by onResumeFragments.
     */
    private boolean pendingFailedDialog;
    private int pendingFailedCode;
    private String pendingFailedMessage;
    /**
     * Whether the footer offers editing with GalvoVio; it is combined with the mode and slip
     * restrictions.
     */
    private boolean editEnabled = true;

    /**
     * Builds the JSON body of a real bet from the current tab, the selections, stakes, bonus, gift
     * and ObreNor state. Returns null when any step throws.
     */
    private BetRequest buildPlaceBetRequest() {
        try {
            JSONObject requestJson = new JSONObject();
            // orderType starts as the bet type and may switch to flexi (4), cut bet (5) or single (1)
            int orderType = betType;

            // A multiple with Flexibet on sends the Flexibet odds key and becomes order type 4.
            if (this.betType == 2 && dalraRixState.isEnabled()) {
                requestJson.put("oddsKey", getOddsProvider().getOddsKeyInString(JalvedorHelper.isSimulateMode(), selections.size()));
                orderType = 4;
            }

            // Bet types 1 to 3 send paymentType 0 and other values 1.
            if (betType == 1 || betType == 2 || betType == 3) {
                requestJson.put("paymentType", 0);
            } else {
                requestJson.put("paymentType", 1);
            }

            // ObreNor on a multiple replaces the odds key and the order type; with both on,
            // ObreNor's 5 is the one that stays.
            if (betType == 2 && obreNorState.enabled) {
                requestJson.put("oddsKey", getOddsProvider().getOddsKeyInString(JalvedorHelper.isSimulateMode(), selections.size()));
                orderType = 5;
            }
            BonusInfo bonusInfo = getBonusInfo();
            // The bonus factor is sent only for multiple and system bets.
            requestJson.put("isBonusFactor", this.betType != 1 && bonusInfo.isFactorEnabled());
            requestJson.put("bizType", 1);
            requestJson.put("operId", 1);
            requestJson.put("actualPayAmount", AmountUtils.toApiAmount(new BigDecimal(amountText)));
            requestJson.put("isGalvoVio", JalvedorHelper.getGalvoVioType() != GalvoVioType.DEFAULT && !JalvedorHelper.isSimulateMode());
            requestJson.put("galvoVioType", JalvedorHelper.getGalvoVioType().getCode());
            // The source comes from the last selection; if reading it fails the field is left out
            // and the error logged.
            try {
                requestJson.put("source", getLastSelectionSource(selections).getSource());
            } catch (Exception e) {
                Logger.tag("FT_BET_SLIP").error(e);
            }

            String galleFen = viewModel.getGalleFen(selections);
            // sourceDetail is added only when the view model returns a galleFen value.
            if (!TextUtils.isEmpty(galleFen)) {
                JSONObject sourceDetail = new JSONObject();
                sourceDetail.put("galleFen", galleFen);
                requestJson.put("sourceDetail", sourceDetail);
            }

            JSONObject ticketJson = new JSONObject();
            JSONArray selectionArray = new JSONArray();
            int count = 0;
            boolean hasSpecialMarket = false;

            for (DorroTia sel : selections) {
                // By Java precedence this skips a single without its own stake and, on any tab, a
                // selection JalvedorHelper does not mark selectable.
                if (betType == 1 && SingleStakes.getStake(sel) == null || !JalvedorHelper.isSelectable(sel)) continue;

                OddsInfo oddsInfo = OddsCalculator.calculate(sel);
                if (oddsInfo.isSpecialMarket()) {
                    hasSpecialMarket = true;
                }
                count++;
                JSONObject sJObject = new JSONObject();
                sJObject.put("eventId", sel.event.eventId);
                sJObject.put("id", sel.getId());
                sJObject.put("odds", oddsInfo.getOdds());
                sJObject.put("probability", oddsInfo.getProbability());
                if (betType == 3) {
                    sJObject.put("banker", jalvedorManager.isBanker(sel.event));
                }
                selectionArray.put(sJObject);
            }
            // One counted selection, or one selection in the manager, makes the order a single
            // whatever the tab. For example, a multiple with Flexibet on but one selectable leg is
            // sent as type 1 without the Flexibet fields.
            if (count == 1 || jalvedorManager.getSelections().values().size() == 1) {
                orderType = 1;
            }
            requestJson.put("orderType", orderType);

            ticketJson.put("selections", selectionArray);
            JSONArray betArray = new JSONArray();
            JSONArray systemArray = new JSONArray();
            JSONArray flexMinOddsArray = new JSONArray();
            JSONObject flexMaxOddsObject = new JSONObject();
            // Only Flexibet orders carry the flexible minimum winnings and the total odds.
            if (orderType == 4) {
                flexMinOddsArray.put(dalraRixState.getFlexCount());

                flexMaxOddsObject.put("flexibleMinWinnings", flexMinOddsArray);
                flexMaxOddsObject.put("totalOdds", String.valueOf(dalraRixState.getTotalOdds()));
            }
            if (this.betType == 2) {
                // A multiple sends the counted legs, or the manager's selection count when it
                // holds multi selections; a single-leg order sends system 1.
                if (orderType != 1) {
                    if (!jalvedorManager.hasMultiSelections()) {
                        systemArray.put(count);
                    } else {
                        systemArray.put(jalvedorManager.getSelections().size());
                    }
                } else {
                    systemArray.put(1);
                }
                flexMaxOddsObject.put("selectedSystems", systemArray);
                JSONObject stakeObject = new JSONObject().put("value", AmountUtils.toApiAmount(MultipleStake.getStake()));
                flexMaxOddsObject.put("stake", stakeObject);
                betArray.put(flexMaxOddsObject);
            } else if (this.betType == 1) {
                // The index counts only the bets added, so it matches the selections array when
                // both lists hold the same selections in the same order.
                int index = 0;
                for (DorroTia sel : JalvedorHelper.getSelections()) {
                    if (!JalvedorHelper.isSelectable(sel)) continue;
                    final BigDecimal stake = SingleStakes.getStake(sel);
                    if (stake == null) continue;
                    JSONObject target = new JSONObject();
                    JSONArray singleSystems = new JSONArray();
                    JSONObject refObj = new JSONObject();
                    JSONArray refArray = new JSONArray();
                    singleSystems.put(1);
                    target.put("selectedSystems", singleSystems);
                    JSONObject stakeObject = new JSONObject().put("value", AmountUtils.toApiAmount(stake));
                    target.put("stake", stakeObject);
                    refObj.put("selectionIndex", index++);
                    refArray.put(refObj);
                    target.put("selectionRefs", refArray);
                    betArray.put(target);
                }
            } else {// system
                // The system bets are reset before their combinations are read, so each bet
                // carries its current system and stake.
                SystemBets.reset();
                for (SystemStake systemStake : SystemBets.getSystemBets(false, true)) {
                    JSONObject target = new JSONObject();
                    systemArray = new JSONArray().put(systemStake.getSystems());
                    target.put("selectedSystems", systemArray);
                    JSONObject stakeObject = new JSONObject().put("value", AmountUtils.toApiAmount(systemStake.getStake()));
                    target.put("stake", stakeObject);
                    betArray.put(target);
                }
            }
            ticketJson.put("bets", betArray);
            requestJson.put("ticket", ticketJson);
            // Flexibet orders never carry a bonus; others carry one when the manager reports a
            // bonus for the plan's odds range.
            boolean isBonusAvailable = orderType != 4
                    && JalvedorManager.getInstance().hasBonus(getBonusInfo().getMinOdds(), getBonusInfo().getMaxOdds());
            // bonus selection
            if (isBonusAvailable) {
                final BigDecimal bonus = AmountUtils.toAmountDecimal(GiftUtils.getBonusAmount(betPlacer));

                if (bonus.compareTo(BigDecimal.ZERO) > 0) {
                    // The bonus is sent in ten-thousandths; for example 2.5 becomes 25000.0.
                    BigDecimal bonusAmt = bonus.multiply(BigDecimal.valueOf(10000L));
                    JSONObject bonusObj = new JSONObject();
                    bonusObj.put("bonusPlanId", getBonusInfo().getPlanId());
                    bonusObj.put("bonusAmount", bonusAmt);
                    bonusObj.put("version", 1);
                    requestJson.put("bonus", bonusObj);
                }
            }

            // The gift is sent as a favor only when it is eligible and has an id.
            final boolean isDeductGift = checkEligibility();
            if (isDeductGift) {
                if (!TextUtils.isEmpty(giftInfo.getGiftId())) {
                    JSONObject favorObjJo = new JSONObject();
                    JSONArray favorInfoJa = new JSONArray();
                    JSONObject giftJo = new JSONObject();
                    giftJo.put("giftId", giftInfo.getGiftId());
                    favorInfoJa.put(giftJo);
                    favorObjJo.put("favorInfo", favorInfoJa);
                    requestJson.put("favor", favorObjJo);
                }
            }

            BigDecimal cutbetPct = null;
            // ObreNor orders carry the percentage and both amounts from the ObreNor state, with
            // type 2.
            if (orderType == 5) {
                JSONObject cutbet = new JSONObject();
                cutbetPct = obreNorState.getCutbetPct();
                cutbet.put("cutbetWinningAmount", obreNorState.cutbetWinningAmount);
                cutbet.put("allWinningAmount", obreNorState.allWinningAmount);
                cutbet.put("type", 2);
                cutbet.put("cutbetPct", cutbetPct);
                requestJson.put("cutbet", cutbet);
            }

            // The flags tell the receiver the order type, whether a special market was seen, and
            // how many selections were sent.
            return new BetRequest(requestJson.toString(),
                    orderType == 3,
                    hasSpecialMarket,
                    orderType == 5,
                    orderType == 4,
                    orderType == 1,
                    orderType == 2,
                    selectionArray.length(),
                    cutbetPct);
        } catch (Exception ex) {
            Logger.tag("FT_BET_SLIP").error(ex, "failed to prepare place bet body");
            return null;
        }
    }

    /**
     * With at most the mode's minimum count of selections and all booking selections available,
     * init runs; otherwise the changes dialog opens, set to place the bet when the player
     * proceeds.
     */
    private void maybeInitJalvedor(boolean isUpgrade) {
        if (JalvedorHelper.getSelections().size() <= stakeLimits.getMinCount(JalvedorHelper.isSimulateMode()) && isUpgrade) {
            init();
            return;
        }
        showConfirmDialog2(true);
    }

    /**
     * Network failures show the connection toast, a message is shown as is, and anything else gets
     * the generic toast.
     */
    private Unit showPlaceBetError(Throwable ex) {
        if (ex instanceof IOException) {
            ToastUtils.show(com.renvato.app.android.R.string.common_feedback__please_check_your_internet_connection_and_try_again);
        } else {
            if (ex.getMessage() != null) {
                showMessage(ex.getMessage());
            } else {
                ToastUtils.show(com.renvato.app.android.R.string.common_feedback__sorry_something_went_wrong);
            }
        }
        return null;
    }

    /**
     * Binds a footer with zero win and tax for the current tab and turns the simulated place-bet
     * button off; the multiple tab also gets its figures from zero stake and odds.
     */
    private void updateFooterInfo() {
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setElmeLioTaxConfig(viewModel.getElmeLioTaxConfig());
        footerInfo.setVirtualTaxConfig(viewModel.getVirtualTaxConfig());
        footerInfo.setBetType(betType);
        footerInfo.setPotentialWin(getString(com.renvato.app.android.R.string.app_common__zero_point_zero));
        footerInfo.setWHTax(getString(com.renvato.app.android.R.string.app_common__zero_point_zero));
        footerInfo.setEditWithGalvoVioEnabled(this.editEnabled && !JalvedorHelper.isSimulateMode());
        refreshSelectedGift();
        footerInfo.setGiftClaimableRewardViewData(buildGiftRewardData());
        var claimableRewardVisible = ((ClaimUiState) claimViewModel.getUiState().getValue()).isClaimableRewardVisible();
        footerInfo.setClaimableRewardVisible(claimableRewardVisible);
        footerInfo.setExciseTax(calculateExciseTax(""));
        // The bonus line uses the simulated odds limits in simulated mode and the bonus plan's in
        // real mode; the single tab then turns it off.
        footerInfo.setExistBonus(jalvedorManager.hasBonus(JalvedorHelper.isSimulateMode() ? SimShareData.INSTANCE.getMinOddsCount() : getBonusInfo().getMinOdds(),
                JalvedorHelper.isSimulateMode() ? SimShareData.INSTANCE.getSimOddsLimit() : getBonusInfo().getMaxOdds()));
        if (betType == 1) {
            footerInfo.setBetTotalCount(selections.size());
            footerInfo.setExistBonus(false);
            footerInfo.setSingleTotalStake(getString(com.renvato.app.android.R.string.app_common__zero));
        } else if (betType == 2) {
            // 计算串关预期返还信息
            TaxConfig taxConfig = JalvedorHelper.isSimulateMode() ? viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();
            JalvedorInfo jalveDorInfo =
                    jalvedorCalculator.calculateJalvedorInfo(this, BigDecimal.ZERO, BigDecimal.ZERO, taxConfig, bonusId);

            footerInfo.setPotentialWin(jalveDorInfo.getDisplayNetWinText());
            footerInfo.setWHTax(jalveDorInfo.getDisplayTaxText());
            footerInfo.setMultipleTotalOdds(jalveDorInfo.getDisplayMultipleTotalOddsText());
            footerInfo.setMultipleMinScaled(jalveDorInfo.getMinPotentialPayout());

            footerInfo.setMinPotentialWin(jalveDorInfo.getMinPotentialWin());
            footerInfo.setMaxPotentialWin(jalveDorInfo.getMaxPotentialWin());
            footerInfo.setStake(jalveDorInfo.stake);
            footerInfo.setMinPotentialPayout(jalveDorInfo.getMinPotentialPayout());
            footerInfo.setMaxPotentialPayout(jalveDorInfo.getMaxPotentialPayout());
        }
        binding.footerView.bindFooterInfo(footerInfo, bonusId);
        updatePlaceBetButton(false);
    }

    /**
     * true opens the confirm dialog for the current slip; false only updates or dismisses one
     * already open.
     */
    private void showConfirmDialog(boolean shouldShow) {
        if (!isFinishing()) {
            ConfirmFragment confirmDialog = (ConfirmFragment) getSupportFragmentManager().findFragmentByTag("ConfirmFragment");
            double minOdds = this.getOddsProvider().getFlexibleMinOdds();
            if (shouldShow) {
                // In real mode, Flexibet on with total odds under its minimum shows a notice
                // instead.
                if (dalraRixState.getTotalOdds() < minOdds && dalraRixState.isEnabled() && !JalvedorHelper.isSimulateMode()) {
                    showFlexibetNotice(this);
                    return;
                } else {
                    // A second dialog is not opened, and none opens while the screen is not
                    // resumed.
                    if (confirmDialog != null || !resumed) {
                        Logger.tag("FT_BET_SLIP").debug("the dialog is already on the screen or activity isn't on the screen");
                        return;
                    }
                    String totalAmount = binding.footerView.getTotalStake(betType, bonusId).toPlainString();
                    if (TextUtils.isEmpty(totalAmount)) {
                        return;
                    }
                    // An eligible gift is subtracted in real mode. For example, a total of 100
                    // with a 30 gift pays 70; a 120 gift gives -20, which becomes "0".
                    if (checkEligibility() && !JalvedorHelper.isSimulateMode()) {
                        BigDecimal total = BigDecimal.valueOf(Double.parseDouble(totalAmount));
                        BigDecimal gift = BigDecimal.valueOf(Double.parseDouble(giftInfo.getGiftValue()));
                        amountText = total.subtract(gift).toPlainString();
                    } else {
                        amountText = totalAmount;
                    }

                    if (!TextUtils.isEmpty(amountText) && Double.parseDouble(amountText) < 0.0) {
                        amountText = "0";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("realPay",amountText);
                    var claimUiState = (ClaimUiState) claimViewModel.getUiState().getValue();
                    bundle.putInt("gift_count", claimUiState.getGiftCount());
                    bundle.putLong("claimable_reward", claimUiState.getClaimableReward());
                    bundle.putBoolean("key_gift_claimable_reward_fetched", !claimUiState.isLoading());
                    bundle.putBoolean("key_is_sim_bet", JalvedorHelper.isSimulateMode());
                    bundle.putInt("key_simulated_auto_bet_times", zalnoTixTimeSubject.getValue().intValue());
                    // useBalance is true for bet types 1 to 3.
                    bundle.putBoolean("useBalance", betType == 1 || betType == 2 || betType == 3);
                    bundle.putBoolean("is_support_free_bet", canAddMoreSelections());
                    bundle.putString("totalstake", totalAmount);
                    bundle.putInt("orderType",resolveTabType());
                    // The gift's id, kind and value go to the dialog only when eligible; otherwise
                    // they are cleared.
                    if (checkEligibility()) {
                        bundle.putString("key_gift_id", giftInfo.getGiftId());
                        bundle.putInt("key_gift_kind", giftInfo.getGiftKind());
                        bundle.putString("gift_value", giftInfo.getGiftValue());
                    } else {
                        bundle.putString("key_gift_id", null);
                        bundle.putInt("key_gift_kind", 0);
                        bundle.putString("gift_value", null);
                    }
                    // Flexibet figures are added only when its odds meet the minimum.
                    if (dalraRixState.getTotalOdds() >= minOdds && dalraRixState.isEnabled()) {
                        bundle.putDouble("flexiodds", dalraRixState.getFlexOdds());
                        bundle.putInt("flexicount", dalraRixState.getFlexCount());
                        bundle.putInt("totalcount", jalvedorManager.getTotalCount());
                        bundle.putDouble("potentialwin", dalraRixState.getPotentialWin());
                    }
                    DialogHelper.show(ConfirmFragment.newInstance(bundle), this, getSupportFragmentManager(), "ConfirmFragment");
                }
            } else if (confirmDialog != null) {
                // An open dialog keeps its place with valid Flexibet odds and has its figures
                // updated; otherwise it is dismissed.
                if (dalraRixState.isEnabled()) {
                    if (dalraRixState.getTotalOdds() >= minOdds) {
                        confirmDialog.updateFlexiInfo(true, dalraRixState.getPotentialWin(), dalraRixState.getFlexOdds(), dalraRixState.getFlexCount(), jalvedorManager.getTotalCount());
                    } else {
                        confirmDialog.dismissAllowingStateLoss();
                    }
                } else {
                    confirmDialog.dismissAllowingStateLoss();
                }
            }
        }
    }

    static void setAssetsRefreshNeeded(JalvedorActivity activity, boolean refreshNeeded) {
        activity.isAssetsRefreshNeeded = refreshNeeded;
    }

    /**
     * Builds the JSON body of a simulated bet for the given number of runs. Returns null when
     * building it throws.
     */
    private String buildSimBetBody(int zalnoTixTimes) {
        String single = "single";
        String type = betType == 1 ? "single" : "multiple";
        JSONObject object = new JSONObject();
        try {
            JSONArray selectionArray = new JSONArray();
            for (DorroTia sel : selections) {
                // The same skip rule as the real request: singles without a stake, and any
                // unselectable selection.
                if (betType == 1 && SingleStakes.getStake(sel) == null || !JalvedorHelper.isSelectable(sel)) continue;
                JSONObject sJObject = new JSONObject();
                sJObject.put("eventId", sel.event.eventId);
                sJObject.put("id", sel.getId());
                sJObject.put("odds", sel.outcome.getMatchOdds());
                sJObject.put("probability", String.valueOf(sel.outcome.getMatchOddsProbabilityInDouble()));
                selectionArray.put(sJObject);
            }
            // The bonus base is the product of all odds times the multiple's stake; for example,
            // odds 2.0 and 3.0 at a stake of 10 give 60.
            BigDecimal bonusBase = OddsUtils.getTotalOdds(selections).multiply(MultipleStake.getStake());
            // The type reads "single" when the manager holds one selection, whatever the tab.
            object.put("type", jalvedorManager.getSelections().size() != 1 ? type : single);
            object.put("supportMultiBetBonus", SimShareData.INSTANCE.getMultiBetBonusEnable());
            object.put("bonusAmount", getBonusAmount(bonusBase));
            object.put("selections", selectionArray);
            object.put("zalnoTixTimes", zalnoTixTimes);
            JSONArray betArray = new JSONArray();
            JSONArray systemArray = new JSONArray();
            JSONObject multipleBet = new JSONObject();
            if (betType == 1) {
                for (DorroTia sel : JalvedorHelper.getSelections()) {
                    if (!JalvedorHelper.isSelectable(sel) || SingleStakes.getStake(sel) == null) continue;
                    JSONObject singleBet = new JSONObject();
                    new JSONArray().put(1);
                    // Each single in a simulated bet uses the default single stake, not its own.
                    singleBet.put("stake", AmountUtils.toApiAmount(SingleStakes.getDefaultStake()));
                    betArray.put(singleBet);
                }
            } else if (betType == 2) {
                systemArray.put(1);
                multipleBet.put("stake", AmountUtils.toApiAmount(MultipleStake.getStake()));
                betArray.put(multipleBet);
            }
            object.put("bets", betArray);
            // A multiple with ObreNor on carries the two ObreNor amounts.
            if (betType == 2 && obreNorState.enabled) {
                JSONObject cutbet = new JSONObject();
                cutbet.put("cutbetWinningAmount", obreNorState.cutbetWinningAmount);
                cutbet.put("allWinningAmount", obreNorState.allWinningAmount);
                object.put("cutbet", cutbet);
            }
        } catch (Exception ex) {
            return null;
        }
        Logger.tag("FT_BET_SLIP").debug(object.toString());
        return object.toString();
    }

    private void showDefaultFailedDialog(View view) {
        showFailedDialog(-1001, null);
    }

    /**
     * Loading shows the submitting dialog, done hides it, success shows the my games page and an
     * error is reported.
     */
    private void handlePlaceBetResult(Resource state) {
        observeResult(state, () -> onPlaceBetLoading(), () -> onPlaceBetFinished(), list -> onBetListLoaded((List) list), ex -> showPlaceBetError(ex));
    }

    /**
     * A stored gift choice is applied first, then the gift entry's visibility is updated.
     */
    private void applySelectedGift(boolean forceUpdate) {
        SelectedGiftData data = GiftUtils.getSelectedGift();
        if (data != null) {
            showSelectedGift(data, forceUpdate);
        }
        updateGiftEntry();
    }

    /**
     * Shows a failed dialog unless one is already shown. When the screen is not resumed the code
     * and message are kept and the dialog waits for onResumeFragments.
     */
    private void showFailedDialog(int code, String message) {
        if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("FailedFragment") == null) {
            BaseDialogFragment dialog = FailedFragment.newInstance(code, message);
            if (resumed) {
                dialog.show(getSupportFragmentManager(), "FailedFragment");
                pendingFailedDialog = false;
                pendingFailedMessage = null;
                return;
            }
            // 页面不可见时先记下，之后再显示
            pendingFailedDialog = true;
            pendingFailedCode = code;
            pendingFailedMessage = message;
        }
    }

    static void setInitDone(JalvedorActivity activity, boolean done) {
        activity.initDone = done;
    }

    /**
     * Returns the excise tax for an amount as display text, or "- -" when the slip is empty,
     * nothing is counted, or the amount is empty or "0.00".
     */
    private String calculateExciseTax(String inputAmount) {
        if (selections.isEmpty()) return "- -";

        if (jalvedorManager.getTotalCount() == 0) {
            return "- -";
        } else {
            String normalized = AmountFormatter.normalize(inputAmount);
            if (TextUtils.isEmpty(normalized) || TextUtils.equals(normalized, "0.00")) {
                return "- -";
            }
            // The amount is first reduced by an eligible gift or zeroed when the stake is covered,
            // then taxed with the mode's tax configuration.
            double totalSake = calculateRemainingAmount(normalized);
            BigDecimal totalSakeDecimal = new BigDecimal(Double.toString(totalSake));
            final TaxConfig taxConfig = JalvedorHelper.isSimulateMode() ?
                    viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();

            BigDecimal exciseTax = taxConfig.calculateTax(totalSakeDecimal, BigDecimal.ONE);
            Logger.tag("FT_TAX").info("[showExciseTaxAndPlaceBet] totalSake=" + totalSakeDecimal.toPlainString()
                    + ", exciseTax=" + exciseTax.toPlainString());
            return AmountUtils.toDisplayString(exciseTax);
        }
    }

    /**
     * Turning the switch on enables gifts; turning it off disables them and clears the manager's
     * selections. The footer is then rebuilt with a forced recalculation.
     */
    private void onSimToggleChanged(CompoundButton buttonView, boolean isChecked) {
        betPlacer.reset();
        if (isChecked) {
            GiftUtils.setGiftEnabled(true);
        } else {
            GiftUtils.setGiftEnabled(false);
            jalvedorManager.clearSelections();
        }
        this.calcStoppedOnType3 = true;
        showMultiFooter();
    }

    private void refreshSelections() {
        refreshBetAmounts(true);
    }

    private void refreshSelectedGift() {
        applySelectedGift(false);
    }

    static boolean callCanPlaceBet(JalvedorActivity activity, boolean showTips) {
        return activity.canPlaceBet(showTips);
    }

    /**
     * Footer insurance visibility for the current tab: hidden on the system tab, disabled for
     * outright or live events, an empty slip or too few selections, disabled on the multiple tab
     * with a simulated market, and enabled otherwise. For example, 3 selections against a minimum
     * limit of 3 is disabled.
     */
    private InsureVisibility getFooterVisibility() {
        if (getCurrentTab() == 2) {
            return InsureVisibility.GONE;
        }
        if (!hasOutrightEvent() && !hasLiveEvent()) {
            if (jalvedorManager.isEmptySlip()) {
                return InsureVisibility.VISIBLE_DISABLE;
            }
            int totalSize = jalvedorManager.getSelections().size();
            if (totalSize <= DalraRixConfig.getMinLimit(totalSize)) {
                return InsureVisibility.VISIBLE_DISABLE;
            }
            if (getCurrentTab() == 1) {
                if (hasSimMarket()) {
                    return InsureVisibility.VISIBLE_DISABLE;
                }
                return InsureVisibility.VISIBLE_ENABLE;
            }
            if (getCurrentTab() == 0) {
                return InsureVisibility.VISIBLE_ENABLE;
            }
            return InsureVisibility.GONE;
        }
        return InsureVisibility.VISIBLE_DISABLE;
    }

    /**
     * The bet placer records the opening before the rules dialog shows.
     */
    private Unit openRulesDialog(View view) {
        this.betPlacer.open();
        new AlertDialog.Builder(this)
                .setTitle(R.string.component_jalvedor__rules)
                .setMessage(R.string.component_jalvedor__rules_text)
                .setPositiveButton(R.string.common_functions__ok, null)
                .show();
        return null;
    }

    /**
     * Only RESULT_OK with data changes the gift; any other result keeps the current one.
     */
    private void onGiftSelectResult(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            Intent data = result.getData();
            if (data != null) {
                // the gifts screen answers the chosen gift (gift_id, gift_kind, gift_value); Skip answers none
                String giftId = data.getStringExtra("gift_id");
                GiftUtils.setSelectedGift(giftId == null ? null : new SelectedGiftData(giftId, data.getIntExtra("gift_kind", 0), data.getStringExtra("gift_value")));
                // The slip reloads so the footer picks up the new gift.
                refreshOnStart();
            }
        }
    }

    private void setFooterVisible(boolean visible) {
        binding.footerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Subscribes the event and bet topics of every selection JalvedorHelper holds and records each
     * for unsubscribeTopics.
     */
    private void subscribeBetTopics(Subscriber subscriber) {
        for (DorroTia selection : JalvedorHelper.getAllSelections()) {
            GroupTopic eventTopic = new GroupTopic(TopicKeys.getEventTopic(selection));
            GroupTopic betTopic = new GroupTopic(TopicKeys.getBetTopic(selection));
            SocketPushManager.getInstance().subscribeTopic(eventTopic, subscriber);
            SocketPushManager.getInstance().subscribeTopic(betTopic, subscriber);
            subscribedTopics.add(eventTopic);
            subscribedTopics.add(betTopic);
        }
    }

    static void callUpdateJalvedor(JalvedorActivity activity, boolean refresh) {
        activity.refreshBetAmounts(refresh);
    }
    /**
     * Latest submit-enabled state; setSubmitEnabled emits into it once the binding exists.
     */
    private final BehaviorSubject<Boolean> submitEnabledSubject = BehaviorSubject.create();
    private Long betAmount;
    BetApi eventApi = ApiClient.getBetApi();
    public String source;

    /**
     * Reward row data from the current claim state plus the gift summary text.
     */
    private GiftClaimableRewardView.Data buildGiftRewardData() {
        ClaimUiState state = claimViewModel.getUiState().getValue();
        return new GiftClaimableRewardView.Data
                (
                    state.getGiftAmount(),
                    state.getGiftCount(),
                    buildSummaryText(),
                    state.getRewardType()
                );
    }

    private Unit onCloseClicked(View it) {
        showRemoveAllDialog();
        return null;
    }

    /**
     * Applies a bet type chosen elsewhere and commits the slip.
     */
    private void onBetTypeChanged(int type, Long instanceId) {
        if (instanceId == lastInstanceId) {
            // Already handled
            return;
        }
        lastInstanceId = instanceId;

        // Handle bet type change
        switch(type) {
            case 2: {
                // Simulated multiples pick selections within the simulated odds limits; real ones
                // also stop before the maximum payout.
                if(JalvedorHelper.isSimulateMode()){
                    applySimSelections(jalvedorManager.pickSelections(SimShareData.INSTANCE.getMinOddsCount(),SimShareData.INSTANCE.getSimOddsLimit()), true);
                } else {
                    OddsLimits limits = getOddsLimits();
                    applyMultipleSelections(jalvedorManager.pickSelections(limits.getMinOddsCount(), limits.getOddsLimit()), stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()), true);
                }
                break;
            }
            case 3: {
                OddsLimits limits = getOddsLimits();
                applyFlexibleSelections(jalvedorManager.pickSelections(limits.getMinOddsCount(), limits.getOddsLimit()), true);
                break;
            }
            // Other types return before the commit, so nothing is saved.
            default:
                return;
        }
        // The commit happens after the selections are applied, so the footer shown next reads the
        // updated jalvedor.
        JalvedorHelper.commit();
        showMultiFooter();
    }

    private void resetLayoutVisibility() {
        // Hides the footer's layout and the bet and booking controls and empties the list's views.
        binding.footerView.setInVisibleLayout();
        binding.recyclerView.removeAllViews();
        contentBinding.stakeInfoLayout.setVisibility(View.GONE);
        contentBinding.placeBetButton.setVisibility(View.GONE);
        contentBinding.bookingLayout.setVisibility(View.GONE);
        binding.bottomContainer.setVisibility(View.GONE);
        contentBinding.simPlaceBetButton.setVisibility(View.GONE);
    }

    private void toggleSimMode() {
        JalvedorHelper.setSimulateMode(!JalvedorHelper.isSimulateMode());
    }

    static void applyTotalAmount(JalvedorActivity activity, BigDecimal bigDecimal)    {
        activity.updatePlaceBetButtonForStake(bigDecimal);
    }

    /**
     * The claim view model reloads its state through dispatch(1).
     */
    private void resetUiState() {
        claimViewModel.dispatch(1);
    }

    /**
     * The booking button is hidden and disabled while the route opens, and the place-bet progress
     * shows until resetPlaceBetViews hides it.
     */
    private Unit onBannerClosed(View it) {
        it.setVisibility(View.GONE);
        it.setEnabled(false);
        contentBinding.placeBetProgress.setVisibility(View.VISIBLE);
        Navigator.openUri(this, Uri.parse(JalvedorHelper.getRoute()));
        return null;
    }

    private void refreshOnLogin(String event, Bundle data) {
        this.refreshOnStart();
    }

    /**
     * Ignored before onCreate inflates the binding.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (binding == null) return;
        submitEnabledSubject.onNext(enabled);
    }

    /**
     * Rebuilds the screen for real or simulated mode; isFirstLoad also hides the simulated panels.
     */
    private void applyJalvedorState(boolean isSimMode, boolean isFirstLoad) {
        // Leaving simulated mode with a pending ticket shows its results first.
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
        // The helper's mode changes and is announced before the stakes are recalculated, so the
        // recalculation uses the new mode.
        JalvedorHelper.setSimulateMode(isSimMode);
        JalvedorHelper.notifyModeChanged();
        clearBetData();
        // A wallet refresh waiting for the return to real mode runs once here.
        if (isAssetsRefreshNeeded && !isSimMode) {
            isAssetsRefreshNeeded = false;
            accountManager.refreshAssets(this);
            showResults();
        }
        setContentVisibility(isSimMode);

        // An empty slip shows the simulated empty state or, in real mode, the load-code page.
        if (selections.isEmpty()) {
            if (isSimMode) {
                toggleEmptyState(true);
                setProgressVisible(true);
                removeLoadCodeFragment();
            } else {
                showLoadCodeFragment();
            }
        } else {
            toggleEmptyState(false);
            updateBottomVisibility();

            if (betType == 1 && !isSimMode) {
                refreshFooterInfo(SingleStakes.getDefaultStakeInfo(),true);
            }
        }
        setShimmerVisible(!isSimMode);
        // This later call decides the content and empty-view visibility from the mode, after the
        // branch above.
        toggleEmptyState(isSimMode);
        updateCountBadge(isSimMode);
        updateBottomBarVisibility(isSimMode);
        setFooterVisible(isSimMode);
        updateSelectionCount2();
        updateFooterVisibility(isSimMode);
        updateGalvoVioVisibility(isSimMode);
        updateInsureVisibility(isSimMode);
        hideMyGames(isSimMode);
        updateFooterVisibility(isSimMode);
        updateBetTypeState(isSimMode, isFirstLoad);
        updateHeaderLayout(isSimMode);
        hideEmptyState();
        handleSimPrompt();
        setProgressVisibility(isSimMode);
        setHintVisible(!isSimMode);
        setTabsVisible(isSimMode);
        handleLoginState(accountManager.isLogin());

        // The footer's mode is applied before the stake check and insurance, which read it.
        binding.footerView.applyMode(isSimMode, isFirstLoad);
        if(isSimMode && betType == 2){
            binding.footerView.update(MultipleStake.getFooterInfo(), 1L);
        }
        validateStake();
        binding.footerView.setupInsure(isSimMode, getFooterVisibility(), resolveInsureState(), InsureConfig.get(), hasSingleEvent(), isFirstLoad);
        binding.footerView.setStakeLimit(stakeLimits.getMinStake(isSimMode), stakeLimits.getMaxStake(isSimMode));

        // Selecting the current tab rebuilds its footer for the new mode.
        selectTab(this.betType);
        Boolean flag = viewModel.getResultLoading().getValue();
        // A null loading value counts as not loading.
        boolean isResultLoading = flag != null && flag;
        binding.footerView.setResultTipVisible(isResultLoading && !isSimMode);
    }

    static void applyEvents(JalvedorActivity activity, List events)
    {
        activity.updateSelectionsFromEvents(events);
    }

    private CharSequence buildSummaryText() {
        return this.jalvedorCalculator.buildSummary(this,giftInfo,binding.footerView.getTotalStake(betType,bonusId));
    }

    /**
     * The bet placer is told only when the tab actually changes.
     */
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
        // The badge shows only when visible is true and the stake is covered.
        loadingBinding.insureBadge.setVisibility(visible && JalvedorHelper.isStakeCovered() ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the mode, then rebuilds everything for it.
     */
    private void refreshSimMode() {
        toggleSimMode();
        switchBetMode(JalvedorHelper.isSimulateMode());
    }

    static void clearJalvedor(JalvedorActivity activity)
    {
        activity.clear();
    }

    /**
     * Insurance state for the current tab: hidden on the system tab, disabled while the slip is
     * locked or insurance is unavailable, disabled for outright or live events, disabled on the
     * multiple tab while selections are locked, and enabled otherwise.
     */
    private InsureVisibility resolveInsureState() {
        if (getCurrentTab() == 2) {
            return InsureVisibility.GONE;
        } else if (SlipSync.getInstance().isLocked() || !InsureConfig.isAvailable()) {
            return InsureVisibility.VISIBLE_DISABLE;
        } else if (hasOutrightEvent() || hasLiveEvent()) {
            return InsureVisibility.VISIBLE_DISABLE;
        } else {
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

    /**
     * Scrolls by the new items' height plus 90 dp; for example 200 scrolls by 290 dp converted to
     * pixels.
     */
    private void scrollRecycler(int totalHeight) {
        int heightDp = totalHeight + 90;
        int heightPx = DisplayUtils.dp2px(this, heightDp);
        binding.recyclerView.smoothScrollBy(0, heightPx);
    }

    /**
     * Switches to the multiple tab and rebuilds its footer, scrolling to the end.
     */
    private void switchToMultiMode() {
        setupLayoutListener();
        this.betType = 2;
        BetTypeStore.setBetType(2);
        updateBetTypeSelection(betType);
        setHintVisible(false);
        setupMultiFooter(MultipleStake.getFooterInfo(),true);
    }

    /**
     * true turns simulated mode on; the bet placer is told which way the mode went.
     */
    private void switchBetMode(Boolean isMultiple) {
        if (isMultiple) {
            this.betPlacer.onSimModeOn();
        } else {
            this.betPlacer.onSimModeOff();
        }
        // The cache and game state are cleared before applyJalvedorState, so the rebuild does not
        // read results from the previous mode.
        DalraRixCache.clear();
        SimPanels.INSTANCE.reset();
        showConfirmDialog(false);
        this.bonusPending = true;
        // Turning simulated mode on drops earlier simulated results and hides the result view.
        if (isMultiple) {
            viewModel.clearSimResults();
            this.binding.footerView.setSimResultVisible(false);
        }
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

    /**
     * Fetches the current events for the selection ids and applies them as updates, like socket
     * events.
     */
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

    /**
     * Rebuilds the multiple's footer: the stakes are recalculated and the mode synced first, then
     * the footer is bound and the place-bet button follows the footer's check.
     */
    private void setupMultiFooter(FooterInfo footerInfo,boolean scrollEnd) {
        jalvedorManager.recalculate();
        syncModeState();
        Logger.tag("FT_BET_SLIP").debug("[Multiple Footer] obj =%s", footerInfo.getData());
        binding.footerView.setInitMultiple(scrollEnd,footerInfo,getOddsLimits(),JalvedorHelper.isSimulateMode(),stakeLimits.getDefaultStake(JalvedorHelper.isSimulateMode()));
        boolean enablePb = binding.footerView.bindMultiple(betType, footerInfo, bonusId);
        binding.footerView.bindMultipleBase(betType, new FooterInfo(0,footerInfo.getData()), bonusId);
        Logger.tag("FT_BET_SLIP").debug("[Multiple Footer] enablePB =%s", enablePb);
        refreshBetAmounts(true);
        refreshSelectedGift();
        updatePlaceBetButton(enablePb);
        binding.footerView.setGiftClaimableRewardData(buildGiftRewardData());
        // With a GalvoVio type other than DEFAULT the list is not editable.
        if(JalvedorHelper.getGalvoVioType() != GalvoVioType.DEFAULT){
            jalvedorAdapter.setEditable(false);
        }
        ObreNorConfiguration state = InsureConfig.get();
        binding.footerView.setMultipleInsure(JalvedorHelper.isSimulateMode(), getFooterVisibility(), resolveInsureState(), state);
    }

    /**
     * Tabs 1 to 3 switch mode; other values only redraw the list.
     */
    private void selectTab(int tab) {
        switch(tab) {
            case 1:
                resetToSingleMode();
                break;
            case 2:
                switchToMultiMode();
                break;
            case 3:
                switchToResultsMode();
                break;
        }
        notifyAdapterChanged();
    }

    static void tryShowResults(JalvedorActivity activity)
    {
        activity.showResults();
    }

    /**
     * With an eligible gift the gift is subtracted, floored at 0; for example 50 with a 20 gift
     * gives 30. A covered stake gives 0, otherwise the full amount.
     */
    private double calculateRemainingAmount(String totalAmount) {
        if (this.checkEligibility()) {
            return Math.max(0.0, Double.parseDouble(totalAmount) - Double.parseDouble(giftInfo.getGiftValue()));
        } else {
            return !JalvedorHelper.isStakeCovered() ? Double.parseDouble(totalAmount) : 0.0;
        }
    }

    private int getSelectionCount() {
        return selections.size();
    }

    private void notifyRangeChanged(int start, int count) {
        jalvedorAdapter.notifyItemRangeChanged(start, count);
    }

    private void updateOddsColors(boolean enabled) {
        // Logged out, the odds-change container stays enabled; logged in it follows enabled.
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
        // The shimmer animates while visible and is stopped when hidden.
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

    /**
     * The confirm dialog's order type: ObreNor's 5 wins over Flexibet's 4. Unlike
     * buildPlaceBetRequest, a single-leg slip is not turned into type 1 here.
     */
    private int resolveTabType() {
        int type = this.betType;

        if (this.betType == 2 && dalraRixState.isEnabled()) {
            type = 4;
        }
        if (this.betType == 2 && obreNorState.enabled) {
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

    /**
     * Recomputes the ObreNor totals from the scaled amounts: total odds, the stake capped at the
     * maximum payout, and whether the odds reach the minimum.
     */
    private void recalculateTotals() {
        BigDecimal fromScaledBalance = fromScaledAmount(obreNorState.scaledOdds);
        BigDecimal fromScaledEarnings = fromScaledAmount(obreNorState.scaledStake);
        BigDecimal fromScaledLimit = fromScaledAmount(obreNorState.scaledReturn);

        BoostRule balance = viewModel.getBoostRule();


        // The total odds come from the boost rule and the scaled odds; checkMinOdds then sets
        // obreNorState.placeable.
        BigDecimal totalOdds = jalvedorCalculator.calculateTotalOdds(balance, fromScaledBalance);

        BigDecimal maxPayout = stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode());

        obreNorState.cappedStake = balance.capStake(fromScaledEarnings, maxPayout);

        checkMinOdds(totalOdds);
        binding.footerView.updateObreNor(resolveInsureState(), AmountFormatter.format(totalOdds), obreNorState.placeable, selections.size());

        JalvedorInfo betInfo = jalvedorCalculator.buildJalvedorInfo(this, fromScaledLimit, fromScaledEarnings, balance, bonusId);
        // The ObreNor info is shown only while ObreNor is enabled, but the button follows
        // placeable in both cases.
        if (obreNorState.enabled) {
            binding.footerView.showObreNorInfo(betInfo, bonusId);
        }
        updatePlaceBetButton(obreNorState.placeable);
    }

    static boolean isSimOnly(JalvedorActivity activity)
    {
        return JalvedorHelper.isSimulateMode();
    }

    private void setEventKey(String eventKey) {
        viewModel.selectEvent(eventKey);
    }

    private Unit onLoadingDone() {
        hideLoading();
        return null;
    }

    /**
     * A non-empty code is loaded with the given country.
     */
    private void onLinkClicked(String data, String extra, View view) {
        if (!TextUtils.isEmpty(data)) {
            viewModel.load(extra, data);
        }
    }

    private void updateFooterVisibility(boolean isSimMode) {
        // An empty slip keeps its layout; otherwise the real or simulated bet controls show, and
        // the stake is published.
        if(JalvedorHelper.getSelections().size() == 0) return;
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
        betItemAdapter.submit(viewModel.toMyGamesPage(history));
        setTabsVisible(JalvedorHelper.isSimulateMode());
        return null;
    }

    private void scrollToTop() {
        binding.scrollContainer.scrollToView(binding.scrollAnchor);
    }

    /**
     * Only the simulated place-bet button is enabled and recoloured here; the real one is handled
     * in updatePlaceBetAmount.
     */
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

    /**
     * Adds a one-shot layout listener that places the slip's top guideline from the footer, list
     * and header heights; nothing is added without a binding, with an empty slip, or while
     * isKeyboardShown is true.
     */
    private void setupLayoutListener() {
        if(binding == null) return;
        if (JalvedorHelper.getSelections().isEmpty()) return;
        if (!isKeyboardShown) {
            binding.footerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    JalvedorActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenHeight = displayMetrics.heightPixels;
                    int inputViewHeight = binding.footerView.getHeight();
                    int recyclerViewHeight = binding.recyclerView.getHeight();
                    // After init, a short slip reserves keyboard height instead of the input view
                    // and drops the per-selection boost height: under 4 selections for a single
                    // event, under 3 otherwise.
                    if(initDone) {
                        // With few selections, reserve room for the keyboard instead of the input view
                        if (isSimWithLimit(JalvedorActivity.this)) {
                            if (JalvedorHelper.getSelections().size() < 4) {
                                inputViewHeight = inputViewHeight - binding.footerView.getSingleInputViewHeight() + (int) getResources().getDimension(R.dimen.keyboard_height);
                                recyclerViewHeight -= (int) getResources().getDimension(R.dimen.boost_ad) * JalvedorHelper.getSelections().size();
                            }
                        } else {
                            int multiInputViewHeight = binding.footerView.getMultiInputViewHeight();
                            if (JalvedorHelper.getSelections().size() < 3) {
                                inputViewHeight = inputViewHeight - multiInputViewHeight + (int) getResources().getDimension(R.dimen.keyboard_height);
                                recyclerViewHeight -= (int) getResources().getDimension(R.dimen.boost_ad) * JalvedorHelper.getSelections().size();
                            }
                        }
                        inputViewHeight += (int) getResources().getDimension(R.dimen.load_code_margin);
                        setLoginInProgress(JalvedorActivity.this, false);
                    }
                    int bottomMargin = (int) getResources().getDimension(R.dimen.jalvedor_bottom_margin);
                    // For example, on a 2000 px screen with heights 400, 600, 300 and 200 and a
                    // 100 px margin, the guideline is 1 - 1400/2000 = 0.3.
                    float guidelinePercent = 1.0F - (float) (inputViewHeight + recyclerViewHeight
                            + binding.getRoot().getHeight()
                            + footerBinding.getRoot().getHeight() - bottomMargin) / screenHeight;
                    // The listener removes itself so it runs for one layout pass.
                    binding.footerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateLoadingState(JalvedorActivity.this, JalvedorHelper.isSimulateMode());
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.rootLayout);
                    constraintSet.clear(R.id.bs_header_parent, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.bs_header_parent, ConstraintSet.TOP, R.id.multi_guideline, ConstraintSet.BOTTOM);
                    // Below 0.1 the guideline is held at 0.1, and simulated mode always uses 0.1.
                    if (guidelinePercent <= 0.1f) {
                        constraintSet.setGuidelinePercent(R.id.multi_guideline, 0.1f);
                    } else {
                        if (JalvedorHelper.isSimulateMode()) {
                            constraintSet.setGuidelinePercent(R.id.multi_guideline, 0.1f);
                        } else {
                            constraintSet.setGuidelinePercent(R.id.multi_guideline, guidelinePercent);
                        }
                    }
                    constraintSet.applyTo(binding.rootLayout);

                    if(resumed){
                        // Earlier simulated results are dropped in real mode, or in simulated mode
                        // with more than one selection.
                        if(!JalvedorHelper.isSimulateMode() || JalvedorHelper.getSelections().size() > 1){
                            resetSimulationFromActivity(JalvedorActivity.this);
                        }
                        if (JalvedorHelper.isSimulateMode()) {
                            // The 200 ms delay lets the new layout settle before scrolling to the
                            // last selection.
                            binding.scrollContainer.postDelayed(() -> {
                                scrollToLastItem();
                            }, 200L);
                        }
                        setRefreshPending(JalvedorActivity.this, false);
                    }

                }

                private void scrollToLastItem() {
                    binding.recyclerView.scrollToPosition(JalvedorHelper.getSelections().size() - 1);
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

    /**
     * Network failures toast, a message shows in a dialog, and anything else gets the generic
     * toast.
     */
    private Unit onBetError(Throwable throwable) {
        if(throwable instanceof IOException) {
            ToastUtils.show(R.string.common_feedback__please_check_your_internet_connection_and_try_again);
        }
        else if(throwable.getMessage() != null) {
            showErrorDialog(throwable.getMessage());
        } else {
            ToastUtils.show(R.string.common_feedback__sorry_something_went_wrong);
        }
        return null;
    }

    private void onShareReceived(Boolean data) throws Exception {
        onSocketUpdate();
    }

    /**
     * Enables the top action button and colours it and its first compound drawable, which must
     * exist.
     */
    private void updateSubmitButton(boolean enabled) {
        // The flag can only be false in simulated mode; in real mode the button stays enabled
        // whatever is passed.
        enabled = !(!enabled && JalvedorHelper.isSimulateMode());
        binding.actionButton.setEnabled(enabled);
        int color = enabled ?  R.color.text_type2_primary : R.color.text_type1_secondary;
        binding.actionButton.setTextColor(ThemeColors.resolve(this, color));
        binding.actionButton.getCompoundDrawables()[0].setColorFilter(new PorterDuffColorFilter(
                ThemeColors.resolve(this, color),
                PorterDuff.Mode.SRC_IN));
    }

    private void showMultiFooter() {
        // Rebuilds the current tab's footer with scroll-to-end, on every tab.
        updateSlipUi(true);
    }

    static void refreshJalvedor(JalvedorActivity activity)
    {
        activity.persistSelections();
    }

    /**
     * Finishes a running simulated bet: the running panel becomes the results panel, the slip
     * unlocks and the wallet is refreshed. Nothing happens when no simulated bet is running.
     */
    private void showResults() {
        if (isRunningState) {
            SimPanels.INSTANCE.close(SimPanels.Panel.Running);
            SimPanels.INSTANCE.open(SimPanels.Panel.Results);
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
            binding.bannerView.setVisibility(View.GONE);
            setSlipEnabled(true);

            updateSubmitButton(false);
            cashOutState.expandAll();
            cashOutState.setAllExpanded(Boolean.TRUE);
            // betAmount is a boxed Long and may still be null. A ticket is opened only
            // for a positive amount.
            if (betAmount != null && betAmount > 0) {
                jalvedorCalculator.openTicket(this,betAmount,null);
            }
        }
    }

    private void observeBetResults(Resource result) {
        // Loading shows the place-bet bar, done hides the loading view, success fills my games and
        // an error is reported.
        observeResult(result,
                () -> onBetsRetry(),
                () -> onLoadingDone(),
                events -> onBetsLoaded((List) events),
                throwable -> onBetError(throwable));
    }

    /**
     * Only a confirmed removal clears the slip, after telling the bet placer, and closes the
     * screen.
     */
    private void onCancel(boolean isConfirmed) {
        if (isConfirmed) {
            betPlacer.onCancelled();
            restoreSelections();
            finish();
        }
    }

    /**
     * Marks the selected tab and lets the footer show that bet type's section.
     */
    private void updateBetTypeSelection(int betType) {
        boolean isSingle = betType == 1;
        boolean isMultiple = betType == 2;
        boolean isThird = betType == 3;

        binding.singleTab.setSelected(isSingle);
        binding.multipleTab.setSelected(isMultiple);
        binding.systemTab.setSelected(isThird);
        binding.footerView.setBetTypeFooterVisibility(betType,false);
    }

    /**
     * Parses the simulated-bet error body in onPlaceBetError.
     */
    s7.JsonParser2 appConfigHelper = di.AppRouter.getJsonParser();

    private boolean isClosing;

    private boolean confirmDialogShowing;

    private boolean footerPending;

    /**
     * Holds the simulated tickets and their loading state.
     */
    private final CashOutState simScoreAdapter = new CashOutState();

    /**
     * Created in onCreate over the header's status text; it shows the running score of a simulated
     * bet.
     */
    private SimController simController;

    /**
     * Rebuilds the single tab's footer; initSingle also sets the footer's initial single stake.
     */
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
        footerInfo.setElmeLioTaxConfig(viewModel.getElmeLioTaxConfig());
        footerInfo.setVirtualTaxConfig(viewModel.getVirtualTaxConfig());
        footerInfo.setEditWithGalvoVioEnabled(editEnabled
                && !JalvedorHelper.isSimulateMode()
                && !jalvedorManager.isRestricted()
                && !hasSingleEvent());

        // 单关投注时以此判定是否展示 footer 部分
        int betStatusCount = 0;
        // Counts the selections that can take a bet; with none, or no stake info, the plain zero
        // footer is shown.
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.isSelectable(selection)) {
                betStatusCount++;
            }
        }
        footerInfo.setCanBetStatusCount(betStatusCount);

        if (stakeInfo != null && betStatusCount != 0) {
            if (initSingle) {
                binding.footer.setInitSingle(jalvedorCalculator.initialSingleStake(stakeInfo));
            }
            JalvedorManager.StakeLimits singleStakeLimits = jalvedorManager.getSingleLimits();
            minStake = singleStakeLimits.potentialWin;
            JalvedorManager.StakeLimits stacksLimits = jalvedorManager.getLimits(BigDecimal.ZERO);
            maxStake = stacksLimits.potentialWin.min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));
            boolean selectRange = true; // 所有 selections 的投注是否都在限额范围内
            // eventOdds holds each selection's own stake; they are summed and checked against the
            // mode's minimum and maximum stake.
            for (DorroTia selection : JalvedorHelper.getSelections()) {
                if (JalvedorHelper.isSelectable(selection)) {
                    BigDecimal eventOdds = SingleStakes.getStake(selection);
                    if (eventOdds != null) {
                        eventTotalOdds = eventTotalOdds.add(eventOdds);
                        if (eventOdds.compareTo(stakeLimits.getMaxStake(JalvedorHelper.isSimulateMode())) > 0
                                || eventOdds.compareTo(stakeLimits.getMinStake(JalvedorHelper.isSimulateMode())) < 0) {
                            selectRange = false;
                        }
                    }
                }
            }
            updateWarningStatus(true);

            int countOdds = SingleStakes.countStaked();

            // With no individual stakes entered, the footer previews the typed stake for every
            // selectable selection. For example, "10" with 3 selectable gives a shown total of
            // 30.00 when the balance is shown.
            if (countOdds <= 0 || eventTotalOdds.compareTo(BigDecimal.ZERO) <= 0) {
                if (!TextUtils.isEmpty(stakeInfo.getStake())) {
                    BigDecimal singleStack = new BigDecimal(stakeInfo.getStake());

                    if (AccountHelper.getInstance().isShowBalance()) {
                        BigDecimal multiStakes = singleStack.multiply(BigDecimal.valueOf(betStatusCount));
                        minStakeAccepted = AmountFormatter.format(multiStakes);
                    }

                    // The minimum return is the stake times the lowest odds, the maximum the
                    // calculator's win; both are capped at the maximum payout.
                    minStake = AmountUtils.round(singleStack.multiply(OddsRange.minOdds())).min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));
                    maxStake = this.jalvedorCalculator.maxPotentialWin(singleStack, BigDecimal.ZERO).min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));
                    BigDecimal potentialSingleWin = this.jalvedorCalculator.maxSingleStake(singleStack, BigDecimal.ZERO);
                    TaxConfig taxConfig = JalvedorHelper.isSimulateMode() ? viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();

                    JalvedorInfo jalvedorInfo = this.jalvedorCalculator.buildSingleInfo(this, taxConfig, minStake, maxStake, singleStack, potentialSingleWin);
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
                // With stakes entered, the figures come from the manager's single and overall
                // limits.
                TaxConfig taxConfig;
                taxConfig = JalvedorHelper.isSimulateMode() ? viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();

                JalvedorInfo jalvedorInfo = this.jalvedorCalculator.buildSingleInfo(this, taxConfig, minStake, maxStake, singleStakeLimits.stake, stacksLimits.stake);
                footerInfo.setPotentialWin(jalvedorInfo.getDisplayNetWinText());
                footerInfo.setWHTax(jalvedorInfo.getDisplayTaxText());
                footerInfo.setPtMin(minStake);
                footerInfo.setPtMax(maxStake);
                footerInfo.setMinStake(singleStakeLimits.stake);
                footerInfo.setMaxStake(stacksLimits.stake);

                // With the balance hidden, the win shows "-" and the total keeps "-".
                if (!AccountHelper.getInstance().isShowBalance()) {
                    footerInfo.setPotentialWin("-");
                } else {
                    minStakeAccepted = AmountFormatter.format(eventTotalOdds);
                }

                if (jalvedorManager.hasMaxWin()) {
                    maxNetWin = jalvedorInfo.getMaxNetWin();
                    maxWHTaxValue = jalvedorInfo.getMaxWHTax();
                }

                // The summary shows only when every stake is in range and the footer can apply the
                // gift to the total.
                if (selectRange && binding.footer.canApplyGift(1, new StakeInfo(0, String.valueOf(eventTotalOdds)), bonusId)) {
                    slipValid = true;
                }
            }
            //gift
            footerInfo.setGiftClaimableRewardViewData(buildGiftRewardData());
            footerInfo.setClaimableRewardVisible(claimViewModel.getUiState().getValue().isClaimableRewardVisible());
            footerInfo.setSingleTotalStake(minStakeAccepted);

            footerInfo.setExciseTax(calculateExciseTax(minStakeAccepted));

            binding.footer.update(footerInfo, bonusId);

            setSummaryVisible(slipValid);
            ObreNorConfiguration insure = InsureConfig.get();

            binding.footer.setSingleInsure(JalvedorHelper.isSimulateMode(), insure);
        } else {
            updateFooterInfo();
        }
    }

    private void clearBetData() {
        // Recalculates the stakes; nothing is removed.
        jalvedorManager.recalculate();
    }

    static void runRefreshSelections(JalvedorActivity activity) {
        activity.refreshSelections();
    }

    static void runReloadSlip(JalvedorActivity activity) {
        activity.reloadJalvedor();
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

    /**
     * Sets up the slip list for a non-empty slip, rebuilds the footer, fetches fresh events and
     * marks init as done.
     */
    private void initViews() {
        // The first data change sets the guideline to 10% on the next frame; the observer
        // unregisters itself so it fires once.
        jalvedorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            private void scrollToLastItem() {
                binding.guideline.setGuidelinePercent(0.1F);
            }

            @Override
            public void onChanged() {
                super.onChanged();
                jalvedorAdapter.unregisterAdapterDataObserver(this);
                binding.guideline.post(this::scrollToLastItem);
            }
        });

        // Held true while setting up, so setupLayoutListener adds no listener meanwhile.
        isKeyboardShown = true;
        removeLoadCodeFragment();


        // The store starts at type 0 until a tab is selected.
        BetTypeStore.setBetType(0);
        bindSelectionsAdapter();

        subscribeBetTopics(socketSubscriber);

        bonusPending = true;
        footerPending = true;
        selections = JalvedorHelper.getSelections();
        SlipSync.getInstance()
                .setLocked(false);
        setSummaryVisible(false);

        TaxConfig taxConfig = JalvedorHelper.isSimulateMode() ? viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();
        // The tax option shows only with a non-zero tax rate in the mode's configuration.
        binding.footer.setTaxOptions(taxConfig != null && taxConfig.getRate() != 0.0, canShowSimulated());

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
        // The submit button is enabled only while no guide, my games, header or bottom sheet panel
        // is open.
        boolean contentVisible = !isHowToPlayShowing() && !isBookingSheetVisible() && !isBannerVisible() && !isRewardVisible();
        updateSubmitButton(contentVisible);
    }

    private void removeLoadCodeFragment() {
        binding.loadCodeContainer.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        Fragment loadCodeFragment = fm.findFragmentByTag("JalveDorLoadCodeFragment");
        if (loadCodeFragment != null) {
            // commitAllowingStateLoss lets this run even after the activity saved its state.
            fm.beginTransaction().remove(loadCodeFragment).commitAllowingStateLoss();
        }
    }

    /**
     * A single-event slip cannot be a multiple or system bet, so those tabs are disabled and
     * struck through.
     */
    private void disableEditControls() {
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

    /**
     * Writes the same stake to every selection the helper holds.
     */
    private void setAllSelectionsStatus(String stake) {
        List<DorroTia> sels = JalvedorHelper.getAllSelections();
        for (DorroTia sel : sels) {
            SingleStakes.setStake(sel, stake);
        }
    }

    private void hideSimOverlays(boolean visible) {
        if (!visible) {
            loadingBinding.getRoot().setVisibility(View.GONE);
            myGamesBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * true leaves the panels alone; false closes my games and hides the header.
     */
    private void hideMyGames(boolean hidden) {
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

    /**
     * Success starts the running panel with the tickets, done redraws the list, and an error
     * unlocks the slip.
     */
    private void requestSimulation(Resource requestData) {
        dispatchResult(requestData,
                () -> null,
                this::onRefreshSlip,
                this::onSimScoreTicketsLoaded,
                this::onFetchError);

    }

    private Unit onFetchError(Throwable throwable) {
        setSlipEnabled(true);
        if (throwable instanceof IOException) {
            ToastUtils.show(R.string.common_feedback__please_check_your_internet_connection_and_try_again);
        } else if (throwable.getMessage() != null) {
            showMessage(throwable.getMessage());
        } else {
            ToastUtils.show(R.string.common_feedback__sorry_something_went_wrong);
        }
        return null;
    }

    /**
     * Shows the running simulated bet. It expects at least one ticket with at least one score.
     */
    private Unit onSimScoreTicketsLoaded(List<SimScoreTicket> tickets) {
        betAmount = 0L;
        // The total return is summed; for example returns of 500 and 0 give 500, which marks a
        // ticket as pending.
        for (SimScoreTicket ticket : tickets) {
            betAmount += ticket.getTotalReturn();
        }
        hasPendingTicket = betAmount > 0;
        simScoreAdapter.setTickets(tickets);
        simScoreAdapter.setLoading(false);

        loadingBinding.getRoot().setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);

        SimPanels.INSTANCE.open(SimPanels.Panel.Running);

        headerBinding.getRoot().setVisibility(View.VISIBLE);
        headerBinding.runningGroup.setVisibility(View.VISIBLE);
        headerBinding.finishedGroup.setVisibility(View.GONE);

        SimScoreData simScore = tickets.get(0).getScores().get(0).getSimScoreData();
        simController.setScoreData(simScore);
        simController.setRunning(true);
        simController.start();
        JalvedorHelper.setSimulateMode(true);
        updateSubmitButton(false);
        return null;
    }

    private Unit showPlaceBetLoading() {
        showSubmitting(true);
        return null;
    }

    /**
     * Marks the simulated bet as running and asks for its result by round id.
     */
    private Unit onSimTicketStatus(SimTicketStatus status) {
        isRunningState = true;
        viewModel.getSimTicketResult(status.getRoundId());
        binding.footer.onSimulationStarted();
        return null;
    }

    /**
     * The loading view hides after 200 ms; a server error shows its code and message, otherwise a
     * toast.
     */
    private void handleBetError(ErrorServer error) {
        bottomBinding.container.postDelayed(this::hideLoading, 200L);
        if (error != null) {
            showFailedDialog((int) error.errorCode, error.message);
            return;
        }
        ToastUtils.show(R.string.common_feedback__something_went_wrong_tip);
    }

    private void toggleEmptyState(boolean empty) {
        contentBinding.content.setVisibility(empty ? View.GONE : View.VISIBLE);
        contentBinding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Brings the list's system options and max-win flag in line with the tab and redraws only when
     * one changed.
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
            // The system tab gets the default system options and its hint.
            if (!jalvedorAdapter.hasSystemOptions()) {
                setHintVisible(true);
                jalvedorAdapter.setSystemOptions(SystemBets.defaultOptions());
                updated = true;
            }
        }


        // Multiple and system tabs show the max-win row when the manager has a maximum win.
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

    /**
     * Handles a failed simulated bet: the slip unlocks, the error body is parsed, and selections
     * from the failed events are flagged.
     */
    private Unit onPlaceBetError(Throwable throwable) {
        setSlipEnabled(true);
        isPaused = false;
        try {
            ErrorServer server;
            if (throwable.getMessage() != null) {
                server = appConfigHelper.fromJson(throwable.getMessage(), ErrorServer.class);
            } else {
                server = null;
            }
            // Error 19102 gets the limit dialog; other known failures get their own dialog, and
            // the rest the -1 failure.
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
        showSubmitting(false);
        // 标记出错的 selections 并按结果更新下注按钮
        if (!errorSelectionIds.isEmpty()) {
            notifyAdapterChanged();
            updatePlaceBetButton(!hasErrorSelection());
        }
        return null;
    }

    /**
     * Turns ObreNor on and asks for its amounts with the given stake.
     */
    private void fetchObreNorData(BigDecimal stack) {
        obreNorState.enabled = true;
        // In real mode a checked gift cannot combine with ObreNor, and the player is told so.
        if (giftInfo.getGiftValue() != null && !JalvedorHelper.isSimulateMode() && binding.footer.isGiftChecked()) {
            ToastUtils.show(R.string.component_jalvedor__one_cut_can_not_apply_gift_hint, Toast.LENGTH_LONG);
        }
        JalvedorInfo summary = jalvedorCalculator.buildObreNorInfo(this, stack, stack, viewModel.getElmeLioTaxConfig(), this.bonusId);
        // Simulated mode sends the stored virtual stake instead of the one given.
        BigDecimal originalStake = JalvedorHelper.isSimulateMode() ? obreNorState.virtualStake : stack;
        Logger.tag("FT_BET_SLIP_ONE_CUT").verbose("sendFetchObreNorDataRequest");
        requestObreNor(originalStake, BigDecimal.valueOf(dalraRixState.currentValue()), summary);
    }

    /**
     * Pushes the current stake to the simulated total while the slip is not locked; for example
     * 25.0 is pushed as "25.0".
     */
    private void publishCurrentOdds() {
        if (!SlipSync.getInstance().isLocked()) {
            stakeSubject.onNext(String.valueOf(stakeAmount));
        }
    }

    /**
     * Switches to the system tab (3): Flexibet and ObreNor are turned off and the system footer is
     * rebuilt.
     */
    private void switchToResultsMode() {
        betType = 3;
        BetTypeStore.setBetType(betType);
        resetInputState();
        dalraRixState.setEnabled(false);
        obreNorState.enabled = false;
        updateBetTypeSelection(betType);

        setHintVisible(true);
        updateSystemFooterInfo();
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

    /**
     * Outrights open their detail only with a sport, market id and specifier; other events open
     * the event page. An empty event id opens nothing.
     */
    private void openEventOrOutright(DorroTia selection, boolean showCompleteSet) {
        Event eventBasic = selection.event;
        String eventId = eventBasic.eventId;
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (Outrights.isOutright(eventId)) {
            String sportId = eventBasic.sportId;
            Market mkt = selection.market;
            String marketId = mkt.id;
            String marketSpecifier = mkt.specifier;
            if (!TextUtils.isEmpty(sportId) && !TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(marketSpecifier)) {
                IxdalorActivity.start(this, eventId, marketId, marketSpecifier, sportId);
            }
            return;
        }

        if (eventBasic.status != 0) {
            EventActivity.start(this, new Intent(this, EventActivity.class).putExtra(EventActivity.KEY_EVENT_ID, eventId));
        } else {
            EventActivity.start(this, new Intent(this, EventActivity.class).putExtra(EventActivity.KEY_EVENT_ID, eventId));
        }
    }

    private void resetGiftReward() {
        // In simulated mode the reward row is hidden before the claim data is applied.
        if (JalvedorHelper.isSimulateMode()) {
            binding.footer.setGiftClaimableRewardVisible(false);
        }
        displayClaimableReward();
    }

    /**
     * Switches to the single tab; Flexibet and ObreNor are turned off and the footer starts from
     * the default stake.
     */
    private void resetToSingleMode() {
        resetInputState();
        betType = 1;
        BetTypeStore.setBetType(betType);

        dalraRixState.setEnabled(false);
        obreNorState.enabled = false;
        updateBetTypeSelection(betType);

        setHintVisible(false);
        refreshFooterInfo(SingleStakes.getDefaultStakeInfo(), true);
        disableEditControls();

        notifyAdapterChanged();
    }

    /**
     * Builds the multiple's win info from the Flexibet odds, storing the raw odds, rounded odds
     * and net win in dalraRixState.
     */
    private JalvedorInfo buildFlexibleInfo(BigDecimal flexOdds) {
        BigDecimal realOdds;
        if (flexOdds == null) {
            realOdds = BigDecimal.ZERO;
        } else {
            realOdds = flexOdds;
        }
        BigDecimal originalOdds = MultipleStake.getStake();

        dalraRixState.setFlexOdds(realOdds.doubleValue());
        BigDecimal volatilityOdds = AmountUtils.round(realOdds);
        dalraRixState.setRoundedOdds(volatilityOdds.doubleValue());
        // For example, a stake of 10 at odds 5 returns at most 50, capped at the maximum payout;
        // null or zero odds show "--".
        BigDecimal minStake = AmountUtils.round(originalOdds.multiply(OddsRange.minOdds()).min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode())));
        BigDecimal maxStake = AmountUtils.round(originalOdds.multiply(realOdds).min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode())));
        maxStake = maxStake.min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));

        TaxConfig taxConfig = viewModel.getElmeLioTaxConfig();

        JalvedorInfo jalvedorInfo = jalvedorCalculator.buildMultipleInfo(taxConfig, betType, minStake, maxStake, originalOdds);
        jalvedorInfo.setDisplayMultipleTotalOddsText(BigDecimal.ZERO.compareTo(realOdds) == 0 ? "--" : AmountFormatter.format(volatilityOdds));
        BigDecimal possibleWin = jalvedorInfo.getNet();

        dalraRixState.setNetWin(possibleWin.doubleValue());
        Logger.tag("FT_BET_SLIP_FLEXIBLE").info("FlexiOdds =%s", realOdds);
        return jalvedorInfo;
    }

    /**
     * With a free-bet gift the stake is raised to the gift's value when lower; for example a stake
     * of 5 with a 10 gift becomes 10. A gift value of "Skip" is left alone.
     */
    private void applyFreeBetIfNeeded() {
        if (giftInfo.getGiftKind() == GiftKind.FREE_BET.getValue() && canAddMoreSelections()) {
            String currentFreeBetAmount = binding.footer.getStakeText(betType, this.bonusId);
            if (TextUtils.isEmpty(currentFreeBetAmount)) {
                currentFreeBetAmount = "0";
            }

            String giftFreeBetAmount = giftInfo.getGiftValue();
            String currentFreeBetAmountClean = AmountFormatter.normalize(currentFreeBetAmount.trim());
            String giftFreeBetAmountClean = AmountFormatter.normalize(giftFreeBetAmount.trim());

            if (!TextUtils.isEmpty(currentFreeBetAmountClean)
                    && !TextUtils.isEmpty(giftFreeBetAmountClean)
                    && !TextUtils.equals(giftFreeBetAmountClean, "Skip")
                    && Double.parseDouble(currentFreeBetAmountClean) < Double.parseDouble(giftFreeBetAmountClean)) {

                StakeInfo gift = new StakeInfo(0, giftFreeBetAmountClean);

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
                    MultipleStake.setStake(gift.getStake());

                    setupMultiFooter(gift, false);
                }
            }
        }
    }

    /**
     * Places a real bet: builds the request, shows the submitting dialog, starts the 30-second
     * timeout and sends the request.
     */
    private void placeBet() {

        isPaused = true;

        BetRequest placeBetRequest = buildPlaceBetRequest();
        Logger.tag("FT_BET_SLIP").debug("place bet body: %s", placeBetRequest);
        String priceBetCode = null;
        if (placeBetRequest != null) {
            priceBetCode = placeBetRequest.betCode;
        }
        // A request that could not be built, or has no body, shows the -1 failure and unlocks the
        // slip.
        if (TextUtils.isEmpty(priceBetCode)) {
            isPaused = false;
            showFailedDialog(-1, null);
            return;
        }

        showSubmitting(true);
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onFinish() {
                // On timeout while resumed, failure 10 shows, the slip is cleared and locked and
                // the bet placer is told.
                if (resumed) {
                    countDownTimer = null;
                    showFailedDialog(10, null);
                    clearJalvedor(JalvedorActivity.this);
                    SlipSync.getInstance().setLocked(true);
                    JalvedorActivity.this.betPlacer.onCancelled();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds left are recorded so handleBetResponse can drop a response at the
                // last second.
                lastUpdateTime = millisUntilFinished / 1000;
            }
        }.start();

        onPlaceBetStarted();

        viewModel.recordPlaceBet(priceBetCode, selections);
        viewModel.placeBet(placeBetRequest.betCode);
    }

    /**
     * Set by updateSelectionsFromEvents when a selection changed; updatePlaceBetAmount then shows
     * the accept-changes bar.
     */
    private boolean hasChanges;

    private boolean forceAcceptChanges;

    private boolean closeRequested = false;




    /**
     * Turns the multi-bet feature on or off after checking the selections. Returns false with a
     * toast when it cannot apply.
     */
    private boolean toggleMultiBet(boolean isMulti) {
        int selectedLegNum = jalvedorManager.getSelections().size();

        boolean isSocialConstraint = jalvedorManager.hasContingentSelections();

        dalraRixState.update(MultiBetRules.getEligibleSelections());

        if (dalraRixState.getEligibleCount() < 2) {
            ToastUtils.show(com.renvato.app.android.R.string.component_jalvedor__feature_is_constrained_for_certain_selections);
            return false;
        }

        if (isSocialConstraint) {
            ToastUtils.show(com.renvato.app.android.R.string.component_jalvedor__feature_is_unavailable_for_contingent_outcomes);
            return false;
        }

        // For example 5 legs with 4 eligible refuse turning it on; turning it off is refused when
        // the eligible count is at or under the minimum limit.
        if (isMulti && selectedLegNum - dalraRixState.getEligibleCount() == 1) {
            ToastUtils.show(com.renvato.app.android.R.string.component_jalvedor__feature_is_constrained_for_certain_selections);
            return false;
        }

        if (!isMulti && dalraRixState.getEligibleCount() <= DalraRixConfig.getMinLimit(selectedLegNum)) {
            ToastUtils.show(com.renvato.app.android.R.string.component_jalvedor__feature_is_constrained_for_certain_selections);
            return false;
        }

        // The rule is applied and the amounts recalculated without a footer rebuild.
        MultiBetRules.apply(isMulti);
        refreshBetAmounts(false);

        return true;
    }

    /**
     * Binds the slip's buttons; the remove-all, booking and tab buttons ignore taps within 500 ms
     * of the last.
     */
    private void bindClickListeners() {
        setupHowToPlay();

        ClickUtils.setThrottledClickListener(binding.removeAllButton, 500L, view ->
                onCloseClicked(view)
        );
        binding.closeButton.setOnClickListener(this);
        ClickUtils.setThrottledClickListener(contentBinding.bookingButton, 500L, view ->
                onBannerClosed(view)
        );

        binding.clearButton.setOnClickListener(this);
        binding.settingsButton.setOnClickListener(this);
        binding.loadCodeButton.setOnClickListener(this);

        ClickUtils.setThrottledClickListener(binding.singleTab, 500L, view ->
                onSingleTabClick(view)
        );

        ClickUtils.setThrottledClickListener(binding.multipleTab, 500L, view ->
                onMultiTabClick(view)
        );

        ClickUtils.setThrottledClickListener(binding.systemTab, 500L, view ->
                onThirdTabClick(view)
        );

        contentBinding.placeBetButton.setOnClickListener(this);
        contentBinding.simulateBetButton.setOnClickListener(this);
        contentBinding.acceptChangesButton.setOnClickListener(this);

        // The simulated total, change flags and summary are set after the buttons are bound.
        observeZalnoTixTime();
        refreshChangeFlags();
        refreshSlipSummary();
    }

    private void refreshSelectionsWithState(Boolean state) {
        jalvedorAdapter.notifyDataSetChanged();
        binding.footer.updateSelectionState(state);
    }

    /**
     * Rebuilds the footer only when the snapshot's count changed since the last call.
     */
    private void updateSelectionCount() {
        int count = selections.size();
        if (lastSelectionCount == count) {
            return;
        }
        lastSelectionCount = count;
        showMultiFooter();
    }

    /**
     * With eligible changes, the accept-changes bar replaces the bet and booking buttons;
     * otherwise the bet buttons return, with the simulate button in simulated mode.
     */
    private void updateBottomBarState(boolean hasEligible) {
        boolean isSimulate = JalvedorHelper.isSimulateMode();
        if (hasEligible) {
            binding.acceptChangesBar.setVisibility(View.VISIBLE);
            updateFooterVisibility(isSimulate);
            contentBinding.acceptChangesButton.setVisibility(View.VISIBLE);
            contentBinding.simulateBetButton.setVisibility(View.GONE);
            contentBinding.placeBetButton.setVisibility(View.GONE);
            contentBinding.bookingButton.setVisibility(View.GONE);

            updateSubmitButtonStyle(isSimulate);
            return;
        }
        binding.acceptChangesBar.setVisibility(View.GONE);
        contentBinding.acceptChangesButton.setVisibility(View.GONE);
        contentBinding.placeBetButton.setVisibility(View.VISIBLE);
        contentBinding.bookingButton.setVisibility(View.VISIBLE);
        if (isSimulate) {
            contentBinding.simulateBetButton.setVisibility(View.VISIBLE);
        }
    }

    static boolean isPaused(JalvedorActivity activity) {
        return activity.isPaused;
    }

    /**
     * Pushes the footer down so it sits at the bottom of the screen for a multiple; for example
     * 2000 px minus heights 600, 300 and 100, two selections at 110 dp and 88 dp leaves the rest
     * as margin, and a negative result gives 0.
     */
    private void updateFooterMargin(boolean isMulti) {
        if (binding == null && isMulti) {
            return;
        }

        // fills the space left below the selections so the footer sits at the bottom of the screen
        int margin = isMulti ? Math.max(0, getResources().getDisplayMetrics().heightPixels
                - binding.getRoot().getHeight()
                - binding.footer.getHeight()
                - contentBinding.placeBetButton.getHeight()
                - DisplayUtils.dp2px(this, 110) * selections.size()
                - DisplayUtils.dp2px(this, 88)) : 0;

        binding.footer.setTopMargin(margin);
    }

    private void setupHowToPlay() {
        binding.howToPlayButton.setOnClickListener(this);
        howToPlayBinding.closeButton.setOnClickListener(this);
        howToPlayBinding.detailsButton.setOnClickListener(this);
    }

    private void refreshFooterAfterLogin(Boolean isAfterConfirmBet) {
        jalvedorAdapter.notifyDataSetChanged();
        binding.footer.updateAfterLogin(isAfterConfirmBet);
    }

    /**
     * Clears the slip when the player confirms removal: simulated mode removes the helper's
     * selections one by one, real mode clears every store.
     */
    private void restoreSelections() {
        if (JalvedorHelper.getSelections().isEmpty()) {
            return;
        }

        binding.footer.resetStake();

        if (JalvedorHelper.isSimulateMode()) {
            calcStoppedOnType3 = true;
            bonusPending = true;

            int size = JalvedorHelper.getSelections().size();
            for (int i = 0; i < size; i++) {
                DorroTia selection = JalvedorHelper.getSelections().get(0);

                JalvedorHelper.remove(selection);
                JalvedorHelper.remove(selection);
            }
            refreshChangeFlags();

            // The simulated place-bet button is enabled only with no suspended or error
            // selections.
            boolean canPlaceBet = !JalvedorHelper.hasSuspendedSelections() && !hasErrorSelection();
            updatePlaceBetButton(canPlaceBet);
        } else {
            clear();
        }

        if (betType == 1) {
            refreshFooterInfo(SingleStakes.getDefaultStakeInfo(), false);
        }
        viewModel.refreshSelections();

        showMultiFooter();
    }

    private void showSimulateDialog(SimulateMessage simulateDialogData) {
        DialogHelper.showAlert(this,
                simulateDialogData.title,
                simulateDialogData.message,
                (dialog, which) -> {
                }
        );
    }

    static long getBonusId(JalvedorActivity activity) {
        return activity.bonusId;
    }

    /**
     * Checks a stake in order: present, positive, within the mode's minimum and maximum, under the
     * maximum payout, allowed, and free of error and suspended selections. For example, with a
     * minimum of 1, a stake of 0.5 is refused.
     */
    private boolean isStakeValid(BigDecimal amount) {
        if (amount == null) {
            return false;
        }
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            return false;
        }
        if (amount.compareTo(stakeLimits.getMinStake(JalvedorHelper.isSimulateMode())) < 0) {
            return false;
        }
        if (amount.compareTo(stakeLimits.getMaxStake(JalvedorHelper.isSimulateMode())) > 0) {
            return false;
        }
        if (JalvedorHelper.exceedsMaxPayout()) {
            return false;
        }
        if (!JalvedorHelper.isBetAllowed()) {
            return false;
        }
        if (hasErrorSelection()) {
            return false;
        }
        if (JalvedorHelper.hasSuspendedSelections()) {
            return false;
        }

        return true;
    }

    private void setupRecyclerViews() {
        binding.myGamesButton.setOnClickListener(this);
        myGamesBinding.closeButton.setOnClickListener(this);

        betItemAdapter = new ItemAdapter<>();
        betItemAdapter.setListener(this);
        myGamesBinding.gameList.setAdapter(betItemAdapter);
        myGamesBinding.refreshButton.setOnClickListener(this);

        // My games pages in 10 at a time; the offset is recorded for restoreScrollOffset.
        RecyclerView.LayoutManager layoutManager = myGamesBinding.gameList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) layoutManager;
            myGamesBinding.gameList.addOnScrollListener(
                    new EndlessScrollListener(linearLayoutManager, 10) {
                        @Override
                        protected void onScrolledTo(int offset) {
                            pendingState = offset;
                        }

                        @Override
                        public boolean isLoading() {
                            return viewModel.isLoadingMore();
                        }

                        @Override
                        public boolean isLastPage() {
                            return viewModel.isInitialLoad();
                        }

                        @Override
                        protected void loadMore() {
                            viewModel.getMyGamesMore();
                        }
                    });
        }

        boolean isLogin = accountManager.isLogin();
        updateOddsColors(isLogin);
        // Logged out, the my games entry hides and the feature flag is turned off.
        if (JalvedorHelper.isMyGamesEnabled()) {
            if (!isLogin) {
                binding.myGamesEntry.setVisibility(View.GONE);
                JalvedorHelper.setMyGamesEnabled(false);
                return;
            }
            binding.myGamesEntry.setVisibility(View.VISIBLE);
        }
    }

    private void onSelectionsUpdated(List list) {
        // The footer is rebuilt with a forced bonus and footer recalculation.
        bonusPending = true;
        calcStoppedOnType3 = true;
        showMultiFooter();
    }

    private void enableStrikeThroughButtons() {
        binding.multipleTab.setEnabled(true);
        // Setting the flags to a value without STRIKE_THRU_TEXT_FLAG removes the strike-through
        // set by disableEditControls.
        binding.multipleTab.setPaintFlags(128);
        binding.systemTab.setEnabled(true);
        binding.systemTab.setPaintFlags(128);
    }

    private void showMiviTecDialog(
            @NonNull MiviTecResult betResponse,
            String oriRequestId
    ) {
        // A success dialog already on screen is not shown again.
        if ((MiviTecFragment) getSupportFragmentManager().findFragmentByTag("TAG_BET_SUCCESS") != null) {
            return;
        }

        DialogHelper.show(MiviTecFragment.newInstance(betResponse, oriRequestId, false, this::finish),
                this, getSupportFragmentManager(), "TAG_BET_SUCCESS");
    }

    static int getBetType(JalvedorActivity activity) {
        return activity.betType;
    }

    /**
     * For a discount gift, the gift is reset when all three tabs' stakes are under its threshold.
     * For example, stakes 5, 5 and 0 under a threshold of 10 reset it; an empty stake counts as
     * "0".
     */
    private void checkDiscountAndSubmit() {
        boolean singleFlag = false;
        boolean doubleFlag = false;
        boolean systemFlag = false;

        String exciseAmount = giftInfo.getDiscountThreshold();
        int discountId = giftInfo.getPromotionType();
        if (discountId == hp.GiftKind.DISCOUNT.getValue()) {
            String singleStake = binding.footer.getStake(1, bonusId);
            singleStake = TextUtils.isEmpty(singleStake) ? "0" : singleStake;
            if (!TextUtils.isEmpty(singleStake) && !TextUtils.isEmpty(giftInfo.getDiscountThreshold())
                    && Double.parseDouble(singleStake) < Double.parseDouble(giftInfo.getDiscountThreshold())) {
                singleFlag = true;
            }

            String multipleStake = binding.footer.getStake(2, bonusId);
            multipleStake = TextUtils.isEmpty(multipleStake) ? "0" : multipleStake;
            if (!TextUtils.isEmpty(multipleStake) && !TextUtils.isEmpty(exciseAmount)
                    && Double.parseDouble(multipleStake) < Double.parseDouble(exciseAmount)) {
                doubleFlag = true;
            }

            String systemStake = binding.footer.getStake(3, bonusId);
            systemStake = TextUtils.isEmpty(systemStake) ? "0" : systemStake;
            if (!TextUtils.isEmpty(systemStake) && !TextUtils.isEmpty(exciseAmount)
                    && Double.parseDouble(systemStake) < Double.parseDouble(exciseAmount)) {
                systemFlag = true;
            }
        }

        if (singleFlag && doubleFlag && systemFlag) {
            resetSelections();
        }
    }

    private void setupSimulateView() {
        // The simulated bottom bar and its button are set up only while a simulation is active.
        if (!SimShareData.INSTANCE.isSimulatedActive()) {
            return;
        }
        bottomBinding.getRoot().setVisibility(View.VISIBLE);
        bottomBinding.simulateButton.setOnClickListener(this);
    }

    private Unit showErrorIfNeeded(Boolean result) {
        if (result) {
            ToastUtils.show(com.renvato.app.android.R.string.common_feedback__something_went_wrong);
        }
        return Unit.INSTANCE;
    }

    /**
     * Removes the selections added since bookingCount was taken, from the end; for example 2
     * before and 5 now removes indexes 4, 3 and 2.
     */
    private void removeExtraSelections() {
        List<DorroTia> selections = JalvedorHelper.getSelections();
        for (int i = selections.size() - 1; i >= bookingCount; i--) {
            JalvedorHelper.remove(
                    selections.get(i)
            );
        }
    }

    /**
     * Sets the real place-bet button's state and text, with the pay amount when the stake is
     * valid.
     */
    private void updatePlaceBetAmount(boolean isEnable) {
        if (selections.isEmpty()) {
            return;
        }
        // Changes waiting for acceptance swap the bet buttons for the accept-changes bar.
        updateBottomBarState(hasChanges && (hasChangedSelections() || forceAcceptChanges));
        if (jalvedorManager.getValidCount() != 0) {
            contentBinding.placeBetButton.setEnabled(isEnable);
            if (isEnable) {
                String stake = binding.footer.getStake(betType, bonusId);
                if (!TextUtils.isEmpty(stake)) {
                    String amount = "0.00";
                    // A zero or invalid stake leaves the plain button text.
                    if (!TextUtils.equals(stake, "0.00") && TextUtils.isEmpty(StakeValidator.validate(this, stake))) {
                        // what the bet costs: the stakes of all the singles or system combinations
                        stake = binding.footer.getTotalStake(betType, bonusId).toPlainString();
                        // An eligible gift in real mode lowers the amount; suspended selections
                        // show "0.00".
                        if (isBonusSelected() && !JalvedorHelper.isSimulateMode()) {
                            stake = String.valueOf(stakeAmount = Double.parseDouble(stake)
                                    - Double.parseDouble(giftInfo.getGiftValue()));
                        } else if (!JalvedorHelper.hasSuspendedSelections()) {
                            stakeAmount = Double.parseDouble(stake);
                        } else {
                            stake = "0.00";
                        }
                        // A negative amount sets stakeAmount to 0 and keeps "0.00" on the button.
                        if (!TextUtils.isEmpty(stake) && Double.parseDouble(stake) < 0.0) {
                            stakeAmount = 0.0;
                        } else {
                            amount = AmountFormatter.formatAmountString(stake);
                        }
                        // Simulated mode sends the amount to the simulated total and leaves the
                        // real button.
                        if (JalvedorHelper.isSimulateMode()) {
                            stakeSubject.onNext(amount);
                            return;
                        }
                        // With excise tax on, the button text holds the amount in one string;
                        // otherwise the amount is appended in a smaller size.
                        if (viewModel.getTaxInfo().exciseTaxEnabled) {
                            contentBinding.placeBetButton.setText(getString(
                                    com.renvato.app.android.R.string.component_jalvedor__place_bet_with_excise_tax,
                                    amount));
                            return;
                        }
                        contentBinding.placeBetButton.setText(new SpanBuilder(
                                getString(com.renvato.app.android.R.string.component_jalvedor__place_bet))
                                .appendSized(getString(
                                        com.renvato.app.android.R.string.component_jalvedor__about_to_pay_vamount_lineup,
                                        amount), DisplayUtils.dp2px(this, 12)));
                        return;
                    }
                }
                // An empty footer stake resets both texts and disables both buttons.
                contentBinding.placeBetButton.setText(com.renvato.app.android.R.string.component_jalvedor__place_bet);
                contentBinding.simulateBetButton.setText(com.renvato.app.android.R.string.component_jalvedor__place_simulate_bet);
                updatePlaceBetButton(false);
                contentBinding.placeBetButton.setEnabled(false);
                return;
            }
            contentBinding.placeBetButton.setText(com.renvato.app.android.R.string.component_jalvedor__place_bet);
            resetPlaceBetViews();
            updatePlaceBetButton(false);
            return;
        }
        updatePlaceBetButton(false);
        contentBinding.placeBetButton.setEnabled(false);
        resetPlaceBetViews();
        contentBinding.placeBetButton.setText(com.renvato.app.android.R.string.component_jalvedor__place_bet);
        contentBinding.simulateBetButton.setText(com.renvato.app.android.R.string.component_jalvedor__place_simulate_bet);
    }

    static ObreNorState getBetAmountState(JalvedorActivity activity) {
        return activity.obreNorState;
    }

    /**
     * Checks the footer's stake for the current tab and sets the simulated place-bet button.
     */
    private void validateStake() {
        updatePlaceBetButtonForStake(AmountFormatter.toAmount(binding.footer.getStake(betType, bonusId)));
    }

    private void setupSelectionList(Context activity) {
        // No item animator is set, so rows change without animation.
        binding.selectionList.setItemAnimator(null);
        binding.selectionList.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
                View result = null;
                try {
                    result = super.onFocusSearchFailed(focused, focusDirection, recycler, state);

                    // A result that cannot take focus is returned as null, so focus search does
                    // not jump to it.
                    if (result != null && !result.hasFocusable()) {
                        return null;
                    } else {
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Layout and scroll exceptions are logged and reported instead of crashing the
                // screen; a failed scroll reports 0 pixels moved.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    Logger.tag("FT_BET_SLIP").error(e);
                    reportHelper.logEvent("non_fatal", "onLayoutChildren in jalvedor page: " + e.getMessage());
                }
            }

            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception e) {
                    Logger.tag("FT_BET_SLIP").error(e);
                    return 0;
                }
            }
        });

        binding.selectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Gift state refreshes when scrolling stops and resets while scrolling.
                JalvedorActivity.runRefreshGiftState(JalvedorActivity.this,
                        RecyclerView.SCROLL_STATE_IDLE == newState);
            }
        });

        bindSelectionsAdapter();
        binding.selectionList.addItemDecoration(new SelectionDivider(this, () -> getSelectionCount()));
        binding.selectionList.setOnClickListener(this);
        binding.selectionList.setAdapter(jalvedorAdapter);
    }

    private void handleStatusEvent(Throwable body) {
        showPlaceBetError(body);
    }

    private void playEnterAnimation() {
        ((TransitionDrawable) binding.backgroundView.getBackground()).startTransition(300);
        Animation animation = AnimationUtils.loadAnimation(this,
                com.renvato.app.android.R.anim.activity_slide_enter_bottom);
        animation.reset();
        binding.slipContainer.clearAnimation();
        binding.slipContainer.startAnimation(animation);
    }

    private void onScrollReset() {
        // Scrolls back to the top 50 ms later.
        scheduleRefresh();
    }

    static BetslipContentBinding getContentBinding(JalvedorActivity activity) {
        return activity.contentBinding;
    }

    private void updatePlaceBetButtonForStake(BigDecimal amount) {
        // Enables the simulated place-bet button when isStakeValid passes for the amount.
        updatePlaceBetButton(isStakeValid(amount));
    }

    private void setupShimmer() {
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(2000L) // how long the shimmering animation takes to do one full sweep
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setDropoff(0.3f)
                .setBaseAlpha(0f)
                .setHighlightAlpha(1f)
                .setTilt(-20f)
                .build();

        bottomBinding.shimmerLayout.setShimmer(shimmer);
    }

    private void onSimulateToggled(boolean isSimulate) {
        if (!isSimulate) {
            return;
        }
        viewModel.refreshSimulateConfig();
    }

    private void restoreScrollOffset() {
        // Puts the my games list back at its recorded offset.
        myGamesBinding.gameList.scrollTo(0, pendingState);
    }

    private void showInsureInfo() {
        DialogFragment fragment = new InsureInfoFragment();
        DialogHelper.show(fragment, this, getSupportFragmentManager(), "InsureInfoFragment");
        fragment.setCancelable(true);
    }

    static Runnable getRefreshRunnable(JalvedorActivity activity) {
        return activity.refreshRunnable;
    }

    /**
     * Applies fresh events to the slip: changed odds and statuses are written back and flagged,
     * then the figures are refreshed.
     */
    private void updateSelectionsFromEvents(List<Event> events) {
        for (Event event : events) {
            if (event.markets == null) {
                continue;
            }
            // a market listed more than once is only kept in its product 1 form
            List<Market> markets = new ArrayList<>();
            for (Market market : event.markets) {
                if (market != null) {
                    // A market listed twice is kept only with product 1; other copies are dropped.
                    if (Collections.frequency(event.markets, market) > 1) {
                        if (market.product == 1) {
                            markets.add(market);
                        }
                        continue;
                    }
                    markets.add(market);
                }
            }
            for (Market market : markets) {
                List<Outcome> outcomes = market.outcomes;
                if (outcomes == null) {
                    continue;
                }
                for (Outcome outcome : outcomes) {
                    for (DorroTia selection : selections) {
                        if (selection.equals(new DorroTia(event, market, outcome))) {
                            // The outcome's change flag is the sign of new odds against old; for
                            // example 2.10 against 2.00 gives 1, and equal odds give 0.
                            if ((outcome.oddsChangesFlag = outcome.getMatchOddsInBigDecimal()
                                    .compareTo(selection.outcome.getMatchOddsInBigDecimal())) != 0) {
                                Logger.tag("FT_ODDS_UPDATE")
                                        .debug("odds = " + outcome.getMatchOdds() + ", prob = "
                                                + outcome.getMatchOddsProbabilityInDouble());
                            }
                            int status = selection.market.status;
                            boolean changed;
                            // A market previously at status 0 changes when its status, the
                            // outcome's active flag or the odds change; any other market changes
                            // only when the new status is 0, or becomes 3 from another status.
                            if (status == 0) {
                                if (status != market.status || selection.outcome.isActive != outcome.isActive
                                        || outcome.oddsChangesFlag != 0) {
                                    hasChanges = true;
                                    changed = true;
                                } else {
                                    changed = false;
                                }
                            } else {
                                int newStatus = market.status;
                                if (newStatus == 0 || newStatus == 3 && status != 3) {
                                    hasChanges = true;
                                    changed = true;
                                } else {
                                    changed = false;
                                }
                            }
                            event.changeFlag = changed;
                            JalvedorHelper.updateSelection(event, market, outcome, true);
                        }
                    }
                }
            }
            // The list is redrawn once per event.
            jalvedorAdapter.notifyDataSetChanged();
        }
        refreshForTrigger(RefreshReason.UPDATE_CURRENT_SELECTIONS);
    }

    private void setupInsureView() {
        // Sets up the header's option list and its panel; closing the panel shows the simulated
        // results.
        headerBinding.confirmButton.setOnClickListener(this);
        headerBinding.cancelButton.setOnClickListener(this);
        headerBinding.optionList.setAdapter(cashOutState);

        loadingController = new PanelController(headerBinding.getRoot(),
                new PanelController.Callback() {
                    @Override
                    public void onOpened() {
                        JalvedorActivity.setConfirmDialogShowing(JalvedorActivity.this, true);
                    }

                    @Override
                    public void onClosed() {
                        JalvedorActivity.tryShowResults(JalvedorActivity.this);
                    }
                });
    }

    /**
     * Removes the conflicting selections, refreshes the flags and footer, then tells the view
     * model which event and market were resolved.
     */
    private void onSelectionsClearConfirmed(JalveDorViewModel.DialogState.Confirm d,
                                            DialogInterface dialog,
                                            int which) {
        for (int i = 0; i < d.getSelections().size(); i++) {
            removeSelection(d.getSelections().get(i));
        }
        jalvedorAdapter.notifyDataSetChanged();
        refreshChangeFlags();
        showMultiFooter();
        viewModel.onConflictResolved(d.getEventId(), d.getMarketId());
    }

    private void scrollToTopSmooth() {
        bottomSheetBinding.itemList.smoothScrollToPosition(0);
    }

    private void showInsureUnavailable() {
        if (JalvedorHelper.isSimulateMode()) {
            return;
        }
        ToastUtils.show(com.renvato.app.android.R.string.component_jalvedor__sporty_insure_is_unavailable_for_live_events);
    }

    static boolean isCloseRequested(JalvedorActivity activity) {
        return activity.closeRequested;
    }

    /**
     * Ties the header's bottom to the load-code container's top (ConstraintSet sides 4 and 3) and
     * clears its top.
     */
    private void applyHeaderConstraints() {
        if (binding == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.slipContainer);
        constraintSet.connect(com.renvato.app.android.R.id.bs_header_parent, 4,
                com.renvato.app.android.R.id.load_code_container, 3);
        constraintSet.clear(com.renvato.app.android.R.id.bs_header_parent, 3);
        constraintSet.applyTo(binding.slipContainer);
    }

    private void setupBottomList() {
        bottomSheetBinding.closeButton.setOnClickListener(this);
        bottomAdapter = new ItemAdapter<>();
        bottomAdapter.setListener(this);
        bottomSheetBinding.itemList.setAdapter(bottomAdapter);
    }

    private void performRemove(JalveDorViewModel.DialogState.Confirm d,
                               DialogInterface dialog,
                               int which) {
        // Without a focus target, no row is focused.
        if (d.getFocusTarget() == null) {
            return;
        }
        jalvedorAdapter.focusItem(d.getFocusTarget());
    }
    /**
     * The selection conflict dialog; an older one is dismissed before a new one shows.
     */
    private AlertDialog loadingDialog;
    private boolean pendingScroll;
    private boolean syncPending;
    private boolean selectionChanged;
    private int scrollPosition;
    /**
     * A submitting dialog raised while not resumed; onResumeFragments shows it.
     */
    private boolean submitPending;
    public String currency = cc.ConfigFlags.currencyCode();

    private void scheduleRefresh() {
        // The 50 ms delay lets layout finish before scrolling.
        binding.contentContainer.postDelayed(() -> scrollToTop(), 50L);
    }

    void showLoadCodeFragment() {
        // Simulated mode shows its empty state instead of the load-code page.
        if (JalvedorHelper.isSimulateMode()) {
            toggleEmptyState(true);
            updateCountBadge(true);
            return;
        }
        hideBottomBar();
        setProgressVisible(false);
        applyHeaderConstraints();

        binding.loadCodeContainer.setVisibility(View.VISIBLE);
        binding.jalvedorContent.setVisibility(View.GONE);
        binding.emptyView.getRoot().setVisibility(View.GONE);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("JalveDorLoadCodeFragment");
        // A fragment already added is kept, so repeat calls do not stack copies.
        if (fragment == null || !fragment.isAdded()) {
            supportFragmentManager.beginTransaction()
                    .replace(binding.loadCodeContainer.getId(), JalveDorLoadCodeFragment.newInstance(), "JalveDorLoadCodeFragment")
                    .commit();
        }
    }

    static void setHasMelveDor(JalvedorActivity activity, boolean hasMelveDor) {
        activity.hasMelveDor = hasMelveDor;
    }

    /**
     * Resets the gift choice only; no selection is touched.
     */
    private void resetSelections() {
        giftInfo.reset();
    }

    private boolean shouldShowSim() {
        if (hasMelveDor) return false;
        // Quick bet always turns simulation off. Otherwise simulation follows changesAccepted only
        // when the jalvedor needs changes to be accepted, and is allowed in every other case.
        return JalvedorHelper.needsChangeAcceptance() ? changesAccepted : true;
    }

    private Unit handleDialogState(JalveDorViewModel.DialogState state) {
        // A simulate request asks for confirmation; a confirm state replaces any open conflict
        // dialog.
        if (state instanceof JalveDorViewModel.DialogState.Simulate) {
            new f70.SimulateConfirmDialog().show(this, confirmed -> onSimulateToggled(confirmed));
        }
        if (state instanceof JalveDorViewModel.DialogState.Confirm) {
            JalveDorViewModel.DialogState.Confirm data = (JalveDorViewModel.DialogState.Confirm) state;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = v60.SelectionDialogs.create(this,
                    (dialog, which) -> onSelectionsClearConfirmed(data, dialog, which),
                    (dialog, which) -> performRemove(data, dialog, which));
            loadingDialog.show();
        }
        return Unit.INSTANCE;
    }

    private void updateSubmitButtonStyle(boolean isSimulation) {
        // Simulated mode uses its own background and text colour on the place-bet button.
        int backgroundDrawable = isSimulation ? R.drawable.spr_place_bet_sim_selector : R.drawable.spr_place_bet_selector;
        contentBinding.placeBetButton.setBackgroundResource(backgroundDrawable);
        int textColor = isSimulation ? getResources().getColor(R.color.absolute_type3) : getResources().getColor(R.color.brand_tertiary);
        contentBinding.placeBetButton.setTextColor(textColor);
    }

    private void showPlaceBetBar() {
        binding.placeBetLayout.setVisibility(View.VISIBLE);
    }

    static void setBetPlacing(JalvedorActivity activity, boolean betPlacing) {
        activity.isBetPlacing = betPlacing;
    }

    /**
     * Remove-all is struck through and disabled while the manager holds one selection or the slip
     * is locked.
     */
    private void updateRemoveAllState() {
        boolean disabled = isSelectionLockedCheck();
        if (disabled) {
            binding.removeAllButton.setEnabled(false);
            binding.removeAllButton.setPaintFlags(16);
        } else {
            binding.removeAllButton.setEnabled(true);
            binding.removeAllButton.setPaintFlags(1);
        }
    }

    private boolean isSelectionLocked() {
        // Reports no lock while a bet is being placed, whatever the jalvedor state is.
        if (!isBetPlacing) {
            return SlipSync.getInstance().isLocked();
        }
        return false;
    }

    private Unit applyAccountState(td.JalvedorFlags state) {
        // Both flags are replaced from the view model each time its state arrives.
        hasMelveDor = state.isMelveDor();
        isBetPlacing = state.isBetPlacing();
        return Unit.INSTANCE;
    }

    private void bindSelectionsAdapter() {
        // The adapter gets the snapshot and this activity as its selection and stake callback.
        jalvedorAdapter.setData(selections);
        jalvedorAdapter.setSelectionCallback(this);
        jalvedorAdapter.setStakeCallback(this);
    }

    private void reloadJalvedor() {
        viewModel.reloadJalvedor();
    }

    /**
     * Shows how to play with the other sim panels hidden; the guide starts at its how-to-play
     * step.
     */
    private void showHowToPlay() {
        GuideTracker state = GuideTracker.INSTANCE;
        state.reset();
        state.setStep(GuideTracker.Step.HowToPlay);

        headerBinding.getRoot().setVisibility(View.GONE);
        bottomSheetBinding.getRoot().setVisibility(View.GONE);
        myGamesBinding.getRoot().setVisibility(View.GONE);
        loadingBinding.getRoot().setVisibility(View.GONE);
        howToPlayBinding.getRoot().setVisibility(View.VISIBLE);

        boolean hasSelections = JalvedorHelper.getSelections().size() > 0;
        if (hasSelections) {
            // The panel was just made visible, so isHidden is false and the slip content is hidden
            // whenever there are selections.
            boolean isHidden = howToPlayBinding.getRoot().getVisibility() == 8;
            setJalvedorContentVisible(isHidden);
        }
    }

    static void setChangesAccepted(JalvedorActivity activity, boolean accepted) {
        activity.changesAccepted = accepted;
    }

    private void updateMaxSelectionsState() {
        // Over 15 selections the booking-code button is disabled and struck through.
        boolean exceedsMax = selections.size() > 15;

        if (exceedsMax) {
            binding.bookCodeButton.setEnabled(false);
            binding.bookCodeButton.setPaintFlags(16);
        } else {
            binding.bookCodeButton.setEnabled(true);
            binding.bookCodeButton.setPaintFlags(0);
        }
    }

    private boolean isHowToPlayShowing() {
        return howToPlayBinding != null && howToPlayBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Applies the claim state: stops the refresh spinner, stores the gift count, resets the gift
     * when there are none and updates the reward row.
     */
    private Unit onGiftClaimableResult(ClaimUiState data) {
        binding.swipeRefreshLayout.setRefreshing(false);

        int giftQty = data.getGiftCount();
        boolean isSuspended = canShowSimulated();
        giftInfo.setCount(giftQty);
        if (isSuspended) {
            onScrollReset();
        }
        if (giftQty == 0) {
            resetSelections();
        }
        refreshSelectedGift();
        binding.stakeFooter.setGiftClaimableRewardData(new GiftClaimableRewardView.RewardData(
                data.getGiftCount(), data.getGiftAmount(), buildSummaryText(), data.getExpiryText()
        ));
        return Unit.INSTANCE;
    }

    private void resetJalvedor() {
        // Returns to simulated mode after a result and clears the simulated bet's amount, pause
        // and results flags.
        applyJalvedorState(true, false);
        betAmount = 0L;
        isPaused = false;
        hasShownResults = false;
        setJalvedorContentVisible(true);
        headerBinding.getRoot().setVisibility(View.GONE);
        GuideTracker.INSTANCE.reset();
    }

    private void showFlexibetNotice(Context context) {
        // The note must be dismissed with its button; tapping outside does not close it.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.common_functions__note)
                .setMessage(getString(R.string.component_jalvedor__flexibet_feature_cannot_be_applied_tip,
                        getString(R.string.component_jalvedor__flexibet_name)))
                .setPositiveButton(R.string.common_functions__ok,
                        (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void setSyncPending(JalvedorActivity activity, boolean pending) {
        activity.syncPending = pending;
    }

    /**
     * Adds the booking's selections, asking about the first conflict, then runs init or the
     * changes dialog.
     */
    private void addBookingSelections(BookingData data) {
        boolean allAvailable = true;
        boolean conflictHandled = false;
        List<Event> outcomes = data.outcomes;
        List<DorroTia> selections = new ArrayList<>();
        for (Event event : outcomes) {
            if (event.markets == null) continue;
            for (Market market : event.markets) {
                // Markets without outcomes or with status 3 are skipped.
                if (market.outcomes == null || market.status == 3) continue;
                for (Outcome outcome : market.outcomes) {
                    int outcomeStatus = JalvedorHelper.getOutcomeStatus(event, market, outcome);
                    // An outcome with status 3 marks the booking as not fully available and stops
                    // that market's loop.
                    if (outcomeStatus == 3) {
                        allAvailable = false;
                        break;
                    }
                    DorroTia selection = new DorroTia(event, market, outcome);
                    selections.add(selection);
                    final boolean finalAllAvailable = allAvailable;
                    // Once a conflict dialog is shown no other selection is checked for conflicts.
                    if (!conflictHandled && flexibleCallback.check(this, true, selection, new SelectionConflictChecker.Callback() {
                        @Override
                        public void onAccept() {
                            JalvedorActivity.setChangesAccepted(JalvedorActivity.this, true);
                            jalvedorManager.recalculate();
                        }

                        @Override
                        public void onReject() {
                            JalvedorHelper.setConflictPending(false);
                            applyJalvedorState(JalvedorHelper.isSimulateMode(), false);
                            JalvedorActivity.setLoadingState(JalvedorActivity.this, finalAllAvailable);
                        }
                    })) {
                        conflictHandled = true;
                        break;
                    }
                }
            }
        }
        boolean shouldLoadGalleFen = data.isGalleFen && !JalvedorHelper.isSimulateMode() && !TextUtils.isEmpty(data.shareCode);
        // Expert selections load in real mode, with a share code, when every selection is
        // available.
        if (shouldLoadGalleFen && allAvailable) {
            viewModel.loadExpertSelections(data.shareCode, selections);
        }
        maybeInitJalvedor(allAvailable);
    }

    /**
     * Whether the slip takes a free bet: not on the system tab, on the multiple tab unless
     * restricted, and on the single tab with at most one selection.
     */
    private boolean canAddMoreSelections() {
        switch (betType) {
            case 3:
                return false;
            case 2:
                boolean restricted = jalvedorManager.isRestricted();
                if (restricted) return false;
                return true;
            case 1:
                return selections.size() > 1 ? false : true;
            default:
                return true;
        }
    }

    private Unit handleErrorEvent(z60.JalvedorEvent event) {
        // Exclusion ends close the screen when dismissed; exclusions switch the mode back; BetNow
        // switches the mode.
        if (event instanceof z60.JalvedorEvent.ExclusionFinish) {
            z60.JalvedorEvent.ExclusionFinish errorEvent = (z60.JalvedorEvent.ExclusionFinish) event;
            showElroRoDialog(errorEvent.getAlerts(), this::finish, "self_exclusion_finish_dialog");
            return Unit.INSTANCE;
        }
        if (event instanceof z60.JalvedorEvent.Exclusion) {
            z60.JalvedorEvent.Exclusion elroRoEvent = (z60.JalvedorEvent.Exclusion) event;
            showElroRoDialog(elroRoEvent.getAlerts(), this::refreshSimMode, "self_exclusion_dialog");
            return Unit.INSTANCE;
        }
        if (event instanceof z60.JalvedorEvent.BetNow) {
            z60.JalvedorEvent.BetNow placementEvent = (z60.JalvedorEvent.BetNow) event;
            switchBetMode(placementEvent.getValue());
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    private void updateSelectionCount2() {
        binding.selectionCount.setText(String.valueOf(JalvedorHelper.getSelections().size()));
    }

    private void handleSimPrompt() {
        // Prompts once per mode switch: JalvedorHelper must ask for it and no prompt must have run
        // yet.
        boolean promptAnalytics = isOddsLoading;
        boolean shouldPrompt = JalvedorHelper.shouldPromptSim() && !promptAnalytics;
        if (shouldPrompt) {
            JalvedorHelper.setSimulateMode(false);
            boolean simActive = false;
            updatePlaceBetButton(simActive);
            isOddsLoading = true;
        }
    }

    static void setRefreshPending(JalvedorActivity activity, boolean refreshPending) {
        activity.refreshPending = refreshPending;
    }

    private void removeSelection(DorroTia selection) {
        JalvedorHelper.remove(selection);
    }

    private boolean isBookingSheetVisible() {
        return myGamesBinding != null && myGamesBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Unit onPlaceBetConfirmed(Boolean confirmed) {
        // the confirm dialog of a simulated bet (key_is_sim_bet) runs it as many times as it was asked
        if (confirmed && JalvedorHelper.isSimulateMode()) {
            startSimulatedBet(zalnoTixTimeSubject.getValue().intValue());
            return Unit.INSTANCE;
        }
        if (confirmed) viewModel.confirmBetNow();
        return Unit.INSTANCE;
    }

    /**
     * Simulated mode shows a yellow badge; real mode green, or the grey empty badge with no
     * selections.
     */
    private void updateCountBadge(boolean melveDorMode) {
        Resources res = getResources();
        int textColor = melveDorMode ?
                res.getColor(R.color.quick_bet_sim_count_color) :
                res.getColor(R.color.quick_bet_count_color);
        binding.selectionCount.setTextColor(textColor);

        int backgroundDrawable = melveDorMode ?
                R.drawable.spr_shape_bg_yellow_circle_24dp :
                R.drawable.spr_shape_bg_green_circle_24dp;
        binding.selectionCount.setBackgroundResource(backgroundDrawable);

        if (JalvedorHelper.getSelections().size() == 0 && !melveDorMode) {
            showEmptyCountBadge();
        }
    }

    private void showRemoveAllDialog() {
        // A confirmed removal goes to onCancel, which clears the slip and closes.
        RemoveAllSelectionsDialog dialog = new RemoveAllSelectionsDialog();
        dialog.setOnConfirmListener(confirmed -> onCancel(confirmed));
        DialogHelper.show(dialog, this, getSupportFragmentManager(), "removeAllSelectionsConfirmDialog");
    }

    static void setBonusPending(JalvedorActivity activity, boolean pending) {
        activity.bonusPending = pending;
    }

    /**
     * Only the last selection's source is used; a null list or last entry, or a DEFAULT source,
     * gives DEFAULT.
     */
    private jj.SelectionSource getLastSelectionSource(List<DorroTia> list) {
        if (list != null && !list.isEmpty()) {
            DorroTia last = list.get(list.size() - 1);
            if (last != null) {
                jj.SelectionSource source = last.source;
                if (source != jj.SelectionSource.DEFAULT) {
                    return source;
                }
            }
            return jj.SelectionSource.DEFAULT;
        }
        return jj.SelectionSource.DEFAULT;
    }

    private boolean isSelectionLockedCheck() {
        return jalvedorManager.getSelections().values().size() == 1 || SlipSync.getInstance().isLocked();
    }

    private Unit updateNewComerBanner(NewComerBannerState state) {
        // Shown only for a loaded state whose player is new and whose banner is enabled.
        boolean shouldShow = state instanceof NewComerBannerState.Loaded;
        if (shouldShow) {
            NewComerBannerState.Loaded newComerState = (NewComerBannerState.Loaded) state;
            shouldShow = newComerState.isNewComer() && newComerState.isBannerEnabled();
        }
        binding.stakeFooter.setNewComerBannerVisible(shouldShow);
        return Unit.INSTANCE;
    }

    private void showEmptyCountBadge() {
        binding.selectionCount.setBackground(ContextCompat.getDrawable(this,
                R.drawable.spr_shape_bg_grey_circle_24dp));
        binding.selectionCount.setTextColor(ContextCompat.getColor(this,
                R.color.text_type1_primary));
        binding.selectionCount.setText("0");
    }

    /**
     * The positive button proceeds to placeBet or just accepts changes; the negative button
     * persists and reloads the slip first, then proceeds if asked.
     */
    private void showConfirmDialog2(boolean shouldProceed) {
        JalvedorHelper.createChangesDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (shouldProceed) {
                            JalvedorActivity.proceedAfterConfirm(JalvedorActivity.this);
                            return;
                        }
                        JalvedorActivity.setChangesAccepted(JalvedorActivity.this, true);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JalvedorActivity.refreshJalvedor(JalvedorActivity.this);
                        dialog.dismiss();
                        if (shouldProceed) {
                            JalvedorActivity.proceedAfterConfirm(JalvedorActivity.this);
                        }
                    }
                }).show();
    }

    static void setSelectionChanged(JalvedorActivity activity, boolean changed) {
        activity.selectionChanged = changed;
    }

    private void setHintVisible(boolean visible) {
        if (!visible) {
            binding.hintView.setVisibility(View.GONE);
            return;
        }

        // A restricted slip hides the hint and clears the restriction as a side effect.
        boolean isRestricted = jalvedorManager.isRestricted();
        if (isRestricted) {
            binding.hintView.setVisibility(View.GONE);
            jalvedorManager.clearRestriction();
            return;
        }

        boolean isSimMode = JalvedorHelper.isSimulateMode();
        if (isSimMode) {
            binding.hintView.setVisibility(View.GONE);
            return;
        }
        binding.hintView.setVisibility(View.VISIBLE);
    }

    private boolean isBannerVisible() {
        return headerBinding != null && headerBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Unit openLink(String link) {
        // An empty link opens nothing.
        boolean hasValidLink = !link.isEmpty();
        if (hasValidLink) {
            Navigator.openUri(this, android.net.Uri.parse(link));
        }
        return Unit.INSTANCE;
    }

    private boolean checkMinOdds(BigDecimal odds) {
        // Valid when the odds are at least minOdds. For example, with minOdds 1.50, odds of 1.60
        // pass and 1.40 fail.
        boolean isValid = odds.compareTo(obreNorState.minOdds) >= 0;
        if (!isValid && !deferredRefresh) {
            ToastUtils.show(R.string.component_jalvedor__one_cut_odds_too_small_tip, Toast.LENGTH_LONG);
            deferredRefresh = true;
        }
        obreNorState.placeable = isValid;
        return isValid;
    }

    /**
     * Shown under a tag so onCreate can find it again after recreation and reattach its listener.
     */
    private void showElroRoDialog(List<ElroRo> alerts, ElroRoDialog.Listener onDone, String tag) {
        DialogHelper.show(ElroRoDialog.Companion.newInstance(this, alerts, onDone), this,
                getSupportFragmentManager(), tag);
    }

    static void setMaxWHTaxValue(JalvedorActivity activity, String maxWHTaxValue) {
        activity.maxWHTaxValue = maxWHTaxValue;
    }

    private void setProgressVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean isSimBetAvailable() {
        return GuideTracker.INSTANCE.isShowing();
    }

    private Unit onBarShown() {
        showPlaceBetBar();
        return null;
    }

    /**
     * Shows the balance for a named account, or the login button for an empty name; without wallet
     * info it reads "no cash".
     */
    @SuppressLint("SetTextI18n")
    private void updateBalance(String balance, AssetsInfo assets) {
        boolean isEmptyStatus = TextUtils.isEmpty(balance);
        if (isEmptyStatus) {
            binding.balanceText.setVisibility(View.GONE);
            binding.loginButton.setVisibility(View.VISIBLE);
            return;
        }
        binding.loginButton.setVisibility(View.GONE);
        binding.balanceText.setVisibility(View.VISIBLE);
        if (assets == null) assets = accountManager.getAssetsInfo();
        if (assets == null) {
            binding.balanceText.setText(getString(R.string.app_common__no_cash));
            return;
        }
        // A non-zero balance is formatted; zero is shown as the raw 0 after the currency.
        if (assets.balance != 0L) {
            binding.balanceText.setText(currency + " " + AmountFormatter.format(assets.balance));
        } else {
            binding.balanceText.setText(currency + " " + assets.balance);
        }
    }

    /**
     * The system bet can be placed with a positive stake and both the stake and the combinations'
     * total within the maximum. For example, a stake of 10 over 4 combinations totals 40; with a
     * maximum of 30 the warning shows and the button turns off.
     */
    private void updateBetStatus() {
        // the system's stake (each combination's) and the total of its combinations
        boolean isStakeValid = SystemBets.getStake().signum() > 0;
        BigDecimal currentLimit = SystemBets.getStake();
        BigDecimal requiredLimit = SystemBets.getTotalStake();
        BigDecimal maxStake = stakeLimits.getMaxStake(JalvedorHelper.isSimulateMode());

        boolean isLimitSufficient = (requiredLimit.compareTo(maxStake) <= 0 &&
                currentLimit.compareTo(maxStake) <= 0);
        if (!isLimitSufficient) {
            binding.stakeFooter.setWarningAndInputUIStatus(betType, "", true);
        }
        updatePlaceBetButton(isStakeValid && isLimitSufficient);
    }

    static void setMaxNetWin(JalvedorActivity activity, String maxNetWin) {
        activity.maxNetWin = maxNetWin;
    }

    private void setSummaryVisible(boolean visible) {
        binding.summaryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean isRewardVisible() {
        return bottomSheetBinding != null && bottomSheetBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Unit onLoadingHidden() {
        hideLoading();
        return null;
    }

    private void hideEmptyState() {
        boolean showUI = hasShownResults && JalvedorHelper.getSelections().isEmpty();
        if (showUI) {
            setJalvedorContentVisible(false);
            binding.jalvedorContent.setVisibility(View.GONE);
            loadingBinding.getRoot().setVisibility(View.GONE);
        }
    }

    private void loadBookingCode(String code) {
        viewModel.loadBookingCode(code);
    }

    /**
     * Hiding clears the pending flag; showing when not resumed marks it pending for
     * onResumeFragments.
     */
    public void showSubmitting(boolean show) {
        if (!isFinishing()) {
            DialogFragment fragment = (SubmittingFragment) getSupportFragmentManager().findFragmentByTag("SubmittingFragment");
            if (!show) submitPending = false;
            if (show) {
                if (fragment == null) {
                    zw.BaseDialogFragment dialog = SubmittingFragment.newInstance(JalvedorHelper.isSimulateMode());
                    if (resumed) {
                        dialog.show(getSupportFragmentManager(), "SubmittingFragment");
                        submitPending = false;
                        return;
                    }
                    submitPending = true;
                    return;
                }
            } else if (fragment != null) {
                fragment.dismissAllowingStateLoss();
                // Real mode unlocks the slip when the dialog closes; simulated mode stays paused
                // until its result.
                if (!JalvedorHelper.isSimulateMode()) {
                    isPaused = false;
                }
            }
        }
    }

    @Override
    public void onStakeCleared() {
        binding.stakeFooter.clearStakeInput();
        SingleStakes.setDefaultStake("");
        BigDecimal decimal = SingleStakes.getDefaultStake();
        refreshFooterInfo(new StakeInfo(0, decimal.toPlainString()), false);
    }

    @Override
    public void onStakeInputClosed() {
        binding.stakeFooter.hideKeyboard();
    }

    public void unsubscribeTopics(Subscriber subscriber) {
        // The list is not emptied, so a second call unsubscribes the same topics again.
        ArrayList<GroupTopic> topics = subscribedTopics;
        int size = topics.size();
        for (int i = 0; i < size; i++) {
            GroupTopic topic = topics.get(i);
            SocketPushManager.getInstance().unsubscribeTopic(topic, subscriber);
        }
    }

    /**
     * Removes the selection at that position with its stake, then refreshes the flags and footer.
     */
    @Override
    public void onSelectionDeleted(int position) {
        binding.stakeFooter.resetStakeInput();
        selectionChanged = true;
        bonusPending = true;
        if (position < JalvedorHelper.getSelections().size()) {
            DorroTia selection = (DorroTia) JalvedorHelper.getSelections().get(position);
            SingleStakes.remove(selection);
            JalvedorHelper.remove(selection);
        }
        if (betType == 1) {
            refreshFooterInfo(SingleStakes.getDefaultStakeInfo(), false);
        }
        refreshChangeFlags();
        showMultiFooter();
    }

    /**
     * Caps a payout at the simulated maximum; for example 500 against a 300 maximum returns 300.
     */
    public BigDecimal capSimPayout(BigDecimal payout) {
        BigDecimal simMaxPayout = SimShareData.INSTANCE.getSimMaxPayout();
        if (payout.compareTo(simMaxPayout) > 0) {
            return simMaxPayout;
        }
        return payout;
    }

    @Override
    public void onItemClick(@NonNull GameItem item, @NonNull View view) {
        // Booking-code items load their code; transaction items open the transaction list.
        if (item instanceof y60.BookingCodeItem) {
            loadBookingCode(((y60.BookingCodeItem) item).getCode());
            return;
        }
        if (item instanceof y60.TransactionItem) {
            startActivity(new Intent(this, TxListActivity.class));
        }
    }

    /**
     * Redraws the rows after the summary; for example, summary at 2 with 6 items redraws positions
     * 3 to 5. Posting waits for the current layout.
     */
    @Override
    public void onSummaryToggled(boolean shouldAnimate, int position) {
        updateFooterInfo();
        int itemPosition = jalvedorAdapter.getSummaryPosition();
        if (shouldAnimate) {
            int firstPosition = itemPosition + 1;
            int lastPosition = jalvedorAdapter.getTotalItemCount() - 1;
            binding.recyclerView.post(() -> notifyRangeChanged(firstPosition, lastPosition - firstPosition + 1));
            return;
        }
        binding.recyclerView.post(() -> notifyItemChangedAt(itemPosition));
    }

    @Override
    public void onSelectionChecked(int position, boolean checked) {
        selectionChanged = true;
        // The position indexes the snapshot, so it must match the list shown.
        jalvedorManager.setSelected(selections.get(position).event, checked);
        showMultiFooter();
    }

    @Override
    public void onItemExpanded(int previousCount, int newCount) {
        // Scrolls when the expanded rows pass the last completely visible position; for example
        // last visible 3 and 2 earlier rows scroll.
        boolean shouldScroll = previousCount + 2 > ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (shouldScroll) {
            binding.recyclerView.post(() -> scrollRecycler(newCount));
        }
    }

    @Override
    public void onSelectionAction(boolean selected, DorroTia selection, BetFeature action) {
        viewModel.onSelectionAction(selection, selected, action);
    }

    static void refreshBookingState(JalvedorActivity activity) {
        // Recalculates the stakes and rebuilds the footer.
        activity.refreshBetAmounts(true);
    }

    // Place Bet takes a tap while the slip allows a bet and the stake is valid (the gift's eligibility is no part of it)
    static void updateBottomBar(JalvedorActivity activity) {
        activity.updatePlaceBetAmount(JalvedorHelper.isBetAllowed());
    }

    // the simulated bets' results no longer fit the changed slip
    static void resetSimulationFromActivity(JalvedorActivity activity) {
        activity.viewModel.clearSimResults();
    }

    static boolean isInitializing(JalvedorActivity activity) {
        return !activity.initDone;
    }

    static void setShareCodeText(JalvedorActivity activity, String code) {
        activity.shareCode = code;
    }

    /**
     * Recalculates the stakes and, when asked, rebuilds the zero footer.
     */
    private void refreshBetAmounts(boolean updateFooter) {
        jalvedorManager.recalculate();
        if (updateFooter) updateFooterInfo();
    }

    private void setSlipEnabled(boolean enabled) {
        binding.selectionList.setEnabled(enabled);
    }

    private BonusInfo getBonusInfo() {
        return WinCalculator.getBonusInfo();
    }

    // tabs 0, 1 and 2 are the single, multiple and system bet types
    private int getCurrentTab() {
        return betType - 1;
    }

    private boolean hasSimMarket() {
        return JalvedorHelper.hasSimulateMarket();
    }

    // the slip keeps one selection per event
    private boolean hasSingleEvent() {
        return selections.size() == 1;
    }

    private DalraRixConfig getOddsProvider() {
        // Reads the stored configuration anew on each call, so callers see the status saved by
        // onFlexibetStatus.
        return DalraRixConfig.createFromStorage(this);
    }

    private void setJalvedorContentVisible(boolean visible) {
        binding.jalvedorContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showMessage(String message) {
        ToastUtils.show(message);
    }

    private void refreshOnStart() {
        reloadJalvedor();
    }

    private void onPlaceBetStarted() {
        isBetPlacing = true;
    }

    private void onPlaceBetLoading() {
        showSubmitting(true);
    }

    private void onPlaceBetFinished() {
        showSubmitting(false);
    }

    static void proceedAfterConfirm(JalvedorActivity activity) {
        activity.placeBet();
    }

    static void setFlexibetEnabled(JalvedorActivity activity, boolean enabled) {
        activity.dalraRixState.setEnabled(enabled);
    }

    private boolean isTicketDetailsVisible() {
        return ticketDetailsBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private boolean isSimIntroVisible() {
        return simIntroBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    // the simulated bets' my games, for a signed-in player
    private void onRefreshRequested() {
        viewModel.getMyGames();
    }

    private void onNetworkRetryClick(View view) {
        reloadJalvedor();
    }

    // a gift is picked for the real-sports slip
    private boolean isBonusSelected() {
        return giftInfo.getGiftValue() != null && binding.footer.isGiftChecked();
    }

    private boolean hasLiveEvent() {
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (selection.event.status == 1) return true;
        }
        return false;
    }

    // the place-bet button's progress (shown while a route opens) goes away
    private void resetPlaceBetViews() {
        contentBinding.placeBetProgress.setVisibility(View.GONE);
    }

    // the simulated bet's tabs: how to play and my games
    private void setTabsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.howToPlayButton.setVisibility(visibility);
        binding.myGamesButton.setVisibility(visibility);
    }

    // the simulated bet's pages: 0 the slip, 1 how to play, 2 my games
    static void refreshPageIndex(JalvedorActivity activity, int index) {
        activity.pageIndexSubject.onNext(index);
    }

    // the header's confirm panel (the cash-out options) is open
    static void setConfirmDialogShowing(JalvedorActivity activity, boolean showing) {
        activity.confirmDialogShowing = showing;
    }

    // the selections' event and bet topics: odds, status and bonus changes come in through the socket subscriber
    private void observeBonusSocket() {
        subscribeBetTopics(socketSubscriber);
    }

    // the system tab's footer is rebuilt from its combinations; the other tabs keep theirs
    private void updateBetTypeState(boolean isSystem) {
        if (isSystem) {
            updateSystemFooterInfo();
        }
        updateBetTypeSelection(betType);
    }

    // simulated mode bets single or multiple only: the system tab is off while it is on
    private void updateBetTypeState(boolean isSimMode, boolean isFirstLoad) {
        binding.systemTab.setEnabled(!isSimMode);
        if (isSimMode && betType == 3) {
            selectTab(isFirstLoad ? 1 : 2);
            return;
        }
        updateBetTypeSelection(betType);
    }

    // the footer's figures wait for the server's bonus; forced, the legs are counted again first
    private void setBonusCalculating(boolean calculating, boolean forced) {
        if (forced) {
            jalvedorManager.recalculate();
        }
        binding.footer.setLoading(calculating);
    }

    private void clearBonusCalculating() {
        setBonusCalculating(false, false);
    }

    // 1: the slip is in simulated mode, 0: real sports
    private int getSlipState() {
        return JalvedorHelper.isSimulateMode() ? 1 : 0;
    }

    private boolean canRestoreSimulation() {
        return SimShareData.INSTANCE.isSimulatedActive() && !isRunningState;
    }

    // a simulated bet left pending or running: its running panel shows again and the slip stays locked until its result
    private void restoreSimulation() {
        isRunningState = true;
        setSlipEnabled(false);
        SimPanels.INSTANCE.open(SimPanels.Panel.Running);
    }

    // the socket's messages of half a second: each is an event with its markets
    private void handleEventMessages(List<String> messages) {
        List<Event> events = new ArrayList<>();
        for (String message : messages) {
            try {
                // A message that parses but has no event id is dropped.
                Event event = new Gson().fromJson(message, Event.class);
                if (event != null && event.eventId != null) {
                    events.add(event);
                }
            } catch (JsonSyntaxException e) {
                Timber.tag(TAG).e(e, "not an event: %s", message);
            }
        }
        if (!events.isEmpty()) {
            updateSelectionsFromEvents(events);
        }
        // Runs even when no message parsed, so pending refresh work still happens.
        onSocketUpdate();
    }

    private void handleUpdateUi(Boolean changed) {
        // Only a true value rebuilds the footer.
        if (changed) {
            updateFooterInfo();
        }
    }

    // selections flexibet cannot take are greyed in the footer
    private void updateDalraRixView() {
        // Compares eligible selections with every selection on the slip.
        binding.footerView.setGreyedMarketsExist(dalraRixState.getEligibleCount() < JalvedorHelper.getSelections().size());
    }

    // the multiple bonus the simulated ticket earns: the plan's amount, at most the odds-times-stake base
    private BigDecimal getBonusAmount(BigDecimal bonusBase) {
        BonusInfo bonus = getBonusInfo();
        // No bonus without an enabled plan whose odds range the manager accepts; otherwise the
        // plan's amount, capped at the base. For example a plan of 80 on a base of 60 gives 60.
        if (bonus == null || !bonus.isEnabled() || !jalvedorManager.hasBonus(bonus.getMinOdds(), bonus.getMaxOdds())) {
            return BigDecimal.ZERO;
        }
        return bonus.getAmount().min(bonusBase);
    }

    private void updateGiftEntry() {
        // The gift reward row shows only in real mode with no simulation running.
        binding.footer.setGiftClaimableRewardVisible(canShowSimulated());
    }

    // the slip can be placed: it has selections, none suspended or in error, and no bet is being placed
    private boolean canPlaceBet(boolean showTips) {
        if (isBetPlacing || selections.isEmpty()) {
            return false;
        }
        // Suspended or error selections block the bet, with a toast when asked.
        if (JalvedorHelper.hasSuspendedSelections() || hasErrorSelection()) {
            if (showTips) {
                ToastUtils.show(R.string.component_jalvedor__selection_unavailable_tip);
            }
            return false;
        }
        return true;
    }

    // the legs a multiple or flexibet needs: the mode's least count, and flexibet's least odds
    private OddsLimits getOddsLimits() {
        // The flexible minimum odds are read from stored configuration each time.
        return new OddsLimits(stakeLimits.getMinCount(JalvedorHelper.isSimulateMode()),
                BigDecimal.valueOf(getOddsProvider().getFlexibleMinOdds()));
    }

    // simulated mode shows its bet panel over the slip
    private void setContentVisibility(boolean isSimMode) {
        setJalvedorContentVisible(true);
        simBetPanelBinding.getRoot().setVisibility(isSimMode ? View.VISIBLE : View.GONE);
    }

    // the running/finished header belongs to simulated mode
    private void updateHeaderLayout(boolean isSimMode) {
        if (!isSimMode) {
            headerBinding.getRoot().setVisibility(View.GONE);
        }
        headerTopBinding.getRoot().setVisibility(isSimMode ? View.VISIBLE : View.GONE);
    }

    // the selections' count, the list and the footer of the current bet type
    private void updateSlipUi(boolean scrollEnd) {
        updateSelectionCount2();
        notifyAdapterChanged();
        if (betType == 1) {
            refreshFooterInfo(SingleStakes.getDefaultStakeInfo(), false);
        } else if (betType == 2) {
            setupMultiFooter(MultipleStake.getFooterInfo(), scrollEnd);
        } else if (betType == 3) {
            updateSystemFooterInfo();
        }
    }

    // the slip's selections are stored, and the screen loads them again
    private void persistSelections() {
        JalvedorHelper.commit();
        reloadJalvedor();
    }

    private void refreshGiftState(boolean enabled) {
        if (enabled) {
            refreshSelectedGift();
        } else {
            resetGiftReward();
        }
    }

    private void resetInputState() {
        binding.footer.resetStakeInput();
    }

    private Unit onRefreshSlip() {
        notifyAdapterChanged();
        return Unit.INSTANCE;
    }

    // the server's 19102: the simulated bets' limit is reached
    private void showSimulateLimitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.common_functions__note)
                .setMessage(R.string.component_jalvedor__simulate_limit_tip)
                .setPositiveButton(R.string.common_functions__ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void displayClaimableReward() {
        if (claimViewModel.getUiState().getValue() != null) {
            binding.footer.setGiftClaimableRewardData(buildGiftRewardData());
        }
    }

    private void refreshSlipSummary() {
        setSummaryVisible(!selections.isEmpty());
    }

    // the one cut's amounts for the stake sent (a virtual slip's stored one-cut stake): the view model computes them
    // with the flexibet odds and the bonus
    private void requestObreNor(BigDecimal originalStake, BigDecimal flexOdds, JalvedorInfo summary) {
        // The stake is written into the summary before the view model computes the amounts, with a
        // missing maximum bonus sent as zero.
        summary.stake = originalStake;
        obreNorViewModel.calculate(obreNorState.maxBonus != null ? obreNorState.maxBonus : BigDecimal.ZERO, flexOdds, summary);
    }

    static void setLoginInProgress(JalvedorActivity activity, boolean inProgress) {
        activity.hasPendingLogin = inProgress;
    }

    // the progress the screen shows in simulated mode
    static void updateLoadingState(JalvedorActivity activity, boolean simulated) {
        activity.setProgressVisibility(simulated);
    }

    // the flexibet's status from its socket topic: kept with its stored settings; 1 turns it on
    private void onFlexibetStatus(int status) {
        DalraRixConfig config = getOddsProvider();
        // The status is saved before Flexibet is enabled, so the next getOddsProvider reads it.
        config.setStatus(status);
        config.saveToStorage(this);
        setFlexibetEnabled(this, status == 1);
        updateDalraRixView();
    }

    // a new one-cut odds level: the one cut's amounts are fetched again while it is selected
    private void onObreNorOddsUpdated(int oddsLevel) {
        // With ObreNor not selected nothing is fetched.
        if (binding.footer.isObreNorSelected()) {
            fetchObreNorData(MultipleStake.getStake());
        }
    }

    // A view model's result: loading, then done with its data or its error (Idle shows nothing).
    private <T> void observeResult(Resource<? extends T> result, Runnable onLoading, Runnable onDone,
                                   Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // onDone runs before the success or error handler; an Error without a throwable is wrapped
        // in an Exception with its message.
        if (result instanceof Resource.Loading) {
            onLoading.run();
        } else if (result instanceof Resource.Success) {
            onDone.run();
            onSuccess.accept(((Resource.Success<? extends T>) result).getData());
        } else if (result instanceof Resource.Error) {
            Resource.Error error = (Resource.Error) result;
            onDone.run();
            onError.accept(error.getThrowable() != null ? error.getThrowable() : new Exception(error.getMessage()));
        }
    }

    private <T> void dispatchResult(Resource<? extends T> result, Supplier<?> onLoading, Supplier<?> onDone,
                                    Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // The suppliers' return values are discarded.
        observeResult(result, onLoading::get, onDone::get, onSuccess, onError);
    }

    // the selections a multiple picks (odds at least the limit): they are the checked ones
    private void applySimSelections(List<DorroTia> picked, boolean refresh) {
        // Every selection on the slip is checked when picked and unchecked otherwise.
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            jalvedorManager.setSelected(selection.event, picked.contains(selection));
        }
        if (refresh) {
            notifyAdapterChanged();
        }
    }

    // as for a simulated multiple, while the picks' payout at the multiple's stake stays within the maximum
    private void applyMultipleSelections(List<DorroTia> picked, BigDecimal maxPayout, boolean refresh) {
        List<DorroTia> kept = new ArrayList<>();
        BigDecimal odds = BigDecimal.ONE;
        // For example, odds 2, 3 and 4 at a stake of 10 against a maximum of 100 keep the first
        // two: 20 and 60 fit, 240 does not.
        for (DorroTia selection : picked) {
            BigDecimal next = odds.multiply(selection.outcome.getMatchOddsInBigDecimal());
            if (next.multiply(MultipleStake.getStake()).compareTo(maxPayout) > 0) {
                break;
            }
            odds = next;
            kept.add(selection);
        }
        applySimSelections(kept, refresh);
    }

    // flexibet's picks: checked, and flexibet on
    private void applyFlexibleSelections(List<DorroTia> picked, boolean refresh) {
        applySimSelections(picked, refresh);
        // An empty pick turns Flexibet off.
        setFlexibetEnabled(this, !picked.isEmpty());
    }

    // the gift the player chose: kept for the bet; with forceUpdate the footer's figures take it at once
    private void showSelectedGift(SelectedGiftData data, boolean forceUpdate) {
        // The gift is recorded before the footer and bottom bar read it.
        giftInfo.choose(data.getGiftId(), data.getGiftKind(), data.getGiftValue());
        if (forceUpdate) {
            updateFooterInfo();
        }
        updateBottomBar(this);
    }

    // a selection whose event, status or odds changed since it was added
    private boolean hasChangedSelections() {
        for (DorroTia selection : selections) {
            // Both event and odds flags count, as in refreshChangeFlags.
            if (selection.event.changeFlag || selection.outcome.oddsChangesFlag != 0) {
                return true;
            }
        }
        return false;
    }
}
