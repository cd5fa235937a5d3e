package bonusmodel;

import java.math.BigDecimal;

/**
 * The multiple bet bonus plan the bet slip applies: whether it is on, its plan id, the least selections and the
 * least odds of a selection that count for it, the amount it adds and whether the server computes its factor.
 */
public final class BonusInfo {

    private final boolean enabled;
    private final String planId;
    private final int minOdds;
    private final BigDecimal maxOdds;
    private final BigDecimal amount;
    private final boolean factorEnabled;

    public BonusInfo(boolean enabled, String planId, int minOdds, BigDecimal maxOdds, BigDecimal amount,
                     boolean factorEnabled) {
        this.enabled = enabled;
        this.planId = planId;
        this.minOdds = minOdds;
        this.maxOdds = maxOdds;
        this.amount = amount;
        this.factorEnabled = factorEnabled;
    }

    /** No plan: nothing counts for a bonus. */
    public static BonusInfo none() {
        return new BonusInfo(false, null, Integer.MAX_VALUE, BigDecimal.ZERO, BigDecimal.ZERO, false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPlanId() {
        return planId;
    }

    /** The least number of selections that count for the bonus. */
    public int getMinOdds() {
        return minOdds;
    }

    /** The least odds a selection needs to count for the bonus. */
    public BigDecimal getMaxOdds() {
        return maxOdds;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public boolean isFactorEnabled() {
        return factorEnabled;
    }
}
