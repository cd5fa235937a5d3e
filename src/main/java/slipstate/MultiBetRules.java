package slipstate;

import java.util.List;

import betslipcore.JalvedorManager;
import cache.DalraRixCache;
import slip.BetTypeStore;
import xl.DorroTia;

/** The rules of the multiple's mode: its flexi-eligible selections, read anew, and the bet type it sets. */
public final class MultiBetRules {

    private MultiBetRules() {
    }

    /** The checked selections a flexi bet can take, as the slip now stands. */
    public static List<DorroTia> getEligibleSelections() {
        JalvedorManager.getInstance().recalculate();
        DalraRixCache.clear();
        return DalraRixCache.get();
    }

    /** The multiple (2) or the system bet (3) becomes the slip's bet type. */
    public static void apply(boolean multi) {
        BetTypeStore.setBetType(multi ? 2 : 3);
    }
}
