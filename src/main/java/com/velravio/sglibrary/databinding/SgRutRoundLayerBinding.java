/*
 * Binds the sg_rut_round_layer layout: a ConstraintLayout root holding a background image, a
 * GridLayout, a LinearLayout and a close image. inflate builds the view tree and hands it to bind.
 * bind checks background_image, grid, linear_layout and round_close in that order, then builds the
 * binding. If any of them is absent, no binding is created and a NullPointerException names the
 * missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutRoundLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView roundClose;

  private SgRutRoundLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull GridLayout grid,
      @NonNull LinearLayout linearLayout, @NonNull ImageView roundClose) {
    // Stores the references as given; bind is the only caller, so none of them is null.
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.grid = grid;
    this.linearLayout = linearLayout;
    this.roundClose = roundClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutRoundLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutRoundLayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. That is what bind expects to receive.
    View root = inflater.inflate(R.layout.sg_rut_round_layer, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutRoundLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout grid = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.round_close;
      ImageView roundClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundClose == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // view is another type.
      return new SgRutRoundLayerBinding((ConstraintLayout) rootView, backgroundImage, grid,
          linearLayout, roundClose);
    }
    // For example, if only grid is absent, background_image passes, id is then set to grid, and
    // the loop breaks, so the message names grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
