/*
 * Wraps a platform Dialog around the inflated message layout. setError fills the text and wires
 * the three buttons, and returns the same object so fullDialog can be chained after it. Every
 * button goes through dismissThen, so the dialog is closed before its action runs. The close
 * button and the negative button share the onClose action.
 */
package com.velravio.roulette.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velravio.sglibrary.databinding.RouletteErrorDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The game's message dialog: a message with a positive button and, where given, a negative one; the close button
 * dismisses it. Each action runs after the dialog is dismissed.
 */
public class RouletteErrorDialog {

    private final Dialog dialog;
    private final RouletteErrorDialogBinding binding;

    public RouletteErrorDialog(Context context) {
        dialog = new Dialog(context);
        binding = RouletteErrorDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        // Back presses and touches outside do not close it, so it only closes through one of its
        // buttons.
        dialog.setCancelable(false);
    }

    public RouletteErrorDialog setError(String message, String positive, Function0<Unit> onPositive,
                                        String negative, Function0<Unit> onClose) {
        binding.errorMessage.setText(message);
        binding.posButton.setText(positive);
        binding.posButton.setOnClickListener(v -> dismissThen(onPositive));
        // A null negative label hides that button; its listener is still set but cannot be
        // reached.
        binding.negButton.setVisibility(negative == null ? View.GONE : View.VISIBLE);
        binding.negButton.setText(negative);
        binding.negButton.setOnClickListener(v -> dismissThen(onClose));
        binding.errorDialogClose.setOnClickListener(v -> dismissThen(onClose));
        return this;
    }

    private void dismissThen(Function0<Unit> action) {
        dialog.dismiss();
        // A null action only closes the dialog.
        if (action != null) action.invoke();
    }

    /** Shows the dialog over the whole screen. */
    public void fullDialog() {
        dialog.show();
        if (dialog.getWindow() != null) {
            // Clears the window's own background and stretches it to the full screen, so only the
            // inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
