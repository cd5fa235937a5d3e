/*
 * Wraps the sh_item_all_bets row layout so its views are held in final fields. inflate builds the
 * view tree and hands its root to bind, which looks up each required child in a fixed order and
 * throws with the resource name of the first one that is absent. The root must be a LinearLayout,
 * and topMostLayout is that root rather than a separate child.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShItemAllBetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView accountIcon;

  /**
   * Same object as getRoot(): bind assigns the root here without any id lookup.
   */
  @NonNull
  public final LinearLayout topMostLayout;

  @NonNull
  public final TextView tvBetWin;

  @NonNull
  public final TextView tvCoeff;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWin;

  private ShItemAllBetsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView accountIcon, @NonNull LinearLayout topMostLayout,
      @NonNull TextView tvBetWin, @NonNull TextView tvCoeff, @NonNull TextView tvName,
      @NonNull TextView tvWin) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.topMostLayout = topMostLayout;
    this.tvBetWin = tvBetWin;
    this.tvCoeff = tvCoeff;
    this.tvName = tvName;
    this.tvWin = tvWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShItemAllBetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShItemAllBetsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater, so the call returns the new row root rather
    // than the parent; passing the parent still yields matching LayoutParams. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.sh_item_all_bets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShItemAllBetsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.account_icon;
      ShapeableImageView accountIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      // Cast instead of looked up, so a root that is not a LinearLayout throws ClassCastException
      // here rather than the missing-view message.
      LinearLayout topMostLayout = (LinearLayout) rootView;

      id = R.id.tv_bet_win;
      TextView tvBetWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetWin == null) {
        break missingId;
      }

      id = R.id.tv_coeff;
      TextView tvCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoeff == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_win;
      TextView tvWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      // Only reached when all four lookups found their views; the second root cast cannot fail
      // after the one above succeeded.
      return new ShItemAllBetsBinding((LinearLayout) rootView, accountIcon, topMostLayout, tvBetWin,
          tvCoeff, tvName, tvWin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
