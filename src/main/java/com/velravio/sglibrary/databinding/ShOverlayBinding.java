/*
 * Gives typed access to the views of the sh_overlay layout. inflate builds the tree and hands its
 * root to bind. bind finds each required child by id in a fixed order and returns a binding with
 * every field set, or throws naming the first child it could not find. The root itself is
 * reachable twice, through getRoot and through overlayMain.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button overUnderMain;

  @NonNull
  public final FloatingActionButton overlayClose;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ImageView overlayImage;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout overlayMain;

  @NonNull
  public final Button rangeMain;

  /**
   * Private; instances come only from bind, after all lookups have passed.
   */
  private ShOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button overUnderMain,
      @NonNull FloatingActionButton overlayClose, @NonNull ConstraintLayout overlayContainer,
      @NonNull ImageView overlayImage, @NonNull ConstraintLayout overlayMain,
      @NonNull Button rangeMain) {
    this.rootView = rootView;
    this.overUnderMain = overUnderMain;
    this.overlayClose = overlayClose;
    this.overlayContainer = overlayContainer;
    this.overlayImage = overlayImage;
    this.overlayMain = overlayMain;
    this.rangeMain = rangeMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind casts to
    // ConstraintLayout. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sh_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view not found. For
      // example, a missing overlay_close ends the block with id holding overlay_close's id, and
      // range_main is never searched.
      id = R.id.over_under_main;
      Button overUnderMain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (overUnderMain == null) {
        break missingId;
      }

      id = R.id.overlay_close;
      FloatingActionButton overlayClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (overlayClose == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      ConstraintLayout overlayContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_Image;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // overlay_main is the root view itself, so it is taken by casting rootView instead of by
      // lookup and cannot be reported missing; a root of another type throws ClassCastException
      // here.
      ConstraintLayout overlayMain = (ConstraintLayout) rootView;

      id = R.id.range_main;
      Button rangeMain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rangeMain == null) {
        break missingId;
      }

      return new ShOverlayBinding((ConstraintLayout) rootView, overUnderMain, overlayClose,
          overlayContainer, overlayImage, overlayMain, rangeMain);
    }
    // Reached only through a break; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
