/*
 * Binds the children of the sh_range_component_v2 layout to typed, final fields so callers reach
 * each view without their own id lookups. Either inflate overload builds the view tree and
 * optionally attaches it, then hands the root to bind. bind looks up each required child by id in
 * a fixed order, casts it to its expected type and passes them all to the private constructor. If
 * any id is absent, bind throws a NullPointerException naming the first missing one, so a returned
 * instance holds every view. The binding keeps no state beyond these references into the inflated
 * tree.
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

import com.velravio.aggregator.R;
import com.velravio.rush.components.SgRushWaveLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. The three static factories
 * are the only entry points, and implementing ViewBinding lets generic host code reach the top
 * view through getRoot without knowing this type.
 */
public final class ShRangeComponentV2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind stores this same object in subParentBets as
   * well, so the two fields point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Name kept as it stands. It and maxRangeLoaderMulti are the two SgRushWaveLoader fields, bound
   * from different ids, so changing one never touches the other.
   */
  @NonNull
  public final SgRushWaveLoader MmnRangeLoaderMulti;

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
  public final ConstraintLayout amountSelectLayoutRange;

  @NonNull
  public final TextView bet;

  @NonNull
  public final TextView betAmount;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility is applied to every view
   * it references, so a visibility set directly on one of those views can be replaced the next
   * time the group's visibility is set.
   */
  @NonNull
  public final Group betBtnGrp;

  /**
   * Bound as a CardView, so the view under bet_overlay_layout must be a CardView or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CardView betOverlayLayout;

  @NonNull
  public final TextView betPlaceAmount;

  @NonNull
  public final ConstraintLayout betPlaceLayoutRange;

  @NonNull
  public final ConstraintLayout betPlaceTextBg;

  /**
   * Plain View fields such as this one, leftSpace, rightSpace and view2 through view7 are bound
   * without a cast, so any widget type under their ids is accepted.
   */
  @NonNull
  public final View betPlaceView1;

  @NonNull
  public final View betPlaceView3;

  @NonNull
  public final View betPlaceView4;

  @NonNull
  public final ConstraintLayout betPlacedLayout;

  @NonNull
  public final TextView betText;

  @NonNull
  public final TextView bgMaxAmt;

  @NonNull
  public final TextView bgMaxRangeMulti;

  @NonNull
  public final TextView bgMinAmt;

  @NonNull
  public final TextView bgMinRangeMulti;

  @NonNull
  public final TextView bgMinusAmtRange;

  @NonNull
  public final TextView bgPlusAmt;

  @NonNull
  public final TextView bgPlusMaxRangeMulti;

  @NonNull
  public final TextView bgPlusMinRangeMulti;

  @NonNull
  public final Button btnBet;

  /**
   * btnBet, closeButton and placeBetButton are separate Button fields found by separate ids. The
   * binding links none of them to the others or to any listener.
   */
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
  public final ImageView icRangeError;

  @NonNull
  public final ConstraintLayout layoutAmountRange;

  @NonNull
  public final ConstraintLayout layoutMultiRangeEnd;

  @NonNull
  public final ConstraintLayout layoutMultiRangeStart;

  @NonNull
  public final ConstraintLayout layoutMultiplierRange;

  @NonNull
  public final ConstraintLayout layoutRangeThreshold;

  @NonNull
  public final ConstraintLayout layoutTargetAmt;

  @NonNull
  public final ConstraintLayout layoutTargetMultiEnd;

  @NonNull
  public final ConstraintLayout layoutTargetMultiStart;

  @NonNull
  public final View leftSpace;

  @NonNull
  public final TextView lostLayout;

  @NonNull
  public final SgRushWaveLoader maxRangeLoaderMulti;

  @NonNull
  public final TextView minDiffForRange;

  @NonNull
  public final ConstraintLayout overlayAmt2;

  @NonNull
  public final ConstraintLayout overlayAmt3;

  @NonNull
  public final ConstraintLayout overlayAmt4;

  @NonNull
  public final ConstraintLayout overlayFbg;

  @NonNull
  public final Button placeBetButton;

  /**
   * A standard ProgressBar. Its visibility and progress are left entirely to the caller, since the
   * binding only stores the reference.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rangeStartText;

  @NonNull
  public final View rightSpace;

  /**
   * Not a child view: bind assigns the root itself here. The root carries this id, and
   * ViewBindings.findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout subParentBets;

  @NonNull
  public final ImageView tickBtn;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBetMaxRangeMulti;

  @NonNull
  public final TextView tvMaxAmt;

  @NonNull
  public final TextView tvMaxMulti;

  @NonNull
  public final TextView tvMaxRangeMulti;

  @NonNull
  public final TextView tvMinAmt;

  @NonNull
  public final TextView tvMinMulti;

  @NonNull
  public final TextView tvMinRangeMulti;

  @NonNull
  public final TextView tvMinusAmt;

  @NonNull
  public final TextView tvPlusAmt;

  @NonNull
  public final TextView tvPlusMaxRangeMulti;

  @NonNull
  public final TextView tvPlusMinRangeMulti;

  @NonNull
  public final TextView tvTargetAmt;

  @NonNull
  public final ImageView valentineGif;

  @NonNull
  public final ImageView valentineGif1;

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

  private ShRangeComponentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SgRushWaveLoader MmnRangeLoaderMulti, @NonNull TextView amount,
      @NonNull TextView amount1Selected, @NonNull TextView amount2Selected,
      @NonNull TextView amount3Selected, @NonNull TextView amount4Selected,
      @NonNull ConstraintLayout amountSelectLayoutRange, @NonNull TextView bet,
      @NonNull TextView betAmount, @NonNull Group betBtnGrp, @NonNull CardView betOverlayLayout,
      @NonNull TextView betPlaceAmount, @NonNull ConstraintLayout betPlaceLayoutRange,
      @NonNull ConstraintLayout betPlaceTextBg, @NonNull View betPlaceView1,
      @NonNull View betPlaceView3, @NonNull View betPlaceView4,
      @NonNull ConstraintLayout betPlacedLayout, @NonNull TextView betText,
      @NonNull TextView bgMaxAmt, @NonNull TextView bgMaxRangeMulti, @NonNull TextView bgMinAmt,
      @NonNull TextView bgMinRangeMulti, @NonNull TextView bgMinusAmtRange,
      @NonNull TextView bgPlusAmt, @NonNull TextView bgPlusMaxRangeMulti,
      @NonNull TextView bgPlusMinRangeMulti, @NonNull Button btnBet, @NonNull Button closeButton,
      @NonNull TextView crossFbg, @NonNull ImageView crossFbgImage, @NonNull ImageView fbgIcon,
      @NonNull ImageView giftBox, @NonNull TextView hintAmount1Selected,
      @NonNull TextView hintAmount2Selected, @NonNull TextView hintAmount3Selected,
      @NonNull TextView hintAmount4Selected, @NonNull TextView hintFbgSelected,
      @NonNull ImageView icCross, @NonNull ImageView icRangeError,
      @NonNull ConstraintLayout layoutAmountRange, @NonNull ConstraintLayout layoutMultiRangeEnd,
      @NonNull ConstraintLayout layoutMultiRangeStart,
      @NonNull ConstraintLayout layoutMultiplierRange,
      @NonNull ConstraintLayout layoutRangeThreshold, @NonNull ConstraintLayout layoutTargetAmt,
      @NonNull ConstraintLayout layoutTargetMultiEnd,
      @NonNull ConstraintLayout layoutTargetMultiStart, @NonNull View leftSpace,
      @NonNull TextView lostLayout, @NonNull SgRushWaveLoader maxRangeLoaderMulti,
      @NonNull TextView minDiffForRange, @NonNull ConstraintLayout overlayAmt2,
      @NonNull ConstraintLayout overlayAmt3, @NonNull ConstraintLayout overlayAmt4,
      @NonNull ConstraintLayout overlayFbg, @NonNull Button placeBetButton,
      @NonNull ProgressBar progressBar, @NonNull TextView rangeStartText,
      @NonNull View rightSpace, @NonNull ConstraintLayout subParentBets,
      @NonNull ImageView tickBtn, @NonNull TextView tvAmt, @NonNull TextView tvBetMaxRangeMulti,
      @NonNull TextView tvMaxAmt, @NonNull TextView tvMaxMulti, @NonNull TextView tvMaxRangeMulti,
      @NonNull TextView tvMinAmt, @NonNull TextView tvMinMulti, @NonNull TextView tvMinRangeMulti,
      @NonNull TextView tvMinusAmt, @NonNull TextView tvPlusAmt,
      @NonNull TextView tvPlusMaxRangeMulti, @NonNull TextView tvPlusMinRangeMulti,
      @NonNull TextView tvTargetAmt, @NonNull ImageView valentineGif,
      @NonNull ImageView valentineGif1, @NonNull View view2, @NonNull View view3,
      @NonNull View view5, @NonNull View view6, @NonNull View view7) {
    // Plain reference assignments: the binding points into the live view tree, so changes made
    // through any field show on screen directly.
    this.rootView = rootView;
    this.MmnRangeLoaderMulti = MmnRangeLoaderMulti;
    this.amount = amount;
    this.amount1Selected = amount1Selected;
    this.amount2Selected = amount2Selected;
    this.amount3Selected = amount3Selected;
    this.amount4Selected = amount4Selected;
    this.amountSelectLayoutRange = amountSelectLayoutRange;
    this.bet = bet;
    this.betAmount = betAmount;
    this.betBtnGrp = betBtnGrp;
    this.betOverlayLayout = betOverlayLayout;
    this.betPlaceAmount = betPlaceAmount;
    this.betPlaceLayoutRange = betPlaceLayoutRange;
    this.betPlaceTextBg = betPlaceTextBg;
    this.betPlaceView1 = betPlaceView1;
    this.betPlaceView3 = betPlaceView3;
    this.betPlaceView4 = betPlaceView4;
    this.betPlacedLayout = betPlacedLayout;
    this.betText = betText;
    this.bgMaxAmt = bgMaxAmt;
    this.bgMaxRangeMulti = bgMaxRangeMulti;
    this.bgMinAmt = bgMinAmt;
    this.bgMinRangeMulti = bgMinRangeMulti;
    this.bgMinusAmtRange = bgMinusAmtRange;
    this.bgPlusAmt = bgPlusAmt;
    this.bgPlusMaxRangeMulti = bgPlusMaxRangeMulti;
    this.bgPlusMinRangeMulti = bgPlusMinRangeMulti;
    this.btnBet = btnBet;
    this.closeButton = closeButton;
    this.crossFbg = crossFbg;
    this.crossFbgImage = crossFbgImage;
    this.fbgIcon = fbgIcon;
    this.giftBox = giftBox;
    this.hintAmount1Selected = hintAmount1Selected;
    this.hintAmount2Selected = hintAmount2Selected;
    this.hintAmount3Selected = hintAmount3Selected;
    this.hintAmount4Selected = hintAmount4Selected;
    this.hintFbgSelected = hintFbgSelected;
    this.icCross = icCross;
    this.icRangeError = icRangeError;
    this.layoutAmountRange = layoutAmountRange;
    this.layoutMultiRangeEnd = layoutMultiRangeEnd;
    this.layoutMultiRangeStart = layoutMultiRangeStart;
    this.layoutMultiplierRange = layoutMultiplierRange;
    this.layoutRangeThreshold = layoutRangeThreshold;
    this.layoutTargetAmt = layoutTargetAmt;
    this.layoutTargetMultiEnd = layoutTargetMultiEnd;
    this.layoutTargetMultiStart = layoutTargetMultiStart;
    this.leftSpace = leftSpace;
    this.lostLayout = lostLayout;
    this.maxRangeLoaderMulti = maxRangeLoaderMulti;
    this.minDiffForRange = minDiffForRange;
    this.overlayAmt2 = overlayAmt2;
    this.overlayAmt3 = overlayAmt3;
    this.overlayAmt4 = overlayAmt4;
    this.overlayFbg = overlayFbg;
    this.placeBetButton = placeBetButton;
    this.progressBar = progressBar;
    this.rangeStartText = rangeStartText;
    this.rightSpace = rightSpace;
    this.subParentBets = subParentBets;
    this.tickBtn = tickBtn;
    this.tvAmt = tvAmt;
    this.tvBetMaxRangeMulti = tvBetMaxRangeMulti;
    this.tvMaxAmt = tvMaxAmt;
    this.tvMaxMulti = tvMaxMulti;
    this.tvMaxRangeMulti = tvMaxRangeMulti;
    this.tvMinAmt = tvMinAmt;
    this.tvMinMulti = tvMinMulti;
    this.tvMinRangeMulti = tvMinRangeMulti;
    this.tvMinusAmt = tvMinusAmt;
    this.tvPlusAmt = tvPlusAmt;
    this.tvPlusMaxRangeMulti = tvPlusMaxRangeMulti;
    this.tvPlusMinRangeMulti = tvPlusMinRangeMulti;
    this.tvTargetAmt = tvTargetAmt;
    this.valentineGif = valentineGif;
    this.valentineGif1 = valentineGif1;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the same ConstraintLayout object on every call. Narrowing the return type from View to
   * ConstraintLayout lets callers use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The inflater then has no container to build
   * layout params from, so the root's own layout width and height attributes are not turned into
   * params until the caller adds the view somewhere, for example through
   * setContentView(getRoot()).
   */
  @NonNull
  public static ShRangeComponentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException before any binding happens.
   */
  @NonNull
  public static ShRangeComponentV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when attaching. Passing parent still lets the
    // inflater build layout params matching the parent's type. With false, inflate returns the
    // layout's own root rather than parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.sh_range_component_v2, parent, false);
    // Attaching happens before bind runs. If a required child is missing, the exception is thrown
    // while the view is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so views created by inflate pass through the same checks as
    // views handed to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view tree already built elsewhere, such as a view given to a fragment or a list
   * item holder; it inflates nothing itself. Calling it twice on one root yields two bindings that
   * share the same views.
   */
  @NonNull
  public static ShRangeComponentV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one skips to the error below.
    int id;
    // The labeled block is a single exit path. Each break skips the return and lands on the lines
    // after the block, while id still holds the value of the lookup that failed. Example: if
    // amount exists but amount1_selected does not, id equals R.id.amount1_selected at the break,
    // and the exception names that id.
    missingId: {
      id = R.id.MmnRange_Loader_multi;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. A root of
      // the wrong kind therefore fails on this first lookup, and the error names this id even
      // though the real cause is the root.
      SgRushWaveLoader MmnRangeLoaderMulti = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (MmnRangeLoaderMulti == null) {
        break missingId;
      }

      id = R.id.amount;
      // Each cast throws ClassCastException, not the NullPointerException built below, when a view
      // with this id exists but has a different type. That error names no id.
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

      id = R.id.amount_select_layout_range;
      ConstraintLayout amountSelectLayoutRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountSelectLayoutRange == null) {
        break missingId;
      }

      id = R.id.bet;
      TextView bet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet == null) {
        break missingId;
      }

      id = R.id.bet_amount;
      TextView betAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_btn_grp;
      // The Group is found like any other child because it sits in the hierarchy as a view, even
      // though it draws nothing.
      Group betBtnGrp = (Group) ViewBindings.findChildViewById(rootView, id);
      if (betBtnGrp == null) {
        break missingId;
      }

      id = R.id.bet_overlay_layout;
      CardView betOverlayLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (betOverlayLayout == null) {
        break missingId;
      }

      id = R.id.bet_place_amount;
      TextView betPlaceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betPlaceAmount == null) {
        break missingId;
      }

      id = R.id.bet_place_layout_range;
      ConstraintLayout betPlaceLayoutRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betPlaceLayoutRange == null) {
        break missingId;
      }

      id = R.id.bet_place_text_bg;
      ConstraintLayout betPlaceTextBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betPlaceTextBg == null) {
        break missingId;
      }

      id = R.id.bet_place_view_1;
      // No cast here, so this lookup can fail only by absence, never by type.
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

      id = R.id.bet_placed_layout;
      ConstraintLayout betPlacedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betPlacedLayout == null) {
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

      id = R.id.bg_max_range_multi;
      TextView bgMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMaxRangeMulti == null) {
        break missingId;
      }

      id = R.id.bg_min_amt;
      TextView bgMinAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinAmt == null) {
        break missingId;
      }

      id = R.id.bg_min_range_multi;
      TextView bgMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinRangeMulti == null) {
        break missingId;
      }

      id = R.id.bg_minus_amt_range;
      TextView bgMinusAmtRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgMinusAmtRange == null) {
        break missingId;
      }

      id = R.id.bg_plus_amt;
      TextView bgPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusAmt == null) {
        break missingId;
      }

      id = R.id.bg_plus_max_range_multi;
      TextView bgPlusMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusMaxRangeMulti == null) {
        break missingId;
      }

      id = R.id.bg_plus_min_range_multi;
      TextView bgPlusMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusMinRangeMulti == null) {
        break missingId;
      }

      // Each lookup is independent: nothing checks that a view found here is not also under
      // another id, and duplicate ids in the tree resolve to whichever match the search reaches
      // first.
      id = R.id.btn_bet;
      Button btnBet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBet == null) {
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

      id = R.id.ic_range_error;
      ImageView icRangeError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icRangeError == null) {
        break missingId;
      }

      id = R.id.layout_amount_range;
      ConstraintLayout layoutAmountRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountRange == null) {
        break missingId;
      }

      id = R.id.layout_multi_range_end;
      ConstraintLayout layoutMultiRangeEnd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiRangeEnd == null) {
        break missingId;
      }

      id = R.id.layout_multi_range_start;
      ConstraintLayout layoutMultiRangeStart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiRangeStart == null) {
        break missingId;
      }

      // Ids are matched exactly as they are declared, including mixed case such as
      // layout_Multiplier_range and layout_target_Amt. The R.id constant must exist with that
      // exact name for this line to compile.
      id = R.id.layout_Multiplier_range;
      ConstraintLayout layoutMultiplierRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiplierRange == null) {
        break missingId;
      }

      id = R.id.layout_range_threshold;
      ConstraintLayout layoutRangeThreshold = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRangeThreshold == null) {
        break missingId;
      }

      id = R.id.layout_target_Amt;
      ConstraintLayout layoutTargetAmt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetAmt == null) {
        break missingId;
      }

      id = R.id.layout_target_multi_end;
      ConstraintLayout layoutTargetMultiEnd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetMultiEnd == null) {
        break missingId;
      }

      id = R.id.layout_target_multi_start;
      ConstraintLayout layoutTargetMultiStart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetMultiStart == null) {
        break missingId;
      }

      id = R.id.left_space;
      View leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.lost_layout;
      TextView lostLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lostLayout == null) {
        break missingId;
      }

      id = R.id.max_range_loader_multi;
      // A second SgRushWaveLoader lookup. Its failure is reported under max_range_loader_multi,
      // separately from the first loader.
      SgRushWaveLoader maxRangeLoaderMulti = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (maxRangeLoaderMulti == null) {
        break missingId;
      }

      id = R.id.min_diff_for_range;
      TextView minDiffForRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minDiffForRange == null) {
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

      id = R.id.place_bet_button;
      Button placeBetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (placeBetButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The cast requires a ProgressBar or a subclass. A plain View under progress_bar would pass
      // the null check and then fail here.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.range_start_text;
      TextView rangeStartText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeStartText == null) {
        break missingId;
      }

      id = R.id.right_space;
      View rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never tests rootView
      // itself. A root that is some other ViewGroup and holds all earlier children reaches this
      // line and throws ClassCastException. A root that is not a ViewGroup has already failed at
      // the first lookup.
      ConstraintLayout subParentBets = (ConstraintLayout) rootView;

      // Lookups continue after the root cast, so a missing tick_btn is reported only once every
      // earlier id and the root's type have passed.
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

      id = R.id.tv_bet_max_range_multi;
      TextView tvBetMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetMaxRangeMulti == null) {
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

      id = R.id.tv_max_range_multi;
      TextView tvMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRangeMulti == null) {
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

      id = R.id.tv_min_range_multi;
      TextView tvMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinRangeMulti == null) {
        break missingId;
      }

      id = R.id.tv_minus_amt;
      TextView tvMinusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinusAmt == null) {
        break missingId;
      }

      id = R.id.tv_plus_amt;
      TextView tvPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusAmt == null) {
        break missingId;
      }

      id = R.id.tv_plus_max_range_multi;
      TextView tvPlusMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMaxRangeMulti == null) {
        break missingId;
      }

      id = R.id.tv_plus_min_range_multi;
      TextView tvPlusMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMinRangeMulti == null) {
        break missingId;
      }

      id = R.id.tv_target_amt;
      TextView tvTargetAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAmt == null) {
        break missingId;
      }

      // valentineGif and valentineGif1 are bound as plain ImageViews. Any loading or animation of
      // their content is left to callers.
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

      // The final lookup. Only when this succeeds does control reach the constructor call below,
      // so a partial binding is never built.
      id = R.id.view_7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The rootView cast repeats the one made for subParentBets, so the root field and
      // subParentBets hold one object. Argument order here must match the constructor's parameter
      // order one for one.
      return new ShRangeComponentV2Binding((ConstraintLayout) rootView, MmnRangeLoaderMulti, amount,
          amount1Selected, amount2Selected, amount3Selected, amount4Selected,
          amountSelectLayoutRange, bet, betAmount, betBtnGrp, betOverlayLayout, betPlaceAmount,
          betPlaceLayoutRange, betPlaceTextBg, betPlaceView1, betPlaceView3, betPlaceView4,
          betPlacedLayout, betText, bgMaxAmt, bgMaxRangeMulti, bgMinAmt, bgMinRangeMulti,
          bgMinusAmtRange, bgPlusAmt, bgPlusMaxRangeMulti, bgPlusMinRangeMulti, btnBet, closeButton,
          crossFbg, crossFbgImage, fbgIcon, giftBox, hintAmount1Selected, hintAmount2Selected,
          hintAmount3Selected, hintAmount4Selected, hintFbgSelected, icCross, icRangeError,
          layoutAmountRange, layoutMultiRangeEnd, layoutMultiRangeStart, layoutMultiplierRange,
          layoutRangeThreshold, layoutTargetAmt, layoutTargetMultiEnd, layoutTargetMultiStart,
          leftSpace, lostLayout, maxRangeLoaderMulti, minDiffForRange, overlayAmt2, overlayAmt3,
          overlayAmt4, overlayFbg, placeBetButton, progressBar, rangeStartText, rightSpace,
          subParentBets, tickBtn, tvAmt, tvBetMaxRangeMulti, tvMaxAmt, tvMaxMulti, tvMaxRangeMulti,
          tvMinAmt, tvMinMulti, tvMinRangeMulti, tvMinusAmt, tvPlusAmt, tvPlusMaxRangeMulti,
          tvPlusMinRangeMulti, tvTargetAmt, valentineGif, valentineGif1, view2, view3, view5, view6,
          view7);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name, such as one ending in id/bet, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull result true. The message names
    // only the first missing id, so after adding it back a second run may report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
