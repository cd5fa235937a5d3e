/*
 * Turns the multiplier_container layout into one object whose final fields hold its views, so
 * callers reach each child through a field instead of repeated findViewById calls. Callers can
 * inflate the layout through either inflate method, both of which end in bind, or can hand an
 * already inflated view tree straight to bind. bind looks up every required child id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, and only then calls
 * the private constructor, so a returned instance never holds a null view. The root must be a
 * CardView, which getRoot hands back for adding to a window or parent.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds view references and nothing else. Every field is final, so the set of views is fixed once
 * bind returns. Type checks on the children happen in bind, not in this class.
 */
public final class MultiplierContainerBinding implements ViewBinding {
  /**
   * Cast from the View passed to bind rather than looked up by id, and exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is filled from the id paired with it in bind, for example background_one for
   * backgroundOne and shootingStarImage for shootingStarImage. bind guarantees that none is null.
   */
  @NonNull
  public final ImageView backgroundOne;

  @NonNull
  public final ImageView backgroundTwo;

  @NonNull
  public final ImageView blueCloud;

  @NonNull
  public final TextView blueCrashedText;

  @NonNull
  public final ConstraintLayout blueFireLayout;

  @NonNull
  public final ConstraintLayout blueLayout;

  @NonNull
  public final ConstraintLayout blueOngoingLayout;

  @NonNull
  public final TextView blueOngoingText;

  @NonNull
  public final ImageView blueShadow;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final ImageView earth;

  @NonNull
  public final ConstraintLayout earthLayout;

  @NonNull
  public final FrameLayout fbg;

  @NonNull
  public final ImageView fire;

  @NonNull
  public final ImageView fireBlue;

  @NonNull
  public final ImageView firePink;

  /**
   * line1 to line6 are typed as plain View, so the layout may use any view class for them without
   * a cast failing in bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final ImageView mars;

  @NonNull
  public final ConstraintLayout marsLayout;

  @NonNull
  public final ImageView mercury;

  @NonNull
  public final ImageView neptune;

  @NonNull
  public final ConstraintLayout neptuneLayout;

  @NonNull
  public final ConstraintLayout pinkLayout;

  @NonNull
  public final TextView powering;

  @NonNull
  public final ImageView purpleCloud;

  @NonNull
  public final TextView purpleCrashedText;

  @NonNull
  public final ConstraintLayout purpleFireLayout;

  @NonNull
  public final ConstraintLayout purpleOngoingLayout;

  @NonNull
  public final TextView purpleOngoingText;

  @NonNull
  public final ImageView purpleShadow;

  @NonNull
  public final ImageView redCloud;

  @NonNull
  public final TextView redCrashedText;

  @NonNull
  public final ConstraintLayout redFireLayout;

  @NonNull
  public final ConstraintLayout redLayout;

  @NonNull
  public final ConstraintLayout redOngoingLayout;

  @NonNull
  public final TextView redOngoingText;

  @NonNull
  public final ImageView redShadow;

  @NonNull
  public final ImageView rocketBlue;

  @NonNull
  public final ImageView rocketImage;

  @NonNull
  public final ImageView rocketPurple;

  @NonNull
  public final ImageView saturn;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView shootingStarImage;

  @NonNull
  public final ConstraintLayout space;

  @NonNull
  public final ImageView venus;

  @NonNull
  public final FrameLayout wait;

  @NonNull
  public final ImageView waitRound;

  @NonNull
  public final ConstraintLayout waiting;

  @NonNull
  public final ConstraintLayout waitingLayout;

  @NonNull
  public final ConstraintLayout waitingTextLayout;

  /**
   * Private, so bind is the only way to build an instance and its null checks cannot be skipped.
   * The parameter order must match the argument order in bind's call. Many neighbouring parameters
   * share a type, so a swapped pair would still compile and would wire the wrong view to a field.
   */
  private MultiplierContainerBinding(@NonNull CardView rootView, @NonNull ImageView backgroundOne,
      @NonNull ImageView backgroundTwo, @NonNull ImageView blueCloud,
      @NonNull TextView blueCrashedText, @NonNull ConstraintLayout blueFireLayout,
      @NonNull ConstraintLayout blueLayout, @NonNull ConstraintLayout blueOngoingLayout,
      @NonNull TextView blueOngoingText, @NonNull ImageView blueShadow,
      @NonNull TextView coefficient, @NonNull ImageView earth,
      @NonNull ConstraintLayout earthLayout, @NonNull FrameLayout fbg, @NonNull ImageView fire,
      @NonNull ImageView fireBlue, @NonNull ImageView firePink, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull ImageView mars, @NonNull ConstraintLayout marsLayout,
      @NonNull ImageView mercury, @NonNull ImageView neptune,
      @NonNull ConstraintLayout neptuneLayout, @NonNull ConstraintLayout pinkLayout,
      @NonNull TextView powering, @NonNull ImageView purpleCloud,
      @NonNull TextView purpleCrashedText, @NonNull ConstraintLayout purpleFireLayout,
      @NonNull ConstraintLayout purpleOngoingLayout, @NonNull TextView purpleOngoingText,
      @NonNull ImageView purpleShadow, @NonNull ImageView redCloud,
      @NonNull TextView redCrashedText, @NonNull ConstraintLayout redFireLayout,
      @NonNull ConstraintLayout redLayout, @NonNull ConstraintLayout redOngoingLayout,
      @NonNull TextView redOngoingText, @NonNull ImageView redShadow,
      @NonNull ImageView rocketBlue, @NonNull ImageView rocketImage,
      @NonNull ImageView rocketPurple, @NonNull ImageView saturn, @NonNull SeekBar seekbar,
      @NonNull ImageView shootingStarImage, @NonNull ConstraintLayout space,
      @NonNull ImageView venus, @NonNull FrameLayout wait, @NonNull ImageView waitRound,
      @NonNull ConstraintLayout waiting, @NonNull ConstraintLayout waitingLayout,
      @NonNull ConstraintLayout waitingTextLayout) {
    // Plain assignments with no checks; the non-null guarantee comes from bind rejecting nulls
    // before it gets here.
    this.rootView = rootView;
    this.backgroundOne = backgroundOne;
    this.backgroundTwo = backgroundTwo;
    this.blueCloud = blueCloud;
    this.blueCrashedText = blueCrashedText;
    this.blueFireLayout = blueFireLayout;
    this.blueLayout = blueLayout;
    this.blueOngoingLayout = blueOngoingLayout;
    this.blueOngoingText = blueOngoingText;
    this.blueShadow = blueShadow;
    this.coefficient = coefficient;
    this.earth = earth;
    this.earthLayout = earthLayout;
    this.fbg = fbg;
    this.fire = fire;
    this.fireBlue = fireBlue;
    this.firePink = firePink;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.mars = mars;
    this.marsLayout = marsLayout;
    this.mercury = mercury;
    this.neptune = neptune;
    this.neptuneLayout = neptuneLayout;
    this.pinkLayout = pinkLayout;
    this.powering = powering;
    this.purpleCloud = purpleCloud;
    this.purpleCrashedText = purpleCrashedText;
    this.purpleFireLayout = purpleFireLayout;
    this.purpleOngoingLayout = purpleOngoingLayout;
    this.purpleOngoingText = purpleOngoingText;
    this.purpleShadow = purpleShadow;
    this.redCloud = redCloud;
    this.redCrashedText = redCrashedText;
    this.redFireLayout = redFireLayout;
    this.redLayout = redLayout;
    this.redOngoingLayout = redOngoingLayout;
    this.redOngoingText = redOngoingText;
    this.redShadow = redShadow;
    this.rocketBlue = rocketBlue;
    this.rocketImage = rocketImage;
    this.rocketPurple = rocketPurple;
    this.saturn = saturn;
    this.seekbar = seekbar;
    this.shootingStarImage = shootingStarImage;
    this.space = space;
    this.venus = venus;
    this.wait = wait;
    this.waitRound = waitRound;
    this.waiting = waiting;
    this.waitingLayout = waitingLayout;
    this.waitingTextLayout = waitingTextLayout;
  }

  /**
   * Returns the same CardView on every call. The covariant return type lets callers use CardView
   * methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent, and nothing is attached.
   */
  @NonNull
  public static MultiplierContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced when
   * attachToParent is true.
   */
  @NonNull
  public static MultiplierContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater returns the
    // parent instead of the new view, and bind needs the layout's own root to cast to CardView.
    // Passing parent still lets it supply the root's layout params.
    View root = inflater.inflate(R.layout.multiplier_container, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflating gives the same tree as attachToRoot true, while
      // root keeps pointing at the new view.
      parent.addView(root);
    }
    // bind runs after the optional addView. If a child is missing, the exception is thrown after
    // the view has already been added to parent.
    return bind(root);
  }

  /**
   * Expects a view inflated from multiplier_container. The view must be a CardView, and each
   * required id must be present with a compatible class. Otherwise a NullPointerException (missing
   * id) or a ClassCastException (wrong class) is thrown, and no binding is returned.
   */
  @NonNull
  public static MultiplierContainerBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block used as a forward jump. Any null lookup breaks out to the code after the
    // block, which turns the id stored last into an error; the success path returns from inside
    // the block. Example: if background_one is found but background_two is not, id still holds
    // R.id.background_two at the break, so that name appears in the message.
    missingId: {
      // Lookups run in this order and stop at the first miss, so when several ids are absent only
      // the earliest one is reported.
      id = R.id.background_one;
      // The cast comes before the null check. A null result casts without error, but a view of
      // another class carrying this id throws ClassCastException here instead of reaching the null
      // check.
      ImageView backgroundOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundOne == null) {
        break missingId;
      }

      id = R.id.background_two;
      ImageView backgroundTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundTwo == null) {
        break missingId;
      }

      id = R.id.blue_cloud;
      ImageView blueCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blueCloud == null) {
        break missingId;
      }

      id = R.id.blue_crashed_text;
      TextView blueCrashedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blueCrashedText == null) {
        break missingId;
      }

      id = R.id.blue_fire_layout;
      // A ConstraintLayout cast accepts that class or a subclass; a view of an unrelated layout
      // class with this id fails at this line.
      ConstraintLayout blueFireLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (blueFireLayout == null) {
        break missingId;
      }

      id = R.id.blue_layout;
      ConstraintLayout blueLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (blueLayout == null) {
        break missingId;
      }

      id = R.id.blue_ongoing_layout;
      ConstraintLayout blueOngoingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (blueOngoingLayout == null) {
        break missingId;
      }

      id = R.id.blue_ongoing_text;
      TextView blueOngoingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blueOngoingText == null) {
        break missingId;
      }

      id = R.id.blue_shadow;
      ImageView blueShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blueShadow == null) {
        break missingId;
      }

      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.earth;
      ImageView earth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (earth == null) {
        break missingId;
      }

      id = R.id.earth_layout;
      ConstraintLayout earthLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (earthLayout == null) {
        break missingId;
      }

      id = R.id.fbg;
      FrameLayout fbg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbg == null) {
        break missingId;
      }

      id = R.id.fire;
      ImageView fire = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fire == null) {
        break missingId;
      }

      id = R.id.fire_blue;
      ImageView fireBlue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fireBlue == null) {
        break missingId;
      }

      id = R.id.fire_pink;
      ImageView firePink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firePink == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.mars;
      ImageView mars = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mars == null) {
        break missingId;
      }

      id = R.id.mars_layout;
      ConstraintLayout marsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (marsLayout == null) {
        break missingId;
      }

      id = R.id.mercury;
      ImageView mercury = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mercury == null) {
        break missingId;
      }

      id = R.id.neptune;
      ImageView neptune = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (neptune == null) {
        break missingId;
      }

      id = R.id.neptune_layout;
      ConstraintLayout neptuneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (neptuneLayout == null) {
        break missingId;
      }

      id = R.id.pink_layout;
      ConstraintLayout pinkLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinkLayout == null) {
        break missingId;
      }

      id = R.id.powering;
      TextView powering = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powering == null) {
        break missingId;
      }

      id = R.id.purple_cloud;
      ImageView purpleCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (purpleCloud == null) {
        break missingId;
      }

      id = R.id.purple_crashed_text;
      TextView purpleCrashedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purpleCrashedText == null) {
        break missingId;
      }

      id = R.id.purple_fire_layout;
      ConstraintLayout purpleFireLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (purpleFireLayout == null) {
        break missingId;
      }

      id = R.id.purple_ongoing_layout;
      ConstraintLayout purpleOngoingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (purpleOngoingLayout == null) {
        break missingId;
      }

      id = R.id.purple_ongoing_text;
      TextView purpleOngoingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purpleOngoingText == null) {
        break missingId;
      }

      id = R.id.purple_shadow;
      ImageView purpleShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (purpleShadow == null) {
        break missingId;
      }

      id = R.id.red_cloud;
      ImageView redCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redCloud == null) {
        break missingId;
      }

      id = R.id.red_crashed_text;
      TextView redCrashedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redCrashedText == null) {
        break missingId;
      }

      id = R.id.red_fire_layout;
      ConstraintLayout redFireLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (redFireLayout == null) {
        break missingId;
      }

      id = R.id.red_layout;
      ConstraintLayout redLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.red_ongoing_layout;
      ConstraintLayout redOngoingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (redOngoingLayout == null) {
        break missingId;
      }

      id = R.id.red_ongoing_text;
      TextView redOngoingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redOngoingText == null) {
        break missingId;
      }

      id = R.id.red_shadow;
      ImageView redShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redShadow == null) {
        break missingId;
      }

      id = R.id.rocket_blue;
      ImageView rocketBlue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketBlue == null) {
        break missingId;
      }

      id = R.id.rocket_image;
      ImageView rocketImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
        break missingId;
      }

      id = R.id.rocket_purple;
      ImageView rocketPurple = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketPurple == null) {
        break missingId;
      }

      id = R.id.saturn;
      ImageView saturn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saturn == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // Any subclass of SeekBar also passes this cast.
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.shootingStarImage;
      ImageView shootingStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shootingStarImage == null) {
        break missingId;
      }

      id = R.id.space;
      ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.venus;
      ImageView venus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (venus == null) {
        break missingId;
      }

      id = R.id.wait;
      FrameLayout wait = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      id = R.id.wait_round;
      ImageView waitRound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waitRound == null) {
        break missingId;
      }

      id = R.id.waiting;
      ConstraintLayout waiting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      id = R.id.waiting_layout;
      ConstraintLayout waitingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      // Last lookup: getting past this check means every required child was found.
      id = R.id.waiting_text_layout;
      ConstraintLayout waitingTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (waitingTextLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast is deferred to this point, so a
      // root that is not a CardView and also lacks a child reports the missing id, not a
      // ClassCastException.
      return new MultiplierContainerBinding((CardView) rootView, backgroundOne, backgroundTwo,
          blueCloud, blueCrashedText, blueFireLayout, blueLayout, blueOngoingLayout,
          blueOngoingText, blueShadow, coefficient, earth, earthLayout, fbg, fire, fireBlue,
          firePink, line1, line2, line3, line4, line5, line6, mars, marsLayout, mercury, neptune,
          neptuneLayout, pinkLayout, powering, purpleCloud, purpleCrashedText, purpleFireLayout,
          purpleOngoingLayout, purpleOngoingText, purpleShadow, redCloud, redCrashedText,
          redFireLayout, redLayout, redOngoingLayout, redOngoingText, redShadow, rocketBlue,
          rocketImage, rocketPurple, saturn, seekbar, shootingStarImage, space, venus, wait,
          waitRound, waiting, waitingLayout, waitingTextLayout);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it signals a view tree that
    // does not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
