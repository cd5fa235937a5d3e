/*
 * Binds the featured_category_item layout. inflate builds the view and passes the root to bind,
 * which collects four child views and uses the root itself as categoryLayout. bind checks ids in a
 * fixed order and throws naming the first absent one, so a binding exists only when every child is
 * present.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast and any view class with this id passes.
   */
  @NonNull
  public final View categoryBackground;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final LinearLayout categoryImageLayout;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final TextView name;

  /**
   * Private. Only bind calls it, after every child lookup has returned non-null.
   */
  private FeaturedCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View categoryBackground, @NonNull ImageView categoryIcon,
      @NonNull LinearLayout categoryImageLayout, @NonNull ConstraintLayout categoryLayout,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.categoryBackground = categoryBackground;
    this.categoryIcon = categoryIcon;
    this.categoryImageLayout = categoryImageLayout;
    this.categoryLayout = categoryLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-typed LayoutParams, while the
    // returned view is the item root rather than the parent.
    View root = inflater.inflate(R.layout.featured_category_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null lookup falls through to the throw, with id holding the failing lookup.
    missingId: {
      id = R.id.category_background;
      View categoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackground == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_image_layout;
      LinearLayout categoryImageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryImageLayout == null) {
        break missingId;
      }

      // The root is taken here without a lookup, between the image-layout and name lookups. If the
      // root is not a ConstraintLayout, this cast throws ClassCastException before name is
      // checked, so a wrong root type hides a missing name view.
      ConstraintLayout categoryLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FeaturedCategoryItemBinding((ConstraintLayout) rootView, categoryBackground,
          categoryIcon, categoryImageLayout, categoryLayout, name);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
