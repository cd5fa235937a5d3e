/*
 * Binds the sg_ss_layout_loading layout, a LoadingLayout root containing a single required
 * ProgressBar held in lottieView. inflate creates the tree and calls bind, which resolves that
 * child once so callers can reach it without repeated lookups.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.LoadingLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ProgressBar lottieView;

  private SgSsLayoutLoadingBinding(@NonNull LoadingLayout rootView,
      @NonNull ProgressBar lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches here with a null parent and false, giving a detached
    // root with no parent-derived layout params.
    View root = inflater.inflate(R.layout.sg_ss_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie_view;
      ProgressBar lottieView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new SgSsLayoutLoadingBinding((LoadingLayout) rootView, lottieView);
    }
    // Reached only through the break; getResourceName turns the stored numeric id into its
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
