/*
 * Binds the sg_rut_loading_item layout, a FrameLayout holding texts for the empty and failed
 * states, a progress bar, and a nested error_view block bound through SgRutHistoryHeadBinding.
 * SgRutHistoryBinding creates this binding from its own error_view child, so one call there builds
 * three levels: the history binding, this one, and the head binding inside it. Lookups run in the
 * order empty, error_view, failed, progress. A view missing at this level or in the head binding
 * raises a NullPointerException that stops the whole chain.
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

public final class SgRutLoadingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * Holds a nested SgRutHistoryHeadBinding, so its text is reached as errorView.trans and its
   * container as errorView.getRoot().
   */
  @NonNull
  public final SgRutHistoryHeadBinding errorView;

  @NonNull
  public final TextView failed;

  @NonNull
  public final ProgressBar progress;

  private SgRutLoadingItemBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull SgRutHistoryHeadBinding errorView, @NonNull TextView failed,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.empty = empty;
    this.errorView = errorView;
    this.failed = failed;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling bindings, parent only supplies layout params here; attaching is done by
    // the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_rut_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutLoadingItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The first null lookup ends the block, so the reported id is the earliest missing one in the
    // order empty, error_view, failed, progress.
    missingId: {
      id = R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs at once, before failed and progress are looked up. If the head layout
      // lacks trans, its own NullPointerException names trans even though this layout's later
      // views were never checked.
      SgRutHistoryHeadBinding binding_errorView = SgRutHistoryHeadBinding.bind(errorView);

      id = R.id.failed;
      TextView failed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The FrameLayout cast is the only check of the root's type; a different root type throws a
      // ClassCastException here after all lookups have succeeded.
      return new SgRutLoadingItemBinding((FrameLayout) rootView, empty, binding_errorView, failed,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
