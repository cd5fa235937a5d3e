package obrenor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * The bet slip's one-cut ("ObreNor") state: whether it is on and can be placed, its mode, the amounts the server
 * computed for it (scaled ones in ten-thousandths) and the odds check against its minimum odds.
 */
public class ObreNorState {

    public boolean enabled;
    public boolean placeable;
    public int modeType;
    public int oddsLevel;
    public BigDecimal minOdds;
    public BigDecimal maxBonus;
    public BigDecimal virtualStake;
    public BigDecimal scaledOdds;
    public BigDecimal scaledStake;
    public BigDecimal scaledReturn;
    public BigDecimal cappedStake;
    public BigDecimal allWinRawData;
    public BigDecimal cutbetWinningAmount;
    public BigDecimal allWinningAmount;

    /** The share of the all-win amount a one-cut win pays, as a fraction (null before the amounts arrive). */
    public BigDecimal getCutbetPct() {
        if (cutbetWinningAmount == null || allWinningAmount == null || allWinningAmount.signum() == 0) return null;
        return cutbetWinningAmount.divide(allWinningAmount, 4, RoundingMode.HALF_UP);
    }

    /** The one-cut request's settings: its mode and odds level. */
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("modeType", modeType);
        params.put("oddsLevel", oddsLevel);
        return params;
    }
}
