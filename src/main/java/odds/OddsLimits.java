package odds;

import java.math.BigDecimal;

/** The multiple's limits of its legs: the least number of selections and the least odds a selection needs. */
public final class OddsLimits {

    private final int minOddsCount;
    private final BigDecimal oddsLimit;

    public OddsLimits(int minOddsCount, BigDecimal oddsLimit) {
        this.minOddsCount = minOddsCount;
        this.oddsLimit = oddsLimit;
    }

    public int getMinOddsCount() {
        return minOddsCount;
    }

    public BigDecimal getOddsLimit() {
        return oddsLimit;
    }
}
