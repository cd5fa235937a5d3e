/*
 * Binds the sg_rut_history_pagination_loading layout, whose FrameLayout root holds an end_of_list
 * text and a progress bar. The binding only looks both views up and exposes them; this class sets
 * no visibility or text on either one.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutHistoryPaginationLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endOfList;

  @NonNull
  public final ProgressBar progress;

  private SgRutHistoryPaginationLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView endOfList, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.endOfList = endOfList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutHistoryPaginationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutHistoryPaginationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_rut_history_pagination_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutHistoryPaginationLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // end_of_list is checked before progress, so a layout lacking both reports end_of_list.
    missingId: {
      id = R.id.end_of_list;
      TextView endOfList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endOfList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which keeps the @NonNull promise of the
      // fields.
      return new SgRutHistoryPaginationLoadingBinding((FrameLayout) rootView, endOfList, progress);
    }
    // id still holds whichever id failed, because each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
