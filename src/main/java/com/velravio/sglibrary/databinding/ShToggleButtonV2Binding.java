/*
 * Binds the sh_toggle_button_v2 layout to typed fields: a count TextView, a LinearLayoutCompat, an
 * off TextView, an on ConstraintLayout, a MaterialButton, an ImageButton, a background view and
 * the FrameLayout root. The inflate overloads build the view tree and pass it to bind. bind checks
 * seven required children in a fixed order and either returns a complete binding or throws for the
 * first one missing. toggleContainer is the root itself, not a separate child.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShToggleButtonV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayoutCompat llToggle;

  @NonNull
  public final TextView offTextview;

  /**
   * bind casts the on_textview view to ConstraintLayout, so the layout must declare it as that
   * type or binding fails.
   */
  @NonNull
  public final ConstraintLayout onTextview;

  @NonNull
  public final MaterialButton switchCircle;

  @NonNull
  public final ImageButton switchHeart;

  /**
   * Plain View field, so no cast is made and any view type with the toggle_background id is
   * accepted.
   */
  @NonNull
  public final View toggleBackground;

  /**
   * Holds the root view, the same object getRoot returns; bind fills it without a lookup.
   */
  @NonNull
  public final FrameLayout toggleContainer;

  private ShToggleButtonV2Binding(@NonNull FrameLayout rootView, @NonNull TextView count,
      @NonNull LinearLayoutCompat llToggle, @NonNull TextView offTextview,
      @NonNull ConstraintLayout onTextview, @NonNull MaterialButton switchCircle,
      @NonNull ImageButton switchHeart, @NonNull View toggleBackground,
      @NonNull FrameLayout toggleContainer) {
    this.rootView = rootView;
    this.count = count;
    this.llToggle = llToggle;
    this.offTextview = offTextview;
    this.onTextview = onTextview;
    this.switchCircle = switchCircle;
    this.switchHeart = switchHeart;
    this.toggleBackground = toggleBackground;
    this.toggleContainer = toggleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShToggleButtonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShToggleButtonV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is done by hand below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sh_toggle_button_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShToggleButtonV2Binding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before every lookup, the value left after a break identifies the
    // first missing view. Views later in this order are never checked once an earlier one fails.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ll_toggle;
      LinearLayoutCompat llToggle = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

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
      // The cast throws ClassCastException if the switch_circle view is not a MaterialButton.
      MaterialButton switchCircle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (switchCircle == null) {
        break missingId;
      }

      id = R.id.switch_heart;
      ImageButton switchHeart = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (switchHeart == null) {
        break missingId;
      }

      id = R.id.toggle_background;
      View toggleBackground = ViewBindings.findChildViewById(rootView, id);
      if (toggleBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout for both toggleContainer and the private root. A root of
      // any other type fails here with ClassCastException.
      FrameLayout toggleContainer = (FrameLayout) rootView;

      return new ShToggleButtonV2Binding((FrameLayout) rootView, count, llToggle, offTextview,
          onTextview, switchCircle, switchHeart, toggleBackground, toggleContainer);
    }
    // Resolves the failing id to its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
