/*
 * Binds the sg_spin2_win_yellow_wheel layout, a ConstraintLayout root with one required
 * ShapeableImageView child, circle_1, which bind finds and keeps in circle1.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSoldeVoYellowWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView circle1;

  private SgSoldeVoYellowWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView circle1) {
    this.rootView = rootView;
    this.circle1 = circle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSoldeVoYellowWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSoldeVoYellowWheelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts. With
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.sg_spin2_win_yellow_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSoldeVoYellowWheelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, circle_1 is the only id this block can report. A root that is not a
    // ConstraintLayout instead throws ClassCastException at the constructor call.
    missingId: {
      id = R.id.circle_1;
      ShapeableImageView circle1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      return new SgSoldeVoYellowWheelBinding((ConstraintLayout) rootView, circle1);
    }
    // getResourceName gives the full package:id/circle_1 form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
