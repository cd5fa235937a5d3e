/*
 * Binds the sg_ss_layout_tutorial_balls layout, a TutorialBallsLayout root with three required
 * ImageViews held in ball1, ball2 and ball3. inflate builds the tree and calls bind, which looks
 * the three up in order and returns a binding only when all exist, otherwise throwing a
 * NullPointerException that names the missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.velravio.aldaza.widget.TutorialBallsLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutTutorialBallsBinding implements ViewBinding {
  @NonNull
  private final TutorialBallsLayout rootView;

  @NonNull
  public final ImageView ball1;

  @NonNull
  public final ImageView ball2;

  @NonNull
  public final ImageView ball3;

  private SgSsLayoutTutorialBallsBinding(@NonNull TutorialBallsLayout rootView,
      @NonNull ImageView ball1, @NonNull ImageView ball2, @NonNull ImageView ball3) {
    this.rootView = rootView;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
  }

  @Override
  @NonNull
  public TutorialBallsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutTutorialBallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutTutorialBallsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached; attaching happens
    // below only if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sg_ss_layout_tutorial_balls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutTutorialBallsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ball1, ball2, ball3; with only ball3 absent, id ends as R.id.ball3 and the
    // message carries its resource name.
    missingId: {
      id = R.id.ball1;
      ImageView ball1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ball1 == null) {
        break missingId;
      }

      id = R.id.ball2;
      ImageView ball2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ball2 == null) {
        break missingId;
      }

      id = R.id.ball3;
      ImageView ball3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ball3 == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException for any other root type.
      return new SgSsLayoutTutorialBallsBinding((TutorialBallsLayout) rootView, ball1, ball2,
          ball3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
