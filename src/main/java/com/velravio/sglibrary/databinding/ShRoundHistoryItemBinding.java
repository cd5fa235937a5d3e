/*
 * Inflates or binds a single round-history row whose LinearLayout root holds one coefficient
 * TextView. The inflate overloads create the row and pass its root to bind, which finds the
 * coefficient child and wraps both views in an immutable holder.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class ShRoundHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final LinearLayout coefficientLayout;

  private ShRoundHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coefficient, @NonNull LinearLayout coefficientLayout) {
    this.rootView = rootView;
    this.coefficient = coefficient;
    this.coefficientLayout = coefficientLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root itself, which bind needs; the parent only supplies
    // layout params, and adding happens below only on request.
    View root = inflater.inflate(R.layout.sh_round_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // Only the coefficient child is searched for; if it is absent, id still holds R.id.coefficient
    // and the exception names that entry.
    missingId: {
      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      // coefficientLayout is the root itself, so it and getRoot return the same object; a root of
      // another type throws ClassCastException here.
      LinearLayout coefficientLayout = (LinearLayout) rootView;

      return new ShRoundHistoryItemBinding((LinearLayout) rootView, coefficient, coefficientLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
