/*
 * Binds the card layout sh_biggest_coefficient_item to typed references for seven required child
 * views: biggest_parent_layout, plus a container and its content for each of coeff, date and
 * fairness. Both inflate overloads end in bind, and bind also accepts a root that was inflated
 * elsewhere. Every child is resolved before the constructor runs, so an instance exists only when
 * all seven were found.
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

public final class ShBiggestCoefficientItemBinding implements ViewBinding {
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

  private ShBiggestCoefficientItemBinding(@NonNull MaterialCardView rootView,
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

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShBiggestCoefficientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShBiggestCoefficientItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the card itself rather than the parent. A
    // non-null parent still supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.sh_biggest_coefficient_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShBiggestCoefficientItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the view that was missing.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the throw below, skipping all later lookups. If both coeff and date were missing, id would
    // still hold R.id.coeff at the break, so the message names coeff only.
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a MaterialCardView.
      return new ShBiggestCoefficientItemBinding((MaterialCardView) rootView, biggestParentLayout,
          coeff, coeffLayout, date, dateLayout, fairness, fairnessLayout);
    }
    // The block ends in a return, so this code runs only after a break; getResourceName turns the
    // stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
