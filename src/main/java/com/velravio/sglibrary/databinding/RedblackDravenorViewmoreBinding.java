/*
 * Wraps the redblack_dravenor_viewmore layout so callers reach its single TextView through a field
 * instead of a lookup. Both inflate overloads end in bind, which finds the viewmore child, pairs
 * it with the root and returns the holder, or throws if the child is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the redblack_dravenor_viewmore layout; the root is taken as a CardView, so
 * a bind call on a layout with any other root fails with a ClassCastException.
 */
public final class RedblackDravenorViewmoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView viewmore;

  private RedblackDravenorViewmoreBinding(@NonNull CardView rootView,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackDravenorViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root attributes that need a parent's LayoutParams are not
    // applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackDravenorViewmoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a parent only supplies LayoutParams; attaching happens below,
    // and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.redblack_dravenor_viewmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackDravenorViewmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the last ID tried, so the message after the block names the view that was not
      // found.
      id = R.id.viewmore;
      TextView viewmore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      return new RedblackDravenorViewmoreBinding((CardView) rootView, viewmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
