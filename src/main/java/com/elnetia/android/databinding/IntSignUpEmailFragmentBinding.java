/*
 * Creates or wraps the sign-up email layout and exposes twelve of its child views as final public
 * fields, while the root stays private behind getRoot(). Both inflate overloads end in bind(), so
 * every instance passes the same id checks however its view tree was made. bind() resolves the ids
 * one at a time in a fixed order and calls the private constructor only after all twelve are
 * found. The class holds no other state, so a binding is usable for as long as its view tree is.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.AccountEditText;
import com.elnetia.android.account.international.widget.PasswordInputView;
import com.elnetia.android.account.international.widget.UserConfigView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.int_sign_up_email_fragment; bind() looks each one up by id and throws when one is missing. */
public final class IntSignUpEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView o;

  @NonNull
  public final UserConfigView p;

  @NonNull
  public final AccountEditText g;

  @NonNull
  public final TextView h;

  @NonNull
  public final PasswordInputView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final CheckBox b;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final ProgressButton f;

  /**
   * Only stores the references; all checking happens in bind(), which is the one caller.
   */
  private IntSignUpEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView e, @NonNull TextView o, @NonNull UserConfigView p, @NonNull AccountEditText g, @NonNull TextView h, @NonNull PasswordInputView l, @NonNull TextView m, @NonNull LinearLayout j, @NonNull CheckBox b, @NonNull CheckBox c, @NonNull CheckBox d, @NonNull ProgressButton f) {
    this.rootView = rootView;
    this.e = e;
    this.o = o;
    this.p = p;
    this.g = g;
    this.h = h;
    this.l = l;
    this.m = m;
    this.j = j;
    this.b = b;
    this.c = c;
    this.d = d;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntSignUpEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes are not turned into LayoutParams and
    // the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntSignUpEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent; a
    // non-null parent only supplies the LayoutParams.
    View root = inflater.inflate(R.layout.int_sign_up_email_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntSignUpEmailFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // The id is set before each lookup, and the generic result is cast to the local's type on
      // assignment, so a view with this id but an unrelated class throws ClassCastException rather
      // than reporting a missing id.
      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }
      id = R.id.p;
      UserConfigView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.g;
      AccountEditText g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.l;
      PasswordInputView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }
      id = R.id.j;
      LinearLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      id = R.id.b;
      CheckBox b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.c;
      CheckBox c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.d;
      CheckBox d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.f;
      ProgressButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      // Reached only when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new IntSignUpEmailFragmentBinding((LinearLayout) rootView, e, o, p, g, h, l, m, j, b, c, d, f);
    }
    // Example: if e, o, p and g resolve but h does not, control leaves the block at h, and the
    // message names h even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
