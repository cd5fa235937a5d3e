/*
 * Binds the featured_encore_category_item layout. The root is exposed twice, as rootView and as
 * featuredGameCategoryLayout, alongside one child TextView. inflate creates the view and passes it
 * to bind, which throws naming featured_game_category_name if that child is absent.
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

public final class FeaturedEncoreCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout featuredGameCategoryLayout;

  @NonNull
  public final TextView featuredGameCategoryName;

  private FeaturedEncoreCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout featuredGameCategoryLayout,
      @NonNull TextView featuredGameCategoryName) {
    this.rootView = rootView;
    this.featuredGameCategoryLayout = featuredGameCategoryLayout;
    this.featuredGameCategoryName = featuredGameCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedEncoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedEncoreCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives parent-typed LayoutParams but returns the
    // inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.featured_encore_category_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedEncoreCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the single child lookup runs.
      ConstraintLayout featuredGameCategoryLayout = (ConstraintLayout) rootView;

      // This is the only lookup, so whenever the block is left by break, id holds this value.
      id = R.id.featured_game_category_name;
      TextView featuredGameCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuredGameCategoryName == null) {
        break missingId;
      }

      return new FeaturedEncoreCategoryItemBinding((ConstraintLayout) rootView,
          featuredGameCategoryLayout, featuredGameCategoryName);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
