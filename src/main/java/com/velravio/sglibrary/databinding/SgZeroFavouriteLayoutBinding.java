/*
 * Wraps the root LinearLayout of sg_zero_favourite_layout, which exposes no child views, so bind
 * only checks for null and casts the root before storing it; inflate either leaves the new view
 * detached or adds it to the given parent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

public final class SgZeroFavouriteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SgZeroFavouriteLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgZeroFavouriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgZeroFavouriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_zero_favourite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgZeroFavouriteLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected explicitly; a root that is
    // not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SgZeroFavouriteLayoutBinding((LinearLayout) rootView);
  }
}
