/*
 * Wraps the custom_lobby_tab_layout view tree. inflate creates it, and bind finds the category
 * image, the category name and two plain View children, then returns them with the root in one
 * object. The root ConstraintLayout is used twice, as getRoot() and as customTabLayout, so both
 * refer to the same view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomLobbyTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryImg;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final ConstraintLayout customTabLayout;

  /**
   * Declared as View, so any widget class that carries this id is accepted and no cast can fail
   * for it or for view1.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private CustomLobbyTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView categoryImg, @NonNull AppCompatTextView categoryName,
      @NonNull ConstraintLayout customTabLayout, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.categoryImg = categoryImg;
    this.categoryName = categoryName;
    this.customTabLayout = customTabLayout;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLobbyTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLobbyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, only lets the inflater build matching layout parameters; the
    // view is attached by the explicit addView below.
    View root = inflater.inflate(R.layout.custom_lobby_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLobbyTabLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.categoryImg;
      AppCompatImageView categoryImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.categoryName;
      AppCompatTextView categoryName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, because findChildViewById searches only below
      // the root and would not match the root itself. No null check is needed.
      ConstraintLayout customTabLayout = (ConstraintLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as customTabLayout.
      return new CustomLobbyTabLayoutBinding((ConstraintLayout) rootView, categoryImg, categoryName,
          customTabLayout, view, view1);
    }
    // Reached only through a break, with id set to the first missing child in lookup order. For
    // example, if categoryImg is found but categoryName is not, categoryName's resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
