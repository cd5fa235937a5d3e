/*
 * Binds the sh_round_bet_item layout, with a ConstraintLayout root, to typed fields for three text
 * views, two ConstraintLayouts and an ImageView. inflate builds the tree and passes its root to
 * bind. bind looks up these six children by id in a fixed order and returns the binding, or throws
 * naming the first id not found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShRoundBetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bet;

  @NonNull
  public final TextView coeffItem;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout nameLayout;

  /**
   * Shares the id top_bets_layout with the FlexboxLayout field in ShRoundBetBinding, but here the
   * view is cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topBetsLayout;

  @NonNull
  public final ImageView youImage;

  /**
   * Private; only bind calls it. bet, coeffItem and name are all TextView, so swapping them in the
   * call would compile and silently bind the wrong views.
   */
  private ShRoundBetItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bet,
      @NonNull TextView coeffItem, @NonNull TextView name, @NonNull ConstraintLayout nameLayout,
      @NonNull ConstraintLayout topBetsLayout, @NonNull ImageView youImage) {
    this.rootView = rootView;
    this.bet = bet;
    this.coeffItem = coeffItem;
    this.name = name;
    this.nameLayout = nameLayout;
    this.topBetsLayout = topBetsLayout;
    this.youImage = youImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundBetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundBetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to ConstraintLayout; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.sh_round_bet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundBetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the missing view. If only
      // you_image is absent, all five earlier lookups succeed and the message names you_image.
      id = R.id.bet;
      TextView bet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet == null) {
        break missingId;
      }

      id = R.id.coeff_item;
      TextView coeffItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coeffItem == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.top_bets_layout;
      ConstraintLayout topBetsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBetsLayout == null) {
        break missingId;
      }

      id = R.id.you_image;
      ImageView youImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (youImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ShRoundBetItemBinding((ConstraintLayout) rootView, bet, coeffItem, name,
          nameLayout, topBetsLayout, youImage);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
