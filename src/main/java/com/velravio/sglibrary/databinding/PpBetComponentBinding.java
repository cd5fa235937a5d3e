/*
 * Holds typed references to the child views of the pp_bet_component layout, whose root is a
 * MaterialCardView. Callers get an instance from inflate, which inflates that layout and passes
 * the root to bind, or from bind called directly on a root that is already inflated. bind looks up
 * each required child by resource id in a fixed order. It builds the object only when every lookup
 * succeeds; otherwise it throws and names the first id it could not find. The fields are final, so
 * each instance stays tied to the one view tree it was bound to.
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

import com.google.android.material.card.MaterialCardView;
import com.velravio.aggregator.R;
import com.velravio.pingpong.components.SHBetToggle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only in the private constructor, and only bind calls that
 * constructor, so every instance comes from bind, either directly or through inflate.
 */
public final class PpBetComponentBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is typed as MaterialCardView because bind casts the
   * root to that type before constructing.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amount;

  /**
   * Bound to the view with id auto_bet_text. The field name does not follow the id, so search the
   * layout by the id when tracing this view.
   */
  @NonNull
  public final TextView zalnoTixText;

  /**
   * Bound to id auto_bet_toggle. Because bind assigns the lookup to an SHBetToggle local, the
   * element with this id must be that class or a subclass.
   */
  @NonNull
  public final SHBetToggle zalnoTixToggle;

  /**
   * Bound to id auto_cashout_text. As with zalnoTixText, the field name and the id differ.
   */
  @NonNull
  public final TextView nortaDexText;

  /**
   * Bound to id auto_cashout_toggle, with the same type requirement as zalnoTixToggle.
   */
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

  /**
   * Typed as plain View, so bind only checks that an element with id extra_space exists, whatever
   * its class.
   */
  @NonNull
  public final View extraSpace;

  @NonNull
  public final ImageView fbgIcon;

  @NonNull
  public final ImageView giftBox;

  /**
   * Each hintAmountN has a matching hintAmountNSelected view with its own id. Both views of every
   * pair must be present, or bind throws.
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

  /**
   * margin1 and margin2 are plain Views bound to ids margin_1 and margin_2, so only their presence
   * is enforced.
   */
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
  public final RelativeLayout minusLayout;

  @NonNull
  public final ConstraintLayout placeBet;

  @NonNull
  public final TextView placeBetText;

  /**
   * Typed as the androidx CardView. That type also accepts a MaterialCardView at this id, because
   * MaterialCardView extends CardView.
   */
  @NonNull
  public final CardView placeBetTextLayout;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final RelativeLayout plusLayout;

  @NonNull
  public final ConstraintLayout progress;

  /**
   * view and all the viewBet fields are plain Views, so any element class is accepted at their
   * ids. viewBe11 is bound to id view_be11, and its name mirrors that id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewBe11;

  @NonNull
  public final View viewBet;

  @NonNull
  public final View viewBet10;

  @NonNull
  public final View viewBet2;

  @NonNull
  public final View viewBet3;

  @NonNull
  public final View viewBet4;

  @NonNull
  public final View viewBet5;

  @NonNull
  public final View viewBet6;

  @NonNull
  public final View viewBet7;

  @NonNull
  public final View viewBet8;

  @NonNull
  public final View viewBet9;

  /**
   * Looked up as AppCompatTextView, so the element with id waiting must be that class or a
   * subclass. A plain TextView there makes bind fail with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final AppCompatTextView waiting;

  @NonNull
  public final ConstraintLayout waitingButton;

  /**
   * Receives views that bind has already found and checked for null. Many parameters share a type,
   * so swapping two parameters of the same type in the call from bind would still compile but
   * would bind the wrong views.
   */
  private PpBetComponentBinding(@NonNull MaterialCardView rootView, @NonNull TextView amount,
      @NonNull TextView zalnoTixText, @NonNull SHBetToggle zalnoTixToggle,
      @NonNull TextView nortaDexText, @NonNull SHBetToggle nortaDexToggle,
      @NonNull ConstraintLayout betAmountbox, @NonNull ConstraintLayout betButton,
      @NonNull ConstraintLayout betLayout, @NonNull TextView betText,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView cashoutAmount,
      @NonNull ConstraintLayout cashoutAmountLayout, @NonNull TextView cashoutButton,
      @NonNull RelativeLayout cashoutLayout, @NonNull TextView cross,
      @NonNull ConstraintLayout crossBet, @NonNull ImageView crossFbg, @NonNull View extraSpace,
      @NonNull ImageView fbgIcon, @NonNull ImageView giftBox, @NonNull TextView hintAmount1,
      @NonNull TextView hintAmount1Selected, @NonNull TextView hintAmount2,
      @NonNull TextView hintAmount2Selected, @NonNull TextView hintAmount3,
      @NonNull TextView hintAmount3Selected, @NonNull TextView hintAmount4,
      @NonNull TextView hintAmount4Selected, @NonNull TextView hintFbgSelected,
      @NonNull View margin1, @NonNull View margin2, @NonNull TextView max,
      @NonNull TextView maxText, @NonNull TextView min, @NonNull TextView minText,
      @NonNull ImageView minus, @NonNull RelativeLayout minusLayout,
      @NonNull ConstraintLayout placeBet, @NonNull TextView placeBetText,
      @NonNull CardView placeBetTextLayout, @NonNull ImageView plus,
      @NonNull RelativeLayout plusLayout, @NonNull ConstraintLayout progress, @NonNull View view,
      @NonNull View viewBe11, @NonNull View viewBet, @NonNull View viewBet10,
      @NonNull View viewBet2, @NonNull View viewBet3, @NonNull View viewBet4,
      @NonNull View viewBet5, @NonNull View viewBet6, @NonNull View viewBet7,
      @NonNull View viewBet8, @NonNull View viewBet9, @NonNull AppCompatTextView waiting,
      @NonNull ConstraintLayout waitingButton) {
    // Stores the views as given, with no further checks, because bind has already rejected every
    // null lookup before reaching this call.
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
    this.cashoutAmountLayout = cashoutAmountLayout;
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
    this.hintFbgSelected = hintFbgSelected;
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
    this.view = view;
    this.viewBe11 = viewBe11;
    this.viewBet = viewBet;
    this.viewBet10 = viewBet10;
    this.viewBet2 = viewBet2;
    this.viewBet3 = viewBet3;
    this.viewBet4 = viewBet4;
    this.viewBet5 = viewBet5;
    this.viewBet6 = viewBet6;
    this.viewBet7 = viewBet7;
    this.viewBet8 = viewBet8;
    this.viewBet9 = viewBet9;
    this.waiting = waiting;
    this.waitingButton = waitingButton;
  }

  /**
   * Narrows the View return type of ViewBinding to MaterialCardView. It returns the same root
   * object that was passed to bind, which is the top of the inflated layout.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static PpBetComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with attachToParent false, so the overload below never calls
    // addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then attaches the root by
   * hand. Passing parent still lets LayoutInflater create the root's layout params from that
   * parent. A true attachToParent needs a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static PpBetComponentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pp_bet_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a view is missing, the exception is thrown when the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated from pp_bet_component, or any tree with the same ids. Each lookup
   * takes its type from the local it is assigned to, so an element with the right id but an
   * incompatible class fails with ClassCastException. A root that is not a MaterialCardView fails
   * with ClassCastException at the final cast.
   */
  @NonNull
  public static PpBetComponentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the first missing view.
    int id;
    // The labeled block gives every failure a single exit. Each null check breaks out of it, which
    // skips the constructor call, and control falls through to the throw with id still holding the
    // id of the failed lookup. Lookups stop at the first failure, so ids later in the order are
    // never checked.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing.
      // Moving a block changes the error message but not whether bind succeeds.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.auto_bet_text;
      TextView zalnoTixText = ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixText == null) {
        break missingId;
      }

      id = R.id.auto_bet_toggle;
      SHBetToggle zalnoTixToggle = ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixToggle == null) {
        break missingId;
      }

      id = R.id.auto_cashout_text;
      TextView nortaDexText = ViewBindings.findChildViewById(rootView, id);
      if (nortaDexText == null) {
        break missingId;
      }

      id = R.id.auto_cashout_toggle;
      SHBetToggle nortaDexToggle = ViewBindings.findChildViewById(rootView, id);
      if (nortaDexToggle == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      ConstraintLayout betAmountbox = ViewBindings.findChildViewById(rootView, id);
      if (betAmountbox == null) {
        break missingId;
      }

      id = R.id.bet_button;
      ConstraintLayout betButton = ViewBindings.findChildViewById(rootView, id);
      if (betButton == null) {
        break missingId;
      }

      id = R.id.bet_layout;
      ConstraintLayout betLayout = ViewBindings.findChildViewById(rootView, id);
      if (betLayout == null) {
        break missingId;
      }

      id = R.id.bet_text;
      TextView betText = ViewBindings.findChildViewById(rootView, id);
      if (betText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cashout_amount;
      TextView cashoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_amount_layout;
      ConstraintLayout cashoutAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmountLayout == null) {
        break missingId;
      }

      id = R.id.cashout_button;
      TextView cashoutButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutButton == null) {
        break missingId;
      }

      id = R.id.cashout_layout;
      RelativeLayout cashoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashoutLayout == null) {
        break missingId;
      }

      id = R.id.cross;
      TextView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.cross_bet;
      ConstraintLayout crossBet = ViewBindings.findChildViewById(rootView, id);
      if (crossBet == null) {
        break missingId;
      }

      id = R.id.cross_fbg;
      ImageView crossFbg = ViewBindings.findChildViewById(rootView, id);
      if (crossFbg == null) {
        break missingId;
      }

      id = R.id.extra_space;
      View extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.fbg_icon;
      ImageView fbgIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbgIcon == null) {
        break missingId;
      }

      id = R.id.gift_box;
      ImageView giftBox = ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.hint_amount1;
      TextView hintAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount1 == null) {
        break missingId;
      }

      id = R.id.hint_amount1_selected;
      TextView hintAmount1Selected = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount1Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount2;
      TextView hintAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount2 == null) {
        break missingId;
      }

      id = R.id.hint_amount2_selected;
      TextView hintAmount2Selected = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount2Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount3;
      TextView hintAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount3 == null) {
        break missingId;
      }

      id = R.id.hint_amount3_selected;
      TextView hintAmount3Selected = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount3Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount4;
      TextView hintAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount4 == null) {
        break missingId;
      }

      id = R.id.hint_amount4_selected;
      TextView hintAmount4Selected = ViewBindings.findChildViewById(rootView, id);
      if (hintAmount4Selected == null) {
        break missingId;
      }

      id = R.id.hint_fbg_selected;
      TextView hintFbgSelected = ViewBindings.findChildViewById(rootView, id);
      if (hintFbgSelected == null) {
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
      TextView max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.minus_layout;
      RelativeLayout minusLayout = ViewBindings.findChildViewById(rootView, id);
      if (minusLayout == null) {
        break missingId;
      }

      id = R.id.place_bet;
      ConstraintLayout placeBet = ViewBindings.findChildViewById(rootView, id);
      if (placeBet == null) {
        break missingId;
      }

      id = R.id.place_bet_text;
      TextView placeBetText = ViewBindings.findChildViewById(rootView, id);
      if (placeBetText == null) {
        break missingId;
      }

      id = R.id.place_bet_text_layout;
      CardView placeBetTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeBetTextLayout == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plus_layout;
      RelativeLayout plusLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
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

      id = R.id.view_bet3;
      View viewBet3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet3 == null) {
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

      id = R.id.view_bet6;
      View viewBet6 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet6 == null) {
        break missingId;
      }

      id = R.id.view_bet7;
      View viewBet7 = ViewBindings.findChildViewById(rootView, id);
      if (viewBet7 == null) {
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
      AppCompatTextView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waiting_button;
      ConstraintLayout waitingButton = ViewBindings.findChildViewById(rootView, id);
      if (waitingButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what allows the constructor
      // parameters to be @NonNull. The argument order must match the constructor's parameter list
      // exactly.
      return new PpBetComponentBinding((MaterialCardView) rootView, amount, zalnoTixText,
          zalnoTixToggle, nortaDexText, nortaDexToggle, betAmountbox, betButton, betLayout,
          betText, cardLayout, cashoutAmount, cashoutAmountLayout, cashoutButton, cashoutLayout,
          cross, crossBet, crossFbg, extraSpace, fbgIcon, giftBox, hintAmount1, hintAmount1Selected,
          hintAmount2, hintAmount2Selected, hintAmount3, hintAmount3Selected, hintAmount4,
          hintAmount4Selected, hintFbgSelected, margin1, margin2, max, maxText, min, minText, minus,
          minusLayout, placeBet, placeBetText, placeBetTextLayout, plus, plusLayout, progress, view,
          viewBe11, viewBet, viewBet10, viewBet2, viewBet3, viewBet4, viewBet5, viewBet6, viewBet7,
          viewBet8, viewBet9, waiting, waitingButton);
    }
    // Example: if hint_amount3 is absent, the lookups from amount through hint_amount2_selected
    // succeed, id is set to hint_amount3, and the null check breaks out. This line then turns the
    // id into a name of the form <package>:id/hint_amount3. getResourceName throws
    // Resources.NotFoundException if the id has no entry in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view in lookup order. After that view is restored,
    // the next bind may report another missing id further down the order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
