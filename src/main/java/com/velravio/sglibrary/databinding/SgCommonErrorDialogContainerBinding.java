/*
 * Binds the views of the sg_common_error_dialog_container layout: two AppCompatButtons, a
 * FloatingActionButton, an inner ConstraintLayout and two TextViews under a ConstraintLayout root.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind searches
 * for all six children by id in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException whose message carries that id's resource name. A caller either gets a
 * binding whose fields are all non-null or gets no binding at all.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgCommonErrorDialogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton errorActionButton;

  @NonNull
  public final AppCompatButton errorCrossButton;

  @NonNull
  public final FloatingActionButton errorDialogClose;

  @NonNull
  public final ConstraintLayout errorDialogContent;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  private SgCommonErrorDialogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton errorActionButton, @NonNull AppCompatButton errorCrossButton,
      @NonNull FloatingActionButton errorDialogClose,
      @NonNull ConstraintLayout errorDialogContent, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorActionButton = errorActionButton;
    this.errorCrossButton = errorCrossButton;
    this.errorDialogClose = errorDialogClose;
    this.errorDialogContent = errorDialogContent;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgCommonErrorDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgCommonErrorDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to size the root's layout params; attaching happens separately
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sg_common_error_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgCommonErrorDialogContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Lookups run in field order, and only the first missing id is reported. For example, with
    // error_action_button present but error_cross_button absent, id holds R.id.error_cross_button
    // at the break, and the four later ids are never searched.
    missingId: {
      id = R.id.error_action_button;
      AppCompatButton errorActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (errorActionButton == null) {
        break missingId;
      }

      id = R.id.error_cross_button;
      AppCompatButton errorCrossButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (errorCrossButton == null) {
        break missingId;
      }

      id = R.id.error_dialog_close;
      FloatingActionButton errorDialogClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (errorDialogClose == null) {
        break missingId;
      }

      id = R.id.error_dialog_content;
      ConstraintLayout errorDialogContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorDialogContent == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, only after all six children were found.
      return new SgCommonErrorDialogContainerBinding((ConstraintLayout) rootView, errorActionButton,
          errorCrossButton, errorDialogClose, errorDialogContent, errorMessage, errorTitle);
    }
    // Reached only through a break, so id is the last id assigned before it; getResourceName turns
    // that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
