/*
 * Binds the exit_game_item layout. inflate builds it and hands the root to bind, which looks up
 * four child views by id, takes the root itself as mainLayout, and returns a binding or throws
 * naming the first missing id. rootView and mainLayout therefore refer to the same
 * ConstraintLayout.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView gameIv;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ConstraintLayout mainLayout;

  private ExitGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull AppCompatImageView gameIv, @NonNull TextView gameName, @NonNull RelativeLayout layout,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.card = card;
    this.gameIv = gameIv;
    this.gameName = gameName;
    this.layout = layout;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitGameItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of the parent's type,
    // while still returning the item view rather than the parent.
    View root = inflater.inflate(R.layout.exit_game_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitGameItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls to the throw, leaving id at the lookup that failed.
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.game_iv;
      AppCompatImageView gameIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // mainLayout gets no lookup or null check because it is the root itself, which
      // findChildViewById would not reach since it searches only children. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the four child lookups have passed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new ExitGameItemBinding((ConstraintLayout) rootView, card, gameIv, gameName, layout,
          mainLayout);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
