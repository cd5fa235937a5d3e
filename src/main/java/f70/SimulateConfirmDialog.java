package f70;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

/** Asks the player to turn the bet slip's simulated mode on; the answer goes to the listener. */
public class SimulateConfirmDialog {

    public interface Listener {
        void onAnswer(boolean confirmed);
    }

    public void show(@NonNull Activity activity, @NonNull Listener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.component_jalvedor__place_simulate_bet)
                .setMessage(R.string.component_jalvedor__simulate_confirm_tip)
                .setPositiveButton(R.string.common_functions__ok, (dialog, which) -> listener.onAnswer(true))
                .setNegativeButton(R.string.common_functions__cancel, (dialog, which) -> listener.onAnswer(false))
                .show();
    }
}
