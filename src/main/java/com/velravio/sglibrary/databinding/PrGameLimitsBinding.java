/*
 * Gives typed access to the views of the pr_game_limits layout. These are a heading, a close
 * FloatingActionButton, a CardView container, a max-limit row with its text and value, and a note.
 * inflate creates the tree, and bind finds each child by id. bind throws for the first missing
 * child; otherwise it builds an instance whose fields never change. No public field holds the root
 * ConstraintLayout, so getRoot is the only way to reach it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrGameLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameHeading;

  @NonNull
  public final FloatingActionButton gameLimitClose;

  @NonNull
  public final CardView gameLimitContainer;

  @NonNull
  public final ConstraintLayout maxLayout;

  @NonNull
  public final TextView maxLayoutText;

  @NonNull
  public final TextView maxLayoutValue;

  @NonNull
  public final TextView note;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private PrGameLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameHeading,
      @NonNull FloatingActionButton gameLimitClose, @NonNull CardView gameLimitContainer,
      @NonNull ConstraintLayout maxLayout, @NonNull TextView maxLayoutText,
      @NonNull TextView maxLayoutValue, @NonNull TextView note) {
    this.rootView = rootView;
    this.gameHeading = gameHeading;
    this.gameLimitClose = gameLimitClose;
    this.gameLimitContainer = gameLimitContainer;
    this.maxLayout = maxLayout;
    this.maxLayoutText = maxLayoutText;
    this.maxLayoutValue = maxLayoutValue;
    this.note = note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrGameLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root takes no layout parameters from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrGameLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, even when
    // parent is given.
    View root = inflater.inflate(R.layout.pr_game_limits, parent, false);
    // Requires a non-null parent. The add happens after inflation, so bind still gets the layout
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrGameLimitsBinding bind(@NonNull View rootView) {
    // Set before each lookup so it still names the failing id once control leaves the block.
    int id;
    // A break exits to the throw after the block, and only a full pass reaches the return inside
    // it.
    missingId: {
      id = R.id.game_heading;
      TextView gameHeading = ViewBindings.findChildViewById(rootView, id);
      if (gameHeading == null) {
        break missingId;
      }

      id = R.id.game_limit_close;
      FloatingActionButton gameLimitClose = ViewBindings.findChildViewById(rootView, id);
      if (gameLimitClose == null) {
        break missingId;
      }

      id = R.id.game_limit_container;
      CardView gameLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameLimitContainer == null) {
        break missingId;
      }

      id = R.id.max_layout;
      ConstraintLayout maxLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLayout == null) {
        break missingId;
      }

      id = R.id.max_layout_text;
      TextView maxLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (maxLayoutText == null) {
        break missingId;
      }

      id = R.id.max_layout_value;
      TextView maxLayoutValue = ViewBindings.findChildViewById(rootView, id);
      if (maxLayoutValue == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a missing view is
      // reported before a wrong root type.
      return new PrGameLimitsBinding((ConstraintLayout) rootView, gameHeading, gameLimitClose,
          gameLimitContainer, maxLayout, maxLayoutText, maxLayoutValue, note);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
