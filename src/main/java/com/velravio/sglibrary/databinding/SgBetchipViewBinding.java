/*
 * Wraps the view that sg_betchip_view is inflated into; no child views are bound by id, so the
 * binding holds only its root.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

public final class SgBetchipViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SgBetchipViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgBetchipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sg_betchip_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SgBetchipViewBinding bind(@NonNull View rootView) {
    // With no required children, a null rootView is the only failure, raised as
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SgBetchipViewBinding(rootView);
  }
}
