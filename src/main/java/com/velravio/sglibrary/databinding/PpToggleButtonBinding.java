/*
 * Binds the pp_toggle_button layout, whose root is a LinearLayoutCompat, to typed fields for an
 * off label, an on label and a MaterialButton. bind takes llToggle from the root itself and then
 * looks up off_textview, on_textview and switch_circle. It throws a NullPointerException that
 * names the first one missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("Warnings")
public final class PpToggleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat llToggle;

  @NonNull
  public final TextView offTextview;

  @NonNull
  public final TextView onTextview;

  @NonNull
  public final MaterialButton switchCircle;

  private PpToggleButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llToggle, @NonNull TextView offTextview,
      @NonNull TextView onTextview, @NonNull MaterialButton switchCircle) {
    this.rootView = rootView;
    this.llToggle = llToggle;
    this.offTextview = offTextview;
    this.onTextview = onTextview;
    this.switchCircle = switchCircle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PpToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; with attachToParent true, a
    // null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.pp_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpToggleButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any id is set, so this step cannot break out; a root of another type fails
      // here with a ClassCastException instead of the missing-view message.
      LinearLayoutCompat llToggle = (LinearLayoutCompat) rootView;

      id = R.id.off_textview;
      TextView offTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offTextview == null) {
        break missingId;
      }

      id = R.id.on_textview;
      TextView onTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onTextview == null) {
        break missingId;
      }

      id = R.id.switch_circle;
      // The view under switch_circle must be a MaterialButton or a subclass, or this cast throws.
      MaterialButton switchCircle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (switchCircle == null) {
        break missingId;
      }

      return new PpToggleButtonBinding((LinearLayoutCompat) rootView, llToggle, offTextview,
          onTextview, switchCircle);
    }
    // Reached only through a break, so id has been set by one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
