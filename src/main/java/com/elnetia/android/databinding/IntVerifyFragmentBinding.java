/*
 * Builds a binding over the verify layout's nine named views, all taken from one LinearLayout
 * root. Inflation and wrapping an existing tree both pass through bind(), which looks the ids up
 * in declaration order and stops at the first one it cannot find. Callers either hand in a parent
 * and a flag or call the one-argument form, which leaves the root detached. Once built, the fields
 * never change, so handlers can keep them for the lifetime of the layout.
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
import com.elnetia.android.account.international.widget.INTOTPInputView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.int_verify_fragment; bind() looks each one up by id and throws when one is missing. */
public final class IntVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final INTOTPInputView otpInput;

  @NonNull
  public final ProgressButton next;

  @NonNull
  public final TextView sendAgain;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView contactSupport;

  /**
   * Private so that a binding can only come from bind(), after every view has been found.
   */
  private IntVerifyFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView title, @NonNull TextView description, @NonNull INTOTPInputView otpInput, @NonNull ProgressButton next, @NonNull TextView sendAgain, @NonNull TextView backText, @NonNull TextView contactSupport) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.title = title;
    this.description = description;
    this.otpInput = otpInput;
    this.next = next;
    this.sendAgain = sendAgain;
    this.backText = backText;
    this.contactSupport = contactSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where getRoot() goes and which LayoutParams
    // it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root, which bind() needs and
    // getRoot() later returns.
    View root = inflater.inflate(R.layout.int_verify_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException before bind() runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntVerifyFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view for the message
    // below.
    int id;
    missingId: {
      // Order matters: back_button is checked first, so when it and any later id are absent,
      // back_button is the one reported.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.otp_input;
      INTOTPInputView otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }
      id = R.id.next;
      ProgressButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.send_again;
      TextView sendAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendAgain == null) {
        break missingId;
      }
      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }
      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }
      // All nine lookups succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new IntVerifyFragmentBinding((LinearLayout) rootView, backButton, closeButton, title, description, otpInput, next, sendAgain, backText, contactSupport);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the
    // NullPointerException message is readable; it carries no other state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
