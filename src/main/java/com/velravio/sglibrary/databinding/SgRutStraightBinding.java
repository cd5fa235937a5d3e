/*
 * Binds the sg_rut_straight layout, a LinearLayout root with two text views, ball and stake.
 * Either inflate method inflates the layout and passes its root to bind. bind finds ball, then
 * stake, and returns a binding only if both exist.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutStraightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ball;

  @NonNull
  public final TextView stake;

  private SgRutStraightBinding(@NonNull LinearLayout rootView, @NonNull TextView ball,
      @NonNull TextView stake) {
    // Called only from bind once both views are found.
    this.rootView = rootView;
    this.ball = ball;
    this.stake = stake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutStraightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutStraightBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. It is attached by the explicit
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.sg_rut_straight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutStraightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ball;
      TextView ball = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new SgRutStraightBinding((LinearLayout) rootView, ball, stake);
    }
    // With ball present and stake absent, id was last set to stake before the break, so the
    // message names stake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
