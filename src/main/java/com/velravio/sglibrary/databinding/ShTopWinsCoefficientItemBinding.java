/*
 * Binds the sh_top_wins_coefficient_item layout, a CardView root holding three AppCompatTextView
 * fields and three ConstraintLayout containers. The inflate overloads create the tree, and bind
 * resolves the six children by id in a fixed order. Only when every one is present does bind build
 * the binding through the private constructor; otherwise it throws with the missing resource's
 * name.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShTopWinsCoefficientItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view given to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cashoutLayout;

  /**
   * Typed as AppCompatTextView, so bind's cast fails with ClassCastException if the layout
   * declares coeff as another view class. The same holds for date and userName.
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

  private ShTopWinsCoefficientItemBinding(@NonNull CardView rootView,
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
  public static ShTopWinsCoefficientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShTopWinsCoefficientItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // The manual addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sh_top_wins_coefficient_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShTopWinsCoefficientItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before looking up its view, so on break id names the first missing child
    // in this order. The message reports only that one view even if several are absent.
    missingId: {
      id = R.id.cashout_layout;
      ConstraintLayout cashoutLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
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
      ConstraintLayout fairnessLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fairnessLayout == null) {
        break missingId;
      }

      id = R.id.user_image_layout;
      ConstraintLayout userImageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new ShTopWinsCoefficientItemBinding((CardView) rootView, cashoutLayout, coeff, date,
          fairnessLayout, userImageLayout, userName);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
