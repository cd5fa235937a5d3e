/*
 * Holds typed references to the views of the roulette error dialog layout: a close button, a
 * content card, a message text and two action buttons. Both inflate overloads end in bind, and
 * callers can also call bind on a view tree they already have. bind looks up each child in a fixed
 * order, so a binding exists only when all five views are present.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouletteErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton errorDialogClose;

  @NonNull
  public final CardView errorDialogContent;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final AppCompatButton negButton;

  @NonNull
  public final AppCompatButton posButton;

  /**
   * Called only from bind, once every view has been found, so none of the references stored here
   * is null.
   */
  private RouletteErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton errorDialogClose, @NonNull CardView errorDialogContent,
      @NonNull TextView errorMessage, @NonNull AppCompatButton negButton,
      @NonNull AppCompatButton posButton) {
    this.rootView = rootView;
    this.errorDialogClose = errorDialogClose;
    this.errorDialogContent = errorDialogContent;
    this.errorMessage = errorMessage;
    this.negButton = negButton;
    this.posButton = posButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout_ attributes and does not attach it, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is left to the next lines, so the inflater can still
    // build layout params that suit the parent. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.roulette_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteErrorDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after any break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.error_dialog_close;
      FloatingActionButton errorDialogClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (errorDialogClose == null) {
        break missingId;
      }

      id = R.id.error_dialog_content;
      CardView errorDialogContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (errorDialogContent == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.neg_button;
      AppCompatButton negButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (negButton == null) {
        break missingId;
      }

      id = R.id.pos_button;
      AppCompatButton posButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (posButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new RouletteErrorDialogBinding((ConstraintLayout) rootView, errorDialogClose,
          errorDialogContent, errorMessage, negButton, posButton);
    }
    // Example: if only pos_button is absent, the first four lookups pass and id still equals
    // R.id.pos_button, so the message ends with that id's resource name in package:type/entry
    // form. When several views are missing, only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
