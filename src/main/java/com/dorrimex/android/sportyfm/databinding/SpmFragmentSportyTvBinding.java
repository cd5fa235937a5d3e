/*
 * Holds typed references to the views of the TV tab layout: a LinearLayout root with a PlayerView,
 * a TabLayout of dates, a RecyclerView of programmes, and two included layouts wrapped in their
 * own bindings. Both inflate overloads inflate the layout without attaching it and then hand the
 * root to bind. bind looks up each required child by id and throws at once if one is absent.
 * SportyTvFragment reaches its views through the fields of the instance that bind returns.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/spm_fragment_sporty_tv.xml: the TV tab: the stream and the programme of a day */
public final class SpmFragmentSportyTvBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final PlayerView playerView;
  @NonNull public final TabLayout dateTabs;
  @NonNull public final RecyclerView programList;
  /**
   * Wraps the included loading layout; the fragment shows and hides its root while programmes
   * load.
   */
  @NonNull public final SpmLoadingBinding loadingView;
  @NonNull public final SpmMessageBinding errorView;

  private SpmFragmentSportyTvBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull TabLayout dateTabs, @NonNull RecyclerView programList, @NonNull SpmLoadingBinding loadingView, @NonNull SpmMessageBinding errorView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.dateTabs = dateTabs;
    this.programList = programList;
    this.loadingView = loadingView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmFragmentSportyTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmFragmentSportyTvBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spm_fragment_sporty_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmFragmentSportyTvBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every missing view to one error path. id always holds the id of the
    // last lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.date_tabs;
      TabLayout dateTabs = ViewBindings.findChildViewById(rootView, id);
      if (dateTabs == null) {
        break missingId;
      }
      id = R.id.program_list;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      // SpmLoadingBinding.bind only casts this view to FrameLayout, so the included layout's root
      // must be one.
      SpmLoadingBinding loadingView = SpmLoadingBinding.bind(loadingViewView);
      id = R.id.error_view;
      View errorViewView = ViewBindings.findChildViewById(rootView, id);
      if (errorViewView == null) {
        break missingId;
      }
      // SpmMessageBinding.bind in turn requires its message TextView and throws from there if it
      // is absent.
      SpmMessageBinding errorView = SpmMessageBinding.bind(errorViewView);
      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new SpmFragmentSportyTvBinding((LinearLayout) rootView, playerView, dateTabs, programList, loadingView, errorView);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
