/*
 * Gives typed access to layout int_reset_pwd_fragment: a LinearLayout root with a back icon, a
 * PasswordInputView, an error text and a ProgressButton. inflate passes the new view to bind,
 * which finds the four children by id and is the only caller of the private constructor, so all
 * fields are non-null.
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
import com.elnetia.android.account.international.widget.PasswordInputView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.int_reset_pwd_fragment; bind() looks each one up by id and throws when one is missing. */
public final class IntResetPwdFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PasswordInputView pwd;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressButton next;

  private IntResetPwdFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull PasswordInputView pwd, @NonNull TextView errorView, @NonNull ProgressButton next) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pwd = pwd;
    this.errorView = errorView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntResetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntResetPwdFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root, not the parent. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.int_reset_pwd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntResetPwdFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the first missing view. With pwd absent
    // the message names R.id.pwd, and error_view and next are not searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.pwd;
      PasswordInputView pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }
      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.next;
      ProgressButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      // Reached only when every lookup found a view; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new IntResetPwdFragmentBinding((LinearLayout) rootView, backButton, pwd, errorView, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
