/*
 * Binds the sh_toggle_button layout, whose FrameLayout root holds a count label, a
 * LinearLayoutCompat, off and on parts, a MaterialButton, an ImageButton and a background view.
 * inflate creates the tree, and bind resolves seven children by id before building the immutable
 * binding. If any one of them is missing, bind aborts with an exception naming that resource.
 * toggleContainer and the private root refer to one object.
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

public final class ShToggleButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayoutCompat llToggle;

  @NonNull
  public final TextView offTextview;

  /**
   * Typed as ConstraintLayout because bind casts the on_textview view to that type. The layout
   * must declare it as one, or binding fails.
   */
  @NonNull
  public final ConstraintLayout onTextview;

  @NonNull
  public final MaterialButton switchCircle;

  @NonNull
  public final ImageButton switchHeart;

  /**
   * Kept as plain View, so the lookup accepts any view type with the toggle_background id.
   */
  @NonNull
  public final View toggleBackground;

  /**
   * Not looked up. bind assigns the root itself here, so it is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout toggleContainer;

  private ShToggleButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView count,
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
  public static ShToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params. The caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets it supply layout params. The explicit
    // addView below then needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sh_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the first view not found. The
    // order of these steps therefore decides which id the exception reports.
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
      // Throws ClassCastException if the view with id switch_circle is not a MaterialButton.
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

      // The root needs no lookup. It is cast to FrameLayout for both toggleContainer and the
      // private root, and fails with ClassCastException if the layout's root has another type.
      FrameLayout toggleContainer = (FrameLayout) rootView;

      return new ShToggleButtonBinding((FrameLayout) rootView, count, llToggle, offTextview,
          onTextview, switchCircle, switchHeart, toggleBackground, toggleContainer);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
