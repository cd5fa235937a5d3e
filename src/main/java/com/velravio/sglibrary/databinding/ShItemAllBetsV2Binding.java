/*
 * Mirrors ShItemAllBetsBinding field for field, but inflates sh_item_all_bets_v2. inflate builds
 * the row and passes its root to bind, which checks account_icon, tv_bet_win, tv_coeff, tv_name
 * and tv_win in that order and throws naming the first absent one. topMostLayout is not a child
 * lookup but the LinearLayout root itself, so a differently typed root fails with
 * ClassCastException.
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

public final class ShItemAllBetsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView accountIcon;

  /**
   * Holds the root view, so it is the same object that getRoot() returns.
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

  private ShItemAllBetsV2Binding(@NonNull LinearLayout rootView,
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
  public static ShItemAllBetsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShItemAllBetsV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this returns the new row root that bind needs;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sh_item_all_bets_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShItemAllBetsV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The order of these lookups decides which id the exception names when several are absent,
    // e.g. missing tv_coeff and tv_win reports tv_coeff.
    missingId: {
      id = R.id.account_icon;
      ShapeableImageView accountIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      // The root is cast without a null check or id lookup; id keeps the account_icon value at
      // this point.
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

      return new ShItemAllBetsV2Binding((LinearLayout) rootView, accountIcon, topMostLayout,
          tvBetWin, tvCoeff, tvName, tvWin);
    }
    // Reached only by break, with id set to the failed lookup's id just before it returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
