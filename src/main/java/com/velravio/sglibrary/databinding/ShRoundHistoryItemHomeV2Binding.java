/*
 * Inflates or binds the second home-screen round-history row layout, whose LinearLayout root holds
 * one coefficient TextView. The two inflate overloads differ only in whether a parent is given;
 * both end in bind, which resolves the child and builds an immutable holder of the three
 * references.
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

public final class ShRoundHistoryItemHomeV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final LinearLayout coefficientLayout;

  private ShRoundHistoryItemHomeV2Binding(@NonNull LinearLayout rootView,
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
  public static ShRoundHistoryItemHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as layout params; a
    // container adding the view later uses its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundHistoryItemHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sh_round_history_item_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundHistoryItemHomeV2Binding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // Checks the single required child; on failure id keeps R.id.coefficient so the message below
    // names it.
    missingId: {
      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      // The root serves as coefficientLayout too; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout coefficientLayout = (LinearLayout) rootView;

      return new ShRoundHistoryItemHomeV2Binding((LinearLayout) rootView, coefficient,
          coefficientLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
