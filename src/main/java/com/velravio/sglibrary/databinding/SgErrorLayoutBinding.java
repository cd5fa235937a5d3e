/*
 * Binds the sg_error_layout resource, a screen with images, title, text and a retry button, to
 * typed references. The inflate overloads create the tree and hand its root to bind. bind finds
 * six children by ID and uses the root itself as the no-internet container. A missing child stops
 * the search and raises a NullPointerException naming its ID. getRoot and noInternetId return the
 * same ConstraintLayout object.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView emptyImage;

    @NonNull
    public final AppCompatImageView errorImage;

    @NonNull
    public final AppCompatTextView errorTitle;

    @NonNull
    public final AppCompatTextView errorTxt;

    /**
     * Found by ID like the other children, so a layout must give the image wrapper the ID
     * img_layout.
     */
    @NonNull
    public final RelativeLayout imgLayout;

    /**
     * Holds the same object as rootView, so changes made through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout noInternetId;

    @NonNull
    public final AppCompatButton retryButton;

    private SgErrorLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView emptyImage, @NonNull AppCompatImageView errorImage,
            @NonNull AppCompatTextView errorTitle, @NonNull AppCompatTextView errorTxt,
            @NonNull RelativeLayout imgLayout, @NonNull ConstraintLayout noInternetId,
            @NonNull AppCompatButton retryButton) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.errorImage = errorImage;
        this.errorTitle = errorTitle;
        this.errorTxt = errorTxt;
        this.imgLayout = imgLayout;
        this.noInternetId = noInternetId;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SgErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static SgErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root, which bind requires.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.sg_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgErrorLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first missing lookup breaks out with id still set to its ID, and no later lookups
        // run.
        missingId: {
            id = R.id.empty_image;
            AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.error_image;
            AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_title;
            AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.error_txt;
            AppCompatTextView errorTxt = ViewBindings.findChildViewById(rootView, id);
            if (errorTxt == null) {
                break missingId;
            }

            id = R.id.img_layout;
            RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
            if (imgLayout == null) {
                break missingId;
            }

            // The root view itself is the no-internet container.
            ConstraintLayout noInternetId = (ConstraintLayout) rootView;

            // The cast above runs before this lookup. A root that is not a ConstraintLayout
            // therefore throws a ClassCastException before retry_button is ever checked.
            id = R.id.retry_button;
            AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new SgErrorLayoutBinding((ConstraintLayout) rootView, emptyImage, errorImage,
                    errorTitle, errorTxt, imgLayout, noInternetId, retryButton);
        }
        // The message names the resource entry of the first missing view, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
