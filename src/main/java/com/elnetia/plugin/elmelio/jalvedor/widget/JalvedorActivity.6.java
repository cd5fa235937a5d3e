package com.elnetia.plugin.elmelio.jalvedor.widget;

import account.AccountHelper;
import alert.AlertHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bets.BetStatusEvent;

import betrules.SystemRules;

import jalvedor.DorroTia;
import jalvedor.JalvedorHelper;
import jalvedor.JalvedorManager;
import jalvedor.JalvedorStore;

import mivitec.MiviTecFragment;

import cashout.CashOutAdapter;

import com.facebook.shimmer.Shimmer;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.android.service.ReportHelperService;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.Topic;
import com.elnetia.plugin.elmelio.jalvedor.simulate.SimulateMessage;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;
import com.elnetia.plugin.elmelio.order.ui.model.MiviTecResult;

import databinding.ActivityBetslipBinding;
import databinding.BetslipBottomSheetBinding;
import databinding.BetslipContentBinding;
import databinding.BetslipHeaderBinding;
import databinding.BetslipHowToPlayBinding;
import databinding.BetslipMyGamesBinding;
import databinding.BetslipSimulateBinding;

import format.AmountFormatter;

import games.GameItem;
import games.GameItemListener;
import games.GameListAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import launcher.ResultLauncher;

import logging.AppLog;

import obrenor.ObreNorState;

import promotion.PromotionType;

import reactive.EventSubject;
import reactive.ValueSubject;

import slipstate.MultiBetRules;
import slipstate.SelectionStore;

import slipwidget.JalvedorAdapter;
import slipwidget.EndlessScrollListener;
import slipwidget.SelectionDivider;
import slipwidget.SelectionEditor;
import slipwidget.SelectionViewHolder;

import uikit.SpanBuilder;
import uikit.ToastUtils;

import util.DialogHelper;
import util.NumberUtils;

import validation.StakeValidator;

import viewmodel.BetslipViewModel;

import viewutil.ClickUtils;
import viewutil.DisplayUtils;

public class JalvedorActivity extends JalvedorBaseActivity implements
        View.OnClickListener, SelectionViewHolder.Listener, SelectionEditor.Listener,
        LoginResultListener, AssetsChangeListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnTouchListener, AccountChangeListener, GameItemListener, JalvedorHelper.Listener {

    private boolean hasChanges;

    private boolean forceAcceptChanges;

    private boolean isPaused;

    ReportHelperService reportHelper;

    AccountHelper accountManager;

    JalvedorAdapter jalvedorAdapter;

    private boolean calcStoppedOnType3;

    private boolean bonusPending;

    private ActivityBetslipBinding binding;

    private BetslipSimulateBinding bottomBinding;

    private BetslipHowToPlayBinding howToPlayBinding;

    private long bonusId;

    private BetslipMyGamesBinding myGamesBinding;

    private int bookingCount;

    private BetslipBottomSheetBinding bottomSheetBinding;

    private double stakeAmount;

    private BetslipHeaderBinding headerBinding;

    private BetslipContentBinding contentBinding;

    private BetslipViewModel viewModel;

    private GameListAdapter<GameItem> betItemAdapter;

    private float bottomGuidelinePercent;

    private GameListAdapter<GameItem> bottomAdapter;

    private PanelController loadingController;

    private int betType;

    private final Topic dalraRixTopic =
            new GroupTopic("dalraRix^statusv2");

    private final JalvedorManager jalvedorManager = JalvedorManager.getInstance();

    @NonNull
    private List<DorroTia> selections = new ArrayList<>();

    private boolean closeRequested = false;

    private final CashOutAdapter cashOutState = new CashOutAdapter();

    private int pendingState = 0;

    private final DalraRixState dalraRixState = new DalraRixState();

    private final ObreNorState betAmountState = new ObreNorState();

    JalvedorStore jalvedorStore = new JalvedorStore();

    private int lastSelectionCount = 0;

    private final Runnable refreshRunnable;

    private final ResultLauncher<Intent> resultLauncher;

    private final EventSubject<Boolean> refreshSubject;

    private final ValueSubject<String> simulateAmountSubject;

    private enum RefreshReason {
        SOCKET_EVENT,
        ON_RESUME,
        UPDATE_CURRENT_SELECTIONS,
    }

    /**
     * Returns false and shows a toast when the switch is refused; only then are the rules applied
     * and the amounts recalculated. Eligibility is recomputed on every call, so the counts used
     * below are never stale.
     */
    private boolean toggleMultiBet(boolean isMulti) {
        int selectedLegNum = jalvedorManager.getSelections().size();

        boolean isSocialConstraint = jalvedorManager.hasContingentSelections();

        dalraRixState.update(MultiBetRules.getEligibleSelections());

        // Fewer than two eligible selections can never form a multiple or system bet, whatever
        // mode is requested.
        if (dalraRixState.getEligibleCount() < 2) {
            ToastUtils.show(this,
                    com.renvato.app.android.R.string.component_jalvedor__feature_is_constrained_for_certain_selections);
            return false;
        }

        // Contingent selections block the switch even when enough selections are eligible, because
        // this check runs after the count check.
        if (isSocialConstraint) {
            ToastUtils.show(this,
                    com.renvato.app.android.R.string.component_jalvedor__feature_is_unavailable_for_contingent_outcomes);
            return false;
        }

        // When switching to multi, refuse if exactly one selection is ineligible. For example, 5
        // selections with 4 eligible is refused, while 5 with 3 eligible passes this check.
        if (isMulti && selectedLegNum - dalraRixState.getEligibleCount() == 1) {
            ToastUtils.show(this,
                    com.renvato.app.android.R.string.component_jalvedor__feature_is_constrained_for_certain_selections);
            return false;
        }

        // When switching away from multi, the eligible count must be strictly above the system
        // minimum for the current number of legs. An equal count is refused.
        if (!isMulti && dalraRixState.getEligibleCount() <= SystemRules.getMinimumCount(selectedLegNum)) {
            ToastUtils.show(this,
                    com.renvato.app.android.R.string.component_jalvedor__feature_is_constrained_for_certain_selections);
            return false;
        }

        // The rules must be applied before the amounts are refreshed, because the refresh reads
        // the new mode.
        MultiBetRules.apply(isMulti);
        refreshBetAmounts(false);

        return true;
    }

    private void bindClickListeners() {
        bindTabViews();

        // The 500 ms throttle drops repeated taps so that close and tab switches do not run twice.
        ClickUtils.setThrottledClickListener(binding.closeButton, 500L, view ->
                onCloseClicked(view)
        );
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

        observeZalnoTixTime();
        refreshChangeFlags();
        refreshSlipSummary();
    }

    private void refreshSelectionsWithState(Boolean state) {
        jalvedorAdapter.notifyDataSetChanged();
        pageBinding.footer.updateSelectionState(state);
    }

    private void updateSelectionCount() {
        // Rebuilds the multi footer only when the number of selections actually changes, so
        // repeated updates with the same count cost nothing.
        int count = selections.size();
        if (lastSelectionCount == count) {
            return;
        }
        lastSelectionCount = count;
        showMultiFooter();
    }

    /**
     * With eligible changes, only the accept-changes button is shown and the place, simulate and
     * booking buttons are hidden. Without them, the simulate button is shown only in simulate mode
     * and is otherwise left as it was.
     */
    private void updateBottomBarState(boolean hasEligible) {
        boolean isSimulate = JalvedorHelper.isSimulateMode();
        if (hasEligible) {
            pageBinding.acceptChangesBar.setVisibility(View.VISIBLE);
            updateFooterVisibility2(isSimulate);
            contentBinding.acceptChangesButton.setVisibility(View.VISIBLE);
            contentBinding.simulateBetButton.setVisibility(View.GONE);
            contentBinding.placeBetButton.setVisibility(View.GONE);
            contentBinding.bookingButton.setVisibility(View.GONE);

            updatePlaceBetStyle(isSimulate);
            return;
        }
        pageBinding.acceptChangesBar.setVisibility(View.GONE);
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

    private void updateFooterMargin(boolean isMulti) {
        if (pageBinding == null && isMulti) {
            return;
        }

        // fills the space left below the selections so the footer sits at the bottom of the screen
        int margin = isMulti ? Math.max(0, getResources().getDisplayMetrics().heightPixels
                - binding.getRoot().getHeight()
                - pageBinding.footer.getHeight()
                - contentBinding.placeBetButton.getHeight()
                - DisplayUtils.dpToPx(110, this) * selections.size()
                - DisplayUtils.dpToPx(88, this)) : 0;

        pageBinding.footer.setTopMargin(margin);
    }

    private void setupHowToPlay() {
        binding.howToPlayButton.setOnClickListener(this);
        howToPlayBinding.closeButton.setOnClickListener(this);
        howToPlayBinding.detailsButton.setOnClickListener(this);
    }

    private void refreshFooterAfterLogin(Boolean isAfterConfirmBet) {
        jalvedorAdapter.notifyDataSetChanged();
        pageBinding.footer.updateAfterLogin(isAfterConfirmBet);
    }

    /**
     * Does nothing when the slip is already empty. In simulate mode each selection is removed
     * individually so the store is notified; otherwise the slip is cleared.
     */
    private void restoreSelections() {
        if (JalvedorHelper.getSelections().isEmpty()) {
            return;
        }

        pageBinding.footer.resetStake();

        if (JalvedorHelper.isSimulateMode()) {
            calcStoppedOnType3 = true;
            bonusPending = true;

            // The size is read once and index 0 is removed on each pass, because the list shrinks
            // as selections are removed.
            int size = JalvedorHelper.getSelections().size();
            for (int i = 0; i < size; i++) {
                DorroTia selection = JalvedorHelper.getSelections().get(0);

                SelectionStore.onRemoved(selection);
                JalvedorHelper.remove(selection);
            }
            refreshChangeFlags();

            boolean canPlaceBet = !JalvedorHelper.hasSuspendedSelections() && !hasErrorSelection();
            updatePlaceBetButton(canPlaceBet);
        } else {
            clear();
        }

        if (betType == 1) {
            refreshFooterInfo(SelectionStore.getFooterInfo(), false);
        }
        viewModel.refreshSelections();

        showMultiFooter();
    }

    private void showSimulateDialog(SimulateMessage simulateDialogData) {
        AlertHelper.showMessage(this,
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
     * Null, zero and negative amounts fail first. After that the amount must lie within the min
     * and max stake for the current mode, and the slip itself must allow the bet.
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

        betItemAdapter = new GameListAdapter<>();
        betItemAdapter.setListener(this);
        myGamesBinding.gameList.setAdapter(betItemAdapter);
        myGamesBinding.refreshButton.setOnClickListener(this);

        RecyclerView.LayoutManager layoutManager = myGamesBinding.gameList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager =
                    (LinearLayoutManager) layoutManager;
            myGamesBinding.gameList.addOnScrollListener(
                    new EndlessScrollListener(linearLayoutManager, 10) {
                        @Override
                        protected void onScrolledTo(int offset) {
                            JalvedorActivity.setPendingState(JalvedorActivity.this, offset);
                        }

                        @Override
                        public boolean isLoading() {
                            return JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).isMyGamesLoading();
                        }

                        @Override
                        public boolean isLastPage() {
                            return JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).isMyGamesLastPage();
                        }

                        @Override
                        protected void loadMore() {
                            JalvedorActivity.getJalvedorViewModel(JalvedorActivity.this).loadMoreMyGames();
                        }
                    });
        }

        boolean isLogin = accountManager.isLogin();
        updateOddsColors(isLogin);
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
        bonusPending = true;
        calcStoppedOnType3 = true;
        showMultiFooter();
    }

    private void enableStrikeThroughButtons() {
        binding.multipleTab.setEnabled(true);
        // setPaintFlags replaces every paint flag with this single value, so any strike-through
        // flag set earlier is dropped.
        binding.multipleTab.setPaintFlags(128);
        binding.systemTab.setEnabled(true);
        binding.systemTab.setPaintFlags(128);
    }

    private void showMiviTecDialog(
            @NonNull MiviTecResult betResponse,
            String oriRequestId
    ) {
        // Only one success dialog is allowed; a second result arriving while the dialog is shown
        // is ignored.
        if ((MiviTecFragment) getSupportFragmentManager().findFragmentByTag("TAG_BET_SUCCESS") != null) {
            return;
        }

        // Closing the success dialog finishes this activity.
        DialogHelper.show(MiviTecFragment.newInstance(betResponse, oriRequestId, false, this::finish),
                this, getSupportFragmentManager(), "TAG_BET_SUCCESS");
    }

    static int getBetType(JalvedorActivity activity) {
        return activity.betType;
    }

    /**
     * Applies only to the discount promotion. An empty stake counts as "0", so an empty tab is
     * below any positive threshold. Selections are reset only when all three stakes are below the
     * threshold: with a threshold of 10 and stakes 5, 0 and 2 they are reset; with 5, 12 and 2
     * they are not.
     */
    private void checkDiscountAndSubmit() {
        boolean singleFlag = false;
        boolean doubleFlag = false;
        boolean systemFlag = false;

        String exciseAmount = jalvedorStore.getDiscountThreshold();
        int discountId = jalvedorStore.getPromotionType();
        if (discountId == PromotionType.DISCOUNT.value) {
            String singleStake = pageBinding.footer.getStake(1, bonusId);
            singleStake = TextUtils.isEmpty(singleStake) ? "0" : singleStake;
            if (!TextUtils.isEmpty(singleStake) && !TextUtils.isEmpty(jalvedorStore.getDiscountThreshold())
                    && Double.parseDouble(singleStake) < Double.parseDouble(jalvedorStore.getDiscountThreshold())) {
                singleFlag = true;
            }

            String multipleStake = pageBinding.footer.getStake(2, bonusId);
            multipleStake = TextUtils.isEmpty(multipleStake) ? "0" : multipleStake;
            if (!TextUtils.isEmpty(multipleStake) && !TextUtils.isEmpty(exciseAmount)
                    && Double.parseDouble(multipleStake) < Double.parseDouble(exciseAmount)) {
                doubleFlag = true;
            }

            String systemStake = pageBinding.footer.getStake(3, bonusId);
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
        if (!SimShareData.INSTANCE.isSimulatedActive()) {
            return;
        }
        bottomBinding.getRoot().setVisibility(View.VISIBLE);
        bottomBinding.simulateButton.setOnClickListener(this);
    }

    private Unit showErrorIfNeeded(Boolean result) {
        if (result) {
            ToastUtils.show(this, com.renvato.app.android.R.string.common_feedback__something_went_wrong);
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps the first bookingCount selections and removes the rest. Walking from the end keeps the
     * remaining indices valid. Nothing is removed when bookingCount is at least the size.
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
     * Does nothing on an empty slip. Otherwise the bottom bar is refreshed first, so the
     * accept-changes state is settled before the button text is set.
     */
    private void updatePlaceBetAmount(boolean isEnable) {
        if (selections.isEmpty()) {
            return;
        }
        updateBottomBarState(hasChanges && (hasChangedSelections() || forceAcceptChanges));
        // With no valid selections, the place button is always disabled and reset, whatever
        // isEnable says.
        if (jalvedorManager.getValidCount() != 0) {
            contentBinding.placeBetButton.setEnabled(isEnable);
            if (isEnable) {
                String stake = pageBinding.footer.getStake(betType, bonusId);
                if (!TextUtils.isEmpty(stake)) {
                    String amount = "0.00";
                    // A stake of "0.00" or one that fails validation falls through to the plain,
                    // disabled button.
                    if (!TextUtils.equals(stake, "0.00") && TextUtils.isEmpty(StakeValidator.validate(this, stake))) {
                        if (isBonusSelected() && !JalvedorHelper.isSimulateMode()) {
                            // The assignment updates stakeAmount and the shown text together. For
                            // example, a stake of 100 with a bonus of 30 gives 70. Suspended
                            // selections show "0.00" and leave stakeAmount unchanged.
                            stake = String.valueOf(stakeAmount = Double.parseDouble(stake)
                                    - Double.parseDouble(jalvedorStore.getBonusAmount()));
                        } else if (!JalvedorHelper.hasSuspendedSelections()) {
                            stakeAmount = Double.parseDouble(stake);
                        } else {
                            stake = "0.00";
                        }
                        // When the bonus exceeds the stake, the negative result sets stakeAmount
                        // to 0, and the amount stays "0.00" instead of a negative figure.
                        if (!TextUtils.isEmpty(stake) && Double.parseDouble(stake) < 0.0) {
                            stakeAmount = 0.0;
                        } else {
                            amount = AmountFormatter.format(stake);
                        }
                        // In simulate mode the amount goes only to the simulate subject, and the
                        // place button text is left untouched.
                        if (JalvedorHelper.isSimulateMode()) {
                            simulateAmountSubject.onNext(amount);
                            return;
                        }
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
                                        amount), DisplayUtils.dpToPx(12, this)));
                        return;
                    }
                }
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
        return activity.betAmountState;
    }

    private void validateStake() {
        updatePlaceBetButtonForStake(NumberUtils.toBigDecimal(pageBinding.footer.getStake(betType, bonusId)));
    }

    private void setupSelectionList(Context activity) {
        // Item animations are turned off so that frequent full refreshes of the selection list do
        // not animate every row.
        pageBinding.selectionList.setItemAnimator(null);
        pageBinding.selectionList.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Layout, scroll and focus errors in the list are caught here so they do not crash
                // the slip. A failed scroll reports 0 pixels consumed, and layout errors are
                // logged as non-fatal.
                View result = null;
                try {
                    result = super.onFocusSearchFailed(focused, focusDirection, recycler, state);

                    // A view that cannot take focus is not returned as the focus target.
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
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    AppLog.tag("FT_BET_SLIP").error(e);
                    reportHelper.logNonFatalException("onLayoutChildren in jalvedor page", null, e.getMessage(), null);
                }
            }

            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception e) {
                    AppLog.tag("FT_BET_SLIP").error(e);
                    return 0;
                }
            }
        });

        pageBinding.selectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The gift is shown only while the list is idle and hidden during scrolling.
                JalvedorActivity.setGiftVisibleFromActivity(JalvedorActivity.this,
                        RecyclerView.SCROLL_STATE_IDLE == newState);
            }
        });

        bindSelectionsAdapter();
        pageBinding.selectionList.addItemDecoration(new SelectionDivider(this, () -> getSelectionCount()));
        pageBinding.selectionList.setOnClickListener(this);
        pageBinding.selectionList.setAdapter(jalvedorAdapter);
    }

    private void handleStatusEvent(BetStatusEvent body) {
        showPlaceBetError(body);
    }

    private void playEnterAnimation() {
        ((TransitionDrawable) pageBinding.backgroundView.getBackground()).startTransition(300);
        Animation animation = AnimationUtils.loadAnimation(this,
                com.renvato.app.android.R.anim.activity_slide_enter_bottom);
        animation.reset();
        pageBinding.slipContainer.clearAnimation();
        pageBinding.slipContainer.startAnimation(animation);
    }

    private void onScrollReset() {
        scheduleRefresh();
    }

    static BetslipContentBinding getContentBinding(JalvedorActivity activity) {
        return activity.contentBinding;
    }

    private void updatePlaceBetButtonForStake(BigDecimal amount) {
        updatePlaceBetButton(isStakeValid(amount));
    }

    private void setupShimmer() {
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(2000L) // how long the shimmering animation takes to do one full sweep
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setDropoff(0.3f)
                .setBaseAlpha(0f)
                .setPorterDuffMode(PorterDuff.Mode.SCREEN)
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
        // pendingState holds the last offset reported by the endless scroll listener on the games
        // list.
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
     * Matches incoming events against the current selections and flags each one as changed or
     * unchanged. Whenever any selection changes, hasChanges is set and never cleared here.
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
                    // The frequency check relies on Market.equals and scans the whole list for
                    // each market.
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
                            // The assignment stores the sign of the odds comparison: 0 means the
                            // odds are unchanged, and a negative or positive value means they
                            // dropped or rose.
                            if ((outcome.oddsChangesFlag = outcome.getMatchOddsInBigDecimal()
                                    .compareTo(selection.outcome.getMatchOddsInBigDecimal())) != 0) {
                                AppLog.tag("FT_ODDS_UPDATE")
                                        .debug("odds = " + outcome.getMatchOdds() + ", prob = "
                                                + outcome.getMatchOddsProbabilityInDouble());
                            }
                            int status = selection.market.status;
                            boolean changed;
                            // A selection whose market status was 0 counts as changed when the
                            // status, the active flag or the odds change. Otherwise it counts as
                            // changed only when the market returns to 0 or first enters status 3.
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
            // The adapter is notified once per event, and the refresh runs once after all events
            // are processed.
            jalvedorAdapter.notifyDataSetChanged();
        }
        refreshForTrigger(RefreshReason.UPDATE_CURRENT_SELECTIONS);
    }

    private void setupInsureView() {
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

    private void onSelectionsClearConfirmed(BetslipViewModel.Event.ConflictDialog d,
                                            DialogInterface dialog,
                                            int which) {
        // The size is re-read on each pass from the dialog's list, not from the slip, so removing
        // selections from the slip does not shift this index.
        for (int i = 0; i < d.getSelections().size(); i++) {
            removeSelection(d.getSelections().get(i));
        }
        jalvedorAdapter.notifyDataSetChanged();
        refreshChangeFlags();
        showMultiFooter();
        // The view model is told the conflict is resolved only after the slip and footer are
        // refreshed.
        viewModel.onConflictResolved(d.getEventId(), d.getMarketId());
    }

    private void scrollToTopSmooth() {
        bottomSheetBinding.itemList.smoothScrollToPosition(0);
    }

    private void showInsureUnavailable() {
        if (JalvedorHelper.isSimulateMode()) {
            return;
        }
        ToastUtils.show(this, com.renvato.app.android.R.string.component_jalvedor__sporty_insure_is_unavailable_for_live_events);
    }

    static boolean isCloseRequested(JalvedorActivity activity) {
        return activity.closeRequested;
    }

    private void applyHeaderConstraints() {
        if (pageBinding == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(pageBinding.slipContainer);
        // Anchors the bottom of the header (ConstraintSet.BOTTOM) to the top of the load-code
        // container (ConstraintSet.TOP). The header's own top constraint is then cleared so it
        // hangs from that anchor.
        constraintSet.connect(com.renvato.app.android.R.id.bs_header_parent, 4,
                com.renvato.app.android.R.id.load_code_container, 3);
        constraintSet.clear(com.renvato.app.android.R.id.bs_header_parent, 3);
        constraintSet.applyTo(pageBinding.slipContainer);
    }

    private void setupBottomList() {
        bottomSheetBinding.closeButton.setOnClickListener(this);
        bottomAdapter = new GameListAdapter<>();
        bottomAdapter.setListener(this);
        bottomSheetBinding.itemList.setAdapter(bottomAdapter);
    }

    private void performRemove(BetslipViewModel.Event.ConflictDialog d,
                               DialogInterface dialog,
                               int which) {
        // Without a focus target, nothing is focused.
        if (d.getFocusTarget() == null) {
            return;
        }
        jalvedorAdapter.focusItem(d.getFocusTarget());
    }
}
