/*
 * Binds lobby_v2_fragment, exposing two ComposeViews for the lobby content and the snowfall
 * content, a LobbyNotificationView, and the toolbar as a nested SgFragmentLobbyToolbarBinding.
 * bind finds the first three children by ID and checks their types with casts. It then finds the
 * toolbar as a plain View and hands it to the nested binding's bind. The nested binding object is
 * stored in place of the raw toolbar view. Any missing ID at this level throws a
 * NullPointerException naming it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.lobby.views.LobbyNotificationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LobbyV2FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView lobbyContent;

  @NonNull
  public final LobbyNotificationView notificationLayout;

  @NonNull
  public final ComposeView snowfallContent;

  @NonNull
  public final SgFragmentLobbyToolbarBinding toolbarLayout;

  private LobbyV2FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView lobbyContent, @NonNull LobbyNotificationView notificationLayout,
      @NonNull ComposeView snowfallContent, @NonNull SgFragmentLobbyToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.lobbyContent = lobbyContent;
    this.notificationLayout = notificationLayout;
    this.snowfallContent = snowfallContent;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LobbyV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then attached by hand; a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.lobby_v2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyV2FragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: lobby_content first,
      // toolbar_layout last.
      id = R.id.lobby_content;
      ComposeView lobbyContent = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (lobbyContent == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LobbyNotificationView notificationLayout = (LobbyNotificationView) ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.snowfall_content;
      ComposeView snowfallContent = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (snowfallContent == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is fetched as a plain View with no cast, because only the nested binding needs
      // its concrete type.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Failures inside the nested bind are not caught here and reach the caller directly, not
      // through the missingId path below.
      SgFragmentLobbyToolbarBinding binding_toolbarLayout = SgFragmentLobbyToolbarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout for this cast, or binding throws ClassCastException
      // after all lookups succeeded.
      return new LobbyV2FragmentBinding((ConstraintLayout) rootView, lobbyContent,
          notificationLayout, snowfallContent, binding_toolbarLayout);
    }
    // Reached only by a break, with id set to the first of the four IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
