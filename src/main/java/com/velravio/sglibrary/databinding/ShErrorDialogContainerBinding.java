/*
 * Wraps the sh_error_dialog_container layout, exposing its action button, close button, card and
 * message text as non-null final fields. Callers either use inflate, which builds the tree and
 * delegates to bind, or call bind directly on a root that is already inflated. bind looks up the
 * four children in a fixed order and either returns the binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

public final class ShErrorDialogContainerBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and it is the object to add to a window or
     * parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton errorActionButton;

    @NonNull
    public final FloatingActionButton errorDialogClose;

    @NonNull
    public final CardView errorDialogContent;

    @NonNull
    public final TextView errorMessage;

    /**
     * Only bind calls this, after all four lookups succeed, so none of the public fields can be
     * null.
     */
    private ShErrorDialogContainerBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatButton errorActionButton, @NonNull FloatingActionButton errorDialogClose,
                                          @NonNull CardView errorDialogContent, @NonNull TextView errorMessage) {
        this.rootView = rootView;
        this.errorActionButton = errorActionButton;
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
    public static ShErrorDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShErrorDialogContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // With attachToParent false, a non-null parent only gives the root its layout params; with
        // it true, the root is added by addView below, so a null parent then fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.sh_error_dialog_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShErrorDialogContainerBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search so that, on a break, the error reports the id that
        // failed; error_action_button is checked first, so if it and error_message are both absent
        // only error_action_button is named.
        missingId: {
            id = R.id.error_action_button;
            AppCompatButton errorActionButton = ViewBindings.findChildViewById(rootView, id);
            if (errorActionButton == null) {
                break missingId;
            }

            id = R.id.error_dialog_close;
            FloatingActionButton errorDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (errorDialogClose == null) {
                break missingId;
            }

            id = R.id.error_dialog_content;
            CardView errorDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (errorDialogContent == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other view type throws
            // ClassCastException here once all four children have been found.
            return new ShErrorDialogContainerBinding((ConstraintLayout) rootView, errorActionButton,
                    errorDialogClose, errorDialogContent, errorMessage);
        }
        // The full resource name, not the int, goes into the message, which makes the missing
        // element easy to find in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
