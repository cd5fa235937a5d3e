/*
 * Holds typed references to the views of the sh_bet_component layout, so callers reach them
 * without doing their own id lookups. A caller gets an instance in one of two ways: inflate builds
 * the layout and passes its root to bind, or the caller calls bind directly on a root it already
 * has. bind looks up each required view by resource id in a fixed order. If any lookup comes back
 * empty it stops at that view and throws; otherwise it hands every found view to the private
 * constructor. All public fields are final and set once, so an instance never switches to other
 * views after it is created.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.velravio.aggregator.R;
import com.velravio.sportyherov1.components.SHBetToggle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can take any binding and ask it for its root through
 * getRoot; instances come only from bind, because the constructor is private.
 */
public final class ShBetComponentBinding implements ViewBinding {
  /**
   * The root that bind received, typed as MaterialCardView because bind casts it to that class; it
   * is private and reachable only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Like every public field below, this is final, non-null once bind returns, and assigned only by
   * the constructor from the matching parameter.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView zalnoTixText;

  /**
   * Bound from R.id.auto_bet_toggle, not from an id spelled like the field; the same holds for the
   * other zalnoTix and nortaDex fields, so searching the layout for these field names finds
   * nothing.
   */
  @NonNull
  public final SHBetToggle zalnoTixToggle;

  @NonNull
  public final TextView nortaDexText;

  @NonNull
  public final SHBetToggle nortaDexToggle;

  @NonNull
  public final ConstraintLayout betAmountbox;

  @NonNull
  public final ConstraintLayout betButton;

  @NonNull
  public final ConstraintLayout betLayout;

  @NonNull
  public final TextView betText;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView cashoutAmount;

  @NonNull
  public final ConstraintLayout cashoutAmountLayout;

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

  @NonNull
  public final View extraSpace;

  @NonNull
  public final ImageView fbgIcon;

  @NonNull
  public final AppCompatImageView gif;

  @NonNull
  public final ImageView giftBox;

  /**
   * A ConstraintLayout positioning helper, but bind still requires it, so removing it from the
   * layout makes bind throw just as for a visible view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  /**
   * Each of the four hint amounts pairs with a Selected view bound from an id with a _selected
   * suffix; both halves of every pair are required by bind.
   */
  @NonNull
  public final TextView hintAmount1;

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
  public final TextView hintFbgSelected;

  @NonNull
  public final ConstraintLayout layoutZalnoTix;

  @NonNull
  public final ConstraintLayout layoutNortaDex;

  /**
   * Declared as plain View, so bind takes it without a cast and accepts any view class that
   * carries this id; the same goes for the other space and spacer fields.
   */
  @NonNull
  public final View leftSpace;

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
  public final RelativeLayout minusLayout;

  @NonNull
  public final ConstraintLayout placeBet;

  @NonNull
  public final TextView placeBetText;

  @NonNull
  public final CardView placeBetTextLayout;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final RelativeLayout plusLayout;

  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final View rightSpace;

  @NonNull
  public final View spacer1;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  @NonNull
  public final View topSpace;

  /**
   * Declared as AppCompatTextView rather than TextView, so bind's cast requires the view found
   * under R.id.waiting to be that class or a subclass at runtime.
   */
  @NonNull
  public final AppCompatTextView waiting;

  @NonNull
  public final ConstraintLayout waitingButton;

  /**
   * Reached only from bind after all lookups succeeded, so no argument is null here. The parameter
   * order must match the call at the end of bind exactly, because many neighbouring parameters
   * share a type and a swapped pair would still compile while binding the wrong views.
   */
  private ShBetComponentBinding(@NonNull MaterialCardView rootView, @NonNull TextView amount,
      @NonNull TextView zalnoTixText, @NonNull SHBetToggle zalnoTixToggle,
      @NonNull TextView nortaDexText, @NonNull SHBetToggle nortaDexToggle,
      @NonNull ConstraintLayout betAmountbox, @NonNull ConstraintLayout betButton,
      @NonNull ConstraintLayout betLayout, @NonNull TextView betText, @NonNull View bottomSpace,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView cashoutAmount,
      @NonNull ConstraintLayout cashoutAmountLayout, @NonNull TextView cashoutButton,
      @NonNull RelativeLayout cashoutLayout, @NonNull TextView cross,
      @NonNull ConstraintLayout crossBet, @NonNull ImageView crossFbg, @NonNull View extraSpace,
      @NonNull ImageView fbgIcon, @NonNull AppCompatImageView gif, @NonNull ImageView giftBox,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull TextView hintAmount1,
      @NonNull TextView hintAmount1Selected, @NonNull TextView hintAmount2,
      @NonNull TextView hintAmount2Selected, @NonNull TextView hintAmount3,
      @NonNull TextView hintAmount3Selected, @NonNull TextView hintAmount4,
      @NonNull TextView hintAmount4Selected, @NonNull TextView hintFbgSelected,
      @NonNull ConstraintLayout layoutZalnoTix, @NonNull ConstraintLayout layoutNortaDex,
      @NonNull View leftSpace, @NonNull TextView max, @NonNull TextView maxText,
      @NonNull TextView min, @NonNull TextView minText, @NonNull ImageView minus,
      @NonNull RelativeLayout minusLayout, @NonNull ConstraintLayout placeBet,
      @NonNull TextView placeBetText, @NonNull CardView placeBetTextLayout,
      @NonNull ImageView plus, @NonNull RelativeLayout plusLayout,
      @NonNull ConstraintLayout progress, @NonNull View rightSpace, @NonNull View spacer1,
      @NonNull View spacer2, @NonNull View spacer3, @NonNull View topSpace,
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
    this.bottomSpace = bottomSpace;
    this.cardLayout = cardLayout;
    this.cashoutAmount = cashoutAmount;
    this.cashoutAmountLayout = cashoutAmountLayout;
    this.cashoutButton = cashoutButton;
    this.cashoutLayout = cashoutLayout;
    this.cross = cross;
    this.crossBet = crossBet;
    this.crossFbg = crossFbg;
    this.extraSpace = extraSpace;
    this.fbgIcon = fbgIcon;
    this.gif = gif;
    this.giftBox = giftBox;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.hintAmount1 = hintAmount1;
    this.hintAmount1Selected = hintAmount1Selected;
    this.hintAmount2 = hintAmount2;
    this.hintAmount2Selected = hintAmount2Selected;
    this.hintAmount3 = hintAmount3;
    this.hintAmount3Selected = hintAmount3Selected;
    this.hintAmount4 = hintAmount4;
    this.hintAmount4Selected = hintAmount4Selected;
    this.hintFbgSelected = hintFbgSelected;
    this.layoutZalnoTix = layoutZalnoTix;
    this.layoutNortaDex = layoutNortaDex;
    this.leftSpace = leftSpace;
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
    this.rightSpace = rightSpace;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.topSpace = topSpace;
    this.waiting = waiting;
    this.waitingButton = waitingButton;
  }

  /**
   * Returns the same object bind received, narrowed to MaterialCardView, so callers can attach or
   * use it without another cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams from and the root's
   * layout size attributes are not applied until the view is added somewhere with its own params.
   */
  @NonNull
  public static ShBetComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ShBetComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true the inflater returns the parent
    // instead of the new root, and bind needs the card root. A non-null parent is still used here
    // to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.sh_bet_component, parent, false);
    if (attachToParent) {
      // addView with no explicit params keeps the LayoutParams the inflater already set on root
      // from parent.
      parent.addView(root);
    }
    // If the layout lacks a required view, bind throws here, and by then root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. rootView itself must be a
   * MaterialCardView, or the cast at the final constructor call throws ClassCastException, and
   * that happens only after every child lookup has passed.
   */
  @NonNull
  public static ShBetComponentBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // Each null check breaks out of this labelled block, which skips the return and lets control
    // fall through to the error lines after the block. The label shares its name with the local
    // String declared below, which Java allows because labels live in their own namespace.
    missingId: {
      // Every step assigns id before its lookup, so id always matches the lookup that failed. The
      // cast applies to whatever view carries the id, and a view of another type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Searched under R.id.auto_bet_text but stored as zalnoTixText; if either the id or the
      // variable is renamed, keep this pairing and the constructor argument in step.
      id = R.id.auto_bet_text;
      TextView zalnoTixText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixText == null) {
        break missingId;
      }

      id = R.id.auto_bet_toggle;
      SHBetToggle zalnoTixToggle = (SHBetToggle) ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixToggle == null) {
        break missingId;
      }

      id = R.id.auto_cashout_text;
      TextView nortaDexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nortaDexText == null) {
        break missingId;
      }

      id = R.id.auto_cashout_toggle;
      SHBetToggle nortaDexToggle = (SHBetToggle) ViewBindings.findChildViewById(rootView, id);
      if (nortaDexToggle == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      ConstraintLayout betAmountbox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betAmountbox == null) {
        break missingId;
      }

      // Worked case: if no view has R.id.bet_button, id still equals R.id.bet_button when the
      // check below breaks. The thrown message then ends with that id's resolved name, in the form
      // package:id/bet_button, and no later lookups run.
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

      id = R.id.bottom_space;
      // No cast here, since bottomSpace is a plain View; only a missing id, never a wrong type,
      // can stop bind at this step.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cashout_amount;
      TextView cashoutAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_amount_layout;
      ConstraintLayout cashoutAmountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmountLayout == null) {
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
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.fbg_icon;
      ImageView fbgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbgIcon == null) {
        break missingId;
      }

      id = R.id.gif;
      AppCompatImageView gif = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.gift_box;
      ImageView giftBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      // Guidelines go through the same null check as every other child; the two guideline ids are
      // looked up one after the other, so a missing first one is reported even when the second is
      // also absent.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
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

      id = R.id.hint_fbg_selected;
      TextView hintFbgSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintFbgSelected == null) {
        break missingId;
      }

      // Found under R.id.layout_auto_bet and stored as layoutZalnoTix; the next lookup maps
      // R.id.layout_auto_cashout to layoutNortaDex in the same way.
      id = R.id.layout_auto_bet;
      ConstraintLayout layoutZalnoTix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutZalnoTix == null) {
        break missingId;
      }

      id = R.id.layout_auto_cashout;
      ConstraintLayout layoutNortaDex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNortaDex == null) {
        break missingId;
      }

      id = R.id.left_space;
      View leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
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
      RelativeLayout minusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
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

      // The cast is to CardView, and MaterialCardView extends CardView, so a view of either class
      // with this id passes.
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
      RelativeLayout plusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (plusLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_space;
      View rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.spacer_1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.spacer_2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.spacer_3;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast needs an AppCompatTextView here, which is stricter than the TextView casts used
      // for the other text views in this method.
      id = R.id.waiting;
      AppCompatTextView waiting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means every required view was found, so
      // the block ends with the return below rather than a break.
      id = R.id.waiting_button;
      ConstraintLayout waitingButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast only here, so
      // a root of the wrong class is detected after all children were found, and not before.
      return new ShBetComponentBinding((MaterialCardView) rootView, amount, zalnoTixText,
          zalnoTixToggle, nortaDexText, nortaDexToggle, betAmountbox, betButton, betLayout,
          betText, bottomSpace, cardLayout, cashoutAmount, cashoutAmountLayout, cashoutButton,
          cashoutLayout, cross, crossBet, crossFbg, extraSpace, fbgIcon, gif, giftBox, guideline,
          guideline1, hintAmount1, hintAmount1Selected, hintAmount2, hintAmount2Selected,
          hintAmount3, hintAmount3Selected, hintAmount4, hintAmount4Selected, hintFbgSelected,
          layoutZalnoTix, layoutNortaDex, leftSpace, max, maxText, min, minText, minus,
          minusLayout, placeBet, placeBetText, placeBetTextLayout, plus, plusLayout, progress,
          rightSpace, spacer1, spacer2, spacer3, topSpace, waiting, waitingButton);
    }
    // Runs only after a break out of the block. getResourceName turns the numeric id into its
    // package:type/entry name so the message shows a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so a caller of bind or inflate never
    // receives a binding with any field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
