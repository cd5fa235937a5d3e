package flexibet;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

import f70.SelectionConflictChecker;
import jalvedor.JalvedorHelper;
import xl.DorroTia;

/**
 * The bet slip's check of a booked selection against its own: the slip holds one selection per event, so another
 * outcome of the same event is a conflict the player settles (the booked one replaces the slip's, or the slip keeps
 * its own).
 */
public class FlexibetCallback {

    /** True when [selection] conflicts with the slip; with [ask] the player is asked, else the booked one is taken. */
    public boolean check(@NonNull Activity activity, boolean ask, @NonNull DorroTia selection,
                         @NonNull SelectionConflictChecker.Callback callback) {
        for (DorroTia held : JalvedorHelper.getSelections()) {
            if (held.event.eventId.equals(selection.event.eventId) && !held.getId().equals(selection.getId())) {
                if (!ask) {
                    accept(selection, callback);
                    return true;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.common_functions__note)
                        .setMessage(R.string.component_jalvedor__selection_conflict_tip)
                        .setPositiveButton(R.string.component_jalvedor__selection_conflict_replace,
                                (dialog, which) -> accept(selection, callback))
                        .setNegativeButton(R.string.component_jalvedor__selection_conflict_keep,
                                (dialog, which) -> callback.onReject())
                        .setCancelable(false)
                        .show();
                return true;
            }
        }
        return false;
    }

    private void accept(DorroTia selection, SelectionConflictChecker.Callback callback) {
        JalvedorHelper.addSelection(selection.event, selection.market, selection.outcome, true);
        callback.onAccept();
    }
}
