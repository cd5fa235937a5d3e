/*
 * Binds the sg_sh_wave_loader layout, whose root is a ConstraintLayout, by finding three
 * ImageViews by id and keeping them in final fields. inflate builds the view tree and passes its
 * root to bind, which checks wave_1, wave_2 and wave_3 in that order. Callers read the views
 * through those fields and the root through getRoot.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgShWaveLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView wave1;

  @NonNull
  public final ImageView wave2;

  @NonNull
  public final ImageView wave3;

  private SgShWaveLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView wave1,
      @NonNull ImageView wave2, @NonNull ImageView wave3) {
    this.rootView = rootView;
    this.wave1 = wave1;
    this.wave2 = wave2;
    this.wave3 = wave3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgShWaveLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgShWaveLoaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs, while a
    // non-null parent still gives it matching layout params. A true attachToParent needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.sg_sh_wave_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgShWaveLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed. If wave_2 is absent,
    // wave_3 is never searched and the message names wave_2.
    missingId: {
      id = R.id.wave_1;
      ImageView wave1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave_2;
      ImageView wave2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      id = R.id.wave_3;
      ImageView wave3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wave3 == null) {
        break missingId;
      }

      return new SgShWaveLoaderBinding((ConstraintLayout) rootView, wave1, wave2, wave3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
