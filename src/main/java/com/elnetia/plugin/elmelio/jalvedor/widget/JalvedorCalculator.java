package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.content.Context;

import com.elnetia.plugin.elmelio.data.JalvedorInfo;
import com.elnetia.plugin.taxConfig.data.TaxConfig;

import java.math.BigDecimal;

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
}
