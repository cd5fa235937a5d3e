/*
 * Binds the sg_error_toast_layout resource, whose root is a CardView, to references for an inner
 * ConstraintLayout and a message TextView. Both inflate overloads feed the root into bind. bind
 * checks two IDs and reuses the root as cardView, so cardView and getRoot refer to one object. A
 * missing child throws a NullPointerException that names its ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgErrorToastLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout card;

    /**
     * Same object as rootView; bind assigns the cast root here rather than searching for it.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView textMessage;

    private SgErrorToastLayoutBinding(@NonNull CardView rootView, @NonNull ConstraintLayout card,
            @NonNull CardView cardView, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.card = card;
        this.cardView = cardView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SgErrorToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static SgErrorToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so bind gets the CardView root rather than parent.
        View root = inflater.inflate(R.layout.sg_error_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgErrorToastLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // The root view itself is the card.
            CardView cardView = (CardView) rootView;

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            return new SgErrorToastLayoutBinding((CardView) rootView, card, cardView, textMessage);
        }
        // Reached only after a break, with id holding the first ID not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
