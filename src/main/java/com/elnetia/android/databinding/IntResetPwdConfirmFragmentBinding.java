/*
 * Gives typed access to layout int_reset_pwd_confirm_fragment: a LinearLayout root with back and
 * close icons, an AccountEditText email field, an error text and a ProgressButton. inflate hands
 * the new view to bind, which finds the five children by id. bind alone calls the private
 * constructor, so none of the fields is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.AccountEditText;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.int_reset_pwd_confirm_fragment; bind() looks each one up by id and throws when one is missing. */
public final class IntResetPwdConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AccountEditText email;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final ProgressButton next;

  private IntResetPwdConfirmFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ImageView close, @NonNull AccountEditText email, @NonNull TextView emailError, @NonNull ProgressButton next) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.email = email;
    this.emailError = emailError;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntResetPwdConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntResetPwdConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.int_reset_pwd_confirm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntResetPwdConfirmFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id on the first child not found. For example, a missing email_error
    // leaves id = R.id.email_error, so the exception below names it and next is never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.email;
      AccountEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }
      id = R.id.next;
      ProgressButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout or throws ClassCastException.
      return new IntResetPwdConfirmFragmentBinding((LinearLayout) rootView, back, close, email, emailError, next);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
