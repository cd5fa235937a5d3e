package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;

import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.taxConfig.data.TaxConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.text.TextUtils;
import b70.SystemBets;
import betslipcore.GiftInfo;
import betslipcore.JalvedorManager;
import boost.BoostRule;
import calc.SingleStakes;
import com.renvato.app.android.R;
import slipmodel.JalvedorData;
import stake.StakeInfo;
import w60.SystemStake;

import common.AmountUtils;
import di.AmountFormatter;
import jalvedor.JalvedorHelper;
import stake.MultipleStake;
import xl.DorroTia;

/**
 * The bet slip's footer figures: from a stake and the potential payouts (stake times odds, capped at the payout
 * ceiling), the withholding tax on the winnings and the net win, as the footer shows them.
 */
class JalvedorCalculator {

    private final StakeLimits stakeLimits;

    JalvedorCalculator(StakeLimits stakeLimits) {
        this.stakeLimits = stakeLimits;
    }

    /** Every single at the stake winning: the stake times each selection's odds, plus the bonus. */
    BigDecimal maxPotentialWin(BigDecimal stake, BigDecimal bonus) {
        BigDecimal win = bonus;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.isSelectable(selection)) win = win.add(stake.multiply(selection.outcome.getMatchOddsInBigDecimal()));
        }
        return AmountUtils.round(win);
    }

    /** The best single at the stake: the stake times the highest odds, plus the bonus. */
    BigDecimal maxSingleStake(BigDecimal stake, BigDecimal bonus) {
        BigDecimal odds = BigDecimal.ZERO;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.isSelectable(selection)) odds = odds.max(selection.outcome.getMatchOddsInBigDecimal());
        }
        return AmountUtils.round(stake.multiply(odds).add(bonus));
    }

    JalvedorInfo buildSingleInfo(Context context, TaxConfig taxConfig, BigDecimal minPayout, BigDecimal maxPayout,
                                 BigDecimal stake, BigDecimal singlePayout) {
        return build(taxConfig, stake, minPayout, maxPayout);
    }

    JalvedorInfo buildMultipleInfo(TaxConfig taxConfig, int betType, BigDecimal minPayout, BigDecimal maxPayout,
                                   BigDecimal stake) {
        return build(taxConfig, stake, minPayout, maxPayout);
    }

    /** The multiple at its stake: the stake times the product of the selections' odds. */
    JalvedorInfo calculateJalvedorInfo(Context context, BigDecimal minBonus, BigDecimal maxBonus, TaxConfig taxConfig,
                                       long bonusId) {
        BigDecimal stake = MultipleStake.getStake();
        BigDecimal payout = stake.multiply(totalOdds()).min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));
        return build(taxConfig, stake, payout.add(minBonus), payout.add(maxBonus));
    }

    /** The one-cut's ticket: the stake and the selections' total odds. */
    JalvedorInfo buildObreNorInfo(Context context, BigDecimal stake, BigDecimal realStake, TaxConfig taxConfig,
                                  long bonusId) {
        BigDecimal payout = stake.multiply(totalOdds()).min(stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));
        JalvedorInfo info = build(taxConfig, stake, payout, payout);
        info.maxTotalOdds = totalOdds();
        return info;
    }

    private BigDecimal totalOdds() {
        BigDecimal odds = BigDecimal.ONE;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.isSelectable(selection)) odds = odds.multiply(selection.outcome.getMatchOddsInBigDecimal());
        }
        return odds;
    }

    private JalvedorInfo build(TaxConfig taxConfig, BigDecimal stake, BigDecimal minPayout, BigDecimal maxPayout) {
        JalvedorInfo info = new JalvedorInfo(stake, BigDecimal.ZERO);
        BigDecimal winnings = maxPayout.subtract(stake).max(BigDecimal.ZERO);
        BigDecimal tax = taxConfig == null ? BigDecimal.ZERO : AmountUtils.round(taxConfig.calculateTax(winnings, BigDecimal.ONE));
        info.setNet(maxPayout.subtract(tax));
        info.setMinPotentialPayout(minPayout);
        info.setMaxPotentialPayout(maxPayout);
        info.setMinPotentialWin(minPayout.subtract(stake).max(BigDecimal.ZERO));
        info.setMaxPotentialWin(winnings);
        info.setDisplayNetWinText(AmountFormatter.format(info.getNet()));
        info.setDisplayTaxText(AmountFormatter.format(tax));
        info.setMaxNetWin(info.getDisplayNetWinText());
        info.setMaxWHTax(info.getDisplayTaxText());
        info.setDisplayMultipleTotalOddsText(AmountFormatter.format(totalOdds()));
        return info;
    }

    /** The multiple with the mode's figures (its tax setting). */
    JalvedorInfo buildMultipleInfo(Context context, BigDecimal minBonus, BigDecimal maxBonus, JalvedorData data,
                                   long bonusId) {
        return calculateJalvedorInfo(context, minBonus, maxBonus, data.taxConfig, bonusId);
    }

    /** The system bets without a bonus (the system footer's figures), with the extra amount added to their payouts. */
    JalvedorInfo calculate(Context context, TaxConfig taxConfig, BigDecimal extra) {
        return buildSystemInfo(taxConfig, extra);
    }

    /**
     * The system bets (SystemBets' sizes, each combination at its stake): the least payout is the weakest combination
     * of the smallest size winning, the most every combination of every size winning (capped at the payout ceiling),
     * plus the bonus.
     */
    JalvedorInfo buildSystemInfo(Context context, JalvedorData data, BigDecimal maxBonus) {
        return buildSystemInfo(data.taxConfig, maxBonus);
    }

    private JalvedorInfo buildSystemInfo(TaxConfig taxConfig, BigDecimal maxBonus) {
        List<BigDecimal> odds = new ArrayList<>();
        for (DorroTia selection : JalvedorManager.getInstance().getSelections().values()) {
            if (JalvedorHelper.isSelectable(selection)) odds.add(selection.outcome.getMatchOddsInBigDecimal());
        }
        Collections.sort(odds);
        BigDecimal ceiling = stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode());
        BigDecimal min = null;
        BigDecimal max = BigDecimal.ZERO;
        for (SystemStake bet : SystemBets.getSystemBets(false, true)) {
            int size = bet.getSystems();
            if (size > odds.size()) continue;
            BigDecimal weakest = BigDecimal.ONE;
            for (int i = 0; i < size; i++) weakest = weakest.multiply(odds.get(i));
            BigDecimal least = bet.getStake().multiply(weakest);
            if (min == null || least.compareTo(min) < 0) min = least;
            max = max.add(bet.getStake().multiply(sumOfProducts(odds, size)));
        }
        if (min == null) min = BigDecimal.ZERO;
        return build(taxConfig, SystemBets.getTotalStake(), min.min(ceiling), max.min(ceiling).add(maxBonus));
    }

    /** The sum, over every combination of size k, of the product of its odds. */
    private static BigDecimal sumOfProducts(List<BigDecimal> odds, int k) {
        BigDecimal[] e = new BigDecimal[k + 1];
        Arrays.fill(e, BigDecimal.ZERO);
        e[0] = BigDecimal.ONE;
        for (BigDecimal o : odds) {
            for (int j = k; j >= 1; j--) e[j] = e[j].add(e[j - 1].multiply(o));
        }
        return e[k];
    }

    /** The gift's part of the total stake: the gift's value and what the player pays besides it. */
    CharSequence buildSummary(Context context, GiftInfo giftInfo, BigDecimal totalStake) {
        if (giftInfo.getGiftValue() == null) return AmountFormatter.format(totalStake);
        BigDecimal gift = new BigDecimal(giftInfo.getGiftValue());
        BigDecimal pay = totalStake.subtract(gift).max(BigDecimal.ZERO);
        return context.getString(R.string.component_jalvedor__gift_summary, AmountFormatter.format(gift),
                AmountFormatter.format(pay));
    }

    /** The stake the singles start with: the one given, else the slip's default stake. */
    StakeInfo initialSingleStake(StakeInfo stakeInfo) {
        String stake = stakeInfo.getStake();
        return TextUtils.isEmpty(stake) ? new StakeInfo(1, SingleStakes.getDefaultStake().toPlainString()) : stakeInfo;
    }

    /** The one-cut's total odds: the odds the server scaled, or the selections' own when it sent none. */
    BigDecimal calculateTotalOdds(BoostRule rule, BigDecimal scaledOdds) {
        return scaledOdds != null && scaledOdds.signum() > 0 ? scaledOdds : totalOdds();
    }

    /** The one-cut's ticket: its stake and return (the return under the payout ceiling). */
    JalvedorInfo buildJalvedorInfo(Context context, BigDecimal payout, BigDecimal stake, BoostRule rule, long bonusId) {
        BigDecimal capped = rule.capStake(payout, stakeLimits.getMaxPayout(JalvedorHelper.isSimulateMode()));
        JalvedorInfo info = build(null, stake, capped, capped);
        info.maxTotalOdds = totalOdds();
        return info;
    }

    /** Leaving while a simulated bet runs: the player confirms, then onConfirmed runs. */
    void confirmPendingTicket(Activity activity, Long ticketId, Runnable onConfirmed) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.component_jalvedor__sim_bet_running)
                .setPositiveButton(R.string.common_functions__ok, (dialog, which) -> onConfirmed.run())
                .setNegativeButton(R.string.common_functions__cancel, null)
                .show();
    }

    /** The simulated ticket's results are in: its total stake, then onClosed (when given). */
    void openTicket(Activity activity, Long amount, Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.component_jalvedor__sim_ticket_total,
                        AmountFormatter.format(BigDecimal.valueOf(amount))))
                .setPositiveButton(R.string.common_functions__ok, (dialog, which) -> {
                    if (onClosed != null) onClosed.run();
                })
                .show();
    }

    /**
     * The chosen gift applies to the bet: there is one, the bet takes gifts, and a discount gift's stake threshold is
     * met by the stake.
     */
    boolean isEligible(GiftInfo giftInfo, BigDecimal stake, boolean takesGift) {
        if (giftInfo.getGiftValue() == null || !takesGift) return false;
        if (giftInfo.getGiftKind() != hp.GiftKind.DISCOUNT.getValue()) return true;
        String threshold = giftInfo.getDiscountThreshold();
        return threshold == null || stake.compareTo(new BigDecimal(threshold)) >= 0;
    }
}
