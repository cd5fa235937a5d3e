/*
 * Binds the views of the bet_component layout to typed fields so callers can reach each child
 * without doing their own lookups. A caller gets an instance from inflate, which inflates the
 * layout and hands the root to bind, or from bind directly on a root inflated elsewhere. bind
 * resolves each required child by id, casts it to the field's type, and passes all of them to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming that id.
 * After that the instance holds fixed references and does no further lookups.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;
import com.velravio.landenex.component.PRBetToggle;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was bound to; binding another tree needs a new instance.
 */
public final class BetComponentBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is the same object as cardLayout because
   * bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * This field and the next three take their views from ids whose names differ from the field
   * names: auto_bet_text, auto_bet_toggle, auto_cashout_text and auto_cashout_toggle, in that
   * order. A rename in the layout must follow the ids used in bind.
   */
  @NonNull
  public final TextView zalnoTixText;

  /**
   * Typed as PRBetToggle, so the view at its id must be that class or a subclass; any other class
   * makes the cast in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PRBetToggle zalnoTixToggle;

  @NonNull
  public final TextView nortaDexText;

  @NonNull
  public final PRBetToggle nortaDexToggle;

  @NonNull
  public final ConstraintLayout betAmountbox;

  @NonNull
  public final ConstraintLayout betButton;

  @NonNull
  public final ConstraintLayout betLayout;

  @NonNull
  public final TextView betText;

  /**
   * Not looked up by id: bind assigns the root itself here, so cardLayout and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView cashoutAmount;

  @NonNull
  public final TextView cashoutButton;

  @NonNull
  public final RelativeLayout cashoutLayout;

  @NonNull
  public final TextView cross;

  @NonNull
  public final ConstraintLayout crossBet;

  @NonNull
  public final ImageView crossFbg;

  /**
   * Typed as plain View, so bind accepts any view class at this id without a cast; the same holds
   * for margin1, margin2, view7, view8 and the viewBe and viewBet fields.
   */
  @NonNull
  public final View extraSpace;

  @NonNull
  public final ImageView fbgIcon;

  @NonNull
  public final ImageView giftBox;

  @NonNull
  public final TextView hintAmount1;

  /**
   * Each hint amount has a separate Selected view, and all eight are required, so removing either
   * one from the layout makes bind fail.
   */
  @NonNull
  public final TextView hintAmount1Selected;

  @NonNull
  public final TextView hintAmount2;

  @NonNull
  public final TextView hintAmount2Selected;

  @NonNull
  public final TextView hintAmount3;

  @NonNull
  public final TextView hintAmount3Selected;

  @NonNull
  public final TextView hintAmount4;

  @NonNull
  public final TextView hintAmount4Selected;

  @NonNull
  public final View margin1;

  @NonNull
  public final View margin2;

  @NonNull
  public final TextView max;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView min;

  @NonNull
  public final TextView minText;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ConstraintLayout minusLayout;

  @NonNull
  public final ConstraintLayout placeBet;

  @NonNull
  public final TextView placeBetText;

  @NonNull
  public final CardView placeBetTextLayout;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final ConstraintLayout plusLayout;

  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final TextView rocketName;

  @NonNull
  public final ImageView tvMinusMulti;

  @NonNull
  public final ImageView tvPlusMulti;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View viewBe11;

  @NonNull
  public final View viewBet;

  @NonNull
  public final View viewBet10;

  @NonNull
  public final View viewBet2;

  @NonNull
  public final View viewBet4;

  @NonNull
  public final View viewBet5;

  @NonNull
  public final View viewBet8;

  @NonNull
  public final View viewBet9;

  /**
   * Must be an AppCompatTextView, a narrower type than the other text fields; a plain TextView at
   * this id fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView waiting;

  @NonNull
  public final ConstraintLayout waitingButton;

  /**
   * Private, so bind is the only path that creates a binding. It stores each argument unchanged
   * and checks nothing, relying on bind to have found every view. The parameter order must match
   * the call in bind: many neighbouring parameters share a type, so a swap would still compile.
   */
  private BetComponentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView zalnoTixText, @NonNull PRBetToggle zalnoTixToggle,
      @NonNull TextView nortaDexText, @NonNull PRBetToggle nortaDexToggle,
      @NonNull ConstraintLayout betAmountbox, @NonNull ConstraintLayout betButton,
      @NonNull ConstraintLayout betLayout, @NonNull TextView betText,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView cashoutAmount,
      @NonNull TextView cashoutButton, @NonNull RelativeLayout cashoutLayout,
      @NonNull TextView cross, @NonNull ConstraintLayout crossBet, @NonNull ImageView crossFbg,
      @NonNull View extraSpace, @NonNull ImageView fbgIcon, @NonNull ImageView giftBox,
      @NonNull TextView hintAmount1, @NonNull TextView hintAmount1Selected,
      @NonNull TextView hintAmount2, @NonNull TextView hintAmount2Selected,
      @NonNull TextView hintAmount3, @NonNull TextView hintAmount3Selected,
      @NonNull TextView hintAmount4, @NonNull TextView hintAmount4Selected, @NonNull View margin1,
      @NonNull View margin2, @NonNull TextView max, @NonNull TextView maxText, @NonNull TextView min,
      @NonNull TextView minText, @NonNull ImageView minus, @NonNull ConstraintLayout minusLayout,
      @NonNull ConstraintLayout placeBet, @NonNull TextView placeBetText,
      @NonNull CardView placeBetTextLayout, @NonNull ImageView plus,
      @NonNull ConstraintLayout plusLayout, @NonNull ConstraintLayout progress,
      @NonNull TextView rocketName, @NonNull ImageView tvMinusMulti, @NonNull ImageView tvPlusMulti,
      @NonNull View view7, @NonNull View view8, @NonNull View viewBe11, @NonNull View viewBet,
      @NonNull View viewBet10, @NonNull View viewBet2, @NonNull View viewBet4,
      @NonNull View viewBet5, @NonNull View viewBet8, @NonNull View viewBet9,
      @NonNull AppCompatTextView waiting, @NonNull ConstraintLayout waitingButton) {
    this.rootView = rootView;
    this.amount = amount;
    this.zalnoTixText = zalnoTixText;
    this.zalnoTixToggle = zalnoTixToggle;
    this.nortaDexText = nortaDexText;
    this.nortaDexToggle = nortaDexToggle;
    this.betAmountbox = betAmountbox;
    this.betButton = betButton;
    this.betLayout = betLayout;
    this.betText = betText;
    this.cardLayout = cardLayout;
    this.cashoutAmount = cashoutAmount;
    this.cashoutButton = cashoutButton;
    this.cashoutLayout = cashoutLayout;
    this.cross = cross;
    this.crossBet = crossBet;
    this.crossFbg = crossFbg;
    this.extraSpace = extraSpace;
    this.fbgIcon = fbgIcon;
    this.giftBox = giftBox;
    this.hintAmount1 = hintAmount1;
    this.hintAmount1Selected = hintAmount1Selected;
    this.hintAmount2 = hintAmount2;
    this.hintAmount2Selected = hintAmount2Selected;
    this.hintAmount3 = hintAmount3;
    this.hintAmount3Selected = hintAmount3Selected;
    this.hintAmount4 = hintAmount4;
    this.hintAmount4Selected = hintAmount4Selected;
    this.margin1 = margin1;
    this.margin2 = margin2;
    this.max = max;
    this.maxText = maxText;
    this.min = min;
    this.minText = minText;
    this.minus = minus;
    this.minusLayout = minusLayout;
    this.placeBet = placeBet;
    this.placeBetText = placeBetText;
    this.placeBetTextLayout = placeBetTextLayout;
    this.plus = plus;
    this.plusLayout = plusLayout;
    this.progress = progress;
    this.rocketName = rocketName;
    this.tvMinusMulti = tvMinusMulti;
    this.tvPlusMulti = tvPlusMulti;
    this.view7 = view7;
    this.view8 = view8;
    this.viewBe11 = viewBe11;
    this.viewBet = viewBet;
    this.viewBet10 = viewBet10;
    this.viewBet2 = viewBet2;
    this.viewBet4 = viewBet4;
    this.viewBet5 = viewBet5;
    this.viewBet8 = viewBet8;
    this.viewBet9 = viewBet9;
    this.waiting = waiting;
    this.waitingButton = waitingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes are not resolved against
    // any parent, and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root, which
    // bind needs. If a parent is given, the inflater still uses it to build layout params for that
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.bet_component, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on a view tree inflated elsewhere. The tree needs every id below beneath the root and
   * must have a ConstraintLayout root, and each call returns a new binding.
   */
  @NonNull
  public static BetComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block: each failed lookup breaks out with id still set to the id just tried, and
    // control falls to the error code after the block. Reaching the return inside means every view
    // was found.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches beneath rootView. The cast runs before the null check, so a
      // view of the wrong class throws ClassCastException, while null passes through the cast to
      // the check.
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.auto_bet_text;
      TextView zalnoTixText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixText == null) {
        break missingId;
      }

      id = R.id.auto_bet_toggle;
      PRBetToggle zalnoTixToggle = (PRBetToggle) ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixToggle == null) {
        break missingId;
      }

      id = R.id.auto_cashout_text;
      TextView nortaDexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nortaDexText == null) {
        break missingId;
      }

      id = R.id.auto_cashout_toggle;
      PRBetToggle nortaDexToggle = (PRBetToggle) ViewBindings.findChildViewById(rootView, id);
      if (nortaDexToggle == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      ConstraintLayout betAmountbox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betAmountbox == null) {
        break missingId;
      }

      id = R.id.bet_button;
      ConstraintLayout betButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betButton == null) {
        break missingId;
      }

      id = R.id.bet_layout;
      ConstraintLayout betLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betLayout == null) {
        break missingId;
      }

      id = R.id.bet_text;
      TextView betText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first nine children have already been found.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.cashout_amount;
      TextView cashoutAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_button;
      TextView cashoutButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutButton == null) {
        break missingId;
      }

      id = R.id.cashout_layout;
      RelativeLayout cashoutLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashoutLayout == null) {
        break missingId;
      }

      id = R.id.cross;
      TextView cross = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.cross_bet;
      ConstraintLayout crossBet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (crossBet == null) {
        break missingId;
      }

      id = R.id.cross_fbg;
      ImageView crossFbg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossFbg == null) {
        break missingId;
      }

      id = R.id.extra_space;
      // Plain View fields have no cast; only presence is checked.
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.fbg_icon;
      ImageView fbgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbgIcon == null) {
        break missingId;
      }

      id = R.id.gift_box;
      ImageView giftBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.hint_amount1;
      TextView hintAmount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount1 == null) {
        break missingId;
      }

      id = R.id.hint_amount1_selected;
      TextView hintAmount1Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount1Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount2;
      TextView hintAmount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount2 == null) {
        break missingId;
      }

      id = R.id.hint_amount2_selected;
      TextView hintAmount2Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount2Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount3;
      TextView hintAmount3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount3 == null) {
        break missingId;
      }

      id = R.id.hint_amount3_selected;
      TextView hintAmount3Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount3Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount4;
      TextView hintAmount4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount4 == null) {
        break missingId;
      }

      id = R.id.hint_amount4_selected;
      TextView hintAmount4Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount4Selected == null) {
        break missingId;
      }

      id = R.id.margin_1;
      View margin1 = ViewBindings.findChildViewById(rootView, id);
      if (margin1 == null) {
        break missingId;
      }

      id = R.id.margin_2;
      View margin2 = ViewBindings.findChildViewById(rootView, id);
      if (margin2 == null) {
        break missingId;
      }

      id = R.id.max;
      TextView max = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.minus_layout;
      ConstraintLayout minusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (minusLayout == null) {
        break missingId;
      }

      id = R.id.place_bet;
      ConstraintLayout placeBet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeBet == null) {
        break missingId;
      }

      id = R.id.place_bet_text;
      TextView placeBetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeBetText == null) {
        break missingId;
      }

      id = R.id.place_bet_text_layout;
      CardView placeBetTextLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (placeBetTextLayout == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plus_layout;
      ConstraintLayout plusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (plusLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rocket_name;
      TextView rocketName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rocketName == null) {
        break missingId;
      }

      id = R.id.tv_minus_multi;
      ImageView tvMinusMulti = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinusMulti == null) {
        break missingId;
      }

      id = R.id.tv_plus_multi;
      ImageView tvPlusMulti = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMulti == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view_be11;
      View viewBe11 = ViewBindings.findChildViewById(rootView, id);
      if (viewBe11 == null) {
        break missingId;
      }

      id = R.id.view_bet;
      View viewBet = ViewBindings.findChildViewById(rootView, id);
      if (viewBet == null) {
        break missingId;
      }

      id = R.id.view_bet10;
      View viewBet10 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet10 == null) {
        break missingId;
      }

      id = R.id.view_bet2;
      View viewBet2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet2 == null) {
        break missingId;
      }

      id = R.id.view_bet4;
      View viewBet4 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet4 == null) {
        break missingId;
      }

      id = R.id.view_bet5;
      View viewBet5 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet5 == null) {
        break missingId;
      }

      id = R.id.view_bet8;
      View viewBet8 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet8 == null) {
        break missingId;
      }

      id = R.id.view_bet9;
      View viewBet9 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet9 == null) {
        break missingId;
      }

      id = R.id.waiting;
      AppCompatTextView waiting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waiting_button;
      ConstraintLayout waitingButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingButton == null) {
        break missingId;
      }

      // rootView is cast again for the root field and is also passed as cardLayout, so both refer
      // to the one view.
      return new BetComponentBinding((ConstraintLayout) rootView, amount, zalnoTixText, zalnoTixToggle,
          nortaDexText, nortaDexToggle, betAmountbox, betButton, betLayout, betText,
          cardLayout, cashoutAmount, cashoutButton, cashoutLayout, cross, crossBet, crossFbg,
          extraSpace, fbgIcon, giftBox, hintAmount1, hintAmount1Selected, hintAmount2,
          hintAmount2Selected, hintAmount3, hintAmount3Selected, hintAmount4, hintAmount4Selected,
          margin1, margin2, max, maxText, min, minText, minus, minusLayout, placeBet, placeBetText,
          placeBetTextLayout, plus, plusLayout, progress, rocketName, tvMinusMulti, tvPlusMulti,
          view7, view8, viewBe11, viewBet, viewBet10, viewBet2, viewBet4, viewBet5, viewBet8,
          viewBet9, waiting, waitingButton);
    }
    // Reached only through a break. Example: if every view up to cross_fbg exists but extra_space
    // is missing, the break at that lookup leaves id equal to R.id.extra_space. The message then
    // names that resource, and the views after it are never checked, so fixing one missing id can
    // reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
