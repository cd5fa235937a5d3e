/*
 * Wraps the sh_login_dialog_container layout: a card holding a message and two buttons. inflate
 * builds the tree and hands its root to bind, which resolves the four child views in order and
 * throws a NullPointerException naming the first id it cannot find. A returned binding has every
 * field filled, and its root must be a ConstraintLayout.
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

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShLoginDialogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a child of the root, not the root itself; the message and buttons are separate
   * lookups and are not required to sit inside it.
   */
  @NonNull
  public final CardView errorDialogContent;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final AppCompatButton exitButton;

  @NonNull
  public final AppCompatButton loginButton;

  private ShLoginDialogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView errorDialogContent, @NonNull TextView errorMessage,
      @NonNull AppCompatButton exitButton, @NonNull AppCompatButton loginButton) {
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
  public static ShLoginDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShLoginDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns this layout's root; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sh_login_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShLoginDialogContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookup order is card, message, exit button, login button; when several are absent, the
    // earliest in this order is the one the message names.
    missingId: {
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

      id = R.id.exit_button;
      AppCompatButton exitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException only once every child has been found.
      return new ShLoginDialogContainerBinding((ConstraintLayout) rootView, errorDialogContent,
          errorMessage, exitButton, loginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
