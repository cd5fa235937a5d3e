/*
 * Wraps the lobby_notification_item layout, whose root is a LobbyNotificationItemLayout, and
 * exposes its two TextViews, noticationNumber and notificationPlay. bind looks up
 * notication_number first, then notification_play. It returns a binding only when both are found
 * and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.velravio.lobby.views.LobbyNotificationItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LobbyNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LobbyNotificationItemLayout rootView;

  @NonNull
  public final TextView noticationNumber;

  @NonNull
  public final TextView notificationPlay;

  private LobbyNotificationItemBinding(@NonNull LobbyNotificationItemLayout rootView,
      @NonNull TextView noticationNumber, @NonNull TextView notificationPlay) {
    this.rootView = rootView;
    this.noticationNumber = noticationNumber;
    this.notificationPlay = notificationPlay;
  }

  @Override
  @NonNull
  public LobbyNotificationItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LobbyNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind to search. Attaching
    // afterwards with addView still returns that root rather than the parent.
    View root = inflater.inflate(R.layout.lobby_notification_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notication_number;
      TextView noticationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticationNumber == null) {
        break missingId;
      }

      id = R.id.notification_play;
      TextView notificationPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPlay == null) {
        break missingId;
      }

      // The root is cast to LobbyNotificationItemLayout, so this binding accepts only view trees
      // whose root is that layout type.
      return new LobbyNotificationItemBinding((LobbyNotificationItemLayout) rootView,
          noticationNumber, notificationPlay);
    }
    // If both views are absent, the message names notication_number, because the search stops at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
