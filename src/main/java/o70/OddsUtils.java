package o70;

import java.math.BigDecimal;
import java.util.List;

import xl.DorroTia;

/** The odds of a bet's selections taken together. */
public final class OddsUtils {

    private OddsUtils() {
    }

    /** The product of the selections' odds (one for no selection). */
    public static BigDecimal getTotalOdds(List<DorroTia> selections) {
        BigDecimal odds = BigDecimal.ONE;
        for (DorroTia selection : selections) odds = odds.multiply(selection.outcome.getMatchOddsInBigDecimal());
        return odds;
    }
}
