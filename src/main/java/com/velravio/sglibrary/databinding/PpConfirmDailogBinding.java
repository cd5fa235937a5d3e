/*
 * Wraps one inflated layout and exposes its six child views, plus the root, as typed final fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up each required child by id. It
 * builds the instance only when every child is found and otherwise throws NullPointerException, so
 * a returned binding never has a null field.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class PpConfirmDailogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout only after all six
   * lookups succeed, so a root of another type fails late with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout confirmLayout;

  @NonNull
  public final CardView dialogContent;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Private, so bind is the only way to get an instance, and each field here is set once from a
   * view bind has already checked for null.
   */
  private PpConfirmDailogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout confirmLayout,
      @NonNull CardView dialogContent, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.dialogContent = dialogContent;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpConfirmDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpConfirmDailogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is used only for the root's layout
    // parameters. Attaching is done explicitly below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pp_confirm_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpConfirmDailogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      ConstraintLayout confirmLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      CardView dialogContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PpConfirmDailogBinding((ConstraintLayout) rootView, buttonLayout, cancelButton,
          confirmButton, confirmLayout, dialogContent, messageText);
    }
    // getResourceName gives the package:id/entry form. If cancel_button and message_text are both
    // absent, the lookups stop at cancel_button and the message ends in id/cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
