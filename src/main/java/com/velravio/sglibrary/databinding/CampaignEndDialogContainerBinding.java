/*
 * Inflates campaign_end_dialog_container, or wraps an existing tree of it, and exposes the root
 * ConstraintLayout and three child views as typed fields. Both inflate overloads end in bind. bind
 * looks up each child in turn, constructs the binding only once all three are found, and otherwise
 * throws with the missing id.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

public final class CampaignEndDialogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView errorDialogContent;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final AppCompatButton loginButton;

  private CampaignEndDialogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView errorDialogContent, @NonNull TextView errorMessage,
      @NonNull AppCompatButton loginButton) {
    this.rootView = rootView;
    this.errorDialogContent = errorDialogContent;
    this.errorMessage = errorMessage;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignEndDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignEndDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the layout root, not the parent, is returned for bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_end_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignEndDialogContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order error_dialog_content, error_message, login_button decides which id is
      // reported when more than one is missing. A view of the wrong type fails its cast with
      // ClassCastException before its null check.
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

      id = R.id.login_button;
      AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found.
      return new CampaignEndDialogContainerBinding((ConstraintLayout) rootView, errorDialogContent,
          errorMessage, loginButton);
    }
    // id still holds the lookup that broke out of the block, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
