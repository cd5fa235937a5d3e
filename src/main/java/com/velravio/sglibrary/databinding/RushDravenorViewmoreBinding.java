/*
 * Inflates or wraps the rush_dravenor_viewmore tree. inflate adds the root to the parent only when
 * asked and passes it to bind, which finds the viewmore button and builds the binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the rush_dravenor_viewmore layout: a CardView root holding one required button.
 */
public final class RushDravenorViewmoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton viewmore;

  private RushDravenorViewmoreBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton viewmore) {
    this.rootView = rootView;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RushDravenorViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushDravenorViewmoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rush_dravenor_viewmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushDravenorViewmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewmore;
      // The viewmore view must be an AppCompatButton or a subclass of it for this cast to succeed.
      // A missing id breaks out to the throw.
      AppCompatButton viewmore = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after the lookup. A tree with a non-CardView root
      // and no viewmore therefore fails with the NullPointerException, not a ClassCastException.
      return new RushDravenorViewmoreBinding((CardView) rootView, viewmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
