/*
 * Holds typed references to the views of the sh_confirm_dailog layout, so callers can reach them
 * without looking them up by id. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child and throws a NullPointerException naming the first absent
 * id; otherwise it passes every view to the private constructor, and the references never change
 * afterwards.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

public final class ShConfirmDailogBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot; bind stores here the view it was given, after
     * casting it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final ConstraintLayout confirmLayout;

    @NonNull
    public final CardView dialogContent;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private ShConfirmDailogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonLayout,
                                   @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull ConstraintLayout confirmLayout,
                                   @NonNull CardView dialogContent, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.confirmLayout = confirmLayout;
        this.dialogContent = dialogContent;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a parent and is not attached; the
     * caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ShConfirmDailogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShConfirmDailogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent only supplies layout params;
        // when attachToParent is true the root is added afterwards, which requires a non-null
        // parent or addView throws.
        View root = inflater.inflate(R.layout.sh_confirm_dailog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShConfirmDailogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first id
        // not found; e.g. with button_layout present but cancel_button absent, id is
        // R.id.cancel_button when control leaves the block.
        missingId: {
            id = R.id.button_layout;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.confirm_layout;
            ConstraintLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            CardView dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.message_text;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when all six children were found.
            return new ShConfirmDailogBinding((ConstraintLayout) rootView, buttonLayout, cancelButton,
                    confirmButton, confirmLayout, dialogContent, messageText);
        }
        // getResourceName turns the int into its full name, so the message ends with something in
        // package:id/cancel_button form rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
