/*
 * Gives typed access to the three text views of one inflated sh_top_wins_coefficient_item_v2 row,
 * whose LinearLayout root holds a user name, a coefficient and a date. inflate builds the row
 * without attaching it and passes it to bind. bind finds the three children in order and returns
 * them, or throws naming the first one that is missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velravio.aggregator.R;

/** The views of R.layout.sh_top_wins_coefficient_item_v2: one row of the top wins by multiplier. */
public final class ShTopWinsCoefficientItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView coeff;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Private; only bind calls it, once all three lookups have returned non-null views.
   */
  private ShTopWinsCoefficientItemV2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView userName, @NonNull AppCompatTextView coeff, @NonNull AppCompatTextView date) {
    this.rootView = rootView;
    this.userName = userName;
    this.coeff = coeff;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShTopWinsCoefficientItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShTopWinsCoefficientItemV2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned root is the row itself. The parent, if
    // any, only supplies layout params. The addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sh_top_wins_coefficient_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShTopWinsCoefficientItemV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) break missingId;
      id = R.id.coeff;
      AppCompatTextView coeff = ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) break missingId;
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) break missingId;
      return new ShTopWinsCoefficientItemV2Binding((LinearLayout) rootView, userName, coeff, date);
    }
    // Reached only after a break, when id holds the ID of the failed lookup. For example, it holds
    // R.id.coeff when user_name was found but coeff was not. The + concatenation gives the same
    // message as concat in the other bindings.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
