/*
 * Binds the layout_fbg_s2w layout: a ConstraintLayout root that also serves as clFbgS2w, plus one
 * ImageView and one TextView found by id. inflate builds the tree and hands it to bind. bind
 * reuses the root for clFbgS2w, looks up the two children in order and throws at the first one
 * missing. getRoot and clFbgS2w therefore give the same object.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFbgS2wBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clFbgS2w;

  @NonNull
  public final ImageView ivFbgS2w;

  @NonNull
  public final TextView tvFbgS2w;

  private LayoutFbgS2wBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFbgS2w, @NonNull ImageView ivFbgS2w,
      @NonNull TextView tvFbgS2w) {
    this.rootView = rootView;
    this.clFbgS2w = clFbgS2w;
    this.ivFbgS2w = ivFbgS2w;
    this.tvFbgS2w = tvFbgS2w;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbgS2wBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFbgS2wBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fbg_s2w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFbgS2wBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root of the wrong type fails here with
      // ClassCastException before any child is checked. findChildViewById would not return the
      // root itself.
      ConstraintLayout clFbgS2w = (ConstraintLayout) rootView;

      id = R.id.iv_fbg_s2w;
      ImageView ivFbgS2w = ViewBindings.findChildViewById(rootView, id);
      if (ivFbgS2w == null) {
        break missingId;
      }

      id = R.id.tv_fbg_s2w;
      TextView tvFbgS2w = ViewBindings.findChildViewById(rootView, id);
      if (tvFbgS2w == null) {
        break missingId;
      }

      return new LayoutFbgS2wBinding((ConstraintLayout) rootView, clFbgS2w, ivFbgS2w, tvFbgS2w);
    }
    // id holds iv_fbg_s2w or tv_fbg_s2w, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
