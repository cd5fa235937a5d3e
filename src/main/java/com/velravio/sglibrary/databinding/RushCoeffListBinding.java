/*
 * Wraps an inflated rush_coeff_list tree whose ConstraintLayout root holds a required user_coeff
 * TextView. Both inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * one child and builds the instance through the private constructor, and it can also be called
 * directly on a tree that is already inflated.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RushCoeffListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView userCoeff;

  private RushCoeffListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView userCoeff) {
    this.rootView = rootView;
    // bind passes the same root object for rootView and parentLayout, so getRoot() and
    // parentLayout always refer to one view.
    this.parentLayout = parentLayout;
    this.userCoeff = userCoeff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RushCoeffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushCoeffListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind requires. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.rush_coeff_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushCoeffListBinding bind(@NonNull View rootView) {
    ConstraintLayout parentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.user_coeff;
      TextView userCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCoeff == null) {
        break missingId;
      }

      return new RushCoeffListBinding((ConstraintLayout) rootView, parentLayout, userCoeff);
    }
    // id still holds user_coeff here, the only id tried, so the message ends with its resource
    // name in the form "id/user_coeff".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
