package com.elnetia.plugin.elmelio.jalvedor.widget;

import a70.JalveDorEvents;
import a70.SelectionEvents;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elnetia.android.auth.AccountChangeListener;
import com.elnetia.android.auth.LoginResultListener;
import com.elnetia.android.common.gift.data.SelectedGiftData;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.ntespm.socket.GroupTopic;
import com.elnetia.ntespm.socket.SocketPushManager;
import com.elnetia.ntespm.socket.Subscriber;
import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.elmelio.data.FooterInfo;
import com.elnetia.plugin.elmelio.data.sim.SimShareData;

import b70.StakeCalculator;
import b70.StakeProvider;
import b70.SystemBets;

import dv.ResultState;
import dv.Toaster;

import dx.FooterVisibility;

import g70.ObreNorState;
import gx.JalvedorBinding;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import jd.BonusInfo;

import kotlin.Unit;

import mm0.AppLogger;

import n40.TopicKeys;

import o70.OddsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import qx.SizeLimits;

import sm.ClaimViewModel;

import td.RulesArgs;

import tm.ClaimUiState;

import v60.BetHelper;
import v60.BetPlacer;
import v60.DorroTia;
import v60.JalvedorManager;
import v60.GiftInfo;
import v60.GiftUtils;
import v60.GalvoVioType;
import v60.OddsInfo;
import v60.SelectionFilter;

import vb0.JalvedorViewModel;

import w60.BetRequest;
import w60.SystemStake;

import yf0.ObreNorHintListener;

import zh0.EventSubject;
import zh0.ValueSubject;

import zs.TaxConfig;

import zu.AmountFormatter;
import zu.AmountUtils;
import zu.DialogHelper;

import zw.BaseDialogFragment;

public class JalvedorActivity extends BaseJalvedorActivity
        implements View.OnClickListener, SelectionEvents.Listener, JalveDorEvents.Listener, LoginResultListener, AssetsChangeListener, SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, AccountChangeListener, ObreNorHintListener, BetHelper.Listener {

    private boolean hasMelveDor;
    private boolean isBetPlacing;
    BetPlacer betPlacer;
    private boolean calcStoppedOnType3;
    private boolean resumed;
    private boolean pendingFailedDialog;
    private int pendingFailedCode;
    private String pendingFailedMessage;
    private JalvedorBinding binding;
    private String amountText;
    private long bonusId;
    private JalvedorViewModel viewModel;
    private float lastTouchY;
    private ClaimViewModel claimViewModel;
    private ValueSubject<Integer> zalnoTixTimeSubject;
    private JalvedorCalculator jalvedorCalculator;

    private int betType;
    private final JalvedorManager jalvedorManager = JalvedorManager.getInstance();
    private boolean editEnabled = true;
    @NonNull
    private List<DorroTia> selections = new ArrayList<>();
    private boolean initDone = false;
    private boolean isAssetsRefreshNeeded = false;

    private final DalraRixState dalraRixState = new DalraRixState();
    private final ObreNorState betAmountState = new ObreNorState();
    GiftInfo jalvedorStore = new GiftInfo();

    private final ArrayList<GroupTopic> subscribedTopics = new ArrayList<>();

    private final Runnable refreshRunnable;
    private final ActivityResultLauncher<Intent> loginLauncher;
    private final EventSubject<String> messageSubject;
    private final EventSubject<Boolean> boolResultLauncher;

    /**
     * Builds the place-bet JSON for the current tab and returns null when any step throws, so
     * callers must handle a missing request. Keys shown here are sent as they stand; renaming one
     * changes the request body.
     */
    private BetRequest buildPlaceBetRequest() {
        try {
            JSONObject jObject = new JSONObject();
            // orderType starts as the bet type and may switch to flexi (4), cut bet (5) or single (1)
            int orderType = betType;

            // Flexi applies only to multiples (betType 2). It is checked before the cut bet block,
            // so when both are enabled orderType ends as 5 and cut bet wins.
            if (this.betType == 2 && dalraRixState.isEnabled()) {
                jObject.put("oddsKey", getOddsProvider().getOddsKey(BetHelper.isSimBet(), selections.size()));
                orderType = 4;
            }

            // Types 1, 2 and 3 send paymentType 0; any other bet type sends 1. The confirm
            // dialog's "useBalance" flag uses the same three types, so keep the two in step.
            if (betType == 1 || betType == 2 || betType == 3) {
                jObject.put("paymentType", 0);
            } else {
                jObject.put("paymentType", 1);
            }

            if (betType == 2 && betAmountState.enabled) {
                jObject.put("oddsKey", getOddsProvider().getOddsKey(BetHelper.isSimBet(), selections.size()));
                orderType = 5;
            }
            BonusInfo bonusInfo = getBonusInfo();
            // Singles never request the bonus factor, whatever the bonus configuration says.
            jObject.put("isBonusFactor", this.betType != 1 && bonusInfo.isFactorEnabled());
            jObject.put("bizType", 1);
            jObject.put("operId", 1);
            // amountText is set by showConfirmDialog; if it is still null or not a number,
            // BigDecimal throws here and the whole request becomes null.
            jObject.put("actualPayAmount", AmountUtils.toApiAmount(new BigDecimal(amountText)));
            jObject.put("isGalvoVio", BetHelper.getGalvoVioType() != GalvoVioType.DEFAULT && !BetHelper.isSimBet());
            jObject.put("galvoVioType", BetHelper.getGalvoVioType().getCode());
            // A failure reading the source is logged and the field is left out, so the request is
            // still built without it.
            try {
                jObject.put("source", getLastSelectionStatus(selections).getSource());
            } catch (Exception e) {
                AppLogger.tagged("FT_BET_SLIP").error(e);
            }

            String galleFen = viewModel.getGalleFen(selections);
            if (!TextUtils.isEmpty(galleFen)) {
                JSONObject sourceDetail = new JSONObject();
                sourceDetail.put("galleFen", galleFen);
                jObject.put("sourceDetail", sourceDetail);
            }

            JSONObject tJObject = new JSONObject();
            JSONArray selectionArray = new JSONArray();
            int count = 0;
            boolean hasSpecialMarket = false;

            for (DorroTia sel : selections) {
                // The && binds tighter than ||, so a selection is skipped when it is not
                // selectable, or when it is a single with no stake entered. Multiples and systems
                // keep selections that have no per-selection stake.
                if (betType == 1 && StakeCalculator.getStakeFor(sel) == null || !SelectionFilter.isSelectable(sel)) continue;

                OddsInfo oddsInfo = OddsCalculator.calculate(sel);
                if (oddsInfo.isSpecialMarket()) {
                    hasSpecialMarket = true;
                }
                // count holds only the selections that reached the array, which can be fewer than
                // the selections list.
                count++;
                JSONObject sJObject = new JSONObject();
                sJObject.put("eventId", sel.matchInfo.eventId);
                sJObject.put("id", sel.getId());
                sJObject.put("odds", oddsInfo.getOdds());
                sJObject.put("probability", oddsInfo.getProbability());
                if (betType == 3) {
                    sJObject.put("banker", jalvedorManager.isBanker(sel.matchInfo));
                }
                selectionArray.put(sJObject);
            }
            // A single counted selection, or a single entry in the manager, forces orderType 1 and
            // overrides flexi or cut bet. Later blocks that test for 4 or 5 then do nothing.
            if (count == 1 || jalvedorManager.getSelections().values().size() == 1) {
                orderType = 1;
            }
            jObject.put("orderType", orderType);

            tJObject.put("selections", selectionArray);
            JSONArray betArray = new JSONArray();
            JSONArray systemArray = new JSONArray();
            JSONArray flexMinOddsArray = new JSONArray();
            JSONObject flexMaxOddsObject = new JSONObject();
            // flexibleMinWinnings is sent as a one-element array holding the flex count. totalOdds
            // is sent as a string, not a number.
            if (orderType == 4) {
                flexMinOddsArray.put(dalraRixState.getFlexCount());

                flexMaxOddsObject.put("flexibleMinWinnings", flexMinOddsArray);
                flexMaxOddsObject.put("totalOdds", String.valueOf(dalraRixState.getTotalOdds()));
            }
            // For multiples there is one bet entry, and it reuses the flexi object so the flexi
            // fields and the stake travel together. selectedSystems is the selection count, or [1]
            // once the order has fallen back to a single.
            if (this.betType == 2) {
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
                JSONObject stakeObject = new JSONObject().put("value", AmountUtils.toApiAmount(StakeProvider.getTotalStake()));
                flexMaxOddsObject.put("stake", stakeObject);
                betArray.put(flexMaxOddsObject);
            } else if (this.betType == 1) {
                // index counts only the singles that get a bet entry. It is meant to line up with
                // the order of selectionArray above, since both skip the same unselectable or
                // unstaked selections.
                int index = 0;
                for (DorroTia sel : BetHelper.getSelections()) {
                    if (!SelectionFilter.isSelectable(sel)) continue;
                    final BigDecimal stake = StakeCalculator.getStakeFor(sel);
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
                // The system stake list is reset before it is read, so the bet entries come from a
                // fresh read rather than a cached one.
                SystemBets.reset();
                for (SystemStake ss : SystemBets.getSystemBets(false, true)) {
                    JSONObject target = new JSONObject();
                    systemArray = new JSONArray().put(ss.getSystems());
                    target.put("selectedSystems", systemArray);
                    JSONObject stakeObject = new JSONObject().put("value", AmountUtils.toApiAmount(ss.getStake()));
                    target.put("stake", stakeObject);
                    betArray.put(target);
                }
            }
            tJObject.put("bets", betArray);
            jObject.put("ticket", tJObject);
            // Flexi orders never carry a bonus, even when the odds fall inside the bonus range.
            boolean isBonusAvailable = orderType != 4
                    && JalvedorManager.getInstance().isBonusAvailable(getBonusInfo().getMinOdds(), getBonusInfo().getMaxOdds());
            // bonus selection
            if (isBonusAvailable) {
                final BigDecimal bonus = AmountUtils.toAmountDecimal(GiftUtils.getBonusAmount(betPlacer));

                if (bonus.compareTo(BigDecimal.ZERO) > 0) {
                    // The bonus amount is scaled by 10000 before sending, for example 2.5 becomes
                    // 25000. This differs from the AmountUtils.toApiAmount conversion used for the
                    // stakes.
                    BigDecimal bonusAmt = bonus.multiply(BigDecimal.valueOf(10000L));
                    JSONObject bonusObj = new JSONObject();
                    bonusObj.put("bonusPlanId", getBonusInfo().getPlanId());
                    bonusObj.put("bonusAmount", bonusAmt);
                    bonusObj.put("version", 1);
                    jObject.put("bonus", bonusObj);
                }
            }

            // The gift is attached only when eligible and a gift id is present; otherwise the
            // favor block is left out.
            final boolean isDeductGift = checkEligibility();
            if (isDeductGift) {
                if (!TextUtils.isEmpty(jalvedorStore.getGiftId())) {
                    JSONObject favorObjJo = new JSONObject();
                    JSONArray objJa = new JSONArray();
                    JSONObject objJo1 = new JSONObject();
                    objJo1.put("giftId", jalvedorStore.getGiftId());
                    objJa.put(objJo1);
                    favorObjJo.put("favorInfo", objJa);
                    jObject.put("favor", favorObjJo);
                }
            }

            BigDecimal cutbetPct = null;
            // cutbetPct is only set for cut bet orders and is also passed into BetRequest, so it
            // stays null for every other order type.
            if (orderType == 5) {
                JSONObject cutbet = new JSONObject();
                cutbetPct = betAmountState.getCutbetPct();
                cutbet.put("cutbetWinningAmount", betAmountState.cutbetWinningAmount);
                cutbet.put("allWinningAmount", betAmountState.allWinningAmount);
                cutbet.put("type", 2);
                cutbet.put("cutbetPct", cutbetPct);
                jObject.put("cutbet", cutbet);
            }

            // The boolean flags are all derived from the final orderType, after the single
            // fallback, not from betType.
            return new BetRequest(jObject.toString(),
                    orderType == 3,
                    hasSpecialMarket,
                    orderType == 5,
                    orderType == 4,
                    orderType == 1,
                    orderType == 2,
                    selectionArray.length(),
                    cutbetPct);
        } catch (Exception ex) {
            AppLogger.tagged("FT_BET_SLIP").warn(ex, "failed to prepare place bet body");
            return null;
        }
    }

    private void maybeInitJalvedor(boolean isUpgrade) {
        // Re-initialises only when this is an upgrade and the selection count is at or below the
        // minimum; every other case shows the confirm dialog instead.
        if (BetHelper.getSelections().size() <= betLimits.getMinCount(BetHelper.isSimBet()) && isUpgrade) {
            init();
            return;
        }
        showConfirmDialog2(true);
    }

    /**
     * Network failures get the connectivity toast. Other errors show their own message when they
     * have one, otherwise a generic toast. It returns null because a Unit value is required.
     */
    private Unit showPlaceBetError(Throwable ex) {
        if (ex instanceof IOException) {
            Toaster.show(this, com.renvato.app.android.R.string.common_feedback__please_check_your_internet_connection_and_try_again);
        } else {
            if (ex.getMessage() != null) {
                showMessage(ex.getMessage());
            } else {
                Toaster.show(this, com.renvato.app.android.R.string.common_feedback__sorry_something_went_wrong);
            }
        }
        return null;
    }

    private void updateFooterInfo() {
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setElmeLioTaxConfig(viewModel.getElmeLioTaxConfig());
        footerInfo.setVirtualTaxConfig(viewModel.getVirtualTaxConfig());
        footerInfo.setBetType(betType);
        // The zero texts are defaults; only multiples replace them with calculated values further
        // down.
        footerInfo.setPotentialWin(getString(com.renvato.app.android.R.string.app_common__zero_point_zero));
        footerInfo.setWHTax(getString(com.renvato.app.android.R.string.app_common__zero_point_zero));
        footerInfo.setEditWithGalvoVioEnabled(this.editEnabled && !BetHelper.isSimBet());
        refreshSelectedGift();
        footerInfo.setGiftClaimableRewardViewData(buildGiftRewardData());
        var claimableRewardVisible = ((ClaimUiState) claimViewModel.getUiState().getValue()).isClaimableRewardVisible();
        footerInfo.setClaimableRewardVisible(claimableRewardVisible);
        footerInfo.setExciseTax(calculateExciseTax(""));
        // Sim bets check the bonus against the sim odds limits, real bets against the bonus info.
        footerInfo.setExistBonus(jalvedorManager.isBonusAvailable(BetHelper.isSimBet() ? SimShareData.INSTANCE.getMinOddsCount() : getBonusInfo().getMinOdds(),
                BetHelper.isSimBet() ? SimShareData.INSTANCE.getSimOddsLimit() : getBonusInfo().getMaxOdds()));
        if (betType == 1) {
            footerInfo.setBetTotalCount(selections.size());
            // Singles always hide the bonus, overriding the value set just above.
            footerInfo.setExistBonus(false);
            footerInfo.setSingleTotalStake(getString(com.renvato.app.android.R.string.app_common__zero));
        } else if (betType == 2) {
            // 计算串关预期返还信息
            TaxConfig taxConfig = BetHelper.isSimBet() ? viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();
            // The footer preview is calculated with zero amounts and the currently selected bonus
            // id.
            JalvedorInfo jalveDorInfo =
                    jalvedorCalculator.calculateJalvedorInfo(this, BigDecimal.ZERO, BigDecimal.ZERO, taxConfig, bonusId);

            footerInfo.setPotentialWin(jalveDorInfo.getDisplayNetWinText());
            footerInfo.setWHTax(jalveDorInfo.getDisplayTaxText());
            footerInfo.setMultipleTotalOdds(jalveDorInfo.getDisplayMultipleTotalOddsText());
            footerInfo.setMultipleMinScaled(jalveDorInfo.getMinPotentialPayout());

            footerInfo.setMinPotentialWin(jalveDorInfo.getMinPotentialWin());
            footerInfo.setMaxPotentialWin(jalveDorInfo.getMaxPotentialWin());
            footerInfo.setStake(jalveDorInfo.getStake());
            footerInfo.setMinPotentialPayout(jalveDorInfo.getMinPotentialPayout());
            footerInfo.setMaxPotentialPayout(jalveDorInfo.getMaxPotentialPayout());
        }
        footerHelper.formatter.applyFooter(footerInfo, bonusId);
        updatePlaceBetButton(false);
    }

    /**
     * With shouldShow true, opens the confirm dialog at most once and only while resumed. With
     * false, refreshes an open dialog's flexi info, or dismisses it once flexi no longer applies.
     */
    private void showConfirmDialog(boolean shouldShow) {
        if (!isFinishing()) {
            ConfirmFragment confirmDialog = (ConfirmFragment) getSupportFragmentManager().findFragmentByTag("ConfirmFragment");
            double minOdds = this.getOddsProvider().getFlexiMinOdds();
            if (shouldShow) {
                // Real-bet flexi below the minimum odds shows a notice instead of the confirm
                // dialog.
                if (dalraRixState.getTotalOdds() < minOdds && dalraRixState.isEnabled() && !BetHelper.isSimBet()) {
                    showFlexibetNotice(this);
                    return;
                } else {
                    if (confirmDialog != null || !resumed) {
                        AppLogger.tagged("FT_BET_SLIP").debug("the dialog is already on the screen or activity isn't on the screen");
                        return;
                    }
                    String totalAmount = footerHelper.formatter.getTotalStake(betType, bonusId);
                    if (TextUtils.isEmpty(totalAmount)) {
                        return;
                    }
                    // Eligible real bets pay the total minus the gift value. The result is clamped
                    // to 0 below, so a gift larger than the stake, for example 5 - 8, gives "0"
                    // rather than -3.
                    if (checkEligibility() && !BetHelper.isSimBet()) {
                        // Double.parseDouble throws on a non-numeric total or gift value; only an
                        // empty total is guarded above.
                        BigDecimal a = BigDecimal.valueOf(Double.parseDouble(totalAmount));
                        BigDecimal b = BigDecimal.valueOf(Double.parseDouble(jalvedorStore.getGiftValue()));
                        amountText = a.subtract(b).toPlainString();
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
                    bundle.putBoolean("key_is_sim_bet", BetHelper.isSimBet());
                    bundle.putInt("key_simulated_auto_bet_times", zalnoTixTimeSubject.getValue().intValue());
                    bundle.putBoolean("useBalance", betType == 1 || betType == 2 || betType == 3);
                    bundle.putBoolean("is_support_free_bet", canAddMoreSelections());
                    bundle.putString("totalstake", totalAmount);
                    bundle.putInt("orderType",resolveTabType());
                    // Without eligibility the gift keys are still written, as null or 0, so the
                    // dialog never sees stale values.
                    if (checkEligibility()) {
                        bundle.putString("key_gift_id", jalvedorStore.getGiftId());
                        bundle.putInt("key_gift_kind", jalvedorStore.getGiftKind());
                        bundle.putString("gift_value", jalvedorStore.getGiftValue());
                    } else {
                        bundle.putString("key_gift_id", null);
                        bundle.putInt("key_gift_kind", 0);
                        bundle.putString("gift_value", null);
                    }
                    // Flexi extras are passed only when flexi is enabled and the odds meet the
                    // minimum, with no sim check, unlike the notice above.
                    if (dalraRixState.getTotalOdds() >= minOdds && dalraRixState.isEnabled()) {
                        bundle.putDouble("flexiodds", dalraRixState.getFlexOdds());
                        bundle.putInt("flexicount", dalraRixState.getFlexCount());
                        bundle.putInt("totalcount", jalvedorManager.getTotalCount());
                        bundle.putDouble("potentialwin", dalraRixState.getPotentialWin());
                    }
                    DialogHelper.showDialog(ConfirmFragment.newInstance(bundle), this, getSupportFragmentManager(), "ConfirmFragment");
                }
            } else if (confirmDialog != null) {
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

    private String buildSimBetBody(int zalnoTixTimes) {
        String single = "single";
        String type = betType == 1 ? "single" : "multiple";
        JSONObject object = new JSONObject();
        try {
            JSONArray selectionArray = new JSONArray();
            for (DorroTia sel : selections) {
                // Uses the same skip rule as the place-bet request: a selection is skipped when
                // unselectable, or when it is a single without a stake.
                if (betType == 1 && StakeCalculator.getStakeFor(sel) == null || !SelectionFilter.isSelectable(sel)) continue;
                JSONObject sJObject = new JSONObject();
                sJObject.put("eventId", sel.matchInfo.eventId);
                sJObject.put("id", sel.getId());
                sJObject.put("odds", sel.outcome.getMatchOdds());
                sJObject.put("probability", String.valueOf(sel.outcome.getMatchOddsProbabilityInDouble()));
                selectionArray.put(sJObject);
            }
            // The bonus base is total odds times total stake, for example odds 3.0 and stake 100
            // give 300.
            BigDecimal bonusBase = OddsUtils.getTotalOdds(selections).multiply(AmountUtils.toDecimal(StakeProvider.getTotalStake()));
            // With a single entry in the manager the type is always "single", even on the multiple
            // tab.
            object.put("type", jalvedorManager.getSelections().size() != 1 ? type : single);
            object.put("supportMultiBetBonus", SimShareData.INSTANCE.getMultiBetBonusEnable());
            object.put("bonusAmount", getBonusAmount(bonusBase));
            object.put("selections", selectionArray);
            object.put("zalnoTixTimes", zalnoTixTimes);
            JSONArray betArray = new JSONArray();
            JSONArray systemArray = new JSONArray();
            JSONObject multipleBet = new JSONObject();
            if (betType == 1) {
                for (DorroTia sel : BetHelper.getSelections()) {
                    if (!SelectionFilter.isSelectable(sel) || StakeCalculator.getStakeFor(sel) == null) continue;
                    JSONObject singleBet = new JSONObject();
                    new JSONArray().put(1);
                    // Every single bet carries the default stake, not the stake stored for each
                    // selection.
                    singleBet.put("stake", AmountUtils.toApiAmount(StakeCalculator.getDefaultStake()));
                    betArray.put(singleBet);
                }
            } else if (betType == 2) {
                systemArray.put(1);
                multipleBet.put("stake", AmountUtils.toApiAmount(StakeProvider.getTotalStake()));
                betArray.put(multipleBet);
            }
            object.put("bets", betArray);
            if (betType == 2 && betAmountState.enabled) {
                JSONObject cutbet = new JSONObject();
                cutbet.put("cutbetWinningAmount", betAmountState.cutbetWinningAmount);
                cutbet.put("allWinningAmount", betAmountState.allWinningAmount);
                object.put("cutbet", cutbet);
            }
        } catch (Exception ex) {
            // Returns null when building fails, so callers must check the result.
            return null;
        }
        AppLogger.tagged("FT_BET_SLIP").debug(object.toString());
        return object.toString();
    }

    private void showDefaultFailedDialog(View view) {
        showFailedDialog(-1001, null);
    }

    private void handlePlaceBetResult(ResultState state) {
        observeResult(state, () -> onPlaceBetLoading(), () -> onPlaceBetFinished(), list -> onPlaceMiviTec(list), ex -> showPlaceBetError(ex));
    }

    private void applySelectedGift(boolean forceUpdate) {
        SelectedGiftData data = GiftUtils.getSelectedGift();
        if (data != null) {
            showSelectedGift(data, forceUpdate);
        }
        updateGiftEntry();
    }

    /**
     * Only one failed dialog is ever shown. While paused, the code and message are stored so it
     * can be shown later.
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

    private String calculateExciseTax(String inputAmount) {
        // "- -" is shown for an empty slip, a zero count, or an amount that is empty or 0.00.
        if (selections.isEmpty()) return "- -";

        if (jalvedorManager.getTotalCount() == 0) {
            return "- -";
        } else {
            String normalized = AmountFormatter.normalize(inputAmount);
            if (TextUtils.isEmpty(normalized) || TextUtils.equals(normalized, "0.00")) {
                return "- -";
            }
            double totalSake = calculateRemainingAmount(normalized);
            // Going through Double.toString keeps the short decimal form, so 0.1 stays 0.1 instead
            // of the long binary expansion.
            BigDecimal totalSakeDecimal = new BigDecimal(Double.toString(totalSake));
            final TaxConfig taxConfig = BetHelper.isSimBet() ?
                    viewModel.getVirtualTaxConfig() : viewModel.getElmeLioTaxConfig();

            BigDecimal exciseTax = taxConfig.calculateTax(totalSakeDecimal);
            AppLogger.tagged("FT_TAX").info("[showExciseTaxAndPlaceBet] totalSake=" + totalSakeDecimal.toPlainString()
                    + ", exciseTax=" + exciseTax.toPlainString());
            return AmountUtils.toDisplayString(exciseTax);
        }
    }

    private void onSimToggleChanged(CompoundButton buttonView, boolean isChecked) {
        betPlacer.reset();
        if (isChecked) {
            GiftUtils.setGiftEnabled(true);
        } else {
            GiftUtils.setGiftEnabled(false);
            // Turning the sim toggle off also clears every selection.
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

    private FooterVisibility getFooterVisibility() {
        // Tab 2 always hides the footer. Outright or live events always give a visible but
        // disabled footer.
        if (getCurrentTab() == 2) {
            return FooterVisibility.GONE;
        }
        if (!hasOutrightEvent() && !hasLiveEvent()) {
            if (jalvedorManager.isEmptySlip()) {
                return FooterVisibility.VISIBLE_DISABLE;
            }
            int totalSize = jalvedorManager.getSelections().size();
            // The footer stays disabled while the selection count is at or below the size limit
            // for that count.
            if (totalSize <= SizeLimits.getLimit(totalSize)) {
                return FooterVisibility.VISIBLE_DISABLE;
            }
            if (getCurrentTab() == 1) {
                if (hasSimMarket()) {
                    return FooterVisibility.VISIBLE_DISABLE;
                }
                return FooterVisibility.VISIBLE_ENABLE;
            }
            if (getCurrentTab() == 0) {
                return FooterVisibility.VISIBLE_ENABLE;
            }
            return FooterVisibility.GONE;
        }
        return FooterVisibility.VISIBLE_DISABLE;
    }

    private Unit openRulesDialog(View view) {
        this.betPlacer.open();
        new RulesDialog().show(this, new RulesArgs(hasMelveDor, isBetPlacing), new RulesListener(this));
        return null;
    }

    private void onGiftSelectResult(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            Intent data = result.getData();
            if (data != null) {
                refreshOnStart();
            }
        }
    }

    private void setFooterVisible(boolean visible) {
        binding.footerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void subscribeBetTopics(Subscriber subscriber) {
        // Each selection subscribes an event topic and a bet topic. Both are recorded so they can
        // be unsubscribed later; calling this again adds them a second time.
        for (DorroTia selection : BetHelper.getAllSelections()) {
            GroupTopic eventTopic = new GroupTopic(TopicKeys.getEventTopic(selection));
            GroupTopic betTopic = new GroupTopic(TopicKeys.getBetTopic(selection));
            SocketPushManager.getInstance().subscribeTopic(eventTopic, subscriber, true);
            SocketPushManager.getInstance().subscribeTopic(betTopic, subscriber, true);
            subscribedTopics.add(eventTopic);
            subscribedTopics.add(betTopic);
        }
    }

    static void callUpdateJalvedor(JalvedorActivity activity, boolean refresh) {
        activity.updateJalvedor(refresh);
    }
}
