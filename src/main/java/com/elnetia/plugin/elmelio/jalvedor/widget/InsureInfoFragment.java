/*
 * Builds a dialog with one fixed message and a positive button whose listener is null, so tapping
 * it just dismisses the dialog and reports nothing back.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvato.app.android.R;

/** The insure option's explanation, with OK. */
public class InsureInfoFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext() throws if the fragment is not attached when the dialog is built.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.component_jalvedor__insure_info)
                .setPositiveButton(R.string.common_functions__ok, null)
                .create();
    }
}
