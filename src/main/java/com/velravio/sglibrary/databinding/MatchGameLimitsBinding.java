/*
 * Binds match_game_limits, exposing a title TextView, a close FloatingActionButton, a CardView
 * container, a RecyclerView, and TextViews for max bet, min bet and multiplier. bind searches the
 * seven child IDs in a fixed order. howtoplayMainLl is set to the root itself rather than searched
 * for. The first child not found stops the search, and its resource name is thrown in a
 * NullPointerException.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MatchGameLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameLimit;

  @NonNull
  public final FloatingActionButton gameLimitClose;

  @NonNull
  public final CardView gameLimitContainer;

  @NonNull
  public final RecyclerView gameLimitList;

  /**
   * Holds the same object that getRoot returns, not a separate child, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout howtoplayMainLl;

  @NonNull
  public final TextView maxBet;

  @NonNull
  public final TextView minBet;

  @NonNull
  public final TextView multiplier;

  private MatchGameLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameLimit,
      @NonNull FloatingActionButton gameLimitClose, @NonNull CardView gameLimitContainer,
      @NonNull RecyclerView gameLimitList, @NonNull ConstraintLayout howtoplayMainLl,
      @NonNull TextView maxBet, @NonNull TextView minBet, @NonNull TextView multiplier) {
    this.rootView = rootView;
    this.gameLimit = gameLimit;
    this.gameLimitClose = gameLimitClose;
    this.gameLimitContainer = gameLimitContainer;
    this.gameLimitList = gameLimitList;
    this.howtoplayMainLl = howtoplayMainLl;
    this.maxBet = maxBet;
    this.minBet = minBet;
    this.multiplier = multiplier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchGameLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGameLimitsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.match_game_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGameLimitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, which is why the root is
      // taken directly further down instead of being looked up by ID.
      id = R.id.game_limit;
      TextView gameLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimit == null) {
        break missingId;
      }

      id = R.id.game_limit_close;
      // A view under this ID that is not a FloatingActionButton throws ClassCastException here
      // rather than the missing-ID error.
      FloatingActionButton gameLimitClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitClose == null) {
        break missingId;
      }

      id = R.id.game_limit_container;
      CardView gameLimitContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitContainer == null) {
        break missingId;
      }

      id = R.id.game_limit_list;
      RecyclerView gameLimitList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitList == null) {
        break missingId;
      }

      // The root layout itself is the main container.
      ConstraintLayout howtoplayMainLl = (ConstraintLayout) rootView;

      // Taking the root cannot fail, so after game_limit_list the next point where the search can
      // stop is max_bet.
      id = R.id.max_bet;
      TextView maxBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxBet == null) {
        break missingId;
      }

      id = R.id.min_bet;
      TextView minBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minBet == null) {
        break missingId;
      }

      id = R.id.multiplier;
      TextView multiplier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout both here and for howtoplayMainLl, and a root of
      // another type fails at the earlier cast.
      return new MatchGameLimitsBinding((ConstraintLayout) rootView, gameLimit, gameLimitClose,
          gameLimitContainer, gameLimitList, howtoplayMainLl, maxBet, minBet, multiplier);
    }
    // For example, if min_bet alone is missing, the search stops there, multiplier is never looked
    // up, and the message names min_bet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
