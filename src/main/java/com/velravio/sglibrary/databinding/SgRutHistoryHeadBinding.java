/*
 * Binds the sg_rut_history_head layout, a FrameLayout holding one TextView exposed as trans. It is
 * used on its own through inflate and also nested inside SgRutLoadingItemBinding, whose bind
 * passes its error_view child to this class's bind.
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

public final class SgRutHistoryHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView trans;

  private SgRutHistoryHeadBinding(@NonNull FrameLayout rootView, @NonNull TextView trans) {
    this.rootView = rootView;
    this.trans = trans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutHistoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutHistoryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_rut_history_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutHistoryHeadBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: the lookup is checked and the error
    // thrown in place, using the same message form as the multi-view bindings.
    int id = R.id.trans;
    TextView trans = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (trans == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the bound root is a FrameLayout. When reached from SgRutLoadingItemBinding,
    // this means its error_view child must be a FrameLayout, or a ClassCastException results.
    return new SgRutHistoryHeadBinding((FrameLayout) rootView, trans);
  }
}
