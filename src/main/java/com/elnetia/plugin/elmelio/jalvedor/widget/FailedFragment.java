/*
 * Shows the bet failure's server message in a dialog with a single OK button.
 */
package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;

import zw.BaseDialogFragment;

/** The bet slip's "bet failed" dialog: the server's message, with OK. */
public class FailedFragment extends BaseDialogFragment {

    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    /**
     * The message goes into the arguments rather than a field. That way onCreateDialog can rebuild
     * the dialog with it after the fragment is recreated.
     */
    public static FailedFragment newInstance(int code, String message) {
        FailedFragment fragment = new FailedFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_CODE, code);
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // OK has no listener, because AlertDialog dismisses itself when a button is tapped.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(R.string.common_functions__ok, null)
                .create();
    }
}
