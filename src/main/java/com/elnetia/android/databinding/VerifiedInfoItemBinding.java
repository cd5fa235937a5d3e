/*
 * Turns the verified_info_item layout into an object that holds its root and three text views. The
 * inflate overloads build the view tree and pass it to bind. bind finds each child by id in a
 * fixed order and only then calls the private constructor, so a finished binding never holds a
 * null view.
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
import com.renvato.app.android.R;

/** Typed views of R.layout.verified_info_item; bind() looks each one up by id and throws when one is missing. */
public final class VerifiedInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView status;

  /**
   * Private: bind is the only caller, and it calls this only after all three views have been
   * found.
   */
  private VerifiedInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView value, @NonNull TextView status) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout's own root rather than parent;
    // parent still supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.verified_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedInfoItemBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up, so after a break it names the missing view: if name and value
    // are found but status is not, the message names R.id.status.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      // The cast fails if the root passed in is not a LinearLayout.
      return new VerifiedInfoItemBinding((LinearLayout) rootView, name, value, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
