package betslipcore;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

/** The bet slip's plain notices. */
public final class JalvedorDialogs {

    private JalvedorDialogs() {
    }

    /** A selection could not be added back to the slip: its reason, or a general one. */
    public static void showSelectionError(Activity activity, @Nullable String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message != null ? message : activity.getString(R.string.component_jalvedor__selection_error))
                .setPositiveButton(R.string.common_functions__ok, null)
                .show();
    }
}
