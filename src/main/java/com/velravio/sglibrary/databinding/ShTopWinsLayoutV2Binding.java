/*
 * Holds the views of the top-wins dialog layout: a close icon, a title, the sort and period
 * selectors, a label and the RecyclerView of rows. inflate builds the tree and passes its root to
 * bind. bind looks up each child by id and throws if any is absent, so a returned binding always
 * has all nine views. Fields never change after construction.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velravio.aggregator.R;

/** The views of R.layout.sh_top_wins_layout_v2: the top wins dialog (sort by payout or multiplier, day, month or year). */
public final class ShTopWinsLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView topWinsText;

  @NonNull
  public final AppCompatTextView cashoutAmount;

  @NonNull
  public final AppCompatTextView coefficient;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView year;

  @NonNull
  public final AppCompatTextView biggestCoeff;

  @NonNull
  public final RecyclerView list;

  /**
   * Reached only through bind, once all nine views have been found.
   */
  private ShTopWinsLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView close, @NonNull AppCompatTextView topWinsText, @NonNull AppCompatTextView cashoutAmount, @NonNull AppCompatTextView coefficient, @NonNull AppCompatTextView day, @NonNull AppCompatTextView month, @NonNull AppCompatTextView year, @NonNull AppCompatTextView biggestCoeff, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.close = close;
    this.topWinsText = topWinsText;
    this.cashoutAmount = cashoutAmount;
    this.coefficient = coefficient;
    this.day = day;
    this.month = month;
    this.year = year;
    this.biggestCoeff = biggestCoeff;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShTopWinsLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params stay unset until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShTopWinsLayoutV2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the new root and not the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sh_top_wins_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShTopWinsLayoutV2Binding bind(@NonNull View rootView) {
    // Tracks the current lookup's id, so the exception can name the missing view.
    int id;
    // Each failed lookup jumps straight to the throw, skipping the remaining lookups.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) break missingId;
      id = R.id.top_wins_text;
      AppCompatTextView topWinsText = ViewBindings.findChildViewById(rootView, id);
      if (topWinsText == null) break missingId;
      // cashout_amount is searched only under this root, so an identical id name in another layout
      // does not clash.
      id = R.id.cashout_amount;
      AppCompatTextView cashoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) break missingId;
      id = R.id.coefficient;
      AppCompatTextView coefficient = ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) break missingId;
      id = R.id.day;
      AppCompatTextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) break missingId;
      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) break missingId;
      id = R.id.year;
      AppCompatTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) break missingId;
      id = R.id.biggest_coeff;
      AppCompatTextView biggestCoeff = ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) break missingId;
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) break missingId;
      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ShTopWinsLayoutV2Binding((LinearLayout) rootView, close, topWinsText, cashoutAmount, coefficient, day, month, year, biggestCoeff, list);
    }
    // The resource name, not the raw number, goes into the message, which makes the absent view
    // easy to find in the layout.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
