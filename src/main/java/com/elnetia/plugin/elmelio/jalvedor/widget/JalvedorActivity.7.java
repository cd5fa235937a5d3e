package com.elnetia.plugin.elmelio.jalvedor.widget;
import a70.JalvedorAdapter;
import a70.SelectionView;
import a70.StakeView;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvato.app.android.R;
import com.renvato.gift.presentation.GiftClaimableRewardView;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.android.service.AssetsInfo;
import com.elnetia.android.transaction.ui.txlist.TxListActivity;
import com.elnetia.android.user.ElroRoDialog;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.SocketPushManager;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.plugin.elmelio.data.BookingData;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;

import dv.ToastUtils;

import f70.SelectionConflictChecker;
import g70.ObreNorState;
import gx.JalvedorTopBarBinding;
import gx.BottomSheetBinding;
import gx.HeaderLayoutBinding;
import gx.HowToPlayBinding;
import gx.LoadingLayoutBinding;
import gx.MyGamesBinding;
import gx.PlaceBetBarBinding;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import u30.AmountFormatter;

import v60.DorroTia;
import v60.JalvedorHelper;
import v60.GiftInfo;

import vb0.JalvedorViewModel;

import wu.AccountManager;

import yf0.OnItemClickListener;

/**
 * Jalvedor screen. It keeps the local list of selections, the stake footer and the top-bar state in
 * step with the shared v60.Jalvedor state and with socket pushes. Many fields are written from
 * outside through the static setters below, so their values can change between calls.
 */
public class JalvedorActivity extends BaseJalvedorActivity implements View.OnClickListener,
        SelectionView.Callback, StakeView.Callback, LoginResultListener, AssetsChangeListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AccountChangeListener, OnItemClickListener,
        v60.Jalvedor.Listener {

    private enum RefreshReason {
        SOCKET_EVENT,
        ON_RESUME,
        UPDATE_CURRENT_SELECTIONS
    }

    private boolean hasMelveDor;
    private AlertDialog loadingDialog;
    private boolean changesAccepted;
    private boolean isBetPlacing;
    av.AnalyticsHelper analyticsHelper;
    private boolean isPaused;
    private boolean pendingScroll;
    AccountManager accountManager;
    private boolean syncPending;
    v60.BetPlacer betPlacer;
    JalvedorAdapter jalvedorAdapter;
    private boolean selectionChanged;
    private boolean bonusPending;
    private boolean resumed;
    private int scrollPosition;
    h30.LinkNavigator linkNavigator;
    private boolean submitPending;
    private JalvedorTopBarBinding binding;
    private HowToPlayBinding howToPlayBinding;
    private long bonusId;
    private MyGamesBinding myGamesBinding;
    private LoadingLayoutBinding loadingBinding;
    private boolean bannerShown;
    private BottomSheetBinding bottomSheetBinding;
    private HeaderLayoutBinding headerBinding;
    private PlaceBetBarBinding contentBinding;
    private JalvedorViewModel viewModel;
    private float bottomGuidelinePercent;
    public String currency;
    private Long betAmount;
    private int betType;
    private String maxNetWin;
    private String maxWHTaxValue;
    private final v60.JalvedorManager jalvedorManager = v60.JalvedorManager.getInstance();
    @NonNull
    private List<DorroTia> selections = new ArrayList<>();
    private boolean initDone = false;
    private boolean hasShownResults = false;
    /**
     * Starts true so that the first resume triggers a refresh before any socket event arrives.
     */
    private boolean refreshPending = true;
    private boolean isOddsLoading = false;
    private final ObreNorState betAmountState = new ObreNorState();
    GiftInfo jalvedorStore = new GiftInfo();
    private final ArrayList<GroupTopic> subscribedTopics = new ArrayList<>();
    private final SelectionConflictChecker flexibleCallback = new SelectionConflictChecker();
    /**
     * Queue of refresh requests. The Boolean each request carries is read by the consumer; it is
     * not set here.
     */
    private final zh0.b_2<Boolean> refreshRequests;
    private boolean deferredRefresh;

    /**
     * Posts the scroll after 50 ms rather than running it now, so it happens after the pending
     * layout pass; scrolling at once could act on stale item positions.
     */
    private void scheduleRefresh() {
        activityBinding.contentContainer.postDelayed(() -> scrollToTop(), 50L);
    }

    /**
     * In sim mode the load-code screen is never shown. The empty view is shown instead and the
     * badge takes the quick-bet colours.
     */
    void showLoadCodeFragment() {
        if (v60.Jalvedor.isSimMode()) {
            showEmptyView(true);
            updateCountBadge(true);
            return;
        }
        hideBottomBar();
        setProgressVisible(false);
        applyHeaderConstraints();

        activityBinding.loadCodeContainer.setVisibility(View.VISIBLE);
        activityBinding.jalvedorContent.setVisibility(View.GONE);
        activityBinding.emptyView.getRoot().setVisibility(View.GONE);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looks the fragment up by tag so repeated calls do not stack a second copy on top of one
        // already added.
        Fragment fragment = supportFragmentManager.findFragmentByTag("JalveDorLoadCodeFragment");
        if (fragment == null || !fragment.isAdded()) {
            supportFragmentManager.s()
                    .w(activityBinding.loadCodeContainer.getId(), JalveDorLoadCodeFragment.newInstance(), "JalveDorLoadCodeFragment")
                    .n();
        }
    }

    static void setHasMelveDor(JalvedorActivity activity, boolean hasMelveDor) {
        activity.hasMelveDor = hasMelveDor;
    }

    private void resetSelections() {
        jalvedorStore.reset();
    }

    private boolean shouldShowSim() {
        if (hasMelveDor) return false;
        // Quick bet always turns simulation off. Otherwise simulation follows changesAccepted only
        // when the jalvedor needs changes to be accepted, and is allowed in every other case.
        return v60.Jalvedor.needsChangeAcceptance() ? changesAccepted : true;
    }

    private Unit handleDialogState(JalvedorViewModel.DialogState state) {
        if (state instanceof JalvedorViewModel.DialogState.Simulate) {
            new f70.SimulateConfirmDialog().show(this, confirmed -> onSimulateToggled(confirmed));
        }
        if (state instanceof JalvedorViewModel.DialogState.Confirm) {
            JalvedorViewModel.DialogState.Confirm data = (JalvedorViewModel.DialogState.Confirm) state;
            // Dismisses any earlier dialog before the field is overwritten, so the old one does
            // not stay on screen with no way to reach it.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = v60.SelectionDialogs.create(this,
                    (dialog, which) -> onSelectionsClearConfirmed(data, dialog, which),
                    (dialog, which) -> onRemoveConfirmed(data, dialog, which));
            loadingDialog.show();
        }
        return Unit.INSTANCE;
    }

    private void updateSubmitButton(boolean isSimulation) {
        int backgroundDrawable = isSimulation ? R.drawable.spr_place_bet_sim_selector : R.drawable.spr_place_bet_selector;
        contentBinding.placeBetButton.setBackgroundResource(backgroundDrawable);
        int textColor = isSimulation ? getResources().getColor(R.color.absolute_type3) : getResources().getColor(R.color.brand_tertiary);
        contentBinding.placeBetButton.setTextColor(textColor);
    }

    private void showPlaceBetBar() {
        activityBinding.placeBetLayout.setVisibility(View.VISIBLE);
    }

    static void setBetPlacing(JalvedorActivity activity, boolean betPlacing) {
        activity.isBetPlacing = betPlacing;
    }

    private void updateRemoveAllState() {
        // Remove-all is disabled while exactly one entry is in the manager's selection map, or
        // while the helper reports a lock.
        boolean disabled = isSelectionLockedCheck();
        if (disabled) {
            binding.removeAllButton.setEnabled(false);
            // Paint flag 16 strikes through the label as a disabled cue; flag 1 clears the
            // strike-through.
            binding.removeAllButton.setPaintFlags(16);
        } else {
            binding.removeAllButton.setEnabled(true);
            binding.removeAllButton.setPaintFlags(1);
        }
    }

    private boolean isSelectionLocked() {
        // Reports no lock while a bet is being placed, whatever the jalvedor state is.
        if (!isBetPlacing) {
            return v60.Jalvedor.isLocked();
        }
        return false;
    }

    private Unit applyAccountState(td.JalvedorFlags state) {
        hasMelveDor = state.isMelveDor();
        isBetPlacing = state.isBetPlacing();
        return Unit.INSTANCE;
    }

    private void bindSelectionsAdapter() {
        jalvedorAdapter.setData(selections);
        jalvedorAdapter.setSelectionCallback(this);
        jalvedorAdapter.setStakeCallback(this);
    }

    private void reloadJalvedor() {
        viewModel.reloadJalvedor();
    }

    private void showHowToPlay() {
        GuideTracker state = GuideTracker.INSTANCE;
        state.reset();
        state.setStep(GuideTracker.Step.HowToPlay);

        headerBinding.getRoot().setVisibility(View.GONE);
        bottomSheetBinding.getRoot().setVisibility(View.GONE);
        myGamesBinding.getRoot().setVisibility(View.GONE);
        loadingBinding.getRoot().setVisibility(View.GONE);
        howToPlayBinding.getRoot().setVisibility(View.VISIBLE);

        boolean hasSelections = v60.Jalvedor.getSelections().size() > 0;
        if (hasSelections) {
            // The How-to-play root was made VISIBLE just above, so this check is false and the
            // content is hidden whenever selections exist.
            boolean isHidden = howToPlayBinding.getRoot().getVisibility() == 8;
            setJalvedorContentVisible(isHidden);
        }
    }

    static void setChangesAccepted(JalvedorActivity activity, boolean accepted) {
        activity.changesAccepted = accepted;
    }

    private void updateMaxSelectionsState() {
        // More than 15 selections disables the book-code button. Exactly 15 still allows it.
        boolean exceedsMax = selections.size() > 15;

        if (exceedsMax) {
            binding.bookCodeButton.setEnabled(false);
            binding.bookCodeButton.setPaintFlags(16);
        } else {
            binding.bookCodeButton.setEnabled(true);
            // Here the flags are cleared with 0, unlike updateRemoveAllState, which uses 1.
            binding.bookCodeButton.setPaintFlags(0);
        }
    }

    private boolean isHowToPlayShowing() {
        return howToPlayBinding != null && howToPlayBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Unit onGiftClaimableResult(tm.GiftSummary data) {
        activityBinding.swipeRefreshLayout.setRefreshing(false);

        int giftQty = data.getCount();
        boolean isSuspended = canShowSimulated();
        jalvedorStore.setCount(giftQty);
        if (isSuspended) {
            onScrollReset();
        }
        // With no claimable gifts, the gift selection is reset before refreshSelectedGift reads
        // it.
        if (giftQty == 0) {
            resetSelections();
        }
        refreshSelectedGift();
        activityBinding.stakeFooter.setGiftClaimableRewardData(new GiftClaimableRewardView.RewardData(
                data.getGiftTotal(), data.getGiftAmount(), buildSummaryText(), data.getExpiryText()
        ));
        return Unit.INSTANCE;
    }

    private void resetJalvedor() {
        applyJalvedorState(true, false);
        betAmount = 0L;
        isPaused = false;
        hasShownResults = false;
        setJalvedorContentVisible(true);
        headerBinding.getRoot().setVisibility(View.GONE);
        GuideTracker.INSTANCE.reset();
    }

    private void showFlexibetNotice(Context context) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.common_functions__note)
                .setMessage(getString(R.string.component_jalvedor__flexibet_feature_cannot_be_applied_tip,
                        getSiteConfig().getFlexibetName()))
                .setPositiveButton(R.string.common_functions__ok,
                        (dialog12, which) -> dialog12.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    static void setSyncPending(JalvedorActivity activity, boolean pending) {
        activity.syncPending = pending;
    }

    private void addBookingSelections(BookingData data) {
        boolean allAvailable = true;
        boolean conflictHandled = false;
        List<Event> outcomes = data.outcomes;
        List<DorroTia> selections = new ArrayList<>();
        for (Event event : outcomes) {
            if (event.markets == null) continue;
            for (Market market : event.markets) {
                // Skips markets with status 3, and markets that have no outcomes.
                if (market.outcomes == null || market.status == 3) continue;
                for (Outcome outcome : market.outcomes) {
                    int outcomeStatus = v60.Jalvedor.getOutcomeStatus(event, market, outcome);
                    // An outcome with status 3 marks the booking as not fully available. The break
                    // only leaves the current market's outcome loop; later markets and events are
                    // still added.
                    if (outcomeStatus == 3) {
                        allAvailable = false;
                        break;
                    }
                    DorroTia selection = new DorroTia(event, market, outcome);
                    selections.add(selection);
                    // Copies the flag into a final local for the callback. This captures the value
                    // as of this outcome, not the final result of the loop.
                    final boolean finalAllAvailable = allAvailable;
                    // The conflict check runs until one conflict is handled. After that, the break
                    // only leaves the current outcome loop, and later markets go on adding
                    // selections without a check.
                    if (!conflictHandled && flexibleCallback.check(this, true, selection, new SelectionConflictChecker.Callback() {
                        @Override
                        public void onAccept() {
                            JalvedorActivity.acceptConflict(JalvedorActivity.this);
                            v60.Jalvedor.recalculate();
                        }

                        @Override
                        public void onReject() {
                            v60.Jalvedor.setConflictPending(false);
                            JalvedorActivity.applyDisplayState(JalvedorActivity.this, v60.Jalvedor.isSimMode(), false);
                            JalvedorActivity.setLoadingState(JalvedorActivity.this, finalAllAvailable);
                        }
                    })) {
                        conflictHandled = true;
                        break;
                    }
                }
            }
        }
        // Expert selections load only for a real expert code with a non-empty share code, outside
        // sim mode, and only when every outcome was available.
        boolean shouldLoadGalleFen = data.isGalleFen && !v60.Jalvedor.isSimMode() && !TextUtils.isEmpty(data.shareCode);
        if (shouldLoadGalleFen && allAvailable) {
            viewModel.loadExpertSelections(data.shareCode, selections);
        }
        maybeInitJalvedor(allAvailable);
    }

    private boolean canAddMoreSelections() {
        // Bet type 3 never allows more selections. Type 2 allows them unless the manager is
        // restricted. Type 1 allows them only while at most one selection is held.
        int typeMax = betType;
        switch (typeMax) {
            case 3:
                return false;
            case 2:
                boolean restricted = v60.JalvedorManager.getInstance().isRestricted();
                if (restricted) return false;
                return true;
            case 1:
                return selections.size() > 1 ? false : true;
            default:
                return true;
        }
    }

    private Unit handleErrorEvent(z60.JalvedorEvent event) {
        // The exclusion that ends the session closes the screen once the dialog is done. A plain
        // exclusion only refreshes sim mode.
        if (event instanceof z60.JalvedorEvent.ExclusionFinish) {
            z60.JalvedorEvent.ExclusionFinish errorEvent = (z60.JalvedorEvent.ExclusionFinish) event;
            showElroRoDialog(errorEvent.getAlerts(), this::finish);
            return Unit.INSTANCE;
        }
        if (event instanceof z60.JalvedorEvent.Exclusion) {
            z60.JalvedorEvent.Exclusion elroRoEvent = (z60.JalvedorEvent.Exclusion) event;
            showElroRoDialog(elroRoEvent.getAlerts(), this::refreshSimMode);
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
        binding.selectionCount.setText(String.valueOf(v60.Jalvedor.getSelections().size()));
    }

    private void handleSimPrompt() {
        // isOddsLoading also serves as a once-only guard here. After the first prompt turns sim
        // off, later calls do nothing until the flag is cleared elsewhere.
        boolean promptAnalytics = isOddsLoading;
        boolean shouldPrompt = v60.Jalvedor.shouldPromptSim() && !promptAnalytics;
        if (shouldPrompt) {
            v60.Jalvedor.setSimEnabled(this, false);
            boolean simActive = false;
            updatePlaceBetButton2(simActive);
            isOddsLoading = true;
        }
    }

    static void setRefreshPending(JalvedorActivity activity, boolean refreshPending) {
        activity.refreshPending = refreshPending;
    }

    private void removeSelection(DorroTia selection) {
        v60.Jalvedor.remove(selection);
    }

    private boolean isBookingSheetVisible() {
        return myGamesBinding != null && myGamesBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Unit onPlaceBetConfirmed(Boolean confirmed) {
        if (confirmed) viewModel.confirmBetNow();
        return Unit.INSTANCE;
    }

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

        // Shows the grey zero badge only outside quick-bet mode, overriding the colours set above.
        if (v60.Jalvedor.getSelections().size() == 0 && !melveDorMode) {
            showEmptyCountBadge();
        }
    }

    private void showRemoveAllDialog() {
        RemoveAllSelectionsDialog dialog = new RemoveAllSelectionsDialog();
        dialog.setOnConfirmListener(confirmed -> onRemoveAllConfirmed(confirmed));
        zu.DialogUtils.showSafely(dialog, this, getSupportFragmentManager(), "removeAllSelectionsConfirmDialog");
    }

    static void setBonusPending(JalvedorActivity activity, boolean pending) {
        activity.bonusPending = pending;
    }

    private jj.SelectionSource getLastSelectionSource(List<DorroTia> list) {
        if (list != null && !list.isEmpty()) {
            // Only the last selection is checked. A null last entry, or one with the DEFAULT
            // source, gives DEFAULT.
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
        return jalvedorManager.getSelectionMap().values().size() == 1 || JalvedorHelper.isLocked();
    }

    private Unit updateNewComerBanner(NewComerBannerState state) {
        boolean shouldShow = state instanceof NewComerBannerState.Loaded;
        if (shouldShow) {
            NewComerBannerState.Loaded newComerState = (NewComerBannerState.Loaded) state;
            shouldShow = newComerState.isNewComer() && newComerState.isBannerEnabled();
        }
        activityBinding.stakeFooter.setNewComerBannerVisible(shouldShow);
        return Unit.INSTANCE;
    }

    private void showEmptyCountBadge() {
        binding.selectionCount.setBackground(ContextCompat.getDrawable(this,
                R.drawable.spr_shape_bg_grey_circle_24dp));
        binding.selectionCount.setTextColor(ContextCompat.getColor(this,
                R.color.text_type1_primary));
        binding.selectionCount.setText("0");
    }

    private void showConfirmDialog2(boolean shouldProceed) {
        JalvedorHelper.createChangesDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both buttons proceed when shouldProceed is set. The first one applies
                        // the confirmed changes only when not proceeding; the second one always
                        // refreshes first.
                        if (shouldProceed) {
                            JalvedorActivity.proceedAfterConfirm(JalvedorActivity.this);
                            return;
                        }
                        JalvedorActivity.applyConfirmedChanges(JalvedorActivity.this);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JalvedorActivity.refreshJalvedorFromActivity(JalvedorActivity.this);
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
            activityBinding.hintView.setVisibility(View.GONE);
            return;
        }

        // A restriction hides the hint and is cleared at once, so the hint can show again on the
        // next call.
        boolean isRestricted = jalvedorManager.isRestricted();
        if (isRestricted) {
            activityBinding.hintView.setVisibility(View.GONE);
            jalvedorManager.clearRestriction();
            return;
        }

        boolean isSimMode = v60.Jalvedor.isSimMode();
        if (isSimMode) {
            activityBinding.hintView.setVisibility(View.GONE);
            return;
        }
        activityBinding.hintView.setVisibility(View.VISIBLE);
    }

    private boolean isBannerVisible() {
        return headerBinding != null && headerBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Unit openLink(String link) {
        // An empty link is ignored. A null link would throw here.
        boolean hasValidLink = !link.isEmpty();
        if (hasValidLink) {
            linkNavigator.open(this, link);
        }
        return Unit.INSTANCE;
    }

    private boolean checkMinOdds(BigDecimal odds) {
        // Valid when the odds are at most minOdds. For example, with minOdds 1.50, odds of 1.40
        // pass and 1.60 fail.
        boolean isValid = betAmountState.minOdds.compareTo(odds) >= 0;
        // deferredRefresh limits the toast to once; it is never reset in this class.
        if (!isValid && !deferredRefresh) {
            ToastUtils.show(this, R.string.component_jalvedor__one_cut_odds_too_small_tip, 1);
            deferredRefresh = true;
        }
        betAmountState.oddsValid = isValid;
        return isValid;
    }

    private void showElroRoDialog(List<kk.ExclusionAlert> alerts, ElroRoDialog.Listener onDone) {
        zu.DialogUtils.showSafely(ElroRoDialog.Companion.newInstance(this, alerts, onDone), this,
                getSupportFragmentManager(), "self_exclusion_dialog");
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
        // Returns null instead of Unit.INSTANCE. Callers must not rely on getting a non-null
        // result.
        return null;
    }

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
        // Falls back to the account manager's cached assets when none were passed. If still null,
        // "no cash" is shown.
        if (assets == null) assets = accountManager.getAssetsInfo();
        if (assets == null) {
            binding.balanceText.setText(getString(R.string.app_common__no_cash));
            return;
        }
        // A zero balance skips the formatter and prints the raw value. For example, a currency of
        // "NGN" gives "NGN 0".
        if (assets.balance != 0L) {
            binding.balanceText.setText(currency + " " + AmountFormatter.format(assets.balance));
        } else {
            binding.balanceText.setText(currency + " " + assets.balance);
        }
    }

    private void updateBetStatus() {
        boolean isStakeValid = b70.MultiStakeStore.isStakeValid();
        w60.Stake currentStake = b70.MultiStakeStore.getStake();
        // A missing or empty stake counts as zero against the limit.
        BigDecimal currentLimit = currentStake != null && currentStake.hasValue() ? currentStake.amount() : BigDecimal.ZERO;
        BigDecimal requiredLimit = b70.MultiStakeStore.getTotalStake();
        BigDecimal maxStake = stakeLimits.getMaxStake(v60.Jalvedor.isSimMode());

        // Both the total stake and the current stake must be at or below the max stake. For
        // example, with a max of 1000, a total of 1200 fails even when the current stake is 100.
        boolean isLimitSufficient = (requiredLimit.compareTo(maxStake) <= 0 &&
                currentLimit.compareTo(maxStake) <= 0);
        if (!isLimitSufficient) {
            activityBinding.stakeFooter.setWarningAndInputUIStatus(betType, "", true);
        }
        updatePlaceBetButton2(isStakeValid && isLimitSufficient);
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
        boolean showUI = hasShownResults && v60.Jalvedor.getSelections().isEmpty();
        if (showUI) {
            setJalvedorContentVisible(false);
            activityBinding.jalvedorContent.setVisibility(View.GONE);
            loadingBinding.getRoot().setVisibility(View.GONE);
        }
    }

    private void loadBookingCode(String code) {
        viewModel.loadBookingCode(code);
    }

    public void showSubmitting(boolean show) {
        if (!isFinishing()) {
            // The lookup casts to SubmittingFragment, so another fragment type under this tag
            // would throw.
            DialogFragment fragment = (SubmittingFragment) getSupportFragmentManager().findFragmentByTag("SubmittingFragment");
            if (show) {
                if (fragment == null) {
                    zw.BaseDialogFragment dialog = SubmittingFragment.newInstance(v60.Jalvedor.isSimMode());
                    // The dialog is shown only while resumed, to avoid a state-loss commit.
                    // Otherwise submitPending records that it is still owed.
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
                // isPaused is cleared only outside sim mode.
                if (!v60.Jalvedor.isSimMode()) {
                    isPaused = false;
                }
            }
        }
    }

    @Override
    public void onStakeCleared() {
        activityBinding.stakeFooter.clearStakeInput();
        b70.SingleStakeStore.setInput("");
        BigDecimal decimal = b70.SingleStakeStore.getDefaultStake(false);
        // After clearing, the footer shows a stake of 0 with the default single stake.
        refreshFooterInfo(new w60.Stake(0, decimal.toPlainString()), false);
    }

    @Override
    public void onSelectionRemoved(@NonNull DorroTia selection) {
        updateSelectionCount();
    }

    @Override
    public void onStakeInputClosed() {
        activityBinding.stakeFooter.hideKeyboard();
    }

    public void unsubscribeTopics(Subscriber subscriber) {
        ArrayList<GroupTopic> topics = subscribedTopics;
        // The size is read once before the loop, so the list must not change during unsubscribing.
        // The list itself is not cleared here.
        int size = topics.size();
        for (int i = 0; i < size; i++) {
            GroupTopic topic = topics.get(i);
            SocketPushManager.getInstance().unsubscribeTopic(topic, subscriber);
        }
    }

    @Override
    public void onSelectionDeleted(int position) {
        activityBinding.stakeFooter.resetStakeInput();
        selectionChanged = true;
        bonusPending = true;
        // Out-of-range positions are ignored and nothing is removed, yet the flags and the footer
        // are still refreshed.
        if (position < v60.Jalvedor.getSelections().size()) {
            DorroTia selection = (DorroTia) v60.Jalvedor.getSelections().get(position);
            b70.SingleStakeStore.remove(selection);
            v60.Jalvedor.remove(selection);
        }
        // Only bet type 1 refreshes the footer from the single-stake store.
        if (betType == 1) {
            refreshFooterInfo(b70.SingleStakeStore.getStake(), false);
        }
        refreshChangeFlags();
        showMultiFooter();
    }

    public BigDecimal capSimPayout(BigDecimal payout) {
        BigDecimal simMaxPayout = SimShareData.INSTANCE.getSimMaxPayout();
        // Caps the payout at the sim maximum. For example, with a cap of 5000, a payout of 8000
        // gives 5000.
        if (payout.compareTo(simMaxPayout) > 0) {
            return simMaxPayout;
        }
        return payout;
    }

    @Override
    public void onItemClick(@NonNull yf0.ListItem item, @NonNull View view) {
        if (item instanceof y60.BookingCodeItem) {
            loadBookingCode(((y60.BookingCodeItem) item).getCode());
            return;
        }
        if (item instanceof y60.TransactionItem) {
            startActivity(new Intent(this, TxListActivity.class));
        }
    }

    @Override
    public void onSummaryToggled(boolean shouldAnimate, int position) {
        updateFooterInfo2();
        int itemPosition = jalvedorAdapter.getSummaryPosition();
        if (shouldAnimate) {
            // Animating refreshes every row after the summary, through to the last row. A plain
            // toggle refreshes only the summary row.
            int firstPosition = itemPosition + 1;
            int lastPosition = jalvedorAdapter.getTotalItemCount() - 1;
            activityBinding.recyclerView.post(() -> notifyRangeChanged(firstPosition, lastPosition));
            return;
        }
        activityBinding.recyclerView.post(() -> notifyItemChangedAt(itemPosition));
    }

    @Override
    public void onSelectionChecked(int position, boolean checked) {
        selectionChanged = true;
        jalvedorManager.setSelected(selections.get(position).event, checked);
        showMultiFooter();
    }

    @Override
    public void onItemExpanded(int previousCount, int newCount) {
        // Scrolls only when previousCount + 2 is past the last fully visible row. This assumes a
        // LinearLayoutManager; any other layout manager would fail the cast.
        boolean shouldScroll = previousCount + 2 > ((LinearLayoutManager) activityBinding.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (shouldScroll) {
            activityBinding.recyclerView.post(() -> scrollRecycler(newCount));
        }
    }

    @Override
    public void onSelectionAction(boolean selected, DorroTia selection, wd.SelectionAction action) {
        viewModel.onSelectionAction(selection, selected, action);
    }
}
