/*
 * Binds a layout whose only bound view is its FrameLayout root, which serves both as getRoot and
 * as mainGameContainer.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;

public final class SgMainGameActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView. No child lookup is made for it.
   */
  @NonNull
  public final FrameLayout mainGameContainer;

  private SgMainGameActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainGameContainer) {
    this.rootView = rootView;
    this.mainGameContainer = mainGameContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgMainGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgMainGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_main_game_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgMainGameActivityBinding bind(@NonNull View rootView) {
    // With no child ids to look up, bind checks rootView for null itself. It throws a
    // NullPointerException with the message "rootView" rather than a resource-name message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout mainGameContainer = (FrameLayout) rootView;

    return new SgMainGameActivityBinding((FrameLayout) rootView, mainGameContainer);
  }
}
