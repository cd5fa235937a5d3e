package com.elnetia.plugin.elmelio.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A bet's cash-out offer: the most it pays now, the stake it covers and the coefficient between them, and its status
 * (0 unavailable, 1 below the lowest amount, 2 full cash-out only, 3 partial or full, 4 above the highest amount).
 * A partial cash-out takes a share of the offer, given as a position on a scale of {@link #SCALE_MAX}.
 */
public class CashOut {
    private static final int SCALE_MAX = 1000000;

    public String coefficient;
    public boolean isSupportPartial;
    public String rawMaxCashOutAmount;
    public String availableStake;
    private int status;

    public String getMaxCashOutAmount() {
        return rawMaxCashOutAmount;
    }

    public int status() {
        return status;
    }

    /** The most the bet pays now, to two places; {@code fallback} when there is no offer. */
    public BigDecimal getScaledMaxCashOutAmount(BigDecimal fallback) {
        BigDecimal max = amount(rawMaxCashOutAmount);
        return max == null ? fallback : max.setScale(2, RoundingMode.DOWN);
    }

    /** The amount a cash-out of the given share pays. */
    public BigDecimal getScaledInstantCashOutAmount(int progress) {
        return share(getScaledMaxCashOutAmount(BigDecimal.ZERO), progress).setScale(2, RoundingMode.DOWN);
    }

    /** The stake left in the bet after a cash-out of the given share. */
    public BigDecimal getRemainStake(int progress) {
        BigDecimal stake = amount(availableStake);
        if (stake == null) return BigDecimal.ZERO;
        return stake.subtract(share(stake, progress));
    }

    private static BigDecimal share(BigDecimal amount, int progress) {
        return amount.multiply(BigDecimal.valueOf(progress)).divide(BigDecimal.valueOf(SCALE_MAX), 4, RoundingMode.DOWN);
    }

    private static BigDecimal amount(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
