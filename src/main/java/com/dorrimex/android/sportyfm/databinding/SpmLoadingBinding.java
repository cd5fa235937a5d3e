/*
 * Wraps the loading layout, whose root is a FrameLayout with no child looked up by id. The TV tab
 * only shows and hides that root.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;

/** Binding of layout/spm_loading.xml: the loading veil */
public final class SpmLoadingBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private SpmLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmLoadingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, if asked, happens after inflation so
    // bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.spm_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmLoadingBinding bind(@NonNull View rootView) {
    // Binding needs no lookups: it only casts the root, so any view that is not a FrameLayout
    // throws ClassCastException.
    return new SpmLoadingBinding((FrameLayout) rootView);
  }
}
