/*
 * Binds the inflated rush_game_limits tree: a ConstraintLayout root holding a card container, a
 * floating close button and several TextViews. inflate inflates the layout unattached, adds it to
 * the parent only when attachToParent is true, and passes the root to bind. bind looks up eight
 * child ids in a fixed order, casts the root once along the way, and builds the instance through
 * the private constructor.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RushGameLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameLimit;

  @NonNull
  public final FloatingActionButton gameLimitClose;

  @NonNull
  public final CardView gameLimitContainer;

  /**
   * Not a child lookup: bind fills this with the root itself, so howtoplayMainLl and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout howtoplayMainLl;

  @NonNull
  public final TextView maxBet;

  @NonNull
  public final TextView maxCoeff;

  @NonNull
  public final TextView maxPayout;

  @NonNull
  public final TextView minBet;

  @NonNull
  public final TextView minCoeff;

  /**
   * Private, so bind is its only caller. Six of its parameters are TextViews, so the argument
   * order in bind must match this one, or fields would compile but bind to the wrong views.
   */
  private RushGameLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameLimit,
      @NonNull FloatingActionButton gameLimitClose, @NonNull CardView gameLimitContainer,
      @NonNull ConstraintLayout howtoplayMainLl, @NonNull TextView maxBet,
      @NonNull TextView maxCoeff, @NonNull TextView maxPayout, @NonNull TextView minBet,
      @NonNull TextView minCoeff) {
    this.rootView = rootView;
    this.gameLimit = gameLimit;
    this.gameLimitClose = gameLimitClose;
    this.gameLimitContainer = gameLimitContainer;
    this.howtoplayMainLl = howtoplayMainLl;
    this.maxBet = maxBet;
    this.maxCoeff = maxCoeff;
    this.maxPayout = maxPayout;
    this.minBet = minBet;
    this.minCoeff = minCoeff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RushGameLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushGameLimitsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rush_game_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushGameLimitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_limit;
      TextView gameLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimit == null) {
        break missingId;
      }

      id = R.id.game_limit_close;
      // The game_limit_close view must be a Material FloatingActionButton or a subclass of it, or
      // this cast throws ClassCastException.
      FloatingActionButton gameLimitClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitClose == null) {
        break missingId;
      }

      id = R.id.game_limit_container;
      CardView gameLimitContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitContainer == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so how bind fails depends on what comes before it.
      // With game_limit absent, the method throws the NullPointerException and never reaches this
      // cast. With the first three ids present and a root that is not a ConstraintLayout, it
      // throws ClassCastException here.
      ConstraintLayout howtoplayMainLl = (ConstraintLayout) rootView;

      id = R.id.max_bet;
      TextView maxBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxBet == null) {
        break missingId;
      }

      id = R.id.max_coeff;
      TextView maxCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxCoeff == null) {
        break missingId;
      }

      id = R.id.max_payout;
      TextView maxPayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPayout == null) {
        break missingId;
      }

      id = R.id.min_bet;
      TextView minBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minBet == null) {
        break missingId;
      }

      id = R.id.min_coeff;
      TextView minCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minCoeff == null) {
        break missingId;
      }

      return new RushGameLimitsBinding((ConstraintLayout) rootView, gameLimit, gameLimitClose,
          gameLimitContainer, howtoplayMainLl, maxBet, maxCoeff, maxPayout, minBet, minCoeff);
    }
    // id holds the first id that was not found. For example, it is min_coeff when only that id is
    // absent, since the seven earlier lookups have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
