package w60;

import java.math.BigDecimal;

/**
 * A bet for the placer: its JSON body (the bet code sent) and the kind of order the slip built (system, with a
 * special market, one-cut, flexi, single, multiple), with its selection count and the one-cut's percentage.
 */
public class BetRequest {
    public final String betCode;
    public final boolean system;
    public final boolean specialMarket;
    public final boolean obreNor;
    public final boolean flexi;
    public final boolean single;
    public final boolean multiple;
    public final int selectionCount;
    public final BigDecimal cutbetPct;

    public BetRequest(String betCode, boolean system, boolean specialMarket, boolean obreNor, boolean flexi,
                      boolean single, boolean multiple, int selectionCount, BigDecimal cutbetPct) {
        this.betCode = betCode;
        this.system = system;
        this.specialMarket = specialMarket;
        this.obreNor = obreNor;
        this.flexi = flexi;
        this.single = single;
        this.multiple = multiple;
        this.selectionCount = selectionCount;
        this.cutbetPct = cutbetPct;
    }
}
