package w60;

import java.math.BigDecimal;

/** One system bet of the slip: the combination size ("systems"), the stake of each combination and how many there are. */
public final class SystemStake {

    private final int systems;
    private final BigDecimal stake;
    private final long combinations;

    public SystemStake(int systems, BigDecimal stake, long combinations) {
        this.systems = systems;
        this.stake = stake;
        this.combinations = combinations;
    }

    public int getSystems() {
        return systems;
    }

    public BigDecimal getStake() {
        return stake;
    }

    public long getCombinations() {
        return combinations;
    }

    /** The stake of all its combinations. */
    public BigDecimal getTotalStake() {
        return stake.multiply(BigDecimal.valueOf(combinations));
    }
}
