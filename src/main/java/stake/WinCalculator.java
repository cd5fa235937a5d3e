package stake;

import java.math.BigDecimal;

import bonusmodel.BonusInfo;
import jalvedor.JalvedorHelper;
import xl.DorroTia;

/**
 * The bet slip's potential win of its multiple (the stake times the product of the selections' odds) and the bonus
 * plan it counts against (the slip is given none: no line of it loads a plan).
 */
public final class WinCalculator {

    private static final BonusInfo bonusInfo = BonusInfo.none();

    private WinCalculator() {
    }

    public static BonusInfo getBonusInfo() {
        return bonusInfo;
    }

    /** The multiple's stake times its odds (the selections that can still be bet on). */
    public static BigDecimal getPotentialWin() {
        BigDecimal odds = BigDecimal.ONE;
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (JalvedorHelper.isSelectable(selection)) odds = odds.multiply(selection.outcome.getMatchOddsInBigDecimal());
        }
        return MultipleStake.getStake().multiply(odds);
    }
}
