/*
 * Wraps the views of the sh_multiplier_v2 layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate method builds the view
 * tree and hands its root to bind. bind is also the entry point when the tree already exists. It
 * finds all 37 child views by ID and passes them with the root to the private constructor. Because
 * bind returns only after every lookup succeeds, every field is non-null once an instance exists.
 * A missing child ends the process with an exception naming the first absent ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its only constructor is private, so instances come only from bind,
 * directly or through inflate.
 */
public final class ShMultiplierV2Binding implements ViewBinding {
  /**
   * Kept only for getRoot; it is the very object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child view with the matching resource ID, typed as cast in bind;
   * being final and set once, a binding keeps pointing at the tree it was built from, so a
   * re-inflated layout needs a new binding.
   */
  @NonNull
  public final TextView coefficient;

  @NonNull
  public final ConstraintLayout flewLayout;

  @NonNull
  public final TextView flewText;

  @NonNull
  public final ImageView icCloudActive;

  @NonNull
  public final ImageView icCloudNext;

  @NonNull
  public final CardView icRainTimer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView miniCoefficient;

  @NonNull
  public final TextView miniPowering;

  @NonNull
  public final SeekBar miniSeekbar;

  @NonNull
  public final ConstraintLayout miniWaitingTextLayout;

  /**
   * Two fields are MotionLayout rather than ConstraintLayout, so their transitions can be driven
   * through these references directly.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout ongoing;

  @NonNull
  public final TextView payoutError;

  @NonNull
  public final TextView powering;

  @NonNull
  public final TextView rainTimer;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView shootingStar;

  @NonNull
  public final ImageView shootingStar1;

  @NonNull
  public final MotionLayout shootingStarLayout;

  /**
   * Fields typed as plain View are looked up without a cast, so a view of any class carrying that
   * ID satisfies them.
   */
  @NonNull
  public final View shootingView;

  @NonNull
  public final View shootingView1;

  @NonNull
  public final View shootingView2;

  @NonNull
  public final ImageView snowLogo;

  @NonNull
  public final ConstraintLayout space;

  @NonNull
  public final View topPercentWaiting;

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
  public final View viewTopPowering;

  @NonNull
  public final View viewTopSLogo;

  @NonNull
  public final View viewWaiting;

  @NonNull
  public final View viewWaiting1;

  @NonNull
  public final ConstraintLayout waiting;

  @NonNull
  public final ConstraintLayout waitingTextLayout;

  /**
   * Takes the root and then all child views in field order; it stores them without checking,
   * relying on bind to have rejected nulls first.
   */
  private ShMultiplierV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coefficient, @NonNull ConstraintLayout flewLayout,
      @NonNull TextView flewText, @NonNull ImageView icCloudActive,
      @NonNull ImageView icCloudNext, @NonNull CardView icRainTimer, @NonNull ImageView logo,
      @NonNull TextView miniCoefficient, @NonNull TextView miniPowering,
      @NonNull SeekBar miniSeekbar, @NonNull ConstraintLayout miniWaitingTextLayout,
      @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout ongoing,
      @NonNull TextView payoutError, @NonNull TextView powering, @NonNull TextView rainTimer,
      @NonNull SeekBar seekbar, @NonNull ImageView shootingStar, @NonNull ImageView shootingStar1,
      @NonNull MotionLayout shootingStarLayout, @NonNull View shootingView,
      @NonNull View shootingView1, @NonNull View shootingView2, @NonNull ImageView snowLogo,
      @NonNull ConstraintLayout space, @NonNull View topPercentWaiting, @NonNull View viewBottom,
      @NonNull View viewBottom1, @NonNull View viewBottom2, @NonNull View viewCashout,
      @NonNull View viewOngoing, @NonNull View viewTopPowering, @NonNull View viewTopSLogo,
      @NonNull View viewWaiting, @NonNull View viewWaiting1, @NonNull ConstraintLayout waiting,
      @NonNull ConstraintLayout waitingTextLayout) {
    this.rootView = rootView;
    this.coefficient = coefficient;
    this.flewLayout = flewLayout;
    this.flewText = flewText;
    this.icCloudActive = icCloudActive;
    this.icCloudNext = icCloudNext;
    this.icRainTimer = icRainTimer;
    this.logo = logo;
    this.miniCoefficient = miniCoefficient;
    this.miniPowering = miniPowering;
    this.miniSeekbar = miniSeekbar;
    this.miniWaitingTextLayout = miniWaitingTextLayout;
    this.motionLayout = motionLayout;
    this.ongoing = ongoing;
    this.payoutError = payoutError;
    this.powering = powering;
    this.rainTimer = rainTimer;
    this.seekbar = seekbar;
    this.shootingStar = shootingStar;
    this.shootingStar1 = shootingStar1;
    this.shootingStarLayout = shootingStarLayout;
    this.shootingView = shootingView;
    this.shootingView1 = shootingView1;
    this.shootingView2 = shootingView2;
    this.snowLogo = snowLogo;
    this.space = space;
    this.topPercentWaiting = topPercentWaiting;
    this.viewBottom = viewBottom;
    this.viewBottom1 = viewBottom1;
    this.viewBottom2 = viewBottom2;
    this.viewCashout = viewCashout;
    this.viewOngoing = viewOngoing;
    this.viewTopPowering = viewTopPowering;
    this.viewTopSLogo = viewTopSLogo;
    this.viewWaiting = viewWaiting;
    this.viewWaiting1 = viewWaiting1;
    this.waiting = waiting;
    this.waitingTextLayout = waitingTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root stays detached, and its layout_ attributes are not turned into
   * LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ShMultiplierV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can build matching LayoutParams for the root;
   * attaching is done separately so that the root, not the parent, reaches bind.
   */
  @NonNull
  public static ShMultiplierV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sh_multiplier_v2, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException; when false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ShMultiplierV2Binding bind(@NonNull View rootView) {
    // Set right before each lookup, so when one fails and control leaves the block, it still holds
    // the ID of the view that was not found.
    int id;
    // Every break jumps past the constructor call straight to the error lines after the block, so
    // reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.coefficient;
      // findChildViewById searches each direct child of rootView and that child's subtree, never
      // rootView itself, and returns null when rootView is not a ViewGroup; with a plain View as
      // root this first lookup fails and the error names coefficient's ID.
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.flew_layout;
      // The cast is not checked against the layout; if the view with this ID has another class,
      // this line throws ClassCastException instead of taking the missing-ID path.
      ConstraintLayout flewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flewLayout == null) {
        break missingId;
      }

      id = R.id.flew_text;
      TextView flewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flewText == null) {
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
      CardView icRainTimer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (icRainTimer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // Lookups run in a fixed order and stop at the first null, so if both motionLayout and
      // seekbar were absent, only motionLayout's ID would be reported.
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

      id = R.id.rain_timer;
      TextView rainTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainTimer == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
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
      // With no cast, this check fails only when no view carries the ID at all.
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

      id = R.id.snow_logo;
      ImageView snowLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (snowLogo == null) {
        break missingId;
      }

      id = R.id.space;
      ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_percent_waiting;
      View topPercentWaiting = ViewBindings.findChildViewById(rootView, id);
      if (topPercentWaiting == null) {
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

      id = R.id.view_top_powering;
      View viewTopPowering = ViewBindings.findChildViewById(rootView, id);
      if (viewTopPowering == null) {
        break missingId;
      }

      id = R.id.view_top_s_logo;
      View viewTopSLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSLogo == null) {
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

      // The last required lookup; a view added to the layout and to this class needs its own step
      // of this form before the return, or its field cannot be filled.
      id = R.id.waiting_text_layout;
      ConstraintLayout waitingTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingTextLayout == null) {
        break missingId;
      }

      // rootView is cast here, after all children are found, so a root that is not a
      // ConstraintLayout but has every child fails with ClassCastException at this point.
      return new ShMultiplierV2Binding((ConstraintLayout) rootView, coefficient, flewLayout,
          flewText, icCloudActive, icCloudNext, icRainTimer, logo, miniCoefficient, miniPowering,
          miniSeekbar, miniWaitingTextLayout, motionLayout, ongoing, payoutError, powering,
          rainTimer, seekbar, shootingStar, shootingStar1, shootingStarLayout, shootingView,
          shootingView1, shootingView2, snowLogo, space, topPercentWaiting, viewBottom, viewBottom1,
          viewBottom2, viewCashout, viewOngoing, viewTopPowering, viewTopSLogo, viewWaiting,
          viewWaiting1, waiting, waitingTextLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure signal here, so a caller that wants to handle a
    // missing view must catch that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
