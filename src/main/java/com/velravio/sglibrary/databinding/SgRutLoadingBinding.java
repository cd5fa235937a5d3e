/*
 * Binds the sg_rut_loading layout, a FrameLayout root with one required TextView exposed as title.
 * Creation goes through inflate or through bind on an already inflated view, and bind refuses to
 * build the object unless the title view is found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private SgRutLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so attaching to parent happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.sg_rut_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutLoadingBinding bind(@NonNull View rootView) {
    // Searches the root's descendants for the id; the root itself is not matched, so passing the
    // title view itself to bind would fail.
    int id = R.id.title;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast is the only check of the root's type; another root type throws a
    // ClassCastException here.
    return new SgRutLoadingBinding((FrameLayout) rootView, title);
  }
}
