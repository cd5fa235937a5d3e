/*
 * Binds the layout for an item whose RelativeLayout root holds a chip container and its icon
 * image. bind resolves the container and the icon by id, then uses the root as the layout field,
 * so getRoot and layout return the same view. A missing child id ends in a NullPointerException
 * carrying the id's resource name.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgMainFbgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout icFbgChip;

  /**
   * The cast in bind accepts any ImageView subclass, including AppCompatImageView.
   */
  @NonNull
  public final ImageView icFbgChipIcon;

  @NonNull
  public final RelativeLayout layout;

  private SgMainFbgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout icFbgChip, @NonNull ImageView icFbgChipIcon,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.icFbgChip = icFbgChip;
    this.icFbgChipIcon = icFbgChipIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgMainFbgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgMainFbgItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_main_fbg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgMainFbgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_fbg_chip;
      ConstraintLayout icFbgChip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (icFbgChip == null) {
        break missingId;
      }

      id = R.id.ic_fbg_chip_icon;
      ImageView icFbgChipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFbgChipIcon == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because the child search never matches
      // the root view itself. A root that is not a RelativeLayout throws ClassCastException here,
      // after both children were found.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      return new SgMainFbgItemBinding((RelativeLayout) rootView, icFbgChip, icFbgChipIcon, layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
