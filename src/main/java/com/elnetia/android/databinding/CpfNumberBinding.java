/*
 * Gives typed access to layout cpf_number: a LinearLayout root with a title, an info icon, an
 * AccountEditText, a ProgressBar and an error text. Three inflate overloads reach bind, which
 * finds each child by id and is the only caller of the private constructor, so no field is ever
 * null.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.AccountEditText;
import com.renvato.app.android.R;

/** Typed views of R.layout.cpf_number; bind() looks each one up by id and throws when one is missing. */
public final class CpfNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final AccountEditText cpfEditText;

  @NonNull
  public final ProgressBar cpfLoader;

  @NonNull
  public final TextView tvError;

  private CpfNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView ivInfo, @NonNull AccountEditText cpfEditText, @NonNull ProgressBar cpfLoader, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.title = title;
    this.ivInfo = ivInfo;
    this.cpfEditText = cpfEditText;
    this.cpfLoader = cpfLoader;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpfNumberBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static CpfNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpfNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params
    // and the root is added on the next step. The returned binding's root is therefore the
    // inflated view, not the parent.
    View root = inflater.inflate(R.layout.cpf_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpfNumberBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view. For example,
    // with cpf_loader absent, id ends at R.id.cpf_loader and tv_error is never searched.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }
      id = R.id.cpf_edit_text;
      AccountEditText cpfEditText = ViewBindings.findChildViewById(rootView, id);
      if (cpfEditText == null) {
        break missingId;
      }
      id = R.id.cpf_loader;
      ProgressBar cpfLoader = ViewBindings.findChildViewById(rootView, id);
      if (cpfLoader == null) {
        break missingId;
      }
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      return new CpfNumberBinding((LinearLayout) rootView, title, ivInfo, cpfEditText, cpfLoader, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
