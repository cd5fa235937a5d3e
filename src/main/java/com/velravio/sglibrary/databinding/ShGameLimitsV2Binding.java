/*
 * Wraps the sh_game_limits_v2 layout so callers reach its views through final fields instead of
 * doing their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order, stops at the first one that is absent,
 * and throws with that id's resource name, so a returned instance has all fields filled. The root
 * must be a ConstraintLayout, and howtoplayMainLl is that root itself rather than a child.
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

public final class ShGameLimitsV2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the same object here and in howtoplayMainLl.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Not looked up by id: bind assigns the root view here, so this field and getRoot() return one
   * and the same ConstraintLayout.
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
   * Private, so instances come only from bind, which has already checked every view; the
   * constructor itself does no null checks.
   */
  private ShGameLimitsV2Binding(@NonNull ConstraintLayout rootView,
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
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's XML layout attributes into
   * LayoutParams, so whoever adds the view later must supply them.
   */
  @NonNull
  public static ShGameLimitsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShGameLimitsV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through, because an attached inflate returns the parent
    // instead of the new root and bind would then run on the wrong view; the parent is still
    // passed so LayoutParams match it.
    View root = inflater.inflate(R.layout.sh_game_limits_v2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the view is added before bind, so a missing child throws after it is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that holds these ids, not only one
   * produced by inflate.
   */
  @NonNull
  public static ShGameLimitsV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block to the throw below, and only the final return leaves
    // it otherwise; so the first missing id in this order is the one reported, e.g. with both mode
    // and note absent the message names mode.
    missingId: {
      id = R.id.classic_detail;
      // The null test does not cover type: a view with this id but another class throws
      // ClassCastException here instead of the missing-view message.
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

      // No lookup or null check for this field; the only way this step can fail is the cast, which
      // throws ClassCastException when the root is not a ConstraintLayout.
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

      // The root cast here cannot fail, since the same cast already succeeded for howtoplayMainLl.
      return new ShGameLimitsV2Binding((ConstraintLayout) rootView, classicDetail,
          classicMaxPayoutPerBet, classicMode, gameLimitClose, gameLimitContainer, gameModeDetail,
          gameModeLayout, howtoplayMainLl, maxPayoutPerBet, maxPayoutText, maxPayoutTextValue, mode,
          modeLayout, note, ouMaxPayoutPerBet, ouMode, rangeMaxPayoutPerBet, rangeMode, text);
    }
    // Reached only through break, with id holding the lookup that returned null; getResourceName
    // gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
