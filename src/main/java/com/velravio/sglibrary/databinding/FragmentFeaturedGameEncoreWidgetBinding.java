/*
 * Binds the views of the featured-game widget layout to typed fields, so callers reach each child
 * without repeated lookups. The inflate overloads build the view tree from the layout resource and
 * pass it to bind. Bind looks up every required child by id and builds an instance, or throws an
 * exception naming the first id it could not find. The root LinearLayout is exposed both through
 * getRoot and as widgetRootView, and no field changes after construction.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeaturedGameEncoreWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final View featuredGameAllGamePlaceholder;

    @NonNull
    public final LinearLayout featuredGameCategoryPlaceholder;

    @NonNull
    public final TextView featuredGameTitleCard;

    @NonNull
    public final LinearLayout featuredGameTitlePlaceholder;

    @NonNull
    public final TextView featuredGamesAllGame;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final LinearLayout widgetRootView;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded; none
     * of the fields can be null.
     */
    private FragmentFeaturedGameEncoreWidgetBinding(@NonNull LinearLayout rootView,
                                                    @NonNull RecyclerView categoryList,
                                                    @NonNull View featuredGameAllGamePlaceholder,
                                                    @NonNull LinearLayout featuredGameCategoryPlaceholder,
                                                    @NonNull TextView featuredGameTitleCard,
                                                    @NonNull LinearLayout featuredGameTitlePlaceholder,
                                                    @NonNull TextView featuredGamesAllGame,
                                                    @NonNull RecyclerView gameList,
                                                    @NonNull LinearLayout widgetRootView) {
        this.rootView = rootView;
        this.categoryList = categoryList;
        this.featuredGameAllGamePlaceholder = featuredGameAllGamePlaceholder;
        this.featuredGameCategoryPlaceholder = featuredGameCategoryPlaceholder;
        this.featuredGameTitleCard = featuredGameTitleCard;
        this.featuredGameTitlePlaceholder = featuredGameTitlePlaceholder;
        this.featuredGamesAllGame = featuredGamesAllGame;
        this.gameList = gameList;
        this.widgetRootView = widgetRootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeaturedGameEncoreWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build the root's layout params from, so
        // the root's layout_ attributes are dropped and the view stays detached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeaturedGameEncoreWidgetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that match it; attaching is
        // done by hand below. If attachToParent is true, parent must be non-null, or addView
        // fails.
        View root = inflater.inflate(R.layout.fragment_featured_game_encore_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeaturedGameEncoreWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the id that failed, so
        // the code after the block can report it. A full run never reaches that code because it
        // returns inside the block.
        missingId: {
            id = R.id.category_list;
            // Each cast assumes the layout declares the id on a view of that type; a type mismatch
            // throws ClassCastException instead of the missing-view error.
            RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.featured_game_all_game_placeholder;
            // Kept as a plain View with no cast, so any view type with this id is accepted.
            View featuredGameAllGamePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (featuredGameAllGamePlaceholder == null) {
                break missingId;
            }

            id = R.id.featured_game_category_placeholder;
            LinearLayout featuredGameCategoryPlaceholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featuredGameCategoryPlaceholder == null) {
                break missingId;
            }

            id = R.id.featured_game_title_card;
            TextView featuredGameTitleCard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (featuredGameTitleCard == null) {
                break missingId;
            }

            id = R.id.featured_game_title_placeholder;
            LinearLayout featuredGameTitlePlaceholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (featuredGameTitlePlaceholder == null) {
                break missingId;
            }

            id = R.id.featured_games_all_game;
            TextView featuredGamesAllGame = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (featuredGamesAllGame == null) {
                break missingId;
            }

            id = R.id.game_list;
            RecyclerView gameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            // The layout root serves as the widget root, so there is no lookup and no missing-id
            // check; the cast fails if the root is not a LinearLayout.
            LinearLayout widgetRootView = (LinearLayout) rootView;

            return new FragmentFeaturedGameEncoreWidgetBinding((LinearLayout) rootView, categoryList,
                    featuredGameAllGamePlaceholder, featuredGameCategoryPlaceholder,
                    featuredGameTitleCard, featuredGameTitlePlaceholder, featuredGamesAllGame,
                    gameList, widgetRootView);
        }
        // For example, if only the game_list lookup fails, id is R.id.game_list here, and the
        // message ends with its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
