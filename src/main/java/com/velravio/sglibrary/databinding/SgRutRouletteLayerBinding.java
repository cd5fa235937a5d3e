/*
 * Holds typed references to the views of the sg_rut_roulette_layer layout, whose root is a
 * FrameLayout. Both inflate methods end in bind, and callers that already have the root view can
 * call bind directly. bind looks up each required child by id and stops at the first one that is
 * missing. The roulette field is a binding of its own for the subtree found under the roulette id,
 * so that subtree's children are reached through it. The fields are final and are set once, in the
 * private constructor.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutRouletteLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final SgRutRouletteBinding roulette;

  @NonNull
  public final FrameLayout rouletteContainerFrame;

  @NonNull
  public final TextView stop;

  /**
   * Private, so each instance comes from bind, which has already checked that no argument is null.
   */
  private SgRutRouletteLayerBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView remaining, @NonNull SgRutRouletteBinding roulette,
      @NonNull FrameLayout rouletteContainerFrame, @NonNull TextView stop) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.remaining = remaining;
    this.roulette = roulette;
    this.rouletteContainerFrame = rouletteContainerFrame;
    this.stop = stop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutRouletteLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutRouletteLayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards. Passing the parent still lets the
    // inflater build layout params that suit that container. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.sg_rut_roulette_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutRouletteLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.remaining;
      TextView remaining = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remaining == null) {
        break missingId;
      }

      id = R.id.roulette;
      View rouletteView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteView == null) {
        break missingId;
      }
      // Wraps the found view in its own binding. This runs before the last two lookups, so the
      // nested bind has finished before roulette_container_frame and stop are checked.
      SgRutRouletteBinding roulette = SgRutRouletteBinding.bind(rouletteView);

      id = R.id.roulette_container_frame;
      FrameLayout rouletteContainerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rouletteContainerFrame == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SgRutRouletteLayerBinding((FrameLayout) rootView, guideline, remaining, roulette,
          rouletteContainerFrame, stop);
    }
    // Turns the int id into its full resource name for the message. For example, if remaining and
    // stop are both absent, the message names remaining, because remaining is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
