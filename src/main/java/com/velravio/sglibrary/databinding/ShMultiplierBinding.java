/*
 * Locates every named view of the sh_multiplier layout once and keeps them as typed final fields,
 * so callers avoid repeated findViewById calls and casts. Callers either inflate the layout
 * through one of the inflate overloads or hand an already inflated tree to bind. Both paths end in
 * bind, which looks up each child ID in a fixed order. It builds the object only if all of them
 * are present, and otherwise throws with the name of the first missing ID. After construction the
 * object holds no other state, and its references stay fixed for as long as the binding lives.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.commons.utils.SnowfallView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder for one inflated view tree: each public field refers to a view inside the tree
 * returned by getRoot. A fresh instance is needed for each new inflation, because the references
 * are never rebound.
 */
public final class ShMultiplierBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to CardView; bind
   * enforces that type with a cast before construction.
   */
  @NonNull
  private final CardView rootView;

  /**
   * First ID checked by bind; like every field below, it is non-null once an instance exists,
   * because bind constructs only after every lookup succeeds.
   */
  @NonNull
  public final ImageView backgroundOne;

  @NonNull
  public final ImageView backgroundStar;

  @NonNull
  public final ImageView backgroundStar2;

  @NonNull
  public final ImageView backgroundTwo;

  /**
   * Looked up as TextView, so the layout may use any TextView subclass under this ID; a
   * non-TextView view there makes bind fail with ClassCastException rather than the missing-ID
   * error.
   */
  @NonNull
  public final TextView coefficient;

  /**
   * One of five MotionLayout fields; bind casts to MotionLayout exactly, so replacing it in the
   * layout with a plain ConstraintLayout breaks binding even though MotionLayout extends
   * ConstraintLayout.
   */
  @NonNull
  public final MotionLayout container;

  /**
   * Typed as AppCompatImageView rather than ImageView, so a plain ImageView under this ID would
   * fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView earth;

  /**
   * Declared as plain View, so bind applies no cast and any view type under this ID is accepted.
   */
  @NonNull
  public final View extraLineView;

  @NonNull
  public final View extraLineView3;

  @NonNull
  public final View extraLineViewValentine;

  @NonNull
  public final FrameLayout fbg;

  @NonNull
  public final ConstraintLayout flewLayout;

  @NonNull
  public final TextView flewText;

  /**
   * A ComposeView host; content must be supplied by the caller through that class's own API, since
   * nothing here sets any.
   */
  @NonNull
  public final ComposeView hero;

  @NonNull
  public final View heroView1;

  @NonNull
  public final View heroView2;

  @NonNull
  public final ImageView icCloudActive;

  @NonNull
  public final ImageView icCloudNext;

  /**
   * A nested CardView, distinct from the CardView returned by getRoot.
   */
  @NonNull
  public final CardView icRainTimer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout lines;

  @NonNull
  public final FrameLayout mars;

  @NonNull
  public final FrameLayout meteor;

  @NonNull
  public final FrameLayout meteor1;

  @NonNull
  public final ImageView meteorImage;

  @NonNull
  public final ImageView meteorImage1;

  @NonNull
  public final TextView miniCoefficient;

  @NonNull
  public final TextView miniPowering;

  /**
   * One of two SeekBar fields; the other is seekbar, and the two are separate views with separate
   * IDs.
   */
  @NonNull
  public final SeekBar miniSeekbar;

  @NonNull
  public final ConstraintLayout miniWaitingTextLayout;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout ongoing;

  @NonNull
  public final TextView payoutError;

  @NonNull
  public final TextView powering;

  @NonNull
  public final ImageView progressBar1;

  @NonNull
  public final TextView rainTimer;

  @NonNull
  public final FrameLayout saturn;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView sh;

  @NonNull
  public final ImageView shootingStar;

  @NonNull
  public final ImageView shootingStar1;

  @NonNull
  public final MotionLayout shootingStarLayout;

  @NonNull
  public final View shootingView;

  @NonNull
  public final View shootingView1;

  @NonNull
  public final View shootingView2;

  /**
   * Project view class; bind casts to it exactly, so the layout must declare this class under this
   * ID.
   */
  @NonNull
  public final SnowfallView snowView;

  @NonNull
  public final ConstraintLayout space;

  @NonNull
  public final ComposeView valentine;

  @NonNull
  public final FrameLayout valentineLines;

  @NonNull
  public final View valentineView1;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final MotionLayout view2Container;

  @NonNull
  public final View view2Valentine;

  @NonNull
  public final View view3;

  @NonNull
  public final View view3Valentine;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewBottom1;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewCashout;

  @NonNull
  public final View viewOngoing;

  @NonNull
  public final MotionLayout viewValentine2Container;

  @NonNull
  public final View viewWaiting;

  @NonNull
  public final View viewWaiting1;

  @NonNull
  public final ConstraintLayout waiting;

  @NonNull
  public final ConstraintLayout waitingTextLayout;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found.
   * Arguments are positional, so their order here must match the order of the call in bind
   * exactly, or views of the same declared type could land in the wrong fields without any compile
   * error.
   */
  private ShMultiplierBinding(@NonNull CardView rootView, @NonNull ImageView backgroundOne,
      @NonNull ImageView backgroundStar, @NonNull ImageView backgroundStar2,
      @NonNull ImageView backgroundTwo, @NonNull TextView coefficient,
      @NonNull MotionLayout container, @NonNull AppCompatImageView earth, @NonNull View extraLineView,
      @NonNull View extraLineView3, @NonNull View extraLineViewValentine, @NonNull FrameLayout fbg,
      @NonNull ConstraintLayout flewLayout, @NonNull TextView flewText, @NonNull ComposeView hero,
      @NonNull View heroView1, @NonNull View heroView2, @NonNull ImageView icCloudActive,
      @NonNull ImageView icCloudNext, @NonNull CardView icRainTimer, @NonNull ImageView image,
      @NonNull FrameLayout lines, @NonNull FrameLayout mars, @NonNull FrameLayout meteor,
      @NonNull FrameLayout meteor1, @NonNull ImageView meteorImage,
      @NonNull ImageView meteorImage1, @NonNull TextView miniCoefficient,
      @NonNull TextView miniPowering, @NonNull SeekBar miniSeekbar,
      @NonNull ConstraintLayout miniWaitingTextLayout, @NonNull MotionLayout motionLayout,
      @NonNull ConstraintLayout ongoing, @NonNull TextView payoutError, @NonNull TextView powering,
      @NonNull ImageView progressBar1, @NonNull TextView rainTimer, @NonNull FrameLayout saturn,
      @NonNull SeekBar seekbar, @NonNull ImageView sh, @NonNull ImageView shootingStar,
      @NonNull ImageView shootingStar1, @NonNull MotionLayout shootingStarLayout,
      @NonNull View shootingView, @NonNull View shootingView1, @NonNull View shootingView2,
      @NonNull SnowfallView snowView, @NonNull ConstraintLayout space,
      @NonNull ComposeView valentine, @NonNull FrameLayout valentineLines,
      @NonNull View valentineView1, @NonNull View view1, @NonNull View view2,
      @NonNull MotionLayout view2Container, @NonNull View view2Valentine, @NonNull View view3,
      @NonNull View view3Valentine, @NonNull View viewBottom, @NonNull View viewBottom1,
      @NonNull View viewBottom2, @NonNull View viewCashout, @NonNull View viewOngoing,
      @NonNull MotionLayout viewValentine2Container, @NonNull View viewWaiting,
      @NonNull View viewWaiting1, @NonNull ConstraintLayout waiting,
      @NonNull ConstraintLayout waitingTextLayout) {
    // Plain field copies with no checks; the non-null guarantees come entirely from the lookups
    // done before this call.
    this.rootView = rootView;
    this.backgroundOne = backgroundOne;
    this.backgroundStar = backgroundStar;
    this.backgroundStar2 = backgroundStar2;
    this.backgroundTwo = backgroundTwo;
    this.coefficient = coefficient;
    this.container = container;
    this.earth = earth;
    this.extraLineView = extraLineView;
    this.extraLineView3 = extraLineView3;
    this.extraLineViewValentine = extraLineViewValentine;
    this.fbg = fbg;
    this.flewLayout = flewLayout;
    this.flewText = flewText;
    this.hero = hero;
    this.heroView1 = heroView1;
    this.heroView2 = heroView2;
    this.icCloudActive = icCloudActive;
    this.icCloudNext = icCloudNext;
    this.icRainTimer = icRainTimer;
    this.image = image;
    this.lines = lines;
    this.mars = mars;
    this.meteor = meteor;
    this.meteor1 = meteor1;
    this.meteorImage = meteorImage;
    this.meteorImage1 = meteorImage1;
    this.miniCoefficient = miniCoefficient;
    this.miniPowering = miniPowering;
    this.miniSeekbar = miniSeekbar;
    this.miniWaitingTextLayout = miniWaitingTextLayout;
    this.motionLayout = motionLayout;
    this.ongoing = ongoing;
    this.payoutError = payoutError;
    this.powering = powering;
    this.progressBar1 = progressBar1;
    this.rainTimer = rainTimer;
    this.saturn = saturn;
    this.seekbar = seekbar;
    this.sh = sh;
    this.shootingStar = shootingStar;
    this.shootingStar1 = shootingStar1;
    this.shootingStarLayout = shootingStarLayout;
    this.shootingView = shootingView;
    this.shootingView1 = shootingView1;
    this.shootingView2 = shootingView2;
    this.snowView = snowView;
    this.space = space;
    this.valentine = valentine;
    this.valentineLines = valentineLines;
    this.valentineView1 = valentineView1;
    this.view1 = view1;
    this.view2 = view2;
    this.view2Container = view2Container;
    this.view2Valentine = view2Valentine;
    this.view3 = view3;
    this.view3Valentine = view3Valentine;
    this.viewBottom = viewBottom;
    this.viewBottom1 = viewBottom1;
    this.viewBottom2 = viewBottom2;
    this.viewCashout = viewCashout;
    this.viewOngoing = viewOngoing;
    this.viewValentine2Container = viewValentine2Container;
    this.viewWaiting = viewWaiting;
    this.viewWaiting1 = viewWaiting1;
    this.waiting = waiting;
    this.waitingTextLayout = waitingTextLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot: it returns the CardView the binding was built from,
   * which is the view to pass to setContentView or to return from onCreateView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: with a null parent the inflater cannot build the root's
   * layout params from a parent, so whoever adds the root later must supply suitable params.
   */
  @NonNull
  public static ShMultiplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used for layout params even when attachToParent is false; when
   * attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ShMultiplierBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater.inflate returns the parent
    // rather than the new view when attaching; keeping false yields the layout root needed by
    // bind, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.sh_multiplier, parent, false);
    if (attachToParent) {
      // Adding after inflation still lets the root keep the layout params built from parent during
      // inflation.
      parent.addView(root);
    }
    // bind throws before this method returns if a required view is missing; when attachToParent
    // was true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree, for example a view handed to a Fragment. Lookups go through
   * ViewBindings.findChildViewById, which searches below rootView, so an ID set on the root itself
   * is not matched.
   */
  @NonNull
  public static ShMultiplierBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup fails, it still holds the ID that failed
    // and the error branch after the block can name it.
    int id;
    // Labeled block used as a single failure exit: any break skips the construction at the end and
    // falls through to the error branch below it.
    missingId: {
      id = R.id.background_one;
      // Lookups run in a fixed order. When several views are missing, only the first one in this
      // sequence is reported; for example, if both coefficient and seekbar are absent, the message
      // names coefficient.
      ImageView backgroundOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundOne == null) {
        break missingId;
      }

      id = R.id.background_star;
      ImageView backgroundStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundStar == null) {
        break missingId;
      }

      id = R.id.background_star2;
      ImageView backgroundStar2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundStar2 == null) {
        break missingId;
      }

      id = R.id.background_two;
      ImageView backgroundTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundTwo == null) {
        break missingId;
      }

      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.container;
      MotionLayout container = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.earth;
      // Cast straight from the lookup result; a wrong view type throws ClassCastException here,
      // before the null check runs.
      AppCompatImageView earth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (earth == null) {
        break missingId;
      }

      id = R.id.extra_line_view;
      // No cast needed, since the field is typed View.
      View extraLineView = ViewBindings.findChildViewById(rootView, id);
      if (extraLineView == null) {
        break missingId;
      }

      id = R.id.extra_line_view3;
      View extraLineView3 = ViewBindings.findChildViewById(rootView, id);
      if (extraLineView3 == null) {
        break missingId;
      }

      id = R.id.extra_line_view_valentine;
      View extraLineViewValentine = ViewBindings.findChildViewById(rootView, id);
      if (extraLineViewValentine == null) {
        break missingId;
      }

      id = R.id.fbg;
      FrameLayout fbg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbg == null) {
        break missingId;
      }

      id = R.id.flew_layout;
      ConstraintLayout flewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flewLayout == null) {
        break missingId;
      }

      id = R.id.flew_text;
      TextView flewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flewText == null) {
        break missingId;
      }

      id = R.id.hero;
      // Casting to ComposeView requires the Compose UI library at runtime; a different view class
      // under this ID fails the cast.
      ComposeView hero = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.hero_view_1;
      View heroView1 = ViewBindings.findChildViewById(rootView, id);
      if (heroView1 == null) {
        break missingId;
      }

      id = R.id.hero_view_2;
      View heroView2 = ViewBindings.findChildViewById(rootView, id);
      if (heroView2 == null) {
        break missingId;
      }

      id = R.id.ic_cloud_active;
      ImageView icCloudActive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCloudActive == null) {
        break missingId;
      }

      id = R.id.ic_cloud_next;
      ImageView icCloudNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCloudNext == null) {
        break missingId;
      }

      id = R.id.ic_rain_timer;
      // This lookup searches below rootView only, so it can never return the root CardView, even
      // though both are CardViews.
      CardView icRainTimer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (icRainTimer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lines;
      FrameLayout lines = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.mars;
      FrameLayout mars = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mars == null) {
        break missingId;
      }

      id = R.id.meteor;
      FrameLayout meteor = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (meteor == null) {
        break missingId;
      }

      id = R.id.meteor_1;
      FrameLayout meteor1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (meteor1 == null) {
        break missingId;
      }

      id = R.id.meteor_image;
      ImageView meteorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meteorImage == null) {
        break missingId;
      }

      id = R.id.meteor_image_1;
      ImageView meteorImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meteorImage1 == null) {
        break missingId;
      }

      id = R.id.mini_coefficient;
      TextView miniCoefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miniCoefficient == null) {
        break missingId;
      }

      id = R.id.mini_powering;
      TextView miniPowering = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miniPowering == null) {
        break missingId;
      }

      id = R.id.mini_seekbar;
      SeekBar miniSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (miniSeekbar == null) {
        break missingId;
      }

      id = R.id.mini_waiting_text_layout;
      ConstraintLayout miniWaitingTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (miniWaitingTextLayout == null) {
        break missingId;
      }

      // The resource ID here is camelCase, unlike the snake_case IDs around it, so the field name
      // matches it directly; renaming the ID in the layout requires the same change here.
      id = R.id.motionLayout;
      MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.ongoing;
      ConstraintLayout ongoing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.payout_error;
      TextView payoutError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payoutError == null) {
        break missingId;
      }

      id = R.id.powering;
      TextView powering = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powering == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ImageView progressBar1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rain_timer;
      TextView rainTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainTimer == null) {
        break missingId;
      }

      id = R.id.saturn;
      FrameLayout saturn = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (saturn == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sh;
      ImageView sh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sh == null) {
        break missingId;
      }

      id = R.id.shooting_star;
      ImageView shootingStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shootingStar == null) {
        break missingId;
      }

      id = R.id.shooting_star1;
      ImageView shootingStar1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shootingStar1 == null) {
        break missingId;
      }

      id = R.id.shooting_star_layout;
      MotionLayout shootingStarLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (shootingStarLayout == null) {
        break missingId;
      }

      id = R.id.shooting_view;
      View shootingView = ViewBindings.findChildViewById(rootView, id);
      if (shootingView == null) {
        break missingId;
      }

      id = R.id.shooting_view1;
      View shootingView1 = ViewBindings.findChildViewById(rootView, id);
      if (shootingView1 == null) {
        break missingId;
      }

      id = R.id.shooting_view2;
      View shootingView2 = ViewBindings.findChildViewById(rootView, id);
      if (shootingView2 == null) {
        break missingId;
      }

      id = R.id.snow_view;
      // The cast ties this binding to SnowfallView's class; if the layout declares another class
      // under this ID, binding fails with ClassCastException.
      SnowfallView snowView = (SnowfallView) ViewBindings.findChildViewById(rootView, id);
      if (snowView == null) {
        break missingId;
      }

      id = R.id.space;
      ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.valentine;
      ComposeView valentine = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (valentine == null) {
        break missingId;
      }

      id = R.id.valentine_lines;
      FrameLayout valentineLines = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (valentineLines == null) {
        break missingId;
      }

      id = R.id.valentine_view_1;
      View valentineView1 = ViewBindings.findChildViewById(rootView, id);
      if (valentineView1 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_2_container;
      MotionLayout view2Container = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (view2Container == null) {
        break missingId;
      }

      id = R.id.view_2_valentine;
      View view2Valentine = ViewBindings.findChildViewById(rootView, id);
      if (view2Valentine == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_3_valentine;
      View view3Valentine = ViewBindings.findChildViewById(rootView, id);
      if (view3Valentine == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_bottom1;
      View viewBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom1 == null) {
        break missingId;
      }

      id = R.id.view_bottom2;
      View viewBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom2 == null) {
        break missingId;
      }

      id = R.id.view_cashout;
      View viewCashout = ViewBindings.findChildViewById(rootView, id);
      if (viewCashout == null) {
        break missingId;
      }

      id = R.id.view_ongoing;
      View viewOngoing = ViewBindings.findChildViewById(rootView, id);
      if (viewOngoing == null) {
        break missingId;
      }

      id = R.id.view_valentine_2_container;
      MotionLayout viewValentine2Container = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewValentine2Container == null) {
        break missingId;
      }

      id = R.id.view_waiting;
      View viewWaiting = ViewBindings.findChildViewById(rootView, id);
      if (viewWaiting == null) {
        break missingId;
      }

      id = R.id.view_waiting1;
      View viewWaiting1 = ViewBindings.findChildViewById(rootView, id);
      if (viewWaiting1 == null) {
        break missingId;
      }

      id = R.id.waiting;
      ConstraintLayout waiting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waiting_text_layout;
      // Last lookup; reaching the return below means every ID was found, so the constructor
      // receives no nulls.
      ConstraintLayout waitingTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingTextLayout == null) {
        break missingId;
      }

      // The root is cast to CardView only after all child lookups succeed. A tree that has every
      // child but a different root type therefore fails here with ClassCastException, not with the
      // missing-ID error.
      return new ShMultiplierBinding((CardView) rootView, backgroundOne, backgroundStar,
          backgroundStar2, backgroundTwo, coefficient, container, earth, extraLineView,
          extraLineView3, extraLineViewValentine, fbg, flewLayout, flewText, hero, heroView1,
          heroView2, icCloudActive, icCloudNext, icRainTimer, image, lines, mars, meteor, meteor1,
          meteorImage, meteorImage1, miniCoefficient, miniPowering, miniSeekbar,
          miniWaitingTextLayout, motionLayout, ongoing, payoutError, powering, progressBar1,
          rainTimer, saturn, seekbar, sh, shootingStar, shootingStar1, shootingStarLayout,
          shootingView, shootingView1, shootingView2, snowView, space, valentine, valentineLines,
          valentineView1, view1, view2, view2Container, view2Valentine, view3, view3Valentine,
          viewBottom, viewBottom1, viewBottom2, viewCashout, viewOngoing, viewValentine2Container,
          viewWaiting, viewWaiting1, waiting, waitingTextLayout);
    }
    // Reached only through a break, so id holds the failing lookup. getResourceName returns the
    // full package:type/entry form; for example, a missing mini_seekbar is reported as the app
    // package followed by :id/mini_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately with a message that names the ID. Callers cannot
    // get a partial binding: construction either succeeds with every view present or fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
