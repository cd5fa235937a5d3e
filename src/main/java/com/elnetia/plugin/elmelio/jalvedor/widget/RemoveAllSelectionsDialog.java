/*
 * Shows a confirm dialog whose OK and cancel buttons both report through answer, with true or
 * false. The caller sets the listener after creating the fragment.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvato.app.android.R;

/** Asks whether to remove every selection from the bet slip; the answer goes to its listener. */
public class RemoveAllSelectionsDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm(boolean confirmed);
    }

    /**
     * Held only in this field and not in arguments, so after the system recreates the dialog it is
     * null until set again, and answers are dropped.
     */
    @Nullable private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(@Nullable OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.component_jalvedor__remove_all_selections)
                .setPositiveButton(R.string.common_functions__ok, (dialog, which) -> answer(true))
                .setNegativeButton(R.string.common_functions__cancel, (dialog, which) -> answer(false))
                .create();
    }

    private void answer(boolean confirmed) {
        // Dismissing by back or by an outside tap calls neither button, so no answer is reported.
        if (onConfirmListener != null) onConfirmListener.onConfirm(confirmed);
    }
}
