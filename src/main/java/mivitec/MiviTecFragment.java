/*
 * Shows a dialog that cannot be cancelled and sums up a placed bet from the result stored in the
 * fragment's arguments. The close callback sits in a plain field, set by newInstance or
 * setOnClose, and runs when OK is tapped.
 */
package mivitec;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elnetia.plugin.elmelio.order.ui.model.MiviTecResult;
import com.renvato.app.android.R;

/**
 * The bet-placed page: the placed bet's stake, selections and share code; closing it runs the bet slip's close
 * action (the slip finishes).
 */
public class MiviTecFragment extends DialogFragment {

    private static final String KEY_RESULT = "key_result";

    private MiviTecResult result;
    @Nullable private Runnable onClose;

    public static MiviTecFragment newInstance(@NonNull MiviTecResult result, String requestId, boolean fromHistory,
            @Nullable Runnable onClose) {
        MiviTecFragment fragment = new MiviTecFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_RESULT, result);
        fragment.setArguments(args);
        // Kept only in memory, not in the arguments, so a fragment the system rebuilds has no
        // callback until setOnClose is called again.
        fragment.onClose = onClose;
        return fragment;
    }

    public void setOnClose(@Nullable Runnable onClose) {
        this.onClose = onClose;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and taps outside do not dismiss it, which leaves the OK button as the way
        // out.
        setCancelable(false);
        result = (MiviTecResult) requireArguments().getSerializable(KEY_RESULT);
        // With no result in the arguments the message is null and the dialog shows only its title.
        String message = result == null ? null : getString(R.string.component_jalvedor__bet_placed_summary,
                result.amount, result.selectionCount, result.shareCode);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.component_jalvedor__bet_placed)
                .setMessage(message)
                .setPositiveButton(R.string.common_functions__ok, (dialog, which) -> {
                    if (onClose != null) onClose.run();
                })
                .create();
    }
}
