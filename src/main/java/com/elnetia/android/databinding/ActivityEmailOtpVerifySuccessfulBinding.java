/*
 * Gives typed access to the views of layout activity_email_otp_verify_successful: its root
 * LinearLayout, the success icon and the success text. Both inflate methods end in bind, which is
 * the only caller of the private constructor, so every instance holds all three views non-null.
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
import com.renvato.app.android.R;

/** Typed views of R.layout.activity_email_otp_verify_successful; bind() looks each one up by id and throws when one is missing. */
public final class ActivityEmailOtpVerifySuccessfulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successText;

  private ActivityEmailOtpVerifySuccessfulBinding(@NonNull LinearLayout rootView, @NonNull ImageView successIcon, @NonNull TextView successText) {
    this.rootView = rootView;
    this.successIcon = successIcon;
    this.successText = successText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailOtpVerifySuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailOtpVerifySuccessfulBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added afterwards when
    // attachToParent is true, and then the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_email_otp_verify_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailOtpVerifySuccessfulBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id on the first view not found. For
    // example, a missing success_text makes the message below name R.id.success_text. Views after
    // that miss are never searched.
    missingId: {
      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }
      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }
      return new ActivityEmailOtpVerifySuccessfulBinding((LinearLayout) rootView, successIcon, successText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
