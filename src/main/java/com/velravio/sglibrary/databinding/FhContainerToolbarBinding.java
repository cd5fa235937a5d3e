/*
 * Maps the views of the fh_container_toolbar layout onto typed, final fields, following the same
 * path as the other binding: inflate builds the tree, optionally adds it to a parent, and hands
 * the root to bind. Bind treats the root itself as the container field and looks up six further
 * views by id, in order. It constructs the binding only when all of them are found and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders of references fixed in the private constructor and created only
 * through bind.
 */
public final class FhContainerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ham;

  /**
   * Declared as ConstraintLayout, so the layout's view with this id must be that class or the cast
   * in bind throws.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final ConstraintLayout ivHamburger;

  @NonNull
  public final AppCompatImageView redMark;

  @NonNull
  public final AppCompatTextView tvGameName;

  private FhContainerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ham,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivChat,
      @NonNull ConstraintLayout ivHamburger, @NonNull AppCompatImageView redMark,
      @NonNull AppCompatTextView tvGameName) {
    this.rootView = rootView;
    this.container = container;
    this.ham = ham;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivHamburger = ivHamburger;
    this.redMark = redMark;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhContainerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhContainerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root with params built for parent;
    // addView below attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fh_container_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FhContainerToolbarBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    missingId: {
      // The container is the root view cast, not a lookup, so container and getRoot return the
      // same object and this step cannot hit the missing-view path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here each id is recorded before its lookup, so a break reports exactly the view that
      // was absent; for example, a missing redMark is named even though ham, ivBack, ivChat and
      // ivHamburger resolved.
      id = R.id.ham;
      AppCompatImageView ham = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ham == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChat;
      AppCompatImageView ivChat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivHamburger;
      ConstraintLayout ivHamburger = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivHamburger == null) {
        break missingId;
      }

      id = R.id.redMark;
      AppCompatImageView redMark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redMark == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      AppCompatTextView tvGameName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is passed twice, once as rootView and
      // once as container.
      return new FhContainerToolbarBinding((ConstraintLayout) rootView, container, ham, ivBack,
          ivChat, ivHamburger, redMark, tvGameName);
    }
    // The numeric id is resolved to its full resource name so the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
