/*
 * Binds the password input layout's two views, a text field and a toggle image, to a LinearLayout
 * root. Callers reach bind() through one of three inflate overloads or call it directly on an
 * existing view, and bind() stops at the first id it cannot resolve. The fields are final, so a
 * binding always points at the views found when it was made.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.AccountEditText;
import com.renvato.app.android.R;

/** Typed views of R.layout.password_input_view; bind() looks each one up by id and throws when one is missing. */
public final class PasswordInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountEditText passwordInput;

  @NonNull
  public final ImageView passwordToggle;

  private PasswordInputViewBinding(@NonNull LinearLayout rootView, @NonNull AccountEditText passwordInput, @NonNull ImageView passwordToggle) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Shortcut that always attaches to parent, so parent must not be null.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static PasswordInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root rather than parent.
    View root = inflater.inflate(R.layout.password_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordInputViewBinding bind(@NonNull View rootView) {
    // Tracks the id under test; after a break it tells which of the two views is missing.
    int id;
    missingId: {
      id = R.id.password_input;
      AccountEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }
      // Both views were found; the cast requires the layout root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new PasswordInputViewBinding((LinearLayout) rootView, passwordInput, passwordToggle);
    }
    // If password_input is missing, password_toggle is never looked up, so the message names
    // password_input only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
