/*
 * Binds the pr_toggle_button layout to typed final fields: a LinearLayoutCompat root holding a
 * count text, on and off parts and a MaterialButton. bind looks up four child views by id, reuses
 * the root itself as llToggle, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrToggleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView count;

  /**
   * Same object as the root returned by getRoot, exposed under this name as well.
   */
  @NonNull
  public final LinearLayoutCompat llToggle;

  @NonNull
  public final TextView offTextview;

  /**
   * bind casts the view with id on_textview to ConstraintLayout, so this is a layout container,
   * not a TextView.
   */
  @NonNull
  public final ConstraintLayout onTextview;

  @NonNull
  public final MaterialButton switchCircle;

  private PrToggleButtonBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView count,
      @NonNull LinearLayoutCompat llToggle, @NonNull TextView offTextview,
      @NonNull ConstraintLayout onTextview, @NonNull MaterialButton switchCircle) {
    this.rootView = rootView;
    this.count = count;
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
  public static PrToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so bind
   * always receives the layout's own root.
   */
  @NonNull
  public static PrToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pr_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the first view not found. For
    // example, if count exists but off_textview does not, the message names off_textview.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Not searched for, because findChildViewById skips the root; the root is cast and used
      // directly, and a root of any other class throws ClassCastException.
      LinearLayoutCompat llToggle = (LinearLayoutCompat) rootView;

      id = R.id.off_textview;
      TextView offTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offTextview == null) {
        break missingId;
      }

      id = R.id.on_textview;
      ConstraintLayout onTextview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (onTextview == null) {
        break missingId;
      }

      id = R.id.switch_circle;
      MaterialButton switchCircle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (switchCircle == null) {
        break missingId;
      }

      return new PrToggleButtonBinding((LinearLayoutCompat) rootView, count, llToggle, offTextview,
          onTextview, switchCircle);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
