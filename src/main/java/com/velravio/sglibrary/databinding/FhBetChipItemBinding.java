/*
 * Wraps fh_bet_chip_item, a ConstraintLayout root containing a nested ConstraintLayout with id
 * chip, an image, a text and two plain views. inflate builds the tree, and bind finds each of the
 * five children once. If any is missing, bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FhBetChipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chip;

  @NonNull
  public final AppCompatImageView ivChip;

  /**
   * Held as a plain View because bind does not cast it, so any view type with this id satisfies
   * the binding.
   */
  @NonNull
  public final View percentPadding1;

  @NonNull
  public final View percentPadding2;

  @NonNull
  public final AppCompatTextView tvChip;

  private FhBetChipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chip, @NonNull AppCompatImageView ivChip,
      @NonNull View percentPadding1, @NonNull View percentPadding2,
      @NonNull AppCompatTextView tvChip) {
    this.rootView = rootView;
    this.chip = chip;
    this.ivChip = ivChip;
    this.percentPadding1 = percentPadding1;
    this.percentPadding2 = percentPadding2;
    this.tvChip = tvChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhBetChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhBetChipItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. addView below attaches it, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fh_bet_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FhBetChipItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the root, chip is a separate child found by id, so getRoot and chip are different
      // views.
      id = R.id.chip;
      ConstraintLayout chip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.ivChip;
      AppCompatImageView ivChip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.percentPadding1;
      // These two lookups have no cast, so only absence, not view type, can make them fail.
      View percentPadding1 = ViewBindings.findChildViewById(rootView, id);
      if (percentPadding1 == null) {
        break missingId;
      }

      id = R.id.percentPadding2;
      View percentPadding2 = ViewBindings.findChildViewById(rootView, id);
      if (percentPadding2 == null) {
        break missingId;
      }

      id = R.id.tvChip;
      AppCompatTextView tvChip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChip == null) {
        break missingId;
      }

      return new FhBetChipItemBinding((ConstraintLayout) rootView, chip, ivChip, percentPadding1,
          percentPadding2, tvChip);
    }
    // id holds the last id tried, which is the one that returned null. For example, with ivChip
    // found but percentPadding1 absent, the message names percentPadding1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
