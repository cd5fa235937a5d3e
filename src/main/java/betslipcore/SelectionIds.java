package betslipcore;

import java.util.ArrayList;
import java.util.List;

import jalvedor.JalvedorHelper;
import xl.DorroTia;

/** The ids of the bet slip's selections, as the tracking calls and the server's requests take them. */
public final class SelectionIds {

    private SelectionIds() {
    }

    /** The ids of every selection in the slip. */
    public static List<String> getAll() {
        List<String> ids = new ArrayList<>();
        for (DorroTia selection : JalvedorHelper.getSelections()) ids.add(selection.getId());
        return ids;
    }

    /** The selections' ids, or (selectionIds false) their events' ids, joined with commas. */
    public static String join(boolean selectionIds, List<DorroTia> selections) {
        List<String> ids = new ArrayList<>();
        for (DorroTia selection : selections) ids.add(selectionIds ? selection.getId() : selection.event.eventId);
        return String.join(",", ids);
    }
}
