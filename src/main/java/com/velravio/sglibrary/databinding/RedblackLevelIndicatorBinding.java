/*
 * Wraps the level indicator layout: a ConstraintLayout root whose RecyclerView child is exposed as
 * indicatorList. Both inflate forms hand the new tree to bind, which finds the list, pairs it with
 * the root and throws, naming the ID, if the list is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedblackLevelIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView indicatorList;

  private RedblackLevelIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView indicatorList) {
    this.rootView = rootView;
    this.indicatorList = indicatorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackLevelIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so root layout attributes relying on a parent's
    // LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackLevelIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView runs only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.redblack_level_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackLevelIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_list;
      // A child under indicator_list that is not a RecyclerView fails this cast with
      // ClassCastException.
      RecyclerView indicatorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorList == null) {
        break missingId;
      }

      // The root cast comes after the child lookup, so a missing list is reported before a wrong
      // root type.
      return new RedblackLevelIndicatorBinding((ConstraintLayout) rootView, indicatorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
