/*
 * Binds one row of the sg_ss_list_item_leader_board layout to typed fields: a country image, rank,
 * name and score texts, and the content container. The root RelativeLayout is exposed twice,
 * through getRoot() and through leaderBoardLayout. bind looks up the five children by ID in order
 * and throws a NullPointerException naming the first that is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsListItemLeaderBoardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView country;

    @NonNull
    public final RelativeLayout leaderBoardContent;

    /**
     * This field holds the same object as rootView, because bind assigns the root to it instead of
     * searching for it.
     */
    @NonNull
    public final RelativeLayout leaderBoardLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView score;

    /**
     * The constructor only stores references. It receives the root twice, once as rootView and
     * once as leaderBoardLayout.
     */
    private SgSsListItemLeaderBoardBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView country, @NonNull RelativeLayout leaderBoardContent,
            @NonNull RelativeLayout leaderBoardLayout, @NonNull TextView name, @NonNull TextView rank,
            @NonNull TextView score) {
        this.rootView = rootView;
        this.country = country;
        this.leaderBoardContent = leaderBoardContent;
        this.leaderBoardLayout = leaderBoardLayout;
        this.name = name;
        this.rank = rank;
        this.score = score;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SgSsListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SgSsListItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and parent must then be
        // non-null. Otherwise the caller is responsible for placing getRoot() in the hierarchy.
        View root = inflater.inflate(R.layout.sg_ss_list_item_leader_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SgSsListItemLeaderBoardBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block with break skips the return and falls through to the error path. At
        // that point id still holds the ID of the lookup that failed.
        missingId: {
            id = R.id.country;
            ImageView country = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.leader_board_content;
            RelativeLayout leaderBoardContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leaderBoardContent == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so no null check or id update is
            // needed here. If the root is not a RelativeLayout, this line throws a
            // ClassCastException before name is looked up.
            RelativeLayout leaderBoardLayout = (RelativeLayout) rootView;

            // Order matters for error reporting. With country and leader_board_content present but
            // name and score missing, the exception names name, not score.
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            // Reaching this line means every lookup returned a view, so none of the fields can be
            // null.
            return new SgSsListItemLeaderBoardBinding((RelativeLayout) rootView, country,
                    leaderBoardContent, leaderBoardLayout, name, rank, score);
        }
        // This line runs only after a break, so id is always the ID of a child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
