/*
 * Holds typed references to the views of the sg_category_items_shimmer layout: a ConstraintLayout
 * root with a CardView and an ImageView below it. inflate builds the view tree from that layout
 * resource and passes its root to bind. bind looks up each required child by id and either returns
 * a binding or throws, naming the first id it could not find. All fields are final and set once by
 * the private constructor, so a binding only ever refers to the tree it was bound to.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgCategoryItemsShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout customTabLayout;

  @NonNull
  public final ImageView shimmerBlackLine;

  private SgCategoryItemsShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout customTabLayout, @NonNull ImageView shimmerBlackLine) {
    this.rootView = rootView;
    this.card = card;
    this.customTabLayout = customTabLayout;
    this.shimmerBlackLine = shimmerBlackLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgCategoryItemsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgCategoryItemsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only uses parent to build the root's layout params.
    // Attaching is done by the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sg_category_items_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgCategoryItemsShimmerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // customTabLayout is not looked up: it is the root itself, so the field and getRoot() return
      // the same object. A root that is not a ConstraintLayout fails this cast with a
      // ClassCastException, after the card lookup has already succeeded.
      ConstraintLayout customTabLayout = (ConstraintLayout) rootView;

      id = R.id.shimmer_black_line;
      ImageView shimmerBlackLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerBlackLine == null) {
        break missingId;
      }

      return new SgCategoryItemsShimmerBinding((ConstraintLayout) rootView, card, customTabLayout,
          shimmerBlackLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
