/*
 * Binds a round detail list item layout holding two images inside a container, plus total-bets and
 * value texts. inflate builds the tree and hands it to bind. bind resolves each child id in order
 * and throws a NullPointerException naming the first one absent, so any returned binding has all
 * five views.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView rocketImage;

  @NonNull
  public final AppCompatImageView rocketImage2;

  @NonNull
  public final ConstraintLayout rocketLayout;

  @NonNull
  public final TextView totalBets;

  @NonNull
  public final TextView value;

  private RoundDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rocketImage, @NonNull AppCompatImageView rocketImage2,
      @NonNull ConstraintLayout rocketLayout, @NonNull TextView totalBets,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.rocketImage = rocketImage;
    this.rocketImage2 = rocketImage2;
    this.rocketLayout = rocketLayout;
    this.totalBets = totalBets;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are dropped and nothing is attached; the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundDetailListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws. Passing false to the
    // inflater keeps attachment under this method's control.
    View root = inflater.inflate(R.layout.round_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundDetailListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view for the
    // error message.
    int id;
    missingId: {
      id = R.id.rocket_image;
      AppCompatImageView rocketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
        break missingId;
      }

      id = R.id.rocket_image_2;
      AppCompatImageView rocketImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketImage2 == null) {
        break missingId;
      }

      id = R.id.rocket_layout;
      ConstraintLayout rocketLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rocketLayout == null) {
        break missingId;
      }

      id = R.id.total_bets;
      TextView totalBets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBets == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view; the cast requires a ConstraintLayout
      // root.
      return new RoundDetailListBinding((ConstraintLayout) rootView, rocketImage, rocketImage2,
          rocketLayout, totalBets, value);
    }
    // Example: if rocket_image_2 is missing, rocket_image passes, id equals R.id.rocket_image_2,
    // and the exception names it. rocket_layout, total_bets and value are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
