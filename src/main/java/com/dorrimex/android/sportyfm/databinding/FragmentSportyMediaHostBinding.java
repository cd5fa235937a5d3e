/*
 * Binds the media host page layout: an action bar row, a tab layout and a ViewPager2 under a
 * LinearLayout root. inflate creates the page and calls bind. bind looks up the three children in
 * order, binds the action bar row through ActionBarContainerBinding.bind, and throws naming the
 * first id it cannot find.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrimex.android.sportyfm.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/fragment_sporty_media_host.xml: the media host with its TV and news tabs */
public final class FragmentSportyMediaHostBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A nested binding rather than a view; its getRoot returns the row's LinearLayout.
   */
  @NonNull public final ActionBarContainerBinding actionBarContainer;
  @NonNull public final TabLayout mediaTabLayout;
  @NonNull public final ViewPager2 viewPager;

  private FragmentSportyMediaHostBinding(@NonNull LinearLayout rootView, @NonNull ActionBarContainerBinding actionBarContainer, @NonNull TabLayout mediaTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.mediaTabLayout = mediaTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportyMediaHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportyMediaHostBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The page is inflated without attaching, so attachToParent alone decides whether it is added
    // to parent; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sporty_media_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportyMediaHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_container;
      View actionBarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarContainerView == null) {
        break missingId;
      }
      // The row is bound before the tab layout is looked up. If the row lacks one of its own
      // children, the nested bind throws first, naming that child's id, before any check below
      // runs.
      ActionBarContainerBinding actionBarContainer = ActionBarContainerBinding.bind(actionBarContainerView);
      id = R.id.media_tab_layout;
      TabLayout mediaTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaTabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // This line is reached only when every lookup succeeded; the cast requires the page root to
      // be a LinearLayout.
      return new FragmentSportyMediaHostBinding((LinearLayout) rootView, actionBarContainer, mediaTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
