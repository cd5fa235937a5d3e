package calc;

import java.math.BigDecimal;

import jalvedor.JalvedorHelper;
import xl.DorroTia;

/** The odds of the bet slip's selections that can be bet on. */
public final class OddsRange {

    private OddsRange() {
    }

    /** The lowest odds; zero without such a selection. */
    public static BigDecimal minOdds() {
        BigDecimal min = null;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (!JalvedorHelper.isSelectable(selection)) continue;
            BigDecimal odds = selection.outcome.getMatchOddsInBigDecimal();
            if (min == null || odds.compareTo(min) < 0) min = odds;
        }
        return min == null ? BigDecimal.ZERO : min;
    }
}
