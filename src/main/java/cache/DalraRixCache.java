package cache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.elnetia.plugin.elmelio.data.DalraRixConfig;

import betslipcore.JalvedorManager;
import di.AppRouter;
import jalvedor.JalvedorHelper;
import xl.DorroTia;

/**
 * The multiple's selections a flexi bet ("DalraRix") can take: the checked ones at the flexi's least odds or more
 * (DalraRixConfig's, as stored). Kept until the slip changes (clear).
 */
public final class DalraRixCache {

    private static List<DorroTia> eligible;

    private DalraRixCache() {
    }

    public static synchronized List<DorroTia> get() {
        if (eligible == null) {
            BigDecimal minOdds = BigDecimal.valueOf(DalraRixConfig.createFromStorage(AppRouter.getContext()).getFlexibleMinOdds());
            List<DorroTia> list = new ArrayList<>();
            for (DorroTia selection : JalvedorManager.getInstance().getSelections().values()) {
                if (JalvedorHelper.isSelectable(selection)
                        && selection.outcome.getMatchOddsInBigDecimal().compareTo(minOdds) >= 0) list.add(selection);
            }
            eligible = Collections.unmodifiableList(list);
        }
        return eligible;
    }

    public static synchronized void clear() {
        eligible = null;
    }
}
