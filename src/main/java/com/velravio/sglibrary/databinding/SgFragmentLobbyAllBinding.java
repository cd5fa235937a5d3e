/*
 * Binds the sg_fragment_lobby_all layout, which has a RelativeLayout root, a RecyclerView, two
 * SwipeRefreshLayout containers and an included error layout. Both inflate methods inflate the
 * layout and pass its root to bind. bind finds each child by id in a fixed order and throws,
 * naming the first id it cannot find. The included view is wrapped in its own
 * SgErrorLayoutBinding, so callers reach its children through includeLayout.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgFragmentLobbyAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view; bind builds it from the view found under
   * include_layout.
   */
  @NonNull
  public final SgErrorLayoutBinding includeLayout;

  @NonNull
  public final RecyclerView lobbyList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainerError;

  /**
   * Private, so only bind creates instances, after all lookups have succeeded.
   */
  private SgFragmentLobbyAllBinding(@NonNull RelativeLayout rootView,
      @NonNull SgErrorLayoutBinding includeLayout, @NonNull RecyclerView lobbyList,
      @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull SwipeRefreshLayout swipeContainerError) {
    this.rootView = rootView;
    this.includeLayout = includeLayout;
    this.lobbyList = lobbyList;
    this.swipeContainer = swipeContainer;
    this.swipeContainerError = swipeContainerError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFragmentLobbyAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFragmentLobbyAllBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so here parent only supplies layout
    // params; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sg_fragment_lobby_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFragmentLobbyAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs before lobby_list is looked up, so anything the nested bind throws comes ahead of
      // this binding's own missing-id error.
      SgErrorLayoutBinding binding_includeLayout = SgErrorLayoutBinding.bind(includeLayout);

      id = R.id.lobby_list;
      RecyclerView lobbyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lobbyList == null) {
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

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all lookups.
      return new SgFragmentLobbyAllBinding((RelativeLayout) rootView, binding_includeLayout,
          lobbyList, swipeContainer, swipeContainerError);
    }
    // Reached only through a break; id still holds the failing lookup's id, for example
    // R.id.swipe_container when lobby_list was found but that container was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
