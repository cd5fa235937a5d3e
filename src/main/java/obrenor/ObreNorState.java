package obrenor;

import java.math.BigDecimal;

/**
 * The bet slip's one-cut ("ObreNor") state: whether it is on and can be placed, its mode, the amounts the server
 * computed for it (scaled ones in ten-thousandths) and the odds check against its minimum odds.
 */
public class ObreNorState {

    public boolean enabled;
    public boolean active;
    public boolean placeable;
    public boolean oddsValid;
    public int modeType;
    public int oddsLevel;
    public BigDecimal minOdds;
    public BigDecimal maxBonus;
    public BigDecimal virtualStake;
    public BigDecimal scaledOdds;
    public BigDecimal scaledStake;
    public BigDecimal scaledReturn;
    public BigDecimal cappedStake;
    public BigDecimal allWinAmount;
    public BigDecimal obreNorAmount;
    public BigDecimal allWinRawData;
    public BigDecimal cutbetWinningAmount;
    public BigDecimal allWinningAmount;
}
