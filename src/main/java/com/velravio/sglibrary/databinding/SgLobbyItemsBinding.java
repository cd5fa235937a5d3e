/*
 * Gives typed access to the five views of one inflated sg_lobby_items tile. The inflate overloads
 * build the view tree and pass it to bind, which finds each child by ID. bind stops at the first
 * child that is absent and throws with its resource name; otherwise it returns a binding whose
 * fields are all non-null.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One lobby game tile (sg_lobby_items): the game's image and name, its players online, the
 * favourite heart and the message a heart toggle shows.
 */
public final class SgLobbyItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView favouriteIcon;

  @NonNull
  public final AppCompatTextView favouriteMessage;

  @NonNull
  public final AppCompatImageView gameImage;

  @NonNull
  public final AppCompatTextView gameName;

  @NonNull
  public final AppCompatTextView onlineCount;

  private SgLobbyItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView favouriteIcon, @NonNull AppCompatTextView favouriteMessage,
      @NonNull AppCompatImageView gameImage, @NonNull AppCompatTextView gameName,
      @NonNull AppCompatTextView onlineCount) {
    this.rootView = rootView;
    this.favouriteIcon = favouriteIcon;
    this.favouriteMessage = favouriteMessage;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.onlineCount = onlineCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgLobbyItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgLobbyItemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the tile itself and not the parent. The
    // manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.sg_lobby_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgLobbyItemsBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      // Lookups run in the order favourite_icon, favourite_message, game_image, game_name,
      // online_count. If two views are missing, only the first in this order is reported.
      id = R.id.favourite_icon;
      AppCompatImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }
      id = R.id.favourite_message;
      AppCompatTextView favouriteMessage = ViewBindings.findChildViewById(rootView, id);
      if (favouriteMessage == null) {
        break missingId;
      }
      id = R.id.game_image;
      AppCompatImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }
      id = R.id.game_name;
      AppCompatTextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }
      id = R.id.online_count;
      AppCompatTextView onlineCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new SgLobbyItemsBinding((ConstraintLayout) rootView, favouriteIcon, favouriteMessage,
          gameImage, gameName, onlineCount);
    }
    // Example: with game_image absent, the break comes right after its lookup, id equals
    // R.id.game_image, and that ID's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
