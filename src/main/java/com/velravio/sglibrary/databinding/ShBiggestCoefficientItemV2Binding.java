/*
 * Wraps the sh_biggest_coefficient_item_v2 layout, whose root is a MaterialCardView, in an object
 * holding seven required child views. These are biggest_parent_layout plus a container and its
 * content for the coefficient text, the date text and the fairness image. Either inflate overload
 * produces the root and passes it to bind, which can also be called on a root inflated elsewhere.
 * An instance is created only after every lookup succeeds, and its fields are final.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShBiggestCoefficientItemV2Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout biggestParentLayout;

  @NonNull
  public final AppCompatTextView coeff;

  @NonNull
  public final ConstraintLayout coeffLayout;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final AppCompatImageView fairness;

  @NonNull
  public final ConstraintLayout fairnessLayout;

  private ShBiggestCoefficientItemV2Binding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout biggestParentLayout, @NonNull AppCompatTextView coeff,
      @NonNull ConstraintLayout coeffLayout, @NonNull AppCompatTextView date,
      @NonNull ConstraintLayout dateLayout, @NonNull AppCompatImageView fairness,
      @NonNull ConstraintLayout fairnessLayout) {
    this.rootView = rootView;
    this.biggestParentLayout = biggestParentLayout;
    this.coeff = coeff;
    this.coeffLayout = coeffLayout;
    this.date = date;
    this.dateLayout = dateLayout;
    this.fairness = fairness;
    this.fairnessLayout = fairnessLayout;
  }

  /**
   * Returns the stored root as a MaterialCardView, a narrower type than the View the interface
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShBiggestCoefficientItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the card goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShBiggestCoefficientItemV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate hands back the card root; attaching, when asked for,
    // is done by addView below.
    View root = inflater.inflate(R.layout.sh_biggest_coefficient_item_v2, parent, false);
    // attachToParent true assumes parent is non-null; a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShBiggestCoefficientItemV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the view that was missing.
    int id;
    // A null from any lookup breaks out with id still set to the view just searched for. If
    // fairness is missing, the block exits after six lookups and fairness_layout is never checked,
    // so the error reports fairness.
    missingId: {
      id = R.id.biggest_parent_layout;
      ConstraintLayout biggestParentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (biggestParentLayout == null) {
        break missingId;
      }

      id = R.id.coeff;
      AppCompatTextView coeff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.coeff_layout;
      ConstraintLayout coeffLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coeffLayout == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.fairness;
      AppCompatImageView fairness = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fairness == null) {
        break missingId;
      }

      id = R.id.fairness_layout;
      ConstraintLayout fairnessLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fairnessLayout == null) {
        break missingId;
      }

      // Only reached with all seven views found; the root must be a MaterialCardView, or the cast
      // throws ClassCastException.
      return new ShBiggestCoefficientItemV2Binding((MaterialCardView) rootView,
          biggestParentLayout, coeff, coeffLayout, date, dateLayout, fairness, fairnessLayout);
    }
    // The labelled block ends in a return, so control arrives here only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
