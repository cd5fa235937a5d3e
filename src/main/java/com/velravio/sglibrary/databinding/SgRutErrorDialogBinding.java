/*
 * Binds the sg_rut_error_dialog layout: a ConstraintLayout root holding a button, a floating close
 * button, a card and a message TextView. The inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind finds the four required views in declaration
 * order and throws a NullPointerException naming the first id that is absent; a view of the wrong
 * type fails its cast instead.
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

public final class SgRutErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton errorActionButton;

  @NonNull
  public final FloatingActionButton errorDialogClose;

  @NonNull
  public final CardView errorDialogContent;

  @NonNull
  public final TextView errorMessage;

  private SgRutErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton errorActionButton,
      @NonNull FloatingActionButton errorDialogClose, @NonNull CardView errorDialogContent,
      @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorActionButton = errorActionButton;
    this.errorDialogClose = errorDialogClose;
    this.errorDialogContent = errorDialogContent;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root and not parent. parent, if
    // given, only supplies LayoutParams here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_rut_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutErrorDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Every failed lookup breaks out of this block with id naming that view, and success returns
    // from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.error_action_button;
      AppCompatButton errorActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (errorActionButton == null) {
        break missingId;
      }

      id = R.id.error_dialog_close;
      FloatingActionButton errorDialogClose =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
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

      // The ConstraintLayout cast comes after all lookups, so a missing child is reported before a
      // wrong root type would be.
      return new SgRutErrorDialogBinding((ConstraintLayout) rootView, errorActionButton,
          errorDialogClose, errorDialogContent, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
