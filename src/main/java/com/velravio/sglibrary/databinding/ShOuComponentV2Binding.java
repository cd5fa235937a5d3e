/*
 * Holds typed references to the views of the sh_ou_component_v2 layout so callers can reach them
 * without their own findViewById calls. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind looks up each required descendant by resource ID, casts
 * it to its declared type and passes all of them to the private constructor. Once built, an
 * instance cannot change: every field is final and set once, and getRoot returns the same
 * ConstraintLayout that subParentBets refers to. If a looked-up child cannot be found, bind throws
 * instead of returning a partly filled binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.velravio.aggregator.R;
import com.velravio.sportyherov2.components.SgShWaveLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShOuComponentV2Binding implements ViewBinding {
  /**
   * The top of the bound view tree, kept private and exposed through getRoot. bind stores the very
   * object it was given, so this is also the view that subParentBets points to. Adding this view
   * to a parent or removing it is the caller's job, except when inflate is asked to attach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are plain references into one view tree and hold no copies of text or
   * state. Reading or changing a view through the binding is the same as doing so on the view
   * shown on screen. The binding keeps every view reachable for as long as the binding itself is
   * reachable.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amount1Selected;

  @NonNull
  public final TextView amount2Selected;

  @NonNull
  public final TextView amount3Selected;

  @NonNull
  public final TextView amount4Selected;

  @NonNull
  public final ConstraintLayout amountSelectLayout;

  @NonNull
  public final TextView betPlaceAmount;

  @NonNull
  public final ConstraintLayout betPlaceTextBg;

  /**
   * betPlaceView1, betPlaceView3 and betPlaceView4 are typed as plain View. bind does no cast for
   * them, so any view class declared with those IDs is accepted.
   */
  @NonNull
  public final View betPlaceView1;

  @NonNull
  public final View betPlaceView3;

  @NonNull
  public final View betPlaceView4;

  @NonNull
  public final TextView betText;

  @NonNull
  public final TextView bgMaxAmt;

  @NonNull
  public final TextView bgMaxMulti;

  @NonNull
  public final TextView bgMinAmt;

  @NonNull
  public final TextView bgMinMulti;

  @NonNull
  public final TextView bgMinusAmt;

  @NonNull
  public final TextView bgMinusMulti;

  @NonNull
  public final TextView bgPlusAmt;

  @NonNull
  public final TextView bgPlusMulti;

  @NonNull
  public final ConstraintLayout btnLayout;

  /**
   * btnOver and btnUnder are typed as Button, so the layout may use Button or any subclass for
   * them. closeButton and placeBetButton must be MaterialButton or a subclass, or the cast in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final Button btnOver;

  @NonNull
  public final Button btnUnder;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView crossFbg;

  @NonNull
  public final ImageView crossFbgImage;

  @NonNull
  public final ImageView fbgIcon;

  @NonNull
  public final ImageView giftBox;

  /**
   * The Group fields are ConstraintLayout helpers rather than visible widgets. In the constraint
   * layout library, changing a Group's visibility applies that visibility to every view the group
   * references. This overrides visibility set directly on those views the next time the layout
   * updates, so toggle member views through their group when one is involved.
   */
  @NonNull
  public final Group groupAmountTxt;

  @NonNull
  public final Group groupBetButtons;

  @NonNull
  public final Group groupBetText;

  @NonNull
  public final Group groupMultiTxt;

  @NonNull
  public final Group groupNumbers;

  @NonNull
  public final Group groupOverlayLayout;

  @NonNull
  public final TextView hintAmount1Selected;

  @NonNull
  public final TextView hintAmount2Selected;

  @NonNull
  public final TextView hintAmount3Selected;

  @NonNull
  public final TextView hintAmount4Selected;

  @NonNull
  public final TextView hintFbgSelected;

  @NonNull
  public final ImageView icCross;

  @NonNull
  public final ConstraintLayout layoutAmount;

  @NonNull
  public final ConstraintLayout layoutFbgThreshold;

  @NonNull
  public final ConstraintLayout layoutMultiplier;

  @NonNull
  public final ConstraintLayout layoutTargetAmt;

  @NonNull
  public final ConstraintLayout layoutTargetMulti;

  /**
   * The five SgShWaveLoader fields require that class or a subclass in the layout. bind casts to
   * it, so if the layout switches to another view type, the error surfaces as a ClassCastException
   * during binding rather than later.
   */
  @NonNull
  public final SgShWaveLoader loaderAmount;

  @NonNull
  public final SgShWaveLoader loaderMulti;

  @NonNull
  public final SgShWaveLoader loaderMultiplier;

  @NonNull
  public final SgShWaveLoader loaderOver;

  @NonNull
  public final SgShWaveLoader loaderUnder;

  @NonNull
  public final TextView lostLayout;

  @NonNull
  public final TextView over;

  @NonNull
  public final TextView overAmount;

  /**
   * overOverlayLayout and underOverlayLayout must be CardView instances or subclasses in the
   * layout, matching the casts in bind.
   */
  @NonNull
  public final CardView overOverlayLayout;

  @NonNull
  public final View overView;

  @NonNull
  public final ConstraintLayout overlayAmt1;

  @NonNull
  public final ConstraintLayout overlayAmt2;

  @NonNull
  public final ConstraintLayout overlayAmt3;

  @NonNull
  public final ConstraintLayout overlayAmt4;

  @NonNull
  public final ConstraintLayout overlayFbg;

  @NonNull
  public final ConstraintLayout overlayLayoutAmount;

  @NonNull
  public final ConstraintLayout overlayLayoutMultiplier;

  @NonNull
  public final MaterialButton placeBetButton;

  @NonNull
  public final ConstraintLayout placeLayout;

  @NonNull
  public final ConstraintLayout placedBet;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field is not looked up like the others: bind assigns it from the root itself. As a
   * result, subParentBets == getRoot() holds for every instance, and changes made through either
   * reference affect the same layout.
   */
  @NonNull
  public final ConstraintLayout subParentBets;

  @NonNull
  public final TextView thresholdText;

  @NonNull
  public final TextView thresholdValue;

  @NonNull
  public final ImageView tickBtn;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBetMulti;

  @NonNull
  public final TextView tvMaxAmt;

  @NonNull
  public final TextView tvMaxMulti;

  @NonNull
  public final TextView tvMinAmt;

  @NonNull
  public final TextView tvMinMulti;

  @NonNull
  public final TextView tvMinusAmt;

  @NonNull
  public final TextView tvMinusMulti;

  @NonNull
  public final TextView tvMulti;

  @NonNull
  public final TextView tvPlusAmt;

  @NonNull
  public final TextView tvPlusMulti;

  @NonNull
  public final TextView tvTargetAmt;

  @NonNull
  public final TextView under;

  @NonNull
  public final TextView underAmount;

  @NonNull
  public final CardView underOverlayLayout;

  @NonNull
  public final View underView;

  @NonNull
  public final ImageView valentineGif;

  @NonNull
  public final ImageView valentineGif1;

  /**
   * view2, view3, view5, view6 and view7 are plain View fields, kept without a cast just like the
   * betPlaceView fields.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * The constructor is private, so bind is the only route to an instance. It makes no checks of
   * its own and relies on bind having rejected null lookups first. Parameters are positional and
   * many share a type, so swapping two TextView arguments compiles silently and binds fields to
   * the wrong views. Keep this list, the assignments below and the call in bind in the same order.
   */
  private ShOuComponentV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView amount1Selected, @NonNull TextView amount2Selected,
      @NonNull TextView amount3Selected, @NonNull TextView amount4Selected,
      @NonNull ConstraintLayout amountSelectLayout, @NonNull TextView betPlaceAmount,
      @NonNull ConstraintLayout betPlaceTextBg, @NonNull View betPlaceView1,
      @NonNull View betPlaceView3, @NonNull View betPlaceView4, @NonNull TextView betText,
      @NonNull TextView bgMaxAmt, @NonNull TextView bgMaxMulti, @NonNull TextView bgMinAmt,
      @NonNull TextView bgMinMulti, @NonNull TextView bgMinusAmt, @NonNull TextView bgMinusMulti,
      @NonNull TextView bgPlusAmt, @NonNull TextView bgPlusMulti,
      @NonNull ConstraintLayout btnLayout, @NonNull Button btnOver, @NonNull Button btnUnder,
      @NonNull MaterialButton closeButton, @NonNull TextView crossFbg,
      @NonNull ImageView crossFbgImage, @NonNull ImageView fbgIcon, @NonNull ImageView giftBox,
      @NonNull Group groupAmountTxt, @NonNull Group groupBetButtons, @NonNull Group groupBetText,
      @NonNull Group groupMultiTxt, @NonNull Group groupNumbers, @NonNull Group groupOverlayLayout,
      @NonNull TextView hintAmount1Selected, @NonNull TextView hintAmount2Selected,
      @NonNull TextView hintAmount3Selected, @NonNull TextView hintAmount4Selected,
      @NonNull TextView hintFbgSelected, @NonNull ImageView icCross,
      @NonNull ConstraintLayout layoutAmount, @NonNull ConstraintLayout layoutFbgThreshold,
      @NonNull ConstraintLayout layoutMultiplier, @NonNull ConstraintLayout layoutTargetAmt,
      @NonNull ConstraintLayout layoutTargetMulti, @NonNull SgShWaveLoader loaderAmount,
      @NonNull SgShWaveLoader loaderMulti, @NonNull SgShWaveLoader loaderMultiplier,
      @NonNull SgShWaveLoader loaderOver, @NonNull SgShWaveLoader loaderUnder,
      @NonNull TextView lostLayout, @NonNull TextView over, @NonNull TextView overAmount,
      @NonNull CardView overOverlayLayout, @NonNull View overView,
      @NonNull ConstraintLayout overlayAmt1, @NonNull ConstraintLayout overlayAmt2,
      @NonNull ConstraintLayout overlayAmt3, @NonNull ConstraintLayout overlayAmt4,
      @NonNull ConstraintLayout overlayFbg, @NonNull ConstraintLayout overlayLayoutAmount,
      @NonNull ConstraintLayout overlayLayoutMultiplier, @NonNull MaterialButton placeBetButton,
      @NonNull ConstraintLayout placeLayout, @NonNull ConstraintLayout placedBet,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout subParentBets,
      @NonNull TextView thresholdText, @NonNull TextView thresholdValue,
      @NonNull ImageView tickBtn, @NonNull TextView tvAmt, @NonNull TextView tvBetMulti,
      @NonNull TextView tvMaxAmt, @NonNull TextView tvMaxMulti, @NonNull TextView tvMinAmt,
      @NonNull TextView tvMinMulti, @NonNull TextView tvMinusAmt, @NonNull TextView tvMinusMulti,
      @NonNull TextView tvMulti, @NonNull TextView tvPlusAmt, @NonNull TextView tvPlusMulti,
      @NonNull TextView tvTargetAmt, @NonNull TextView under, @NonNull TextView underAmount,
      @NonNull CardView underOverlayLayout, @NonNull View underView,
      @NonNull ImageView valentineGif, @NonNull ImageView valentineGif1, @NonNull View view2,
      @NonNull View view3, @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.amount = amount;
    this.amount1Selected = amount1Selected;
    this.amount2Selected = amount2Selected;
    this.amount3Selected = amount3Selected;
    this.amount4Selected = amount4Selected;
    this.amountSelectLayout = amountSelectLayout;
    this.betPlaceAmount = betPlaceAmount;
    this.betPlaceTextBg = betPlaceTextBg;
    this.betPlaceView1 = betPlaceView1;
    this.betPlaceView3 = betPlaceView3;
    this.betPlaceView4 = betPlaceView4;
    this.betText = betText;
    this.bgMaxAmt = bgMaxAmt;
    this.bgMaxMulti = bgMaxMulti;
    this.bgMinAmt = bgMinAmt;
    this.bgMinMulti = bgMinMulti;
    this.bgMinusAmt = bgMinusAmt;
    this.bgMinusMulti = bgMinusMulti;
    this.bgPlusAmt = bgPlusAmt;
    this.bgPlusMulti = bgPlusMulti;
    this.btnLayout = btnLayout;
    this.btnOver = btnOver;
    this.btnUnder = btnUnder;
    this.closeButton = closeButton;
    this.crossFbg = crossFbg;
    this.crossFbgImage = crossFbgImage;
    this.fbgIcon = fbgIcon;
    this.giftBox = giftBox;
    this.groupAmountTxt = groupAmountTxt;
    this.groupBetButtons = groupBetButtons;
    this.groupBetText = groupBetText;
    this.groupMultiTxt = groupMultiTxt;
    this.groupNumbers = groupNumbers;
    this.groupOverlayLayout = groupOverlayLayout;
    this.hintAmount1Selected = hintAmount1Selected;
    this.hintAmount2Selected = hintAmount2Selected;
    this.hintAmount3Selected = hintAmount3Selected;
    this.hintAmount4Selected = hintAmount4Selected;
    this.hintFbgSelected = hintFbgSelected;
    this.icCross = icCross;
    this.layoutAmount = layoutAmount;
    this.layoutFbgThreshold = layoutFbgThreshold;
    this.layoutMultiplier = layoutMultiplier;
    this.layoutTargetAmt = layoutTargetAmt;
    this.layoutTargetMulti = layoutTargetMulti;
    this.loaderAmount = loaderAmount;
    this.loaderMulti = loaderMulti;
    this.loaderMultiplier = loaderMultiplier;
    this.loaderOver = loaderOver;
    this.loaderUnder = loaderUnder;
    this.lostLayout = lostLayout;
    this.over = over;
    this.overAmount = overAmount;
    this.overOverlayLayout = overOverlayLayout;
    this.overView = overView;
    this.overlayAmt1 = overlayAmt1;
    this.overlayAmt2 = overlayAmt2;
    this.overlayAmt3 = overlayAmt3;
    this.overlayAmt4 = overlayAmt4;
    this.overlayFbg = overlayFbg;
    this.overlayLayoutAmount = overlayLayoutAmount;
    this.overlayLayoutMultiplier = overlayLayoutMultiplier;
    this.placeBetButton = placeBetButton;
    this.placeLayout = placeLayout;
    this.placedBet = placedBet;
    this.progressBar = progressBar;
    this.subParentBets = subParentBets;
    this.thresholdText = thresholdText;
    this.thresholdValue = thresholdValue;
    this.tickBtn = tickBtn;
    this.tvAmt = tvAmt;
    this.tvBetMulti = tvBetMulti;
    this.tvMaxAmt = tvMaxAmt;
    this.tvMaxMulti = tvMaxMulti;
    this.tvMinAmt = tvMinAmt;
    this.tvMinMulti = tvMinMulti;
    this.tvMinusAmt = tvMinusAmt;
    this.tvMinusMulti = tvMinusMulti;
    this.tvMulti = tvMulti;
    this.tvPlusAmt = tvPlusAmt;
    this.tvPlusMulti = tvPlusMulti;
    this.tvTargetAmt = tvTargetAmt;
    this.under = under;
    this.underAmount = underAmount;
    this.underOverlayLayout = underOverlayLayout;
    this.underView = underView;
    this.valentineGif = valentineGif;
    this.valentineGif1 = valentineGif1;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, which Java
   * permits for overrides, so callers get layout-specific methods without a cast. The returned
   * object is the one passed to bind, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML have no parent to be
   * resolved against and LayoutInflater drops them. The caller must set layout params when adding
   * the root somewhere. Behaves as inflate(inflater, null, false).
   */
  @NonNull
  public static ShOuComponentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent, optionally adds the root to it, and binds. parent may be
   * null only when attachToParent is false. With a null parent and true, addView below is called
   * on null and throws a NullPointerException.
   */
  @NonNull
  public static ShOuComponentV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from parent, while the returned view stays the layout's own root. With attachToRoot true,
    // inflate would return parent instead, and bind would receive parent as its root.
    View root = inflater.inflate(R.layout.sh_ou_component_v2, parent, false);
    // Attaching here, after inflation, gives the same tree as attachToRoot true while bind still
    // gets the layout root. When attachToParent is false, adding the root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any child absent from the inflated tree makes bind throw, so this method returns only a
    // complete binding. When attachToParent is true, the root has already been added to parent
    // before that exception can be thrown, and it stays there.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that already exists, whether inflated above or obtained
   * elsewhere. rootView must be a ConstraintLayout whose descendants include every looked-up ID
   * with a compatible class. A wrong class for any child, or for the root, ends in a
   * ClassCastException; an absent ID ends in the NullPointerException at the bottom. Nothing from
   * a failed call is kept.
   */
  @NonNull
  public static ShOuComponentV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the
    // exception below, which names its resource ID.
    int id;
    // Labels and local variables live in separate namespaces in Java, so this label and the String
    // declared after the block can share the name missingId. Each break leaves the block with id
    // holding the resource just searched for. Only the return at the end of the block leaves the
    // method normally.
    missingId: {
      // id is assigned before each search and not changed after it, which lets the code after the
      // block report the right view. For example, if amount is found but amount1_selected is not,
      // the block is left at the second check with id equal to R.id.amount1_selected, and that is
      // the name the exception reports.
      id = R.id.amount;
      // ViewBindings.findChildViewById returns null at once when rootView is not a ViewGroup.
      // Otherwise it calls findViewById on each direct child in turn, so it matches descendants
      // only, never the root itself. A plain View root therefore fails on this first lookup, and
      // the exception names R.id.amount.
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount1_selected;
      TextView amount1Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount1Selected == null) {
        break missingId;
      }

      id = R.id.amount2_selected;
      TextView amount2Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount2Selected == null) {
        break missingId;
      }

      id = R.id.amount3_selected;
      TextView amount3Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount3Selected == null) {
        break missingId;
      }

      id = R.id.amount4_selected;
      TextView amount4Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount4Selected == null) {
        break missingId;
      }

      id = R.id.amount_select_layout;
      // The cast runs before the null check. For null this is harmless, since casting null
      // succeeds in Java. A found view of another class, however, throws ClassCastException here
      // rather than reaching the break.
      ConstraintLayout amountSelectLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountSelectLayout == null) {
        break missingId;
      }

      id = R.id.bet_place_amount;
      TextView betPlaceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betPlaceAmount == null) {
        break missingId;
      }

      id = R.id.bet_place_text_bg;
      ConstraintLayout betPlaceTextBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betPlaceTextBg == null) {
        break missingId;
      }

      id = R.id.bet_place_view_1;
      // No cast on this lookup, matching the View-typed field, so only presence is checked.
      View betPlaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (betPlaceView1 == null) {
        break missingId;
      }

      id = R.id.bet_place_view_3;
      View betPlaceView3 = ViewBindings.findChildViewById(rootView, id);
      if (betPlaceView3 == null) {
        break missingId;
      }

      id = R.id.bet_place_view_4;
      View betPlaceView4 = ViewBindings.findChildViewById(rootView, id);
      if (betPlaceView4 == null) {
        break missingId;
      }

      id = R.id.bet_text;
      TextView betText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betText == null) {
        break missingId;
      }

      id = R.id.bg_max_amt;
      TextView bgMaxAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMaxAmt == null) {
        break missingId;
      }

      id = R.id.bg_max_multi;
      TextView bgMaxMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMaxMulti == null) {
        break missingId;
      }

      id = R.id.bg_min_amt;
      TextView bgMinAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinAmt == null) {
        break missingId;
      }

      id = R.id.bg_min_multi;
      TextView bgMinMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinMulti == null) {
        break missingId;
      }

      id = R.id.bg_minus_amt;
      TextView bgMinusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinusAmt == null) {
        break missingId;
      }

      id = R.id.bg_minus_multi;
      TextView bgMinusMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinusMulti == null) {
        break missingId;
      }

      id = R.id.bg_plus_amt;
      TextView bgPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusAmt == null) {
        break missingId;
      }

      id = R.id.bg_plus_multi;
      TextView bgPlusMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusMulti == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      ConstraintLayout btnLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      // A MaterialButton or any other Button subclass under this ID passes the cast, since the
      // field type is Button.
      id = R.id.btn_over;
      Button btnOver = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOver == null) {
        break missingId;
      }

      id = R.id.btn_under;
      Button btnUnder = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUnder == null) {
        break missingId;
      }

      // This cast is narrower than the one for btn_over. A plain Button under close_button would
      // throw ClassCastException here, because the field requires MaterialButton.
      id = R.id.close_button;
      MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cross_fbg;
      TextView crossFbg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crossFbg == null) {
        break missingId;
      }

      id = R.id.cross_fbg_image;
      ImageView crossFbgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossFbgImage == null) {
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

      // Group helpers are views in the hierarchy, so findChildViewById finds them like any widget.
      // An absent group stops the binding just as any other absent child does.
      id = R.id.group_amount_txt;
      Group groupAmountTxt = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAmountTxt == null) {
        break missingId;
      }

      id = R.id.group_bet_buttons;
      Group groupBetButtons = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBetButtons == null) {
        break missingId;
      }

      id = R.id.group_bet_text;
      Group groupBetText = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBetText == null) {
        break missingId;
      }

      id = R.id.group_multi_txt;
      Group groupMultiTxt = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMultiTxt == null) {
        break missingId;
      }

      id = R.id.group_numbers;
      Group groupNumbers = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNumbers == null) {
        break missingId;
      }

      id = R.id.group_overlay_layout;
      Group groupOverlayLayout = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupOverlayLayout == null) {
        break missingId;
      }

      id = R.id.hint_amount1_selected;
      TextView hintAmount1Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount1Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount2_selected;
      TextView hintAmount2Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount2Selected == null) {
        break missingId;
      }

      id = R.id.hint_amount3_selected;
      TextView hintAmount3Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintAmount3Selected == null) {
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

      id = R.id.ic_cross;
      ImageView icCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      ConstraintLayout layoutAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_fbg_threshold;
      ConstraintLayout layoutFbgThreshold = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFbgThreshold == null) {
        break missingId;
      }

      id = R.id.layout_multiplier;
      ConstraintLayout layoutMultiplier = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiplier == null) {
        break missingId;
      }

      id = R.id.layout_target_amt;
      ConstraintLayout layoutTargetAmt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetAmt == null) {
        break missingId;
      }

      id = R.id.layout_target_multi;
      ConstraintLayout layoutTargetMulti = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetMulti == null) {
        break missingId;
      }

      // bind calls no method on the loader views; it only checks that each is present and of that
      // class.
      id = R.id.loader_amount;
      SgShWaveLoader loaderAmount = (SgShWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderAmount == null) {
        break missingId;
      }

      id = R.id.loader_multi;
      SgShWaveLoader loaderMulti = (SgShWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderMulti == null) {
        break missingId;
      }

      id = R.id.loader_multiplier;
      SgShWaveLoader loaderMultiplier = (SgShWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderMultiplier == null) {
        break missingId;
      }

      id = R.id.loader_over;
      SgShWaveLoader loaderOver = (SgShWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderOver == null) {
        break missingId;
      }

      id = R.id.loader_under;
      SgShWaveLoader loaderUnder = (SgShWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderUnder == null) {
        break missingId;
      }

      id = R.id.lost_layout;
      TextView lostLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lostLayout == null) {
        break missingId;
      }

      id = R.id.over;
      TextView over = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (over == null) {
        break missingId;
      }

      id = R.id.over_amount;
      TextView overAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overAmount == null) {
        break missingId;
      }

      // A card widget not derived from CardView under this ID would fail the cast here.
      id = R.id.over_overlay_layout;
      CardView overOverlayLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (overOverlayLayout == null) {
        break missingId;
      }

      id = R.id.over_view;
      View overView = ViewBindings.findChildViewById(rootView, id);
      if (overView == null) {
        break missingId;
      }

      id = R.id.overlay_amt_1;
      ConstraintLayout overlayAmt1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayAmt1 == null) {
        break missingId;
      }

      id = R.id.overlay_amt_2;
      ConstraintLayout overlayAmt2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayAmt2 == null) {
        break missingId;
      }

      id = R.id.overlay_amt_3;
      ConstraintLayout overlayAmt3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayAmt3 == null) {
        break missingId;
      }

      id = R.id.overlay_amt_4;
      ConstraintLayout overlayAmt4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayAmt4 == null) {
        break missingId;
      }

      id = R.id.overlay_fbg;
      ConstraintLayout overlayFbg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFbg == null) {
        break missingId;
      }

      id = R.id.overlay_layout_amount;
      ConstraintLayout overlayLayoutAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayoutAmount == null) {
        break missingId;
      }

      id = R.id.overlay_layout_multiplier;
      ConstraintLayout overlayLayoutMultiplier = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayoutMultiplier == null) {
        break missingId;
      }

      id = R.id.place_bet_button;
      MaterialButton placeBetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (placeBetButton == null) {
        break missingId;
      }

      id = R.id.place_layout;
      ConstraintLayout placeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.placed_bet;
      ConstraintLayout placedBet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (placedBet == null) {
        break missingId;
      }

      // If more than one descendant carries the same ID, findViewById on each child returns the
      // first match in that child's subtree. Child order therefore decides which view is bound,
      // and the binding keeps only that one.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // subParentBets is taken from rootView by cast rather than searched for. Since
      // findChildViewById never matches the root itself, this is how the root gets a field of its
      // own. If rootView is not a ConstraintLayout, the ClassCastException surfaces here, after
      // all earlier lookups have succeeded.
      ConstraintLayout subParentBets = (ConstraintLayout) rootView;

      id = R.id.threshold_text;
      TextView thresholdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thresholdText == null) {
        break missingId;
      }

      id = R.id.threshold_value;
      TextView thresholdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      id = R.id.tick_btn;
      ImageView tickBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tickBtn == null) {
        break missingId;
      }

      id = R.id.tv_amt;
      TextView tvAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tv_bet_multi;
      TextView tvBetMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetMulti == null) {
        break missingId;
      }

      id = R.id.tv_max_amt;
      TextView tvMaxAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAmt == null) {
        break missingId;
      }

      id = R.id.tv_max_multi;
      TextView tvMaxMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMulti == null) {
        break missingId;
      }

      id = R.id.tv_min_amt;
      TextView tvMinAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmt == null) {
        break missingId;
      }

      id = R.id.tv_min_multi;
      TextView tvMinMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinMulti == null) {
        break missingId;
      }

      id = R.id.tv_minus_Amt;
      TextView tvMinusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinusAmt == null) {
        break missingId;
      }

      id = R.id.tv_minus_multi;
      TextView tvMinusMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinusMulti == null) {
        break missingId;
      }

      id = R.id.tv_multi;
      TextView tvMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      id = R.id.tv_plus_amt;
      TextView tvPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusAmt == null) {
        break missingId;
      }

      id = R.id.tv_plus_multi;
      TextView tvPlusMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMulti == null) {
        break missingId;
      }

      id = R.id.tv_target_Amt;
      TextView tvTargetAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAmt == null) {
        break missingId;
      }

      id = R.id.under;
      TextView under = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (under == null) {
        break missingId;
      }

      id = R.id.under_amount;
      TextView underAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (underAmount == null) {
        break missingId;
      }

      id = R.id.under_overlay_layout;
      CardView underOverlayLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (underOverlayLayout == null) {
        break missingId;
      }

      id = R.id.under_view;
      View underView = ViewBindings.findChildViewById(rootView, id);
      if (underView == null) {
        break missingId;
      }

      id = R.id.valentine_gif;
      ImageView valentineGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (valentineGif == null) {
        break missingId;
      }

      id = R.id.valentine_gif1;
      ImageView valentineGif1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (valentineGif1 == null) {
        break missingId;
      }

      // view_2 and the View lookups after it take no cast, so only their presence is checked.
      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every looked-up child was
      // non-null, which is what justifies the @NonNull marks on the fields.
      id = R.id.view_7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // rootView is cast again here, the same cast made for subParentBets, so the root field and
      // subParentBets refer to one object. Arguments are matched to the constructor by position,
      // so a new view must be added at the same place in both lists.
      return new ShOuComponentV2Binding((ConstraintLayout) rootView, amount, amount1Selected,
          amount2Selected, amount3Selected, amount4Selected, amountSelectLayout, betPlaceAmount,
          betPlaceTextBg, betPlaceView1, betPlaceView3, betPlaceView4, betText, bgMaxAmt, bgMaxMulti,
          bgMinAmt, bgMinMulti, bgMinusAmt, bgMinusMulti, bgPlusAmt, bgPlusMulti, btnLayout,
          btnOver, btnUnder, closeButton, crossFbg, crossFbgImage, fbgIcon, giftBox, groupAmountTxt,
          groupBetButtons, groupBetText, groupMultiTxt, groupNumbers, groupOverlayLayout,
          hintAmount1Selected, hintAmount2Selected, hintAmount3Selected, hintAmount4Selected,
          hintFbgSelected, icCross, layoutAmount, layoutFbgThreshold, layoutMultiplier,
          layoutTargetAmt, layoutTargetMulti, loaderAmount, loaderMulti, loaderMultiplier,
          loaderOver, loaderUnder, lostLayout, over, overAmount, overOverlayLayout, overView,
          overlayAmt1, overlayAmt2, overlayAmt3, overlayAmt4, overlayFbg, overlayLayoutAmount,
          overlayLayoutMultiplier, placeBetButton, placeLayout, placedBet, progressBar, 
          subParentBets, thresholdText, thresholdValue, tickBtn, tvAmt, tvBetMulti,
          tvMaxAmt, tvMaxMulti, tvMinAmt, tvMinMulti, tvMinusAmt, tvMinusMulti, tvMulti,
          tvPlusAmt, tvPlusMulti, tvTargetAmt, under, underAmount, underOverlayLayout, underView,
          valentineGif, valentineGif1, view2, view3, view5, view6, view7);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in the
    // form package:type/entry. The message therefore names the layout ID, ending in
    // id/amount1_selected for the case traced above, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, which callers can catch like any
    // runtime exception. Nothing from the partial lookup survives, since every view found so far
    // lived only in locals of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
