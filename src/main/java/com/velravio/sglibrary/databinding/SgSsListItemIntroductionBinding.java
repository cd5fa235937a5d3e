/*
 * Binds the sg_ss_list_item_introduction layout to typed fields for an arrow image, a title with
 * its container, and a content details block. An instance comes either from inflate, which
 * inflates the layout and then binds it, or from bind applied to an existing view. bind checks
 * each required child in a fixed order and stops at the first one that is missing, so no partly
 * filled binding is ever returned.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsListItemIntroductionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LinearLayout contentDetails;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Only bind calls this, and it passes views that have already been checked for null and cast.
     */
    private SgSsListItemIntroductionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrow, @NonNull LinearLayout contentDetails,
            @NonNull TextView title, @NonNull RelativeLayout titleContainer) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.contentDetails = contentDetails;
        this.title = title;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SgSsListItemIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as calling the three-argument form with a null parent and false, so the
        // view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SgSsListItemIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. The manual addView below does the attaching,
        // so the view is added at most once. A true flag with a null parent fails in addView with
        // a NullPointerException.
        View root = inflater.inflate(R.layout.sg_ss_list_item_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgSsListItemIntroductionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order arrow, content_details, title, title_container, and id is
        // updated before each one. If a layout lacks both arrow and title, the exception reports
        // arrow, because the block is left at the first miss.
        missingId: {
            id = R.id.arrow;
            // The cast to ImageView throws a ClassCastException if the view with this ID is of
            // another type.
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.content_details;
            LinearLayout contentDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentDetails == null) {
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

            return new SgSsListItemIntroductionBinding((RelativeLayout) rootView, arrow,
                    contentDetails, title, titleContainer);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name, so the
        // message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
