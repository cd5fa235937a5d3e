/*
 * Binds the sg_ss_list_header_introduction layout to typed fields for the header's title text, its
 * container and the step details block, so callers skip repeated findViewById calls. Both inflate
 * methods end in bind, and a view that is already inflated can go straight to bind. bind throws a
 * NullPointerException naming the first required child it cannot find, so every field of a
 * returned instance is non-null.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsListHeaderIntroductionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout stepDetails;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Private, so bind is the only way to create an instance, and only after every lookup has
     * succeeded.
     */
    private SgSsListHeaderIntroductionBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout stepDetails, @NonNull TextView title,
            @NonNull RelativeLayout titleContainer) {
        this.rootView = rootView;
        this.stepDetails = stepDetails;
        this.title = title;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SgSsListHeaderIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root is attached nowhere, and the inflater builds no
        // layout params for it from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SgSsListHeaderIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the view is added by hand below. Passing parent
        // still lets the inflater build layout params that suit it. If attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.sg_ss_list_header_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgSsListHeaderIntroductionBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the ID being
        // searched for, so the error below names the first missing child in lookup order. For
        // example, if step_details is found but title is not, the message ends with title's
        // resource name.
        missingId: {
            id = R.id.step_details;
            LinearLayout stepDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (stepDetails == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_container;
            RelativeLayout titleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's root is not a RelativeLayout.
            return new SgSsListHeaderIntroductionBinding((RelativeLayout) rootView, stepDetails,
                    title, titleContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
