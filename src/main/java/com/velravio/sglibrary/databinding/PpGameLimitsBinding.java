/*
 * Binds one layout's root and eleven looked-up child views to typed final fields. The inflate
 * methods inflate the layout and delegate to bind. bind either returns an instance with every
 * field set or throws NullPointerException naming the first id it could not find. The
 * ConstraintLayout held as howtoplayMainLl is not looked up at all but is the root view itself, so
 * getRoot and that field are one object.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class PpGameLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton gameLimitClose;

  @NonNull
  public final CardView gameLimitContainer;

  @NonNull
  public final AppCompatImageView gameLimits1;

  @NonNull
  public final AppCompatImageView gameLimits2;

  /**
   * Same object as rootView and getRoot, so a change made through either reference affects the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout howtoplayMainLl;

  @NonNull
  public final TextView maxBet1;

  @NonNull
  public final TextView maxBet2;

  @NonNull
  public final TextView maxPayout;

  @NonNull
  public final TextView minBet1;

  @NonNull
  public final TextView minBet2;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView text;

  private PpGameLimitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton gameLimitClose, @NonNull CardView gameLimitContainer,
      @NonNull AppCompatImageView gameLimits1, @NonNull AppCompatImageView gameLimits2,
      @NonNull ConstraintLayout howtoplayMainLl, @NonNull TextView maxBet1,
      @NonNull TextView maxBet2, @NonNull TextView maxPayout, @NonNull TextView minBet1,
      @NonNull TextView minBet2, @NonNull TextView note, @NonNull TextView text) {
    this.rootView = rootView;
    this.gameLimitClose = gameLimitClose;
    this.gameLimitContainer = gameLimitContainer;
    this.gameLimits1 = gameLimits1;
    this.gameLimits2 = gameLimits2;
    this.howtoplayMainLl = howtoplayMainLl;
    this.maxBet1 = maxBet1;
    this.maxBet2 = maxBet2;
    this.maxPayout = maxPayout;
    this.minBet1 = minBet1;
    this.minBet2 = minBet2;
    this.note = note;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpGameLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpGameLimitsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root. Attaching happens below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pp_game_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpGameLimitsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If game_limit_close is missing, nothing after it is checked, and the throw names
    // game_limit_close even when later views are missing too.
    missingId: {
      id = R.id.game_limit_close;
      FloatingActionButton gameLimitClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitClose == null) {
        break missingId;
      }

      id = R.id.game_limit_container;
      CardView gameLimitContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitContainer == null) {
        break missingId;
      }

      id = R.id.game_limits_1;
      AppCompatImageView gameLimits1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimits1 == null) {
        break missingId;
      }

      id = R.id.game_limits_2;
      AppCompatImageView gameLimits2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimits2 == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is reused directly. This cast throws
      // ClassCastException for a root that is not a ConstraintLayout before max_bet_1 and the
      // later ids are ever looked up.
      ConstraintLayout howtoplayMainLl = (ConstraintLayout) rootView;

      id = R.id.max_bet_1;
      TextView maxBet1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxBet1 == null) {
        break missingId;
      }

      id = R.id.max_bet_2;
      TextView maxBet2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxBet2 == null) {
        break missingId;
      }

      id = R.id.max_payout;
      TextView maxPayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPayout == null) {
        break missingId;
      }

      id = R.id.min_bet_1;
      TextView minBet1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minBet1 == null) {
        break missingId;
      }

      id = R.id.min_bet_2;
      TextView minBet2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minBet2 == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast again here. It already passed the same cast above, so this one cannot
      // fail.
      return new PpGameLimitsBinding((ConstraintLayout) rootView, gameLimitClose, gameLimitContainer,
          gameLimits1, gameLimits2, howtoplayMainLl, maxBet1, maxBet2, maxPayout, minBet1, minBet2,
          note, text);
    }
    // For example, a missing note produces a message ending in id/note, in the package:id/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
