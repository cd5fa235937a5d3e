package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import t9.a_2;
import t9.b_2;

/**
 * Binds fh_bet_chip_item; the chip, its image, label and two spacer views must all exist in the
 * layout.
 */
public final class FhBetChipItemBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chip;

  @NonNull
  public final AppCompatImageView ivChip;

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
    // Inflating with attachToParent false lets bind run on an unattached root; the flag only
    // controls the later addView.
    View root = inflater.inflate(R.layout.fh_bet_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FhBetChipItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips construction, and id still names the view that failed.
    missingId: {
      id = R.Id.chip;
      ConstraintLayout chip = (ConstraintLayout) b_2.a(id, rootView);
      if (chip == null) {
        break missingId;
      }

      id = R.Id.ivChip;
      AppCompatImageView ivChip = (AppCompatImageView) b_2.a(id, rootView);
      if (ivChip == null) {
        break missingId;
      }

      id = R.Id.percentPadding1;
      // The spacer views stay plain View, so any widget type with these ids is accepted without a
      // cast.
      View percentPadding1 = b_2.a(id, rootView);
      if (percentPadding1 == null) {
        break missingId;
      }

      id = R.Id.percentPadding2;
      View percentPadding2 = b_2.a(id, rootView);
      if (percentPadding2 == null) {
        break missingId;
      }

      id = R.Id.tvChip;
      AppCompatTextView tvChip = (AppCompatTextView) b_2.a(id, rootView);
      if (tvChip == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout, checked only here after
      // all children are found.
      return new FhBetChipItemBinding((ConstraintLayout) rootView, chip, ivChip, percentPadding1,
          percentPadding2, tvChip);
    }
    // Turns the failing numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
