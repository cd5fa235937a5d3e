/*
 * Shows a single-button dialog on the given activity with the flexibet name as title and its
 * tutorial text.
 */
package flexibet;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

/** The bet slip's tutorial: how flexibet works. */
public class JalvedorTutorial {

    public void show(@NonNull Activity activity) {
        // The OK button has no listener; a tap only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.component_jalvedor__flexibet_name)
                .setMessage(R.string.component_jalvedor__flexibet_tutorial)
                .setPositiveButton(R.string.common_functions__ok, null)
                .show();
    }
}
