/*
 * Binds the sg_rut_column layout, whose root is itself a TextView with no child views to look up,
 * so bind only checks for null and wraps the cast root.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;

public final class SgRutColumnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SgRutColumnBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutColumnBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_rut_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutColumnBinding bind(@NonNull View rootView) {
    // An explicit check is needed because there are no lookups that could fail: a null root throws
    // a NullPointerException carrying just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new SgRutColumnBinding((TextView) rootView);
  }
}
