/*
 * Binds the entrance_lobby layout to typed fields. The root is a LinearLayout, and bind finds four
 * children: a ConstraintLayout container, a SpinKitView loader, a FrameLayout named
 * lobbyFragmentContainer and an AppCompatButton for retry. inflate and bind together yield an
 * object that holds all four children plus the root, or bind throws a NullPointerException naming
 * the missing child. The fields are final, so they keep the views found at bind time.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EntranceLobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final FrameLayout lobbyFragmentContainer;

  @NonNull
  public final AppCompatButton retryButton;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private EntranceLobbyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull SpinKitView loader,
      @NonNull FrameLayout lobbyFragmentContainer, @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.loader = loader;
    this.lobbyFragmentContainer = lobbyFragmentContainer;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntranceLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent. The root's XML layout parameters are then ignored
    // until a caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntranceLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the result is the LinearLayout root and not the
    // parent; attaching needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.entrance_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntranceLobbyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lobby_fragment_container;
      // This is a FrameLayout child found by id like the others; it is not the root, which is a
      // LinearLayout.
      FrameLayout lobbyFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lobbyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Built only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new EntranceLobbyBinding((LinearLayout) rootView, containerLayout, loader,
          lobbyFragmentContainer, retryButton);
    }
    // The reported id is the first missing child in lookup order. For example, if container_layout
    // and loader are found but lobby_fragment_container is not, that id is named and retry_button
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
