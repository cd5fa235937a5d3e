/*
 * Binds a button layout whose root is the custom ButtonLayout class and exposes its image and
 * text. SgSsLayoutCashOutBinding calls bind here on the view it finds for each of its two button
 * slots. Those slots must therefore meet the same rules as a standalone inflate.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.ButtonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutButtonBinding implements ViewBinding {
  @NonNull
  private final ButtonLayout rootView;

  @NonNull
  public final ImageView ssButtonImage;

  @NonNull
  public final TextView ssButtonText;

  private SgSsLayoutButtonBinding(@NonNull ButtonLayout rootView, @NonNull ImageView ssButtonImage,
      @NonNull TextView ssButtonText) {
    this.rootView = rootView;
    this.ssButtonImage = ssButtonImage;
    this.ssButtonText = ssButtonText;
  }

  @Override
  @NonNull
  public ButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.sg_ss_layout_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutButtonBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ss_button_image;
      ImageView ssButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (ssButtonImage == null) {
        break missingId;
      }

      id = R.id.ss_button_text;
      TextView ssButtonText = ViewBindings.findChildViewById(rootView, id);
      if (ssButtonText == null) {
        break missingId;
      }

      // The cast means any view handed in from a button slot must be a ButtonLayout.
      return new SgSsLayoutButtonBinding((ButtonLayout) rootView, ssButtonImage, ssButtonText);
    }
    // For example, reached from the cash-out binding with the button lacking ss_button_text, the
    // message names ss_button_text, not btn_cash_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
