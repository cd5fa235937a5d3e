/*
 * Binds the chip item layout, whose RelativeLayout root contains a chip image container and a
 * number text. bind looks up the two children by id and exposes the root twice, through getRoot
 * and through the layout field. If a child is missing, it throws with that id's resource name.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgMainChipItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout chipImage;

  /**
   * Refers to the same RelativeLayout object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView number;

  private SgMainChipItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout chipImage, @NonNull RelativeLayout layout,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.chipImage = chipImage;
    this.layout = layout;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgMainChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgMainChipItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_main_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgMainChipItemBinding bind(@NonNull View rootView) {
    int id;
    // number is checked after chip_image, so a layout missing both reports chip_image.
    missingId: {
      id = R.id.chip_image;
      ConstraintLayout chipImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipImage == null) {
        break missingId;
      }

      // The layout field is the root itself. The child search only checks descendants and would
      // never match the root, so the root is taken by a cast, with no id and no null check.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and layout hold the same reference.
      return new SgMainChipItemBinding((RelativeLayout) rootView, chipImage, layout2, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
