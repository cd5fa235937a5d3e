/*
 * Binds the lobby_notification_item_dark layout to the same pair of TextViews, noticationNumber
 * and notificationPlay, under the same IDs. The root again has to be a
 * LobbyNotificationItemLayout. bind checks notication_number and then notification_play, and the
 * first absent one ends in a NullPointerException carrying its resource name.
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

public final class LobbyNotificationItemDarkBinding implements ViewBinding {
  @NonNull
  private final LobbyNotificationItemLayout rootView;

  @NonNull
  public final TextView noticationNumber;

  @NonNull
  public final TextView notificationPlay;

  private LobbyNotificationItemDarkBinding(@NonNull LobbyNotificationItemLayout rootView,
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
  public static LobbyNotificationItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyNotificationItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the light item here. Everything after inflation is the
    // same lookup-and-cast sequence.
    View root = inflater.inflate(R.layout.lobby_notification_item_dark, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent has to be non-null for addView to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyNotificationItemDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID before each lookup lets the code after the labeled block report exactly
      // which view was not found.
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

      // A root of any type other than LobbyNotificationItemLayout fails this cast with a
      // ClassCastException.
      return new LobbyNotificationItemDarkBinding((LobbyNotificationItemLayout) rootView,
          noticationNumber, notificationPlay);
    }
    // Runs only after a break, with id set to the first missing of the two IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
