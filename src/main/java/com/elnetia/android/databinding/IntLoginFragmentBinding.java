/*
 * Gives typed access to layout int_login_fragment: a LinearLayout root with a close icon, a
 * changeRegion text, an AccountEditText email, a SearchableView prefix, a RecyclerView
 * popupCountry, a PasswordInputView, two error texts, a forgotPassword text and a ProgressButton.
 * inflate passes the new view to bind, which finds all ten children by id. bind is the only caller
 * of the private constructor, so every field is non-null once built.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.AccountEditText;
import com.elnetia.android.account.international.widget.PasswordInputView;
import com.elnetia.android.account.international.widget.SearchableView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.int_login_fragment; bind() looks each one up by id and throws when one is missing. */
public final class IntLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView changeRegion;

  @NonNull
  public final AccountEditText email;

  @NonNull
  public final SearchableView prefix;

  @NonNull
  public final RecyclerView popupCountry;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final PasswordInputView password;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ProgressButton logIn;

  /**
   * Only bind calls this, after each argument has been checked for null, so callers need no null
   * checks on the fields.
   */
  private IntLoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView changeRegion, @NonNull AccountEditText email, @NonNull SearchableView prefix, @NonNull RecyclerView popupCountry, @NonNull TextView emailError, @NonNull PasswordInputView password, @NonNull TextView passwordError, @NonNull TextView forgotPassword, @NonNull ProgressButton logIn) {
    this.rootView = rootView;
    this.close = close;
    this.changeRegion = changeRegion;
    this.email = email;
    this.prefix = prefix;
    this.popupCountry = popupCountry;
    this.emailError = emailError;
    this.password = password;
    this.passwordError = passwordError;
    this.forgotPassword = forgotPassword;
    this.logIn = logIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntLoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned rather than the parent. Attaching
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.int_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first miss, leaving id on it. With password
    // absent, id is R.id.password when the block breaks, the message names password, and
    // password_error, forgot_password and log_in are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.change_region;
      TextView changeRegion = ViewBindings.findChildViewById(rootView, id);
      if (changeRegion == null) {
        break missingId;
      }
      id = R.id.email;
      AccountEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.prefix;
      // findChildViewById returns the view already typed, so a view of another type under this id
      // fails with ClassCastException at this assignment. The other custom widgets are found the
      // same way.
      SearchableView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }
      id = R.id.popup_country;
      RecyclerView popupCountry = ViewBindings.findChildViewById(rootView, id);
      if (popupCountry == null) {
        break missingId;
      }
      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }
      id = R.id.password;
      PasswordInputView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      id = R.id.password_error;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }
      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }
      id = R.id.log_in;
      ProgressButton logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new IntLoginFragmentBinding((LinearLayout) rootView, close, changeRegion, email, prefix, popupCountry, emailError, password, passwordError, forgotPassword, logIn);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
