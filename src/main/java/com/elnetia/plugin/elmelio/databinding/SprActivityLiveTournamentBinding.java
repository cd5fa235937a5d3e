/*
 * Binds the live tournament page's layout to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up each child by its id. Every child is required, so bind throws as soon
 * as one is missing, and the root must be a LinearLayout for the cast to succeed.
 */
package com.elnetia.plugin.elmelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout;
import com.renvato.app.android.R;

/** The live tournament page (layout spr_activity_live_tournament): title bar, pinned-header layout, refresh, list. */
public final class SprActivityLiveTournamentBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView back;
    @NonNull public final TextView title;
    @NonNull public final SectionHeaderLayout sectionHeader;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView recycler;

    private SprActivityLiveTournamentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView title, @NonNull SectionHeaderLayout sectionHeader, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.sectionHeader = sectionHeader;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
    }

    /**
     * Returns the same LinearLayout that bind received, ready to be set as the page's content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SprActivityLiveTournamentBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller attaches the root
        // itself, and root layout params that need a parent are not applied.
        return bind(inflater.inflate(R.layout.spr_activity_live_tournament, null, false));
    }

    @NonNull
    public static SprActivityLiveTournamentBinding bind(@NonNull View rootView) {
        ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        SectionHeaderLayout sectionHeader = ViewBindings.findChildViewById(rootView, R.id.section_header);
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
        // A layout that lacks any of these ids fails here at once, with the layout's name in the
        // message, instead of through a null field later.
        if (back == null || title == null || sectionHeader == null || swipeRefresh == null || recycler == null) {
            throw new NullPointerException("Missing required view in spr_activity_live_tournament");
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new SprActivityLiveTournamentBinding((LinearLayout) rootView, back, title, sectionHeader, swipeRefresh,
                recycler);
    }
}
