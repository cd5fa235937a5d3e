/*
 * Looks up the label text view of the popular filter layout inside a view and keeps it. The layout
 * merges into its parent, so inflate attaches its views there and binds that parent, which becomes
 * the binding's root.
 */
package com.renvato.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Binding of layout/popular_filter.xml: the label of a filter chip */
public final class PopularFilterBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView label;

  private PopularFilterBinding(@NonNull View rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent, which is this binding's root. */
  @NonNull
  public static PopularFilterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.popular_filter, parent);
    // Binding the parent rather than a new view is why getRoot returns whatever container the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static PopularFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // findChildViewById searches the root's descendants for the id. A null result leads to the
      // exception below, naming the label id.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new PopularFilterBinding((View) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
