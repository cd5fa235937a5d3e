/*
 * Gives typed, final references to the views of the pp_multiplier layout so callers reach them as
 * fields rather than by id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and calls the private constructor
 * only when every lookup succeeds; the first missing view aborts with an exception naming its id.
 * Nothing changes after construction, and getRoot returns the same CardView that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PpMultiplierBinding implements ViewBinding {
  /**
   * Set once by the constructor and returned unchanged by getRoot; its CardView type matches the
   * cast bind applies to the incoming root.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Held as plain View, so bind applies no cast to it and a widget of any type under
   * ball_motion_height satisfies the lookup; the same holds for the space fields and topSpace1.
   */
  @NonNull
  public final View ballMotionHeight;

  @NonNull
  public final MotionLayout ballMotionLayout;

  @NonNull
  public final ImageView ballP1ToP2;

  @NonNull
  public final ConstraintLayout ballView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final View bottomSpace2;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final ConstraintLayout extraview;

  @NonNull
  public final FrameLayout fbg;

  @NonNull
  public final ConstraintLayout flewLayout;

  @NonNull
  public final TextView flewText;

  @NonNull
  public final View leftSpace;

  @NonNull
  public final View leftSpace1;

  @NonNull
  public final ConstraintLayout ongoing;

  @NonNull
  public final ImageView player1;

  @NonNull
  public final ImageView player2;

  @NonNull
  public final TextView powering;

  @NonNull
  public final ImageView ppBall;

  @NonNull
  public final ImageView ppTable;

  @NonNull
  public final ImageView ppWaitingBall;

  @NonNull
  public final ImageView ppWaitingBat;

  @NonNull
  public final View rightSpace;

  @NonNull
  public final View rightSpace1;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ConstraintLayout space;

  @NonNull
  public final View topSpace1;

  @NonNull
  public final ConstraintLayout waiting;

  @NonNull
  public final ConstraintLayout waitingTextLayout;

  private PpMultiplierBinding(@NonNull CardView rootView, @NonNull View ballMotionHeight,
      @NonNull MotionLayout ballMotionLayout, @NonNull ImageView ballP1ToP2,
      @NonNull ConstraintLayout ballView, @NonNull View bottomSpace, @NonNull View bottomSpace2,
      @NonNull TextView coefficient, @NonNull ConstraintLayout extraview, @NonNull FrameLayout fbg,
      @NonNull ConstraintLayout flewLayout, @NonNull TextView flewText, @NonNull View leftSpace,
      @NonNull View leftSpace1, @NonNull ConstraintLayout ongoing, @NonNull ImageView player1,
      @NonNull ImageView player2, @NonNull TextView powering, @NonNull ImageView ppBall,
      @NonNull ImageView ppTable, @NonNull ImageView ppWaitingBall, @NonNull ImageView ppWaitingBat,
      @NonNull View rightSpace, @NonNull View rightSpace1, @NonNull SeekBar seekbar,
      @NonNull ConstraintLayout space, @NonNull View topSpace1, @NonNull ConstraintLayout waiting,
      @NonNull ConstraintLayout waitingTextLayout) {
    this.rootView = rootView;
    this.ballMotionHeight = ballMotionHeight;
    this.ballMotionLayout = ballMotionLayout;
    this.ballP1ToP2 = ballP1ToP2;
    this.ballView = ballView;
    this.bottomSpace = bottomSpace;
    this.bottomSpace2 = bottomSpace2;
    this.coefficient = coefficient;
    this.extraview = extraview;
    this.fbg = fbg;
    this.flewLayout = flewLayout;
    this.flewText = flewText;
    this.leftSpace = leftSpace;
    this.leftSpace1 = leftSpace1;
    this.ongoing = ongoing;
    this.player1 = player1;
    this.player2 = player2;
    this.powering = powering;
    this.ppBall = ppBall;
    this.ppTable = ppTable;
    this.ppWaitingBall = ppWaitingBall;
    this.ppWaitingBat = ppWaitingBat;
    this.rightSpace = rightSpace;
    this.rightSpace1 = rightSpace1;
    this.seekbar = seekbar;
    this.space = space;
    this.topSpace1 = topSpace1;
    this.waiting = waiting;
    this.waitingTextLayout = waitingTextLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView captured at construction, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static PpMultiplierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is unattached and the inflater builds
    // no layout params for it; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpMultiplierBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return parent
    // rather than the layout's own root, which bind must receive; parent is still passed so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.pp_multiplier, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PpMultiplierBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block with id still holding the id whose lookup returned null,
    // while the return inside is reached only when all 28 lookups pass. Lookups stop at the first
    // null, so when several views are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.ball_motion_height;
      View ballMotionHeight = ViewBindings.findChildViewById(rootView, id);
      if (ballMotionHeight == null) {
        break missingId;
      }

      id = R.id.ball_motion_layout;
      // If the view under ball_motion_layout is not a MotionLayout, this cast throws
      // ClassCastException instead of reaching the missing-view path; every typed lookup below
      // behaves the same way.
      MotionLayout ballMotionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (ballMotionLayout == null) {
        break missingId;
      }

      id = R.id.ball_p1_to_p2;
      // Example: if ball_p1_to_p2 is absent, the two lookups above pass and id now holds
      // R.id.ball_p1_to_p2. The break then skips every later lookup, and the message ends with
      // that id's resource name in package:id/ball_p1_to_p2 form.
      ImageView ballP1ToP2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ballP1ToP2 == null) {
        break missingId;
      }

      id = R.id.ballView;
      ConstraintLayout ballView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ballView == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.bottom_space_2;
      View bottomSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace2 == null) {
        break missingId;
      }

      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.extraview;
      ConstraintLayout extraview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraview == null) {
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

      id = R.id.left_space;
      View leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.left_space_1;
      View leftSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace1 == null) {
        break missingId;
      }

      id = R.id.ongoing;
      ConstraintLayout ongoing = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.player1;
      ImageView player1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (player1 == null) {
        break missingId;
      }

      id = R.id.player2;
      ImageView player2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (player2 == null) {
        break missingId;
      }

      id = R.id.powering;
      TextView powering = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powering == null) {
        break missingId;
      }

      id = R.id.pp_ball;
      ImageView ppBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ppBall == null) {
        break missingId;
      }

      id = R.id.pp_table;
      ImageView ppTable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ppTable == null) {
        break missingId;
      }

      id = R.id.pp_waiting_ball;
      ImageView ppWaitingBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ppWaitingBall == null) {
        break missingId;
      }

      id = R.id.pp_waiting_bat;
      ImageView ppWaitingBat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ppWaitingBat == null) {
        break missingId;
      }

      id = R.id.right_space;
      View rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.right_space_1;
      View rightSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace1 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.space;
      ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_space_1;
      View topSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (topSpace1 == null) {
        break missingId;
      }

      id = R.id.waiting;
      ConstraintLayout waiting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waiting_text_layout;
      // Last lookup; passing it means every field the constructor fills will be non-null.
      ConstraintLayout waitingTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingTextLayout == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a root of another type gets through all child
      // lookups and then throws ClassCastException.
      return new PpMultiplierBinding((CardView) rootView, ballMotionHeight, ballMotionLayout,
          ballP1ToP2, ballView, bottomSpace, bottomSpace2, coefficient, extraview, fbg, flewLayout,
          flewText, leftSpace, leftSpace1, ongoing, player1, player2, powering, ppBall, ppTable,
          ppWaitingBall, ppWaitingBat, rightSpace, rightSpace1, seekbar, space, topSpace1, waiting,
          waitingTextLayout);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is returned: the exception propagates out of bind and through
    // either inflate overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
