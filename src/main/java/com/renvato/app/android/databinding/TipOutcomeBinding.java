/*
 * Binds the tip outcome layout, whose root is a LinearLayout, to its background view and text
 * view. Unlike the merge layouts, it can be inflated without a parent. The inflated root is what
 * bind receives, so getRoot returns that LinearLayout.
 */
package com.renvato.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Binding of layout/tip_outcome.xml: one tip outcome: its colour and text */
public final class TipOutcomeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final View outcomeBackground;
  @NonNull public final TextView outcomeText;

  private TipOutcomeBinding(@NonNull LinearLayout rootView, @NonNull View outcomeBackground, @NonNull TextView outcomeText) {
    this.rootView = rootView;
    this.outcomeBackground = outcomeBackground;
    this.outcomeText = outcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipOutcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipOutcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the layout parameters can come from parent, and
    // attaches only through addView when asked. attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.tip_outcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipOutcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outcome_background;
      View outcomeBackground = ViewBindings.findChildViewById(rootView, id);
      if (outcomeBackground == null) {
        break missingId;
      }
      id = R.id.outcome_text;
      TextView outcomeText = ViewBindings.findChildViewById(rootView, id);
      if (outcomeText == null) {
        break missingId;
      }
      // The cast requires the bound view to be a LinearLayout. Binding any other type of root
      // throws ClassCastException.
      return new TipOutcomeBinding((LinearLayout) rootView, outcomeBackground, outcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
