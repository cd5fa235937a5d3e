/*
 * Binds the sg_crash_initiated_chat_layout resource to typed references for its views. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up thirteen child
 * views by ID in a fixed order, then passes them to the private constructor together with the root
 * cast to ConstraintLayout. Every reference is final, so one binding stays tied to the single tree
 * it was built from. A layout that lacks any of the IDs fails in bind with a NullPointerException
 * that names the first missing ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgCrashInitiatedChatLayoutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a layout
     * whose top element is some other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with ID auto_bet_red_btn_chat, not from an ID that matches this field's
     * name.
     */
    @NonNull
    public final ConstraintLayout zalnoTixRedBtnChat;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final TextView roundsPlayedCount;

    @NonNull
    public final TextView sgAt;

    @NonNull
    public final TextView sgCoeff;

    @NonNull
    public final TextView sgCurrency;

    @NonNull
    public final LinearLayout sgLayoutText;

    @NonNull
    public final TextView sgMessage;

    @NonNull
    public final ConstraintLayout toastContainer;

    @NonNull
    public final TextView tvHouseCoefficient;

    @NonNull
    public final TextView tvRoundsPlayed;

    @NonNull
    public final TextView tvStopBet;

    /**
     * Private, so instances come only from bind, which has already checked each child argument for
     * null.
     */
    private SgCrashInitiatedChatLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout zalnoTixRedBtnChat, @NonNull ImageView image1,
            @NonNull ImageView image2, @NonNull TextView roundsPlayedCount, @NonNull TextView sgAt,
            @NonNull TextView sgCoeff, @NonNull TextView sgCurrency,
            @NonNull LinearLayout sgLayoutText, @NonNull TextView sgMessage,
            @NonNull ConstraintLayout toastContainer, @NonNull TextView tvHouseCoefficient,
            @NonNull TextView tvRoundsPlayed, @NonNull TextView tvStopBet) {
        this.rootView = rootView;
        this.zalnoTixRedBtnChat = zalnoTixRedBtnChat;
        this.image1 = image1;
        this.image2 = image2;
        this.roundsPlayedCount = roundsPlayedCount;
        this.sgAt = sgAt;
        this.sgCoeff = sgCoeff;
        this.sgCurrency = sgCurrency;
        this.sgLayoutText = sgLayoutText;
        this.sgMessage = sgMessage;
        this.toastContainer = toastContainer;
        this.tvHouseCoefficient = tvHouseCoefficient;
        this.tvRoundsPlayed = tvRoundsPlayed;
        this.tvStopBet = tvStopBet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static SgCrashInitiatedChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the addView call below would
     * fail on null.
     */
    @NonNull
    public static SgCrashInitiatedChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own root rather
        // than parent. A non-null parent still supplies layout params, and attaching by hand
        // afterwards keeps that root available for bind.
        View root = inflater.inflate(R.layout.sg_crash_initiated_chat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgCrashInitiatedChatLayoutBinding bind(@NonNull View rootView) {
        // Each step assigns id before it searches, so after a break this variable holds the first
        // ID that was not found. The later IDs are never checked.
        int id;
        // Any missing view breaks out of this labeled block to the error path below. Running off
        // the end of the block is impossible, because the block ends with a return.
        missingId: {
            id = R.id.auto_bet_red_btn_chat;
            ConstraintLayout zalnoTixRedBtnChat = ViewBindings.findChildViewById(rootView, id);
            if (zalnoTixRedBtnChat == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.rounds_played_count;
            TextView roundsPlayedCount = ViewBindings.findChildViewById(rootView, id);
            if (roundsPlayedCount == null) {
                break missingId;
            }

            id = R.id.sg_at;
            TextView sgAt = ViewBindings.findChildViewById(rootView, id);
            if (sgAt == null) {
                break missingId;
            }

            id = R.id.sg_coeff;
            TextView sgCoeff = ViewBindings.findChildViewById(rootView, id);
            if (sgCoeff == null) {
                break missingId;
            }

            id = R.id.sg_currency;
            TextView sgCurrency = ViewBindings.findChildViewById(rootView, id);
            if (sgCurrency == null) {
                break missingId;
            }

            id = R.id.sg_layout_text;
            LinearLayout sgLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (sgLayoutText == null) {
                break missingId;
            }

            id = R.id.sg_message;
            TextView sgMessage = ViewBindings.findChildViewById(rootView, id);
            if (sgMessage == null) {
                break missingId;
            }

            id = R.id.toast_container;
            ConstraintLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
            if (toastContainer == null) {
                break missingId;
            }

            id = R.id.tv_house_coefficient;
            TextView tvHouseCoefficient = ViewBindings.findChildViewById(rootView, id);
            if (tvHouseCoefficient == null) {
                break missingId;
            }

            id = R.id.tv_rounds_played;
            TextView tvRoundsPlayed = ViewBindings.findChildViewById(rootView, id);
            if (tvRoundsPlayed == null) {
                break missingId;
            }

            id = R.id.tv_stop_bet;
            TextView tvStopBet = ViewBindings.findChildViewById(rootView, id);
            if (tvStopBet == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views.
            return new SgCrashInitiatedChatLayoutBinding((ConstraintLayout) rootView,
                    zalnoTixRedBtnChat, image1, image2, roundsPlayedCount, sgAt, sgCoeff,
                    sgCurrency, sgLayoutText, sgMessage, toastContainer, tvHouseCoefficient,
                    tvRoundsPlayed, tvStopBet);
        }
        // getResourceName turns the numeric ID into its resource name, so a missing sg_coeff is
        // reported by that name and not as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
