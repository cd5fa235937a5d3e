package manager;

import com.elnetia.android.torsavik.api.data.PellaDexConfig;

import java.math.BigDecimal;

/**
 * The instant virtuals' current round as the bet slip places on it: the period, the round, the stake and payout
 * limits and the bet builder config.
 */
public class InstantWinManager {

    private static final InstantWinManager INSTANCE = new InstantWinManager();

    /** The period whose rounds are played (the screen that would change it is not in the tree). */
    private final int period = 1;
    private String roundId;
    private double minStake;
    private double maxStake;
    private BigDecimal maxPayout;
    private boolean pellaDexEnable;
    private PellaDexConfig pellaDexConfig;

    public static InstantWinManager getInstance() {
        return INSTANCE;
    }

    public int getPeriod() {
        return period;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public void setMinStake(double minStake) {
        this.minStake = minStake;
    }

    public void setMaxStake(double maxStake) {
        this.maxStake = maxStake;
    }

    public void setMaxPayout(BigDecimal maxPayout) {
        this.maxPayout = maxPayout;
    }

    public void setPellaDexEnable(boolean pellaDexEnable) {
        this.pellaDexEnable = pellaDexEnable;
    }

    public void setPellaDexConfig(PellaDexConfig pellaDexConfig) {
        this.pellaDexConfig = pellaDexConfig;
    }
}
