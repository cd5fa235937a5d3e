/*
 * Binds the sg_error_dialog_container resource to typed references for its two buttons, close
 * button, content container and message text. The inflate overloads create the tree and pass its
 * root to bind. bind resolves the five children in order and builds the instance only if all five
 * are present; otherwise it throws a NullPointerException naming the first missing ID. The root
 * must be a ConstraintLayout, because bind casts it before calling the constructor.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgErrorDialogContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton errorActionButton;

    @NonNull
    public final AppCompatButton errorCrossButton;

    @NonNull
    public final FloatingActionButton errorDialogClose;

    @NonNull
    public final ConstraintLayout errorDialogContent;

    @NonNull
    public final TextView errorMessage;

    /**
     * Private, so only bind, after its null checks, can create an instance.
     */
    private SgErrorDialogContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton errorActionButton, @NonNull AppCompatButton errorCrossButton,
            @NonNull FloatingActionButton errorDialogClose,
            @NonNull ConstraintLayout errorDialogContent, @NonNull TextView errorMessage) {
        this.rootView = rootView;
        this.errorActionButton = errorActionButton;
        this.errorCrossButton = errorCrossButton;
        this.errorDialogClose = errorDialogClose;
        this.errorDialogContent = errorDialogContent;
        this.errorMessage = errorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SgErrorDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent.
     */
    @NonNull
    public static SgErrorDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself for bind, while the root
        // still takes layout params from parent. The manual addView then attaches it when asked.
        View root = inflater.inflate(R.layout.sg_error_dialog_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgErrorDialogContainerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first missing view. For example, if
        // error_cross_button is absent, error_dialog_close is never searched for, and id still
        // holds the cross button's ID at the throw.
        missingId: {
            id = R.id.error_action_button;
            AppCompatButton errorActionButton = ViewBindings.findChildViewById(rootView, id);
            if (errorActionButton == null) {
                break missingId;
            }

            id = R.id.error_cross_button;
            AppCompatButton errorCrossButton = ViewBindings.findChildViewById(rootView, id);
            if (errorCrossButton == null) {
                break missingId;
            }

            id = R.id.error_dialog_close;
            FloatingActionButton errorDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (errorDialogClose == null) {
                break missingId;
            }

            id = R.id.error_dialog_content;
            ConstraintLayout errorDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (errorDialogContent == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // The root is cast here only after all five children were found, so a wrongly typed
            // root surfaces as a ClassCastException.
            return new SgErrorDialogContainerBinding((ConstraintLayout) rootView, errorActionButton,
                    errorCrossButton, errorDialogClose, errorDialogContent, errorMessage);
        }
        // Uses the ID left in id by the failed step to build a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
