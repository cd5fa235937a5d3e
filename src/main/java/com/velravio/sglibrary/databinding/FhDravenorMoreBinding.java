/*
 * Binds the fh_dravenor_more layout the same way: the inflate overloads inflate it without
 * attaching and optionally add it to the parent. bind then looks up the viewmore child and throws
 * a NullPointerException naming that resource if it is absent.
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

/**
 * Binding for fh_dravenor_more, whose single required child is the viewmore text view.
 */
public final class FhDravenorMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewmore;

  private FhDravenorMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhDravenorMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhDravenorMoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fh_dravenor_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FhDravenorMoreBinding bind(@NonNull View rootView) {
    int id = R.id.viewmore;
    TextView viewmore = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (viewmore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout only after viewmore is found, so a root of another type
    // fails here with ClassCastException.
    return new FhDravenorMoreBinding((ConstraintLayout) rootView, viewmore);
  }
}
