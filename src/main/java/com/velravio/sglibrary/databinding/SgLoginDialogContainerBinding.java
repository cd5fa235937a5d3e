/*
 * Binds the login error dialog layout, a ConstraintLayout root, to its content container, its
 * message text and two text buttons. inflate passes the inflated root to bind, which resolves the
 * four child ids in order and throws a NullPointerException naming the first absent one.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgLoginDialogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root. It is found by id among the descendants, while the
   * root itself is reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout errorDialogContent;

  @NonNull
  public final TextView errorMessage;

  /**
   * Both buttons are typed as TextView, so a Button or any other TextView subclass passes the cast
   * in bind.
   */
  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView loginButton;

  private SgLoginDialogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorDialogContent, @NonNull TextView errorMessage,
      @NonNull TextView exitButton, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.errorDialogContent = errorDialogContent;
    this.errorMessage = errorMessage;
    this.exitButton = exitButton;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgLoginDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgLoginDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the view is added on
    // the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.sg_login_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgLoginDialogContainerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so after a break it names the missing view. For example, a
    // layout lacking exit_button stops there and reports exit_button without checking
    // login_button.
    missingId: {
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

      id = R.id.exit_button;
      TextView exitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new SgLoginDialogContainerBinding((ConstraintLayout) rootView, errorDialogContent,
          errorMessage, exitButton, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
