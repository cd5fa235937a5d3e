/*
 * Binds the pp_top_wins_coefficient_item layout, whose root is a CardView, to typed final fields:
 * three ConstraintLayout groups and three AppCompatTextView texts. inflate yields a detached root
 * and passes it to bind, which looks up cashout_layout, coeff, date, fairness_layout,
 * user_image_layout and user_name in that order. The first id not found ends the lookup with a
 * NullPointerException carrying its resource name, so every field of a built binding is non-null.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("Warnings")
public final class PpTopWinsCoefficientItemBinding implements ViewBinding {
  /**
   * Reached through getRoot; typed CardView, so bind requires the layout root to be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cashoutLayout;

  /**
   * Uses the same coeff id as the round bet card but is cast to AppCompatTextView here; each
   * layout decides its own view type.
   */
  @NonNull
  public final AppCompatTextView coeff;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout fairnessLayout;

  @NonNull
  public final ConstraintLayout userImageLayout;

  @NonNull
  public final AppCompatTextView userName;

  private PpTopWinsCoefficientItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cashoutLayout, @NonNull AppCompatTextView coeff,
      @NonNull AppCompatTextView date, @NonNull ConstraintLayout fairnessLayout,
      @NonNull ConstraintLayout userImageLayout, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.cashoutLayout = cashoutLayout;
    this.coeff = coeff;
    this.date = date;
    this.fairnessLayout = fairnessLayout;
    this.userImageLayout = userImageLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PpTopWinsCoefficientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpTopWinsCoefficientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the CardView root rather than parent, which the
    // cast in bind depends on; parent still informs layout params and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pp_top_wins_coefficient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpTopWinsCoefficientItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned ahead of its lookup, so a break leaves id on the missing view; if date
    // and user_name are both absent, only date is reported.
    missingId: {
      id = R.id.cashout_layout;
      ConstraintLayout cashoutLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashoutLayout == null) {
        break missingId;
      }

      id = R.id.coeff;
      AppCompatTextView coeff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fairness_layout;
      ConstraintLayout fairnessLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fairnessLayout == null) {
        break missingId;
      }

      id = R.id.user_image_layout;
      ConstraintLayout userImageLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new PpTopWinsCoefficientItemBinding((CardView) rootView, cashoutLayout, coeff, date,
          fairnessLayout, userImageLayout, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
