/*
 * Holds typed, non-null references to the listed child views of the sh_ou_component layout, so
 * callers can reach them without searching by id. A caller can inflate the layout through either
 * inflate method, and both end in bind. A caller can also pass a root that is already inflated
 * straight to bind. bind looks up each id under that root in a fixed order, stops at the first id
 * it cannot find, and throws a NullPointerException naming it. Only when every lookup succeeds
 * does it call the private constructor, which stores the views in public final fields. getRoot
 * returns the root ConstraintLayout, which is also exposed as subParentBets.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.velravio.aggregator.R;
import com.velravio.sportyherov1.components.SgShWaveLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot. The constructor is private, so the static inflate and bind methods are the only way to
 * get an instance.
 */
public final class ShOuComponentBinding implements ViewBinding {
  /**
   * Private, unlike every other field, and handed out only through getRoot. It holds the same
   * object bind receives, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once by the constructor from a successful bind lookup,
   * so it is never null on a built binding. Each field holds the very View object found in the
   * hierarchy, so changes made through it show on screen.
   */
  @NonNull
  public final TextView amount;

  /**
   * amount1Selected through amount4Selected come from amount1_selected through amount4_selected,
   * looked up in that order. If several are absent, the lowest-numbered one is the id reported.
   */
  @NonNull
  public final TextView amount1Selected;

  @NonNull
  public final TextView amount2Selected;

  @NonNull
  public final TextView amount3Selected;

  @NonNull
  public final TextView amount4Selected;

  /**
   * Typed ConstraintLayout because bind casts the view found for amount_select_layout. If that
   * element's class changes in the layout, this field's type must change with it, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout amountSelectLayout;

  @NonNull
  public final TextView betPlaceAmount;

  @NonNull
  public final ConstraintLayout betPlaceTextBg;

  /**
   * betPlaceView1 to betPlaceView4 are plain View fields with no cast in bind, so the layout may
   * use any View subclass for them. Their ids are bet_place_view_1 to bet_place_view_4, with an
   * underscore before the digit that the field names drop.
   */
  @NonNull
  public final View betPlaceView1;

  @NonNull
  public final View betPlaceView2;

  @NonNull
  public final View betPlaceView3;

  @NonNull
  public final View betPlaceView4;

  @NonNull
  public final TextView betText;

  /**
   * The eight bg fields, bgMaxAmt through bgPlusMulti, each map from the matching snake_case id,
   * such as bg_minus_multi for bgMinusMulti. All are required TextViews.
   */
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
   * btnOver and btnUnder are cast to Button in bind. The elements btn_over and btn_under must
   * therefore be a Button or a subclass of it; a plain TextView there would throw
   * ClassCastException.
   */
  @NonNull
  public final Button btnOver;

  @NonNull
  public final Button btnUnder;

  @NonNull
  public final View centerView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView crossFbg;

  @NonNull
  public final ImageView crossFbgImage;

  @NonNull
  public final ImageView fbgIcon;

  @NonNull
  public final ImageView giftBox;

  /**
   * The six Group fields are ConstraintLayout helpers. Setting visibility on a Group also applies
   * it to the views the Group references in the layout. This class never reads those references,
   * so which views each Group controls is decided only in the layout.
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

  /**
   * hintAmount1Selected through hintAmount4Selected and hintFbgSelected come from
   * hint_amount1_selected through hint_amount4_selected and hint_fbg_selected. They are looked up
   * right after the six Group fields.
   */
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
   * The five loader fields are cast to SgShWaveLoader in bind. loader_amount, loader_multi,
   * loader_multiplier, loader_over and loader_under must each be that class or a subclass in the
   * layout.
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
   * overOverlayLayout, and underOverlayLayout below it, are cast to CardView. over_overlay_layout
   * and under_overlay_layout must stay CardView elements, or bind throws ClassCastException.
   */
  @NonNull
  public final CardView overOverlayLayout;

  @NonNull
  public final View overView;

  /**
   * overlayAmt1 to overlayAmt4 come from overlay_amt_1 to overlay_amt_4. They are looked up in
   * numeric order, after over_view and before overlay_fbg.
   */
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
  public final Button placeBetButton;

  @NonNull
  public final ConstraintLayout placeLayout;

  @NonNull
  public final ConstraintLayout placedBet;

  /**
   * Cast to ProgressBar from progress_bar. It is the last lookup before bind takes subParentBets
   * from the root.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind never looks this up by id; it assigns the root view itself. subParentBets is therefore
   * the same object getRoot returns, and changing it, for example its visibility, changes the
   * whole root.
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
   * view2 to view5 are plain View fields taken from view_2 to view_5 without a cast. They are the
   * last four lookups in bind.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Only bind calls this constructor, and it does so only after every lookup succeeded. Many
   * parameters share a type such as TextView or ConstraintLayout. If two of them were swapped here
   * or at the call site, the code would still compile but the wrong views would be bound.
   */
  private ShOuComponentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView amount1Selected, @NonNull TextView amount2Selected,
      @NonNull TextView amount3Selected, @NonNull TextView amount4Selected,
      @NonNull ConstraintLayout amountSelectLayout, @NonNull TextView betPlaceAmount,
      @NonNull ConstraintLayout betPlaceTextBg, @NonNull View betPlaceView1,
      @NonNull View betPlaceView2, @NonNull View betPlaceView3, @NonNull View betPlaceView4,
      @NonNull TextView betText, @NonNull TextView bgMaxAmt, @NonNull TextView bgMaxMulti,
      @NonNull TextView bgMinAmt, @NonNull TextView bgMinMulti, @NonNull TextView bgMinusAmt,
      @NonNull TextView bgMinusMulti, @NonNull TextView bgPlusAmt, @NonNull TextView bgPlusMulti,
      @NonNull ConstraintLayout btnLayout, @NonNull Button btnOver, @NonNull Button btnUnder,
      @NonNull View centerView, @NonNull Button closeButton, @NonNull TextView crossFbg,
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
      @NonNull ConstraintLayout overlayLayoutMultiplier, @NonNull Button placeBetButton,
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
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    // Each parameter is assigned to the field of the same name with no checks. The @NonNull marks
    // only document what bind has already ensured and do not test anything at run time.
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
    this.betPlaceView2 = betPlaceView2;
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
    this.centerView = centerView;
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
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the ConstraintLayout stored at construction. The return type is narrower than the View
   * the interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root element's layout_ attributes then have no
   * parent type to build LayoutParams from, so they are not applied until the view is added to a
   * container.
   */
  @NonNull
  public static ShOuComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater a parent so the root's layout_ attributes become LayoutParams of the
   * parent's type. Attaching is controlled separately by attachToParent.
   */
  @NonNull
  public static ShOuComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. With true, LayoutInflater returns the
    // parent rather than the inflated root, and bind needs the root to find the child ids and to
    // cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.sh_ou_component, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means. The root must be a ConstraintLayout and must contain
   * every id looked up below, in any nesting under it. Otherwise no binding is returned and an
   * exception is thrown.
   */
  @NonNull
  public static ShOuComponentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block avoids deep nesting. Each null check either falls through to the next
    // lookup or jumps past the block with break, skipping the return. Code after the block
    // therefore runs only when some view was not found.
    missingId: {
      // id is set before each lookup, so at a break it still holds the id just searched for. For
      // example, if only amount_select_layout is absent, the first five lookups succeed, id equals
      // R.id.amount_select_layout when the break fires, and that id is reported.
      id = R.id.amount;
      // The cast applies to the lookup result. A missing view gives null, which casts without
      // error and is caught by the check below. A view that is present but of another type throws
      // ClassCastException here instead of the NullPointerException at the end.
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
      // No cast is needed for View fields, so lookups like this can fail only by returning null.
      View betPlaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (betPlaceView1 == null) {
        break missingId;
      }

      id = R.id.bet_place_view_2;
      View betPlaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (betPlaceView2 == null) {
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

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.group_amount_txt;
      // Group ids are looked up the same way as visible views, so a Group must be declared inside
      // the inflated hierarchy under rootView for this lookup to find it.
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
      Button placeBetButton = (Button) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from rootView itself with no lookup or null check. This cast runs before the
      // remaining lookups, so a root of another type throws ClassCastException here, unless a view
      // missing earlier in the order has already caused a break.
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

      // The resource id is tv_minus_Amt with an upper-case A, while its neighbours are all lower
      // case. Ids are case-sensitive, so renaming it in the layout means updating this reference
      // to match.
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

      // Like tv_minus_Amt, this id is tv_target_Amt with an upper-case A. Its field is still named
      // tvTargetAmt.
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

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. Arguments are passed by position and must follow
      // the constructor's parameter order exactly. rootView is cast again here, which cannot fail
      // because the same cast already succeeded for subParentBets.
      return new ShOuComponentBinding((ConstraintLayout) rootView, amount, amount1Selected,
          amount2Selected, amount3Selected, amount4Selected, amountSelectLayout, betPlaceAmount,
          betPlaceTextBg, betPlaceView1, betPlaceView2, betPlaceView3, betPlaceView4, betText,
          bgMaxAmt, bgMaxMulti, bgMinAmt, bgMinMulti, bgMinusAmt, bgMinusMulti, bgPlusAmt,
          bgPlusMulti, btnLayout, btnOver, btnUnder, centerView, closeButton, crossFbg,
          crossFbgImage, fbgIcon, giftBox, groupAmountTxt, groupBetButtons, groupBetText,
          groupMultiTxt, groupNumbers, groupOverlayLayout, hintAmount1Selected, hintAmount2Selected,
          hintAmount3Selected, hintAmount4Selected, hintFbgSelected, icCross, layoutAmount,
          layoutFbgThreshold, layoutMultiplier, layoutTargetAmt, layoutTargetMulti, loaderAmount,
          loaderMulti, loaderMultiplier, loaderOver, loaderUnder, lostLayout, over, overAmount,
          overOverlayLayout, overView, overlayAmt1, overlayAmt2, overlayAmt3, overlayAmt4,
          overlayFbg, overlayLayoutAmount, overlayLayoutMultiplier, placeBetButton, placeLayout,
          placedBet, progressBar, subParentBets, thresholdText, thresholdValue, tickBtn, tvAmt,
          tvBetMulti, tvMaxAmt, tvMaxMulti, tvMinAmt, tvMinMulti, tvMinusAmt, tvMinusMulti, tvMulti,
          tvPlusAmt, tvPlusMulti, tvTargetAmt, under, underAmount, underOverlayLayout, underView,
          valentineGif, valentineGif1, view2, view3, view4, view5);
    }
    // Runs only after a break. getResourceName turns the integer id into its full name, in the
    // form package:type/entry. If bet_text was the first id missing, the name ends in id/bet_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is built or returned, so a caller gets either a binding with every field set
    // or this exception naming the first id not found in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
