/*
 * Holds typed references to the views of the sg_fragment_rush layout, so callers reach them
 * through final fields instead of repeated lookups. An instance comes either from inflate, which
 * builds the view tree from the layout and hands its root to bind, or from bind called directly on
 * a tree that already exists. bind looks up each id in a fixed sequence and calls the private
 * constructor only after all of them are found, and the constructor just stores the references.
 * The fields never change after that, and getRoot returns the same root the tree was bound from.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.components.SgCommonHeaderContainer;
import com.velravio.commons.components.SgCommonToastContainer;
import com.velravio.commons.components.SgErrorToastContainer;
import com.velravio.rush.components.SgRushWaveLoader;
import com.velravio.sportyherov2.components.SHKeypadContainer;
import com.velravio.sportyherov2.utils.FadingEdgeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose getRoot exposes the top of the bound tree. The constructor is
 * private, so instances come only from the static inflate and bind factories, and each of them
 * ends in bind's checks.
 */
public final class SgFragmentRushBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root it is given to that type before it constructs the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMoney;

  /**
   * Group is a ConstraintLayout helper that refers to other views by id. Changing its visibility
   * applies to the views it refers to, not to a view tree of its own.
   */
  @NonNull
  public final Group amtGroupOne;

  @NonNull
  public final Group amtGroupTwo;

  /**
   * Bound from the id auto_bet_btn, not from an id that matches the field name. Search the layout
   * for auto_bet_btn when changing this view.
   */
  @NonNull
  public final ConstraintLayout zalnoTixBtn;

  /**
   * Bound from the id auto_bet_red_btn, so the field name and the layout id differ here too.
   */
  @NonNull
  public final ConstraintLayout zalnoTixRedBtn;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree. Its id
   * zalnotix_compose_view matches the field name.
   */
  @NonNull
  public final ComposeView zalnotixComposeView;

  @NonNull
  public final ImageView backgroundImage1;

  @NonNull
  public final ImageView backgroundImage2;

  @NonNull
  public final ImageView backgroundImage3;

  @NonNull
  public final ImageView backgroundImage4;

  @NonNull
  public final ImageView bg;

  /**
   * The bg-prefixed fields are Buttons, while the tv-prefixed fields with the same suffixes are
   * mostly TextViews. Each pair is a separate view with its own id.
   */
  @NonNull
  public final Button bgCrossAmt;

  @NonNull
  public final Button bgMaxAmt;

  @NonNull
  public final Button bgMaxMulti;

  @NonNull
  public final Button bgMinAmt;

  @NonNull
  public final Button bgMinMulti;

  @NonNull
  public final Button bgMinusAmt;

  @NonNull
  public final Button bgMinusMulti;

  @NonNull
  public final Button bgPlusAmt;

  @NonNull
  public final Button bgPlusMulti;

  @NonNull
  public final ImageView car;

  @NonNull
  public final ConstraintLayout carFrame;

  /**
   * MotionLayout extends ConstraintLayout. This one is looked up by car_motion_layout, and car and
   * car_frame are separate views with their own ids.
   */
  @NonNull
  public final MotionLayout carMotionLayout;

  @NonNull
  public final RecyclerView coeffList;

  @NonNull
  public final CoordinatorLayout cordLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SgErrorToastContainer errorToast;

  @NonNull
  public final FadingEdgeLayout fade;

  @NonNull
  public final ImageView fire1;

  @NonNull
  public final ImageView fire2;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final ImageView giftBox;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final SgCommonHeaderContainer header;

  @NonNull
  public final FrameLayout icFbg;

  @NonNull
  public final SHKeypadContainer keypad;

  @NonNull
  public final ConstraintLayout layoutAmount;

  /**
   * layoutBlack, layoutEmpty2 and layoutEmptyFire are declared as plain View. bind does not cast
   * them, so any view class placed under these ids is accepted.
   */
  @NonNull
  public final View layoutBlack;

  @NonNull
  public final View layoutEmpty2;

  @NonNull
  public final View layoutEmptyFire;

  @NonNull
  public final ConstraintLayout layoutGame;

  @NonNull
  public final ConstraintLayout layoutMultiplier;

  @NonNull
  public final ConstraintLayout layoutPayoutError;

  @NonNull
  public final ConstraintLayout layoutPlaceBet;

  @NonNull
  public final ConstraintLayout layoutToasts;

  /**
   * loaderAmt, loaderCoeff, loaderPlaceBet, loaderRedBtn and tvWinChanceLoader all share the
   * SgRushWaveLoader type. The compiler therefore cannot catch one being passed in the place of
   * another.
   */
  @NonNull
  public final SgRushWaveLoader loaderAmt;

  @NonNull
  public final SgRushWaveLoader loaderCoeff;

  @NonNull
  public final SgRushWaveLoader loaderPlaceBet;

  @NonNull
  public final SgRushWaveLoader loaderRedBtn;

  @NonNull
  public final ConstraintLayout motionFireLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final TextView payoutError;

  @NonNull
  public final MaterialButton placeBetBtn;

  @NonNull
  public final MotionLayout placeBetMotionLayout;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView roundsPlayedCount;

  @NonNull
  public final ConstraintLayout subParentBets;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvAutoBtn;

  @NonNull
  public final TextView tvBetAmt;

  /**
   * Despite its tv prefix, tvCrossAmt is an ImageView. bind casts the view found under tvCrossAmt
   * to ImageView, so the layout must keep an ImageView there.
   */
  @NonNull
  public final ImageView tvCrossAmt;

  @NonNull
  public final TextView tvHouseCoefficient;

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
  public final TextView tvRoundsPlayed;

  @NonNull
  public final TextView tvStopBet;

  @NonNull
  public final TextView tvTargetMulti;

  @NonNull
  public final TextView tvWinChance;

  /**
   * Typed as SgRushWaveLoader despite the tv prefix. It is looked up by tv_win_chance_loader.
   */
  @NonNull
  public final SgRushWaveLoader tvWinChanceLoader;

  @NonNull
  public final TextView tvWinChanceText;

  @NonNull
  public final SgCommonToastContainer winToastBar;

  /**
   * Parameters must appear in the same order as the arguments in bind's final call. Many of them
   * share a type, such as TextView, Button, ImageView or ConstraintLayout, so swapping two of the
   * same type still compiles but wires a field to the wrong view.
   */
  private SgFragmentRushBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addMoney,
      @NonNull Group amtGroupOne, @NonNull Group amtGroupTwo,
      @NonNull ConstraintLayout zalnoTixBtn, @NonNull ConstraintLayout zalnoTixRedBtn,
      @NonNull ComposeView zalnotixComposeView, @NonNull ImageView backgroundImage1,
      @NonNull ImageView backgroundImage2, @NonNull ImageView backgroundImage3,
      @NonNull ImageView backgroundImage4, @NonNull ImageView bg, @NonNull Button bgCrossAmt,
      @NonNull Button bgMaxAmt, @NonNull Button bgMaxMulti, @NonNull Button bgMinAmt,
      @NonNull Button bgMinMulti, @NonNull Button bgMinusAmt, @NonNull Button bgMinusMulti,
      @NonNull Button bgPlusAmt, @NonNull Button bgPlusMulti, @NonNull ImageView car,
      @NonNull ConstraintLayout carFrame, @NonNull MotionLayout carMotionLayout,
      @NonNull RecyclerView coeffList, @NonNull CoordinatorLayout cordLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull SgErrorToastContainer errorToast,
      @NonNull FadingEdgeLayout fade, @NonNull ImageView fire1, @NonNull ImageView fire2,
      @NonNull FrameLayout flContent, @NonNull ComposeView gamesCampaignProgress,
      @NonNull ImageView giftBox, @NonNull GiftToast giftToastBar,
      @NonNull SGHamburgerMenu hamburgerMenu, @NonNull SgCommonHeaderContainer header,
      @NonNull FrameLayout icFbg, @NonNull SHKeypadContainer keypad,
      @NonNull ConstraintLayout layoutAmount, @NonNull View layoutBlack,
      @NonNull View layoutEmpty2, @NonNull View layoutEmptyFire,
      @NonNull ConstraintLayout layoutGame, @NonNull ConstraintLayout layoutMultiplier,
      @NonNull ConstraintLayout layoutPayoutError, @NonNull ConstraintLayout layoutPlaceBet,
      @NonNull ConstraintLayout layoutToasts, @NonNull SgRushWaveLoader loaderAmt,
      @NonNull SgRushWaveLoader loaderCoeff, @NonNull SgRushWaveLoader loaderPlaceBet,
      @NonNull SgRushWaveLoader loaderRedBtn, @NonNull ConstraintLayout motionFireLayout,
      @NonNull NavigationView navigationView, @NonNull FrameLayout onboardingImages,
      @NonNull TextView payoutError, @NonNull MaterialButton placeBetBtn,
      @NonNull MotionLayout placeBetMotionLayout, @NonNull ProgressMeterComponent progressMeterComponent,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull TextView roundsPlayedCount, @NonNull ConstraintLayout subParentBets,
      @NonNull TextView tvAmt, @NonNull TextView tvAutoBtn, @NonNull TextView tvBetAmt,
      @NonNull ImageView tvCrossAmt, @NonNull TextView tvHouseCoefficient,
      @NonNull TextView tvMaxAmt, @NonNull TextView tvMaxMulti, @NonNull TextView tvMinAmt,
      @NonNull TextView tvMinMulti, @NonNull TextView tvMinusAmt, @NonNull TextView tvMinusMulti,
      @NonNull TextView tvMulti, @NonNull TextView tvPlusAmt, @NonNull TextView tvPlusMulti,
      @NonNull TextView tvRoundsPlayed, @NonNull TextView tvStopBet,
      @NonNull TextView tvTargetMulti, @NonNull TextView tvWinChance,
      @NonNull SgRushWaveLoader tvWinChanceLoader, @NonNull TextView tvWinChanceText,
      @NonNull SgCommonToastContainer winToastBar) {
    // Plain assignments with no side effects. No assignment depends on another, so their order
    // carries no meaning beyond matching the parameter list.
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amtGroupOne = amtGroupOne;
    this.amtGroupTwo = amtGroupTwo;
    this.zalnoTixBtn = zalnoTixBtn;
    this.zalnoTixRedBtn = zalnoTixRedBtn;
    this.zalnotixComposeView = zalnotixComposeView;
    this.backgroundImage1 = backgroundImage1;
    this.backgroundImage2 = backgroundImage2;
    this.backgroundImage3 = backgroundImage3;
    this.backgroundImage4 = backgroundImage4;
    this.bg = bg;
    this.bgCrossAmt = bgCrossAmt;
    this.bgMaxAmt = bgMaxAmt;
    this.bgMaxMulti = bgMaxMulti;
    this.bgMinAmt = bgMinAmt;
    this.bgMinMulti = bgMinMulti;
    this.bgMinusAmt = bgMinusAmt;
    this.bgMinusMulti = bgMinusMulti;
    this.bgPlusAmt = bgPlusAmt;
    this.bgPlusMulti = bgPlusMulti;
    this.car = car;
    this.carFrame = carFrame;
    this.carMotionLayout = carMotionLayout;
    this.coeffList = coeffList;
    this.cordLayout = cordLayout;
    this.drawerLayout = drawerLayout;
    this.errorToast = errorToast;
    this.fade = fade;
    this.fire1 = fire1;
    this.fire2 = fire2;
    this.flContent = flContent;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftBox = giftBox;
    this.giftToastBar = giftToastBar;
    this.hamburgerMenu = hamburgerMenu;
    this.header = header;
    this.icFbg = icFbg;
    this.keypad = keypad;
    this.layoutAmount = layoutAmount;
    this.layoutBlack = layoutBlack;
    this.layoutEmpty2 = layoutEmpty2;
    this.layoutEmptyFire = layoutEmptyFire;
    this.layoutGame = layoutGame;
    this.layoutMultiplier = layoutMultiplier;
    this.layoutPayoutError = layoutPayoutError;
    this.layoutPlaceBet = layoutPlaceBet;
    this.layoutToasts = layoutToasts;
    this.loaderAmt = loaderAmt;
    this.loaderCoeff = loaderCoeff;
    this.loaderPlaceBet = loaderPlaceBet;
    this.loaderRedBtn = loaderRedBtn;
    this.motionFireLayout = motionFireLayout;
    this.navigationView = navigationView;
    this.onboardingImages = onboardingImages;
    this.payoutError = payoutError;
    this.placeBetBtn = placeBetBtn;
    this.placeBetMotionLayout = placeBetMotionLayout;
    this.progressMeterComponent = progressMeterComponent;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.roundsPlayedCount = roundsPlayedCount;
    this.subParentBets = subParentBets;
    this.tvAmt = tvAmt;
    this.tvAutoBtn = tvAutoBtn;
    this.tvBetAmt = tvBetAmt;
    this.tvCrossAmt = tvCrossAmt;
    this.tvHouseCoefficient = tvHouseCoefficient;
    this.tvMaxAmt = tvMaxAmt;
    this.tvMaxMulti = tvMaxMulti;
    this.tvMinAmt = tvMinAmt;
    this.tvMinMulti = tvMinMulti;
    this.tvMinusAmt = tvMinusAmt;
    this.tvMinusMulti = tvMinusMulti;
    this.tvMulti = tvMulti;
    this.tvPlusAmt = tvPlusAmt;
    this.tvPlusMulti = tvPlusMulti;
    this.tvRoundsPlayed = tvRoundsPlayed;
    this.tvStopBet = tvStopBet;
    this.tvTargetMulti = tvTargetMulti;
    this.tvWinChance = tvWinChance;
    this.tvWinChanceLoader = tvWinChanceLoader;
    this.tvWinChanceText = tvWinChanceText;
    this.winToastBar = winToastBar;
  }

  /**
   * Returns the same view that was passed to bind. The return type is narrowed from View to
   * ConstraintLayout, so callers get layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that delegates with a null parent and attachToParent false. The root comes
   * back detached and without layout params from a parent, so the caller is responsible for
   * placing it in a hierarchy.
   */
  @NonNull
  public static SgFragmentRushBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the false flag is the only combination that keeps the three-argument
    // overload away from parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When parent is non-null, LayoutInflater uses it
   * to build layout params for the root even though attaching is done by hand below.
   */
  @NonNull
  public static SgFragmentRushBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed deliberately so LayoutInflater never attaches the root itself, and the
    // decision is left to the branch below. The parent argument still lets the root receive layout
    // params that fit that parent.
    View root = inflater.inflate(R.layout.sg_fragment_rush, parent, false);
    // Rule: when attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With attachToParent false, parent may be null.
    if (attachToParent) {
      // The root is added before bind runs. If a required id is missing, the view stays attached
      // to parent when bind throws.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same missing-id and type checks apply to freshly
    // inflated trees and to trees passed to bind directly.
    return bind(root);
  }

  /**
   * Preconditions are that rootView contains a view for every id below and that rootView itself is
   * a ConstraintLayout. Breaking the first rule throws NullPointerException, and breaking the
   * second throws ClassCastException from the cast in the final constructor call.
   */
  @NonNull
  public static SgFragmentRushBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its resource name.
    int id;
    // Labeled block: each break missingId jumps past the return to the error path after the block.
    // Falling through the end of the block is impossible because the block ends in a return, so
    // leaving it without returning always means a lookup failed.
    missingId: {
      // id is assigned before each lookup, so that on a break it still holds the id that failed.
      // The error message is built from that value.
      id = R.id.add_money;
      // Casting a null result succeeds in Java, so the null check after the cast still works. A
      // view of the wrong class under this id throws ClassCastException here instead of taking the
      // missing-id path.
      TextView addMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amt_group_one;
      Group amtGroupOne = (Group) ViewBindings.findChildViewById(rootView, id);
      if (amtGroupOne == null) {
        break missingId;
      }

      id = R.id.amt_group_two;
      Group amtGroupTwo = (Group) ViewBindings.findChildViewById(rootView, id);
      if (amtGroupTwo == null) {
        break missingId;
      }

      // The local named zalnoTixBtn is filled from auto_bet_btn. The mismatch between name and id
      // is carried into the public field.
      id = R.id.auto_bet_btn;
      ConstraintLayout zalnoTixBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixBtn == null) {
        break missingId;
      }

      // Same pattern for the red variant: the local is named zalnoTixRedBtn, and the view comes
      // from auto_bet_red_btn.
      id = R.id.auto_bet_red_btn;
      ConstraintLayout zalnoTixRedBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixRedBtn == null) {
        break missingId;
      }

      id = R.id.zalnotix_compose_view;
      ComposeView zalnotixComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (zalnotixComposeView == null) {
        break missingId;
      }

      id = R.id.backgroundImage1;
      ImageView backgroundImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage1 == null) {
        break missingId;
      }

      id = R.id.backgroundImage2;
      ImageView backgroundImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage2 == null) {
        break missingId;
      }

      id = R.id.backgroundImage3;
      ImageView backgroundImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage3 == null) {
        break missingId;
      }

      id = R.id.backgroundImage4;
      ImageView backgroundImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage4 == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared. Only the first missing id in
      // this order is reported. For example, if both car and header are absent, the message names
      // car, because R.id.car is checked earlier.
      id = R.id.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bgCrossAmt;
      Button bgCrossAmt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgCrossAmt == null) {
        break missingId;
      }

      id = R.id.bgMaxAmt;
      Button bgMaxAmt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgMaxAmt == null) {
        break missingId;
      }

      id = R.id.bgMaxMulti;
      Button bgMaxMulti = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgMaxMulti == null) {
        break missingId;
      }

      id = R.id.bgMinAmt;
      Button bgMinAmt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgMinAmt == null) {
        break missingId;
      }

      id = R.id.bgMinMulti;
      Button bgMinMulti = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgMinMulti == null) {
        break missingId;
      }

      id = R.id.bgMinusAmt;
      Button bgMinusAmt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgMinusAmt == null) {
        break missingId;
      }

      id = R.id.bgMinusMulti;
      Button bgMinusMulti = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgMinusMulti == null) {
        break missingId;
      }

      id = R.id.bgPlusAmt;
      Button bgPlusAmt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusAmt == null) {
        break missingId;
      }

      id = R.id.bgPlusMulti;
      Button bgPlusMulti = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bgPlusMulti == null) {
        break missingId;
      }

      id = R.id.car;
      ImageView car = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.car_frame;
      ConstraintLayout carFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (carFrame == null) {
        break missingId;
      }

      id = R.id.car_motion_layout;
      MotionLayout carMotionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (carMotionLayout == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Its adapter and layout manager are not set by this
      // binding, so whoever uses coeffList must supply them.
      id = R.id.coeff_list;
      RecyclerView coeffList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coeffList == null) {
        break missingId;
      }

      id = R.id.cordLayout;
      CoordinatorLayout cordLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (cordLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.error_toast;
      SgErrorToastContainer errorToast = (SgErrorToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (errorToast == null) {
        break missingId;
      }

      // FadingEdgeLayout comes from another module. The cast requires that exact class or a
      // subclass under the fade id.
      id = R.id.fade;
      FadingEdgeLayout fade = (FadingEdgeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.fire_1;
      ImageView fire1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fire1 == null) {
        break missingId;
      }

      id = R.id.fire_2;
      ImageView fire2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fire2 == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.games_campaign_progress;
      ComposeView gamesCampaignProgress = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (gamesCampaignProgress == null) {
        break missingId;
      }

      id = R.id.gift_box;
      ImageView giftBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.gift_toast_bar;
      GiftToast giftToastBar = (GiftToast) ViewBindings.findChildViewById(rootView, id);
      if (giftToastBar == null) {
        break missingId;
      }

      id = R.id.hamburger_menu;
      SGHamburgerMenu hamburgerMenu = (SGHamburgerMenu) ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenu == null) {
        break missingId;
      }

      id = R.id.header;
      SgCommonHeaderContainer header = (SgCommonHeaderContainer) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_fbg;
      FrameLayout icFbg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (icFbg == null) {
        break missingId;
      }

      id = R.id.keypad;
      SHKeypadContainer keypad = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      ConstraintLayout layoutAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      // No cast is needed because the field type is View. Only a missing view can fail this step.
      id = R.id.layout_black;
      View layoutBlack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlack == null) {
        break missingId;
      }

      id = R.id.layout_empty_2;
      View layoutEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty2 == null) {
        break missingId;
      }

      id = R.id.layout_empty_fire;
      View layoutEmptyFire = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyFire == null) {
        break missingId;
      }

      id = R.id.layout_game;
      ConstraintLayout layoutGame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layoutMultiplier;
      ConstraintLayout layoutMultiplier = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiplier == null) {
        break missingId;
      }

      id = R.id.layout_payout_error;
      ConstraintLayout layoutPayoutError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPayoutError == null) {
        break missingId;
      }

      id = R.id.layout_place_bet;
      ConstraintLayout layoutPlaceBet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceBet == null) {
        break missingId;
      }

      id = R.id.layout_toasts;
      ConstraintLayout layoutToasts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToasts == null) {
        break missingId;
      }

      id = R.id.loader_amt;
      SgRushWaveLoader loaderAmt = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderAmt == null) {
        break missingId;
      }

      id = R.id.loader_coeff;
      SgRushWaveLoader loaderCoeff = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderCoeff == null) {
        break missingId;
      }

      id = R.id.loader_place_bet;
      SgRushWaveLoader loaderPlaceBet = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderPlaceBet == null) {
        break missingId;
      }

      id = R.id.loader_red_btn;
      SgRushWaveLoader loaderRedBtn = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (loaderRedBtn == null) {
        break missingId;
      }

      id = R.id.motion_fire_layout;
      ConstraintLayout motionFireLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (motionFireLayout == null) {
        break missingId;
      }

      // NavigationView and DrawerLayout are looked up independently by id. This code does not
      // check whether one is nested inside the other.
      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.payout_error;
      TextView payoutError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payoutError == null) {
        break missingId;
      }

      // MaterialButton extends Button, but the cast targets MaterialButton. A plain Button placed
      // under place_bet_btn would therefore fail with ClassCastException.
      id = R.id.place_bet_btn;
      MaterialButton placeBetBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (placeBetBtn == null) {
        break missingId;
      }

      id = R.id.place_bet_motion_layout;
      MotionLayout placeBetMotionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeBetMotionLayout == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      // rl1 and rl2 are both cast to RelativeLayout and looked up under their own ids.
      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rounds_played_count;
      TextView roundsPlayedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundsPlayedCount == null) {
        break missingId;
      }

      id = R.id.subParentBets;
      ConstraintLayout subParentBets = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (subParentBets == null) {
        break missingId;
      }

      id = R.id.tvAmt;
      TextView tvAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tv_auto_btn;
      TextView tvAutoBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBtn == null) {
        break missingId;
      }

      id = R.id.tvBetAmt;
      TextView tvBetAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmt == null) {
        break missingId;
      }

      // Cast to ImageView, matching the field type rather than its tv prefix. A TextView placed
      // under tvCrossAmt would throw ClassCastException here.
      id = R.id.tvCrossAmt;
      ImageView tvCrossAmt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrossAmt == null) {
        break missingId;
      }

      id = R.id.tv_house_coefficient;
      TextView tvHouseCoefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHouseCoefficient == null) {
        break missingId;
      }

      id = R.id.tvMaxAmt;
      TextView tvMaxAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAmt == null) {
        break missingId;
      }

      id = R.id.tvMaxMulti;
      TextView tvMaxMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMulti == null) {
        break missingId;
      }

      id = R.id.tvMinAmt;
      TextView tvMinAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmt == null) {
        break missingId;
      }

      id = R.id.tvMinMulti;
      TextView tvMinMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinMulti == null) {
        break missingId;
      }

      id = R.id.tvMinusAmt;
      TextView tvMinusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinusAmt == null) {
        break missingId;
      }

      id = R.id.tvMinusMulti;
      TextView tvMinusMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinusMulti == null) {
        break missingId;
      }

      id = R.id.tvMulti;
      TextView tvMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      id = R.id.tvPlusAmt;
      TextView tvPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusAmt == null) {
        break missingId;
      }

      id = R.id.tvPlusMulti;
      TextView tvPlusMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMulti == null) {
        break missingId;
      }

      id = R.id.tv_rounds_played;
      TextView tvRoundsPlayed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsPlayed == null) {
        break missingId;
      }

      id = R.id.tv_stop_bet;
      TextView tvStopBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopBet == null) {
        break missingId;
      }

      id = R.id.tvTargetMulti;
      TextView tvTargetMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetMulti == null) {
        break missingId;
      }

      id = R.id.tv_win_chance;
      TextView tvWinChance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinChance == null) {
        break missingId;
      }

      // The view under tv_win_chance_loader must be an SgRushWaveLoader, not a TextView like its
      // neighbours tv_win_chance and tv_win_chance_text.
      id = R.id.tv_win_chance_loader;
      SgRushWaveLoader tvWinChanceLoader = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
      if (tvWinChanceLoader == null) {
        break missingId;
      }

      id = R.id.tv_win_chance_text;
      TextView tvWinChanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinChanceText == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its null check means every id in the sequence
      // resolved to a non-null view of the expected class.
      id = R.id.win_toast_bar;
      SgCommonToastContainer winToastBar = (SgCommonToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (winToastBar == null) {
        break missingId;
      }

      // rootView is cast only here, after all child lookups. A root that holds every id but is not
      // a ConstraintLayout therefore passes all the checks above and throws ClassCastException at
      // this point.
      return new SgFragmentRushBinding((ConstraintLayout) rootView, addMoney, amtGroupOne,
          amtGroupTwo, zalnoTixBtn, zalnoTixRedBtn, zalnotixComposeView, backgroundImage1,
          backgroundImage2, backgroundImage3, backgroundImage4, bg, bgCrossAmt, bgMaxAmt,
          bgMaxMulti, bgMinAmt, bgMinMulti, bgMinusAmt, bgMinusMulti, bgPlusAmt, bgPlusMulti, car,
          carFrame, carMotionLayout, coeffList, cordLayout, drawerLayout, errorToast, fade, fire1,
          fire2, flContent, gamesCampaignProgress, giftBox, giftToastBar, hamburgerMenu, header,
          icFbg, keypad, layoutAmount, layoutBlack, layoutEmpty2, layoutEmptyFire, layoutGame,
          layoutMultiplier, layoutPayoutError, layoutPlaceBet, layoutToasts, loaderAmt, loaderCoeff,
          loaderPlaceBet, loaderRedBtn, motionFireLayout, navigationView, onboardingImages,
          payoutError, placeBetBtn, placeBetMotionLayout, progressMeterComponent, rl1, rl2,
          roundsPlayedCount, subParentBets, tvAmt, tvAutoBtn, tvBetAmt, tvCrossAmt,
          tvHouseCoefficient, tvMaxAmt, tvMaxMulti, tvMinAmt, tvMinMulti, tvMinusAmt, tvMinusMulti,
          tvMulti, tvPlusAmt, tvPlusMulti, tvRoundsPlayed, tvStopBet, tvTargetMulti, tvWinChance,
          tvWinChanceLoader, tvWinChanceText, winToastBar);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // full resource name in package:type/entry form. For example, if gift_box is absent, id equals
    // R.id.gift_box and the message ends in id/gift_box.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so bind's @NonNull result holds.
    // Callers that want to recover must catch NullPointerException, since no checked exception is
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
