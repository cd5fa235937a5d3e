/*
 * Wraps the view tree inflated from the sh_game_limits layout and exposes the root
 * ConstraintLayout and each named child view as typed fields. Both inflate overloads end in bind,
 * which finds each child id in a fixed order and calls the private constructor only once every
 * lookup has succeeded. The first absent id stops the lookups and is reported by name in a
 * NullPointerException. The root is also exposed as howtoplayMainLl, which is taken from the root
 * itself instead of being looked up.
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

/**
 * Each instance is tied to the one view tree it was bound from and holds no other state.
 */
public final class ShGameLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null on any built instance, since the constructor runs only
   * after bind checked every looked-up view.
   */
  @NonNull
  public final ConstraintLayout classicDetail;

  @NonNull
  public final TextView classicMaxPayoutPerBet;

  @NonNull
  public final TextView classicMode;

  @NonNull
  public final FloatingActionButton gameLimitClose;

  @NonNull
  public final CardView gameLimitContainer;

  @NonNull
  public final ConstraintLayout gameModeDetail;

  @NonNull
  public final ConstraintLayout gameModeLayout;

  /**
   * Refers to the same object as rootView, because bind passes the root for both, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout howtoplayMainLl;

  @NonNull
  public final TextView maxPayoutPerBet;

  @NonNull
  public final TextView maxPayoutText;

  @NonNull
  public final TextView maxPayoutTextValue;

  @NonNull
  public final TextView mode;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView ouMaxPayoutPerBet;

  @NonNull
  public final TextView ouMode;

  @NonNull
  public final TextView rangeMaxPayoutPerBet;

  @NonNull
  public final TextView rangeMode;

  @NonNull
  public final TextView text;

  /**
   * Reachable only from bind, which guarantees the arguments were null-checked; the constructor
   * just stores them.
   */
  private ShGameLimitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout classicDetail, @NonNull TextView classicMaxPayoutPerBet,
      @NonNull TextView classicMode, @NonNull FloatingActionButton gameLimitClose,
      @NonNull CardView gameLimitContainer, @NonNull ConstraintLayout gameModeDetail,
      @NonNull ConstraintLayout gameModeLayout, @NonNull ConstraintLayout howtoplayMainLl,
      @NonNull TextView maxPayoutPerBet, @NonNull TextView maxPayoutText,
      @NonNull TextView maxPayoutTextValue, @NonNull TextView mode,
      @NonNull ConstraintLayout modeLayout, @NonNull TextView note,
      @NonNull TextView ouMaxPayoutPerBet, @NonNull TextView ouMode,
      @NonNull TextView rangeMaxPayoutPerBet, @NonNull TextView rangeMode, @NonNull TextView text) {
    this.rootView = rootView;
    this.classicDetail = classicDetail;
    this.classicMaxPayoutPerBet = classicMaxPayoutPerBet;
    this.classicMode = classicMode;
    this.gameLimitClose = gameLimitClose;
    this.gameLimitContainer = gameLimitContainer;
    this.gameModeDetail = gameModeDetail;
    this.gameModeLayout = gameModeLayout;
    this.howtoplayMainLl = howtoplayMainLl;
    this.maxPayoutPerBet = maxPayoutPerBet;
    this.maxPayoutText = maxPayoutText;
    this.maxPayoutTextValue = maxPayoutTextValue;
    this.mode = mode;
    this.modeLayout = modeLayout;
    this.note = note;
    this.ouMaxPayoutPerBet = ouMaxPayoutPerBet;
    this.ouMode = ouMode;
    this.rangeMaxPayoutPerBet = rangeMaxPayoutPerBet;
    this.rangeMode = rangeMode;
    this.text = text;
  }

  /**
   * Returns the view passed to bind, the same object held in howtoplayMainLl.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShGameLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the layout's root element are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShGameLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's own root rather than the parent.
    // The root is then added by hand when requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.sh_game_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under a required id but of another type raises a ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public static ShGameLimitsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported even if later ones
      // are absent too.
      id = R.id.classic_detail;
      ConstraintLayout classicDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (classicDetail == null) {
        break missingId;
      }

      id = R.id.classic_max_payout_per_bet;
      TextView classicMaxPayoutPerBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (classicMaxPayoutPerBet == null) {
        break missingId;
      }

      id = R.id.classic_mode;
      TextView classicMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (classicMode == null) {
        break missingId;
      }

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

      id = R.id.game_mode_detail;
      ConstraintLayout gameModeDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameModeDetail == null) {
        break missingId;
      }

      id = R.id.game_mode_layout;
      ConstraintLayout gameModeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameModeLayout == null) {
        break missingId;
      }

      // Takes the root itself with no id lookup and no null check. If the root is not a
      // ConstraintLayout, the ClassCastException is raised here, after the first seven lookups
      // have succeeded and before the rest run.
      ConstraintLayout howtoplayMainLl = (ConstraintLayout) rootView;

      id = R.id.max_payout_per_bet;
      TextView maxPayoutPerBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPayoutPerBet == null) {
        break missingId;
      }

      id = R.id.max_payout_text;
      TextView maxPayoutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPayoutText == null) {
        break missingId;
      }

      id = R.id.max_payout_text_value;
      TextView maxPayoutTextValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxPayoutTextValue == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.mode_layout;
      ConstraintLayout modeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.ou_max_payout_per_bet;
      TextView ouMaxPayoutPerBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ouMaxPayoutPerBet == null) {
        break missingId;
      }

      id = R.id.ou_mode;
      TextView ouMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ouMode == null) {
        break missingId;
      }

      id = R.id.range_max_payout_per_bet;
      TextView rangeMaxPayoutPerBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeMaxPayoutPerBet == null) {
        break missingId;
      }

      id = R.id.range_mode;
      TextView rangeMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeMode == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The return sits inside the labelled block, so falling out of the block means a break
      // happened and id holds the failing lookup.
      return new ShGameLimitsBinding((ConstraintLayout) rootView, classicDetail,
          classicMaxPayoutPerBet, classicMode, gameLimitClose, gameLimitContainer, gameModeDetail,
          gameModeLayout, howtoplayMainLl, maxPayoutPerBet, maxPayoutText, maxPayoutTextValue, mode,
          modeLayout, note, ouMaxPayoutPerBet, ouMode, rangeMaxPayoutPerBet, rangeMode, text);
    }
    // Converts the numeric id into its resource name so the exception message states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
