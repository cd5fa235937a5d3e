/*
 * Binds the six required views of the pp_round_bet_item layout, whose root is a ConstraintLayout,
 * to typed final fields. inflate creates the layout detached and passes its root to bind, which
 * looks up bet, coeff_item, name, name_layout, top_bets_layout and you_image in that order. It
 * throws a NullPointerException naming the first id it cannot find, so a finished binding holds no
 * null view.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("Warnings")
public final class PpRoundBetItemBinding implements ViewBinding {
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
   * Bound as a ConstraintLayout, unlike the FlexboxLayout under the same id in the round bet card;
   * the cast in bind follows this layout's own type.
   */
  @NonNull
  public final ConstraintLayout topBetsLayout;

  @NonNull
  public final ImageView youImage;

  private PpRoundBetItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bet,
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
  public static PpRoundBetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpRoundBetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts, while
    // parent still supplies layout params; attaching, if asked, happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pp_round_bet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpRoundBetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is updated just before each lookup, a break leaves it pointing at the missing
    // view; if both name and you_image are absent, the message names name, as it is checked first.
    missingId: {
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
      ConstraintLayout topBetsLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBetsLayout == null) {
        break missingId;
      }

      id = R.id.you_image;
      ImageView youImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (youImage == null) {
        break missingId;
      }

      return new PpRoundBetItemBinding((ConstraintLayout) rootView, bet, coeffItem, name,
          nameLayout, topBetsLayout, youImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
