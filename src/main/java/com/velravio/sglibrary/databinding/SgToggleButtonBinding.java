/*
 * Binds the sg_toggle_button layout to typed fields for two labels (off and on), a MaterialButton
 * named switchCircle, and the ConstraintLayout root. The root is also exposed as llToggle. Callers
 * get an instance from inflate or bind. bind verifies the three children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgToggleButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is the same object as the root returned by getRoot(), since bind reuses rootView
     * for it.
     */
    @NonNull
    public final ConstraintLayout llToggle;

    @NonNull
    public final TextView offTextview;

    @NonNull
    public final TextView onTextview;

    @NonNull
    public final MaterialButton switchCircle;

    /**
     * The constructor is private. The only caller is bind, which supplies checked, non-null views.
     */
    private SgToggleButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout llToggle, @NonNull TextView offTextview,
            @NonNull TextView onTextview, @NonNull MaterialButton switchCircle) {
        this.rootView = rootView;
        this.llToggle = llToggle;
        this.offTextview = offTextview;
        this.onTextview = onTextview;
        this.switchCircle = switchCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SgToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SgToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with parent used only for layout params, and is then
        // added when attachToParent is true. A null parent together with true fails in addView.
        View root = inflater.inflate(R.layout.sg_toggle_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgToggleButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigned from the root without a lookup or null check, so a missing view can never
            // be reported for llToggle. The cast throws a ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout llToggle = (ConstraintLayout) rootView;

            // From here id tracks each lookup in turn: off_textview, then on_textview, then
            // switch_circle.
            id = R.id.off_textview;
            TextView offTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offTextview == null) {
                break missingId;
            }

            id = R.id.on_textview;
            TextView onTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (onTextview == null) {
                break missingId;
            }

            id = R.id.switch_circle;
            // The cast to MaterialButton throws a ClassCastException if the view with this ID is
            // another widget type.
            MaterialButton switchCircle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (switchCircle == null) {
                break missingId;
            }

            return new SgToggleButtonBinding((ConstraintLayout) rootView, llToggle, offTextview,
                    onTextview, switchCircle);
        }
        // Control reaches here only through a break, and id names the first child in lookup order
        // that was not found. For example, if only on_textview is missing, the message names
        // on_textview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
