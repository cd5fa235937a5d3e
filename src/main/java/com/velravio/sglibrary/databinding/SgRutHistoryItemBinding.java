/*
 * Binds the sg_rut_history_item layout, a LinearLayout with a divider view and four text views
 * named result, stake, status and time. inflate creates the layout, optionally under a parent, and
 * hands its root to bind. bind requires all five children before the constructor runs and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView stake;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  private SgRutHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView result, @NonNull TextView stake, @NonNull TextView status,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.divider = divider;
    this.result = result;
    this.stake = stake;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the new root layout params
    // suited to that container. Adding the root to the container is left to whoever owns it.
    View root = inflater.inflate(R.layout.sg_rut_history_item, parent, false);
    // Attaching here requires a non-null parent; with attachToParent true and a null parent the
    // addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups follow the order divider, result, stake, status, time; if status and time are both
    // absent, the error names status.
    missingId: {
      id = R.id.divider;
      // The divider is kept as a plain View with no cast, so any view type under that id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root's type is not checked above, so a layout whose top view is not a LinearLayout
      // fails here with a ClassCastException.
      return new SgRutHistoryItemBinding((LinearLayout) rootView, divider, result, stake, status,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
