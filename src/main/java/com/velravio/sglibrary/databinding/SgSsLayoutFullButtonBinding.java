/*
 * Binds the sg_ss_layout_full_button layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up the one required text child and throws at once if it is
 * absent. The fields are final and set once, and SgSsLayoutStakeBinding reuses bind for its nested
 * place-bet button.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.FullButtonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutFullButtonBinding implements ViewBinding {
  @NonNull
  private final FullButtonLayout rootView;

  @NonNull
  public final TextView ssFullButtonText;

  private SgSsLayoutFullButtonBinding(@NonNull FullButtonLayout rootView,
      @NonNull TextView ssFullButtonText) {
    this.rootView = rootView;
    this.ssFullButtonText = ssFullButtonText;
  }

  @Override
  @NonNull
  public FullButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutFullButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutFullButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root layout params
    // suited to that parent without adding it. Attaching is then done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sg_ss_layout_full_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutFullButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ss_full_button_text;
      TextView ssFullButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssFullButtonText == null) {
        break missingId;
      }

      return new SgSsLayoutFullButtonBinding((FullButtonLayout) rootView, ssFullButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
