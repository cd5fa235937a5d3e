/*
 * Binds the sg_rut_roulette layout, whose root is a RouletteView containing background, ring and
 * ball images. Unlike the FrameLayout-rooted bindings, getRoot returns the RouletteView type, so
 * callers get that widget without a cast. inflate and bind follow the same pattern as the other
 * bindings: they find each child by id in turn and throw on the first one missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;
import com.velravio.roulette.widget.RouletteView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutRouletteBinding implements ViewBinding {
  /**
   * Typed as RouletteView rather than View, so the layout's top element must be that class for
   * bind to succeed.
   */
  @NonNull
  private final RouletteView rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ring;

  @NonNull
  public final ImageView rouletteViewBall;

  private SgRutRouletteBinding(@NonNull RouletteView rootView, @NonNull ImageView bg,
      @NonNull ImageView ring, @NonNull ImageView rouletteViewBall) {
    this.rootView = rootView;
    this.bg = bg;
    this.ring = ring;
    this.rouletteViewBall = rouletteViewBall;
  }

  @Override
  @NonNull
  public RouletteView getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sg_rut_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutRouletteBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Children are found in the order bg, ring, rouletteView_ball; the first absent one decides
    // the id named in the exception.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ring;
      ImageView ring = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.rouletteView_ball;
      ImageView rouletteViewBall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rouletteViewBall == null) {
        break missingId;
      }

      // A root of any other class fails this cast with a ClassCastException even when all three
      // images were found.
      return new SgRutRouletteBinding((RouletteView) rootView, bg, ring, rouletteViewBall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
