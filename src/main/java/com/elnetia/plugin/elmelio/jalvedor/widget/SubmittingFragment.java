/*
 * Creates a dialog whose only content is a ProgressBar built in code, which shows as an
 * indeterminate wheel. Whoever shows it must also dismiss it.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import zw.BaseDialogFragment;

/** The bet slip's "submitting" dialog: a progress wheel while a bet (real or simulated) is placed. */
public class SubmittingFragment extends BaseDialogFragment {

    private static final String KEY_SIMULATED = "simulated";

    public static SubmittingFragment newInstance(boolean simulated) {
        SubmittingFragment fragment = new SubmittingFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SIMULATED, simulated);
        fragment.setArguments(args);
        // Back presses and outside taps leave it open, so it closes only when dismissed in code.
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}
