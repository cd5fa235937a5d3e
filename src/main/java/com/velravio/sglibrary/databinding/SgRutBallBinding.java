/*
 * Holds the FrameLayout root of the sg_rut_ball layout with its check image and its no text view,
 * resolved once into typed fields. inflate builds the tree and bind looks up both ids in order,
 * throwing if either is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView no;

  private SgRutBallBinding(@NonNull FrameLayout rootView, @NonNull ImageView check,
      @NonNull TextView no) {
    this.rootView = rootView;
    this.check = check;
    this.no = no;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutBallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, parent only supplies layout params here; it is added below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_rut_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutBallBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id looked up last.
    int id;
    // check is searched before no, so if both are absent the message names check.
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new SgRutBallBinding((FrameLayout) rootView, check, no);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
