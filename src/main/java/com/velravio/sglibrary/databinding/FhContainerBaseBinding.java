/*
 * Holds final references to the child views of the fh_container_base layout, so callers reach each
 * one without a repeated id lookup. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find. If all are found, it builds the holder, whose getRoot returns the inflated
 * ConstraintLayout; otherwise it throws a NullPointerException naming the missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class FhContainerBaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores this same object in container, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chipRvParent;

  @NonNull
  public final View chipRvView;

  /**
   * Not a separate child: bind fills it by casting rootView itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLeaf1;

  @NonNull
  public final AppCompatImageView ivLeaf2;

  @NonNull
  public final AppCompatImageView ivLeaf3;

  @NonNull
  public final AppCompatImageView ivLeaf4;

  @NonNull
  public final ConstraintLayout layRipple1;

  @NonNull
  public final ConstraintLayout layRipple2;

  @NonNull
  public final ConstraintLayout layRipple3;

  @NonNull
  public final ConstraintLayout layRipple4;

  @NonNull
  public final View viewSuccessBg;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private FhContainerBaseBinding(@NonNull ConstraintLayout rootView, @NonNull View chipRvParent,
      @NonNull View chipRvView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivLeaf1,
      @NonNull AppCompatImageView ivLeaf2, @NonNull AppCompatImageView ivLeaf3,
      @NonNull AppCompatImageView ivLeaf4, @NonNull ConstraintLayout layRipple1,
      @NonNull ConstraintLayout layRipple2, @NonNull ConstraintLayout layRipple3,
      @NonNull ConstraintLayout layRipple4, @NonNull View viewSuccessBg) {
    this.rootView = rootView;
    this.chipRvParent = chipRvParent;
    this.chipRvView = chipRvView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivLeaf1 = ivLeaf1;
    this.ivLeaf2 = ivLeaf2;
    this.ivLeaf3 = ivLeaf3;
    this.ivLeaf4 = ivLeaf4;
    this.layRipple1 = layRipple1;
    this.layRipple2 = layRipple2;
    this.layRipple3 = layRipple3;
    this.layRipple4 = layRipple4;
    this.viewSuccessBg = viewSuccessBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the returned root is unattached and lacks them until a caller adds it to a parent.
   */
  @NonNull
  public static FhContainerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams of parent's type, but always with attach
   * set to false, so the inflater returns the layout root that bind needs rather than parent. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FhContainerBaseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fh_container_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts into container and the root field throw
   * ClassCastException. If several children are absent, only the first in lookup order is
   * reported.
   */
  @NonNull
  public static FhContainerBaseBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.chipRvParent;
      View chipRvParent = ViewBindings.findChildViewById(rootView, id);
      if (chipRvParent == null) {
        break missingId;
      }

      id = R.id.chipRvView;
      View chipRvView = ViewBindings.findChildViewById(rootView, id);
      if (chipRvView == null) {
        break missingId;
      }

      // This cast runs after the chipRvParent and chipRvView checks but before the image lookups,
      // so a root of another type fails here even if later children are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      // A child that has this id but is not an AppCompatImageView throws ClassCastException here,
      // before the null check can run.
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLeaf1;
      AppCompatImageView ivLeaf1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeaf1 == null) {
        break missingId;
      }

      id = R.id.ivLeaf2;
      AppCompatImageView ivLeaf2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeaf2 == null) {
        break missingId;
      }

      id = R.id.ivLeaf3;
      AppCompatImageView ivLeaf3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeaf3 == null) {
        break missingId;
      }

      id = R.id.ivLeaf4;
      AppCompatImageView ivLeaf4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeaf4 == null) {
        break missingId;
      }

      id = R.id.layRipple1;
      ConstraintLayout layRipple1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRipple1 == null) {
        break missingId;
      }

      id = R.id.layRipple2;
      ConstraintLayout layRipple2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRipple2 == null) {
        break missingId;
      }

      id = R.id.layRipple3;
      ConstraintLayout layRipple3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRipple3 == null) {
        break missingId;
      }

      id = R.id.layRipple4;
      ConstraintLayout layRipple4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layRipple4 == null) {
        break missingId;
      }

      id = R.id.viewSuccessBg;
      View viewSuccessBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccessBg == null) {
        break missingId;
      }

      return new FhContainerBaseBinding((ConstraintLayout) rootView, chipRvParent, chipRvView,
          container, ivBg, ivLeaf1, ivLeaf2, ivLeaf3, ivLeaf4, layRipple1, layRipple2, layRipple3,
          layRipple4, viewSuccessBg);
    }
    // getResourceName turns the integer id into its qualified name, in the form package:id/entry,
    // so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
