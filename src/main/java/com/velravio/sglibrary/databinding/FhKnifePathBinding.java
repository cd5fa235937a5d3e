/*
 * Wraps one inflated fh_knife_path layout, whose root must be a ConstraintLayout holding an arrow
 * image and a target image found by id. inflate creates the views and defers to bind. bind either
 * returns a binding with both images or throws NullPointerException naming the first id it could
 * not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velravio.aggregator.R;

/**
 * Holds the views of the fh_knife_path layout: one knife lane's arrow and target.
 */
public final class FhKnifePathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivTarget;

  private FhKnifePathBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivTarget) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTarget = ivTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhKnifePathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhKnifePathBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns this layout's root. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fh_knife_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FhKnifePathBinding bind(@NonNull View rootView) {
    // On a break, id still holds the id just tried. Since ivArrow is searched first, an absent
    // arrow is reported even when the target is also absent.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.ivTarget;
      AppCompatImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }
      return new FhKnifePathBinding((ConstraintLayout) rootView, ivArrow, ivTarget);
    }
    // Reached only by a break out of the block, so the arrow's id is named if the arrow was
    // absent, otherwise the target's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
