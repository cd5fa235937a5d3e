package com.elnetia.plugin.elmelio.jalvedor.widget;

import java.math.BigDecimal;

/**
 * The bet slip's stake limits, for real sports and for simulated (virtual) bets: the stake range, the payout
 * ceiling, the default stake, the potential win above which the slip warns, and the selection count at or below
 * which a multiple is not offered. The slices read it as stakeLimits, stakeRules and betLimits. No line loads other
 * limits, so both modes use these.
 */
public class StakeLimits {

    private static final BigDecimal MIN_STAKE = BigDecimal.ONE;
    private static final BigDecimal MAX_STAKE = BigDecimal.valueOf(1_000_000L);
    private static final BigDecimal MAX_PAYOUT = BigDecimal.valueOf(10_000_000L);
    private static final BigDecimal DEFAULT_STAKE = BigDecimal.valueOf(100L);

    public BigDecimal getMinStake(boolean simulate) {
        return MIN_STAKE;
    }

    public BigDecimal getMaxStake(boolean simulate) {
        return MAX_STAKE;
    }

    public BigDecimal getMaxPayout(boolean simulate) {
        return MAX_PAYOUT;
    }

    public BigDecimal getDefaultStake(boolean simulate) {
        return DEFAULT_STAKE;
    }

    public BigDecimal getWarningThreshold(boolean simulate) {
        return MAX_PAYOUT;
    }

    public int getMinCount(boolean simulate) {
        return 1;
    }
}
