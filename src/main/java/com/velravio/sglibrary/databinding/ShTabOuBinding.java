/*
 * Wraps the sh_tab_ou layout so callers reach its two bet rows as typed final fields instead of
 * repeated lookups. Each row is a ConstraintLayout holding a TextView and an ImageView. Both
 * inflate overloads end in bind, which resolves every required child once and builds the instance
 * through the private constructor. A binding exists only when all six views were found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShTabOuBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bet1Button;

  @NonNull
  public final ImageView bet1Icon;

  @NonNull
  public final ConstraintLayout bet1Layout;

  @NonNull
  public final TextView bet2Button;

  @NonNull
  public final ImageView bet2Icon;

  @NonNull
  public final ConstraintLayout bet2Layout;

  private ShTabOuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bet1Button,
      @NonNull ImageView bet1Icon, @NonNull ConstraintLayout bet1Layout,
      @NonNull TextView bet2Button, @NonNull ImageView bet2Icon,
      @NonNull ConstraintLayout bet2Layout) {
    this.rootView = rootView;
    this.bet1Button = bet1Button;
    this.bet1Icon = bet1Icon;
    this.bet1Layout = bet1Layout;
    this.bet2Button = bet2Button;
    this.bet2Icon = bet2Icon;
    this.bet2Layout = bet2Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShTabOuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShTabOuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets the parent supply layout params
    // while attaching is left to the next step. Parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sh_tab_ou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShTabOuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the first missing view
    // in this order. A later missing view is not reported while an earlier one is missing.
    missingId: {
      id = R.id.bet1_button;
      TextView bet1Button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet1Button == null) {
        break missingId;
      }

      id = R.id.bet1_icon;
      ImageView bet1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bet1Icon == null) {
        break missingId;
      }

      id = R.id.bet1_layout;
      ConstraintLayout bet1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bet1Layout == null) {
        break missingId;
      }

      id = R.id.bet2_button;
      TextView bet2Button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet2Button == null) {
        break missingId;
      }

      id = R.id.bet2_icon;
      ImageView bet2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bet2Icon == null) {
        break missingId;
      }

      id = R.id.bet2_layout;
      ConstraintLayout bet2Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bet2Layout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ShTabOuBinding((ConstraintLayout) rootView, bet1Button, bet1Icon, bet1Layout,
          bet2Button, bet2Icon, bet2Layout);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
