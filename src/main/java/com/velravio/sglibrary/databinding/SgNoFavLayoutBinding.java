/*
 * Binds the views of R.layout.sg_no_fav_layout (an image, a title, a message text, an image
 * container and a retry button) to typed final fields under a ConstraintLayout root. Both inflate
 * overloads end in bind, which can also be called directly on a root inflated elsewhere. bind
 * looks each child up by id in a fixed order and either builds the binding or throws an exception
 * naming the first id it could not find. The private constructor is reached only from bind, so
 * every field of a returned binding is non-null and belongs to one view tree.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgNoFavLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView favErrorImage;

  @NonNull
  public final AppCompatTextView favErrorTitle;

  @NonNull
  public final AppCompatTextView favErrorTxt;

  @NonNull
  public final RelativeLayout favImgLayout;

  @NonNull
  public final AppCompatButton favRetryButton;

  private SgNoFavLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView favErrorImage, @NonNull AppCompatTextView favErrorTitle,
      @NonNull AppCompatTextView favErrorTxt, @NonNull RelativeLayout favImgLayout,
      @NonNull AppCompatButton favRetryButton) {
    this.rootView = rootView;
    this.favErrorImage = favErrorImage;
    this.favErrorTitle = favErrorTitle;
    this.favErrorTxt = favErrorTxt;
    this.favImgLayout = favImgLayout;
    this.favRetryButton = favRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgNoFavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from a container and attaches
    // nothing, so the caller must add the returned root to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgNoFavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for parent
    // but still return the inflated root rather than parent; attaching is then done by hand below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sg_no_fav_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgNoFavLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; a binding is returned
    // only if every check passes.
    missingId: {
      id = R.id.fav_error_image;
      AppCompatImageView favErrorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (favErrorImage == null) {
        break missingId;
      }

      id = R.id.fav_error_title;
      AppCompatTextView favErrorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (favErrorTitle == null) {
        break missingId;
      }

      id = R.id.fav_error_txt;
      AppCompatTextView favErrorTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (favErrorTxt == null) {
        break missingId;
      }

      id = R.id.fav_img_layout;
      RelativeLayout favImgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (favImgLayout == null) {
        break missingId;
      }

      id = R.id.fav_retry_button;
      AppCompatButton favRetryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (favRetryButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new SgNoFavLayoutBinding((ConstraintLayout) rootView, favErrorImage, favErrorTitle,
          favErrorTxt, favImgLayout, favRetryButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
