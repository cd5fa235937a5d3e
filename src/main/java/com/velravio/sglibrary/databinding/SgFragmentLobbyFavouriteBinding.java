/*
 * Binds the sg_fragment_lobby_favourite layout, which has a RelativeLayout root, a RecyclerView, a
 * LinearLayout under no_favourite, two SwipeRefreshLayout containers and an included error layout.
 * Both inflate methods inflate the layout and hand its root to bind. bind finds each child by id
 * in a fixed order and builds the instance only when all are present; otherwise it throws, naming
 * the first id it cannot find. The included view is wrapped in an SgErrorLayoutBinding, so its
 * children are reached through includeLayout rather than by separate fields here.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgFragmentLobbyFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built in bind from the view under include_layout, not the raw view.
   */
  @NonNull
  public final SgErrorLayoutBinding includeLayout;

  /**
   * Must be a LinearLayout in the layout; another class under no_favourite fails at its cast in
   * bind with ClassCastException, not the missing-id error.
   */
  @NonNull
  public final LinearLayout noFavourite;

  @NonNull
  public final RecyclerView sgFavouriteList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainerError;

  private SgFragmentLobbyFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull SgErrorLayoutBinding includeLayout, @NonNull LinearLayout noFavourite,
      @NonNull RecyclerView sgFavouriteList, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull SwipeRefreshLayout swipeContainerError) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.noFavourite = noFavourite;
    this.sgFavouriteList = sgFavouriteList;
    this.swipeContainer = swipeContainer;
    this.swipeContainerError = swipeContainerError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFragmentLobbyFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFragmentLobbyFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back, then attaches by hand if
    // asked; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sg_fragment_lobby_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFragmentLobbyFavouriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested bind runs before the no_favourite lookup, so anything it throws comes ahead of
      // this method's own missing-id error.
      SgErrorLayoutBinding binding_includeLayout = SgErrorLayoutBinding.bind(includeLayout);

      // Example: if no_favourite is absent, id is R.id.no_favourite when the break happens, and
      // the later three lookups are skipped.
      id = R.id.no_favourite;
      LinearLayout noFavourite = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noFavourite == null) {
        break missingId;
      }

      id = R.id.sg_favourite_list;
      RecyclerView sgFavouriteList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sgFavouriteList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.swipe_container_error;
      SwipeRefreshLayout swipeContainerError = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SgFragmentLobbyFavouriteBinding((RelativeLayout) rootView,
          binding_includeLayout, noFavourite, sgFavouriteList, swipeContainer,
          swipeContainerError);
    }
    // Runs only after a break, with id still set to the failing lookup, so the message names that
    // one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
