/*
 * Binds the news list layout under a LinearLayout root: a tab layout, a swipe-to-refresh
 * container, a RecyclerView, and nested bindings for a loading view and an empty view. inflate
 * creates the layout and calls bind. bind looks up the five children in order and throws naming
 * the first id it cannot find, so a binding is only built when all of them are present.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/spm_fragment_news_list.xml: the news list of one category at a time */
public final class SpmFragmentNewsListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final SwipeRefreshLayout swipeToRefresh;
  @NonNull public final RecyclerView newsList;
  @NonNull public final SpmLoadingBinding listLoadingView;
  @NonNull public final SpmMessageBinding emptyView;

  private SpmFragmentNewsListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RecyclerView newsList, @NonNull SpmLoadingBinding listLoadingView, @NonNull SpmMessageBinding emptyView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.newsList = newsList;
    this.listLoadingView = listLoadingView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmFragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, since there is no container
    // to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmFragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so it happens only when attachToParent is true; true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.spm_fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmFragmentNewsListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id; e.g. if swipe_to_refresh is
    // absent, tab_layout was found and the message names swipe_to_refresh.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.news_list;
      RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }
      id = R.id.list_loading_view;
      View listLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (listLoadingViewView == null) {
        break missingId;
      }
      // The loading view is bound through its own bind as soon as it is found, so any fault inside
      // it is thrown before empty_view is looked up.
      SpmLoadingBinding listLoadingView = SpmLoadingBinding.bind(listLoadingViewView);
      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      SpmMessageBinding emptyView = SpmMessageBinding.bind(emptyViewView);
      return new SpmFragmentNewsListBinding((LinearLayout) rootView, tabLayout, swipeToRefresh, newsList, listLoadingView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
