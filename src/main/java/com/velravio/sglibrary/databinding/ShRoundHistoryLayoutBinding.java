/*
 * Inflates or binds a round-history panel with an arrow image inside its own RelativeLayout, a
 * card, a FadingEdgeLayout, a list and a round label, all under a ConstraintLayout root. The
 * inflate overloads create the panel and pass its root to bind, which resolves the six children in
 * a fixed order and stops at the first absent one. All references are final and set only through
 * the private constructor.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;
import com.velravio.sportyherov2.utils.FadingEdgeLayout;

import androidx.viewbinding.ViewBindings;

public final class ShRoundHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final FadingEdgeLayout fade;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView round;

  private ShRoundHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout arrowLayout,
      @NonNull ConstraintLayout card, @NonNull FadingEdgeLayout fade, @NonNull RecyclerView list,
      @NonNull TextView round) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowLayout = arrowLayout;
    this.card = card;
    this.fade = fade;
    this.list = list;
    this.round = round;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated panel root as the return value; the parent only provides layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.sh_round_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundHistoryLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // Lookups run in field order; after a break id still holds the failing ID, so a layout with
    // arrow_image, arrow_layout and card but no fade reports fade, and list and round are never
    // searched.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      RelativeLayout arrowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fade;
      // If the view with this ID is some other type, the cast fails with ClassCastException rather
      // than the missing-view error.
      FadingEdgeLayout fade = (FadingEdgeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; casting a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ShRoundHistoryLayoutBinding((ConstraintLayout) rootView, arrowImage, arrowLayout,
          card, fade, list, round);
    }
    // getResourceName gives the entry's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
