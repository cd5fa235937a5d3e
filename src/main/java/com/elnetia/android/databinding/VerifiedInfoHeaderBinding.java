/*
 * Binds the verified-info header layout, which has one required child, back_btn, under a
 * LinearLayout root. Both inflate overloads end in bind(), which throws if back_btn is not found.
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
import com.renvato.app.android.R;

/** Typed views of R.layout.verified_info_header; bind() looks each one up by id and throws when one is missing. */
public final class VerifiedInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  private VerifiedInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no two-argument attaching form, so this is the only shortcut; it leaves the root
    // detached with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root view itself for bind().
    View root = inflater.inflate(R.layout.verified_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block can only break on back_btn, so that is the only name the
    // exception can carry.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      // back_btn was found; the cast throws ClassCastException if the root is not a LinearLayout.
      return new VerifiedInfoHeaderBinding((LinearLayout) rootView, backBtn);
    }
    // Builds the message from the id's resource name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
