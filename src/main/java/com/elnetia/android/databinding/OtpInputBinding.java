/*
 * Wraps the OTP input layout: six INTOTPEditText fields, input1 to input6, plus a TextView for an
 * error line, all under a LinearLayout root. Three inflate forms cover attaching to a parent,
 * leaving the root detached, and choosing at run time; all of them reach bind(). bind() resolves
 * the seven ids in order from input1 to otp_error_text and builds the binding only if none is
 * missing.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.INTOTPEditText;
import com.renvato.app.android.R;

/** Typed views of R.layout.otp_input; bind() looks each one up by id and throws when one is missing. */
public final class OtpInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final INTOTPEditText input1;

  @NonNull
  public final INTOTPEditText input2;

  @NonNull
  public final INTOTPEditText input3;

  @NonNull
  public final INTOTPEditText input4;

  @NonNull
  public final INTOTPEditText input5;

  @NonNull
  public final INTOTPEditText input6;

  @NonNull
  public final TextView otpErrorText;

  private OtpInputBinding(@NonNull LinearLayout rootView, @NonNull INTOTPEditText input1, @NonNull INTOTPEditText input2, @NonNull INTOTPEditText input3, @NonNull INTOTPEditText input4, @NonNull INTOTPEditText input5, @NonNull INTOTPEditText input6, @NonNull TextView otpErrorText) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.otpErrorText = otpErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Always attaches, so parent is required here; the result still holds the inflated root, not
    // parent.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static OtpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root, while a non-null parent
    // still provides LayoutParams; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.otp_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpInputBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives the break and identifies the
    // missing view.
    int id;
    missingId: {
      // The six inputs are checked first, in numeric order; e.g. if input3 and otp_error_text are
      // both absent, the exception names input3 because checking stops there.
      id = R.id.input1;
      INTOTPEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }
      id = R.id.input2;
      INTOTPEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }
      id = R.id.input3;
      INTOTPEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }
      id = R.id.input4;
      INTOTPEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }
      id = R.id.input5;
      INTOTPEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }
      id = R.id.input6;
      INTOTPEditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }
      id = R.id.otp_error_text;
      TextView otpErrorText = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorText == null) {
        break missingId;
      }
      // Runs only after all seven views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new OtpInputBinding((LinearLayout) rootView, input1, input2, input3, input4, input5, input6, otpErrorText);
    }
    // Converts the id that caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
