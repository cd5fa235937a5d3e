/*
 * Binds the sg_you_lost_dialog layout, whose root must be a ConstraintLayout, to typed fields for
 * its error text and card. inflate builds the tree, optionally attaches it, and passes the root to
 * bind, which resolves both children by ID or throws naming the first one missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgYouLostDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTextData;

  @NonNull
  public final CardView lostLayoutDialog;

  private SgYouLostDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTextData, @NonNull CardView lostLayoutDialog) {
    this.rootView = rootView;
    this.errorTextData = errorTextData;
    this.lostLayoutDialog = lostLayoutDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgYouLostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgYouLostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root's layout parameters
    // from parent without adding it; adding is left to the branch below.
    View root = inflater.inflate(R.layout.sg_you_lost_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgYouLostDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text_data;
      TextView errorTextData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTextData == null) {
        break missingId;
      }

      id = R.id.lostLayoutDialog;
      CardView lostLayoutDialog = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lostLayoutDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new SgYouLostDialogBinding((ConstraintLayout) rootView, errorTextData,
          lostLayoutDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
