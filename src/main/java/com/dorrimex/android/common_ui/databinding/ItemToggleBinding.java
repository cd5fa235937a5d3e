/*
 * Binds the title text and switch of the toggle item layout, a merge layout whose views are
 * inflated straight into a given parent that then serves as the binding's root. bind looks up the
 * two views in order and throws naming the first absent id, so a binding is only made when both
 * are present.
 */
package com.dorrimex.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** Binding of layout/item_toggle.xml: a titled switch */
public final class ItemToggleBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView titleView;
  @NonNull public final SwitchCompat toggle;

  private ItemToggleBinding(@NonNull View rootView, @NonNull TextView titleView, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent, which is this binding's root. */
  @NonNull
  public static ItemToggleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout must be attached when it is inflated, so the parent is both the inflation
    // target and the root handed to bind.
    inflater.inflate(R.layout.item_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemToggleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id; title_view is checked first, so if
    // both views are absent the message names title_view.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      return new ItemToggleBinding((View) rootView, titleView, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
