/*
 * Binds the views of the fh_container_fbg layout to final fields: a background image, a close
 * image, closed and opened gift images, and an amount text. inflate builds the layout and passes
 * it to bind. bind resolves each id in order and returns the holder, or throws a
 * NullPointerException naming the first absent id. container is the root layout itself, not a
 * child.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class FhContainerFbgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgGiftBox;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGiftClosed;

  @NonNull
  public final AppCompatImageView ivGiftOpened;

  @NonNull
  public final AppCompatTextView tvGiftAmount;

  /**
   * Private; only bind creates instances, after every child lookup has succeeded.
   */
  private FhContainerFbgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgGiftBox, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGiftClosed,
      @NonNull AppCompatImageView ivGiftOpened, @NonNull AppCompatTextView tvGiftAmount) {
    this.rootView = rootView;
    this.bgGiftBox = bgGiftBox;
    this.container = container;
    this.ivClose = ivClose;
    this.ivGiftClosed = ivGiftClosed;
    this.ivGiftOpened = ivGiftOpened;
    this.tvGiftAmount = tvGiftAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhContainerFbgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhContainerFbgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the inflater returns the layout root
    // for bind. The root is then added to parent by hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.fh_container_fbg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. It is cast into container right after the bgGiftBox
   * lookup, so a root of another type throws ClassCastException there.
   */
  @NonNull
  public static FhContainerFbgBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bgGiftBox;
      // A view with this id but of another class throws ClassCastException before the null check
      // runs.
      AppCompatImageView bgGiftBox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgGiftBox == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGiftClosed;
      AppCompatImageView ivGiftClosed = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftClosed == null) {
        break missingId;
      }

      id = R.id.ivGiftOpened;
      AppCompatImageView ivGiftOpened = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftOpened == null) {
        break missingId;
      }

      id = R.id.tvGiftAmount;
      AppCompatTextView tvGiftAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      // rootView is cast again for the root field; by this point it has already passed the cast
      // into container.
      return new FhContainerFbgBinding((ConstraintLayout) rootView, bgGiftBox, container, ivClose,
          ivGiftClosed, ivGiftOpened, tvGiftAmount);
    }
    // id holds the id whose lookup returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
