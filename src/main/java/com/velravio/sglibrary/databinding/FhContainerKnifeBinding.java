/*
 * Binds the fh_container_knife layout to final fields: plain views, image views, nested
 * ConstraintLayouts, and three included sub-layouts, each wrapped in its own FhKnifePathBinding.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up nineteen ids
 * in a fixed order and stops at the first one it cannot find. For each included layout, bind
 * checks only that the include's root view exists, then hands that view to
 * FhKnifePathBinding.bind. A missing id ends in a NullPointerException naming it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class FhContainerKnifeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several children, including this one, are bound as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final View bottomCopy;

  @NonNull
  public final View guideLine;

  @NonNull
  public final AppCompatImageView ivKnife;

  @NonNull
  public final AppCompatImageView ivKnifeLayout;

  @NonNull
  public final View ivTrailAngle;

  @NonNull
  public final View ivTrailing;

  /**
   * Found as a child by id, unlike the root, which is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout knifeContainer;

  @NonNull
  public final View knifePosition;

  /**
   * Holds a nested binding rather than a View; the included layout's views are reached through it.
   * layoutKnifeLeft and layoutKnifeRight use the same binding type.
   */
  @NonNull
  public final FhKnifePathBinding layoutKnifeCenter;

  @NonNull
  public final FhKnifePathBinding layoutKnifeLeft;

  @NonNull
  public final FhKnifePathBinding layoutKnifeRight;

  @NonNull
  public final ConstraintLayout lyKnifeArea;

  @NonNull
  public final View mid;

  @NonNull
  public final View offsetKnifeBottom;

  @NonNull
  public final View topGuide;

  @NonNull
  public final ConstraintLayout trailingLineContainer;

  @NonNull
  public final View trailingLineTop;

  @NonNull
  public final View viewTBottom;

  /**
   * Receives three FhKnifePathBinding objects already built by bind, not the raw include views.
   */
  private FhContainerKnifeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull View bottomCopy, @NonNull View guideLine, @NonNull AppCompatImageView ivKnife,
      @NonNull AppCompatImageView ivKnifeLayout, @NonNull View ivTrailAngle,
      @NonNull View ivTrailing, @NonNull ConstraintLayout knifeContainer,
      @NonNull View knifePosition, @NonNull FhKnifePathBinding layoutKnifeCenter,
      @NonNull FhKnifePathBinding layoutKnifeLeft, @NonNull FhKnifePathBinding layoutKnifeRight,
      @NonNull ConstraintLayout lyKnifeArea, @NonNull View mid, @NonNull View offsetKnifeBottom,
      @NonNull View topGuide, @NonNull ConstraintLayout trailingLineContainer,
      @NonNull View trailingLineTop, @NonNull View viewTBottom) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomCopy = bottomCopy;
    this.guideLine = guideLine;
    this.ivKnife = ivKnife;
    this.ivKnifeLayout = ivKnifeLayout;
    this.ivTrailAngle = ivTrailAngle;
    this.ivTrailing = ivTrailing;
    this.knifeContainer = knifeContainer;
    this.knifePosition = knifePosition;
    this.layoutKnifeCenter = layoutKnifeCenter;
    this.layoutKnifeLeft = layoutKnifeLeft;
    this.layoutKnifeRight = layoutKnifeRight;
    this.lyKnifeArea = lyKnifeArea;
    this.mid = mid;
    this.offsetKnifeBottom = offsetKnifeBottom;
    this.topGuide = topGuide;
    this.trailingLineContainer = trailingLineContainer;
    this.trailingLineTop = trailingLineTop;
    this.viewTBottom = viewTBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes give no LayoutParams, and the view is returned
   * unattached.
   */
  @NonNull
  public static FhContainerKnifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhContainerKnifeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the inflater returns the layout root for bind. When
    // attachToParent is true, the root is added afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fh_container_knife, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. It is cast only at the final return, so a wrong root type
   * surfaces as ClassCastException only after all nineteen lookups succeed.
   */
  @NonNull
  public static FhContainerKnifeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottomCopy;
      View bottomCopy = ViewBindings.findChildViewById(rootView, id);
      if (bottomCopy == null) {
        break missingId;
      }

      id = R.id.guideLine;
      View guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivKnife;
      // The cast precedes the null check, so a view with this id but another class throws
      // ClassCastException, not the missing-view error.
      AppCompatImageView ivKnife = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKnife == null) {
        break missingId;
      }

      id = R.id.ivKnifeLayout;
      AppCompatImageView ivKnifeLayout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKnifeLayout == null) {
        break missingId;
      }

      id = R.id.ivTrailAngle;
      View ivTrailAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailAngle == null) {
        break missingId;
      }

      id = R.id.ivTrailing;
      View ivTrailing = ViewBindings.findChildViewById(rootView, id);
      if (ivTrailing == null) {
        break missingId;
      }

      id = R.id.knifeContainer;
      ConstraintLayout knifeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (knifeContainer == null) {
        break missingId;
      }

      id = R.id.knifePosition;
      View knifePosition = ViewBindings.findChildViewById(rootView, id);
      if (knifePosition == null) {
        break missingId;
      }

      id = R.id.layoutKnifeCenter;
      // The include is found by its own id; only the binding built from it is kept, not this View.
      View layoutKnifeCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutKnifeCenter == null) {
        break missingId;
      }
      // Runs as soon as its include is found, so any exception from the nested bind occurs before
      // layoutKnifeLeft and the later ids are looked up.
      FhKnifePathBinding binding_layoutKnifeCenter = FhKnifePathBinding.bind(layoutKnifeCenter);

      id = R.id.layoutKnifeLeft;
      View layoutKnifeLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutKnifeLeft == null) {
        break missingId;
      }
      // Same pattern as the centre include; a missing layoutKnifeLeft view is reported under its
      // own id before the nested bind is tried.
      FhKnifePathBinding binding_layoutKnifeLeft = FhKnifePathBinding.bind(layoutKnifeLeft);

      id = R.id.layoutKnifeRight;
      View layoutKnifeRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutKnifeRight == null) {
        break missingId;
      }
      FhKnifePathBinding binding_layoutKnifeRight = FhKnifePathBinding.bind(layoutKnifeRight);

      id = R.id.lyKnifeArea;
      // Cast before the null check, like the other typed lookups; a view of the wrong class fails
      // here.
      ConstraintLayout lyKnifeArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyKnifeArea == null) {
        break missingId;
      }

      id = R.id.mid;
      View mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.offsetKnifeBottom;
      View offsetKnifeBottom = ViewBindings.findChildViewById(rootView, id);
      if (offsetKnifeBottom == null) {
        break missingId;
      }

      id = R.id.topGuide;
      View topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.trailingLineContainer;
      ConstraintLayout trailingLineContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (trailingLineContainer == null) {
        break missingId;
      }

      id = R.id.trailingLineTop;
      View trailingLineTop = ViewBindings.findChildViewById(rootView, id);
      if (trailingLineTop == null) {
        break missingId;
      }

      id = R.id.viewTBottom;
      View viewTBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewTBottom == null) {
        break missingId;
      }

      // Passes the three nested bindings, not the include views, into the constructor, along with
      // the cast root.
      return new FhContainerKnifeBinding((ConstraintLayout) rootView, bottom, bottomCopy, guideLine,
          ivKnife, ivKnifeLayout, ivTrailAngle, ivTrailing, knifeContainer, knifePosition,
          binding_layoutKnifeCenter, binding_layoutKnifeLeft, binding_layoutKnifeRight,
          lyKnifeArea, mid, offsetKnifeBottom, topGuide, trailingLineContainer, trailingLineTop,
          viewTBottom);
    }
    // id holds the last value assigned, the one whose lookup returned null, so the message names
    // the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
