/*
 * Binds the gift_toast layout: a ConstraintLayout root, a nested ConstraintLayout and one
 * TextView. inflate creates the tree and passes its root to bind. bind looks up the two children
 * by id and reuses the root itself as toastLayout, so toastLayout and getRoot return the same
 * object. A missing child ends in a NullPointerException that names it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView fbgText;

  /**
   * Same instance as rootView; bind sets it from the root rather than finding it among the
   * children.
   */
  @NonNull
  public final ConstraintLayout toastLayout;

  private GiftToastBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background,
      @NonNull TextView fbgText, @NonNull ConstraintLayout toastLayout) {
    this.rootView = rootView;
    this.background = background;
    this.fbgText = fbgText;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftToastBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftToastBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fbg_text;
      TextView fbgText = ViewBindings.findChildViewById(rootView, id);
      if (fbgText == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the view serving as toastLayout is
      // taken from the root itself by a cast instead of by an id lookup.
      ConstraintLayout toastLayout = (ConstraintLayout) rootView;

      return new GiftToastBinding((ConstraintLayout) rootView, background, fbgText, toastLayout);
    }
    // Reached only after a break, when id holds the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
