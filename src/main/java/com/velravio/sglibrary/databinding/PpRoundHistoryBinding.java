/*
 * Binds the pp_round_history layout, a ConstraintLayout root holding an AppCompatTextView and a
 * RecyclerView, to typed fields. bind looks up biggest_coeff and round_history_list by id and
 * throws a NullPointerException naming whichever is missing first. The container field needs no
 * lookup, since it is the root.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("Warnings")
public final class PpRoundHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView biggestCoeff;

  /**
   * Same object as rootView, so getRoot and container return the identical view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView roundHistoryList;

  private PpRoundHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView biggestCoeff, @NonNull ConstraintLayout container,
      @NonNull RecyclerView roundHistoryList) {
    this.rootView = rootView;
    this.biggestCoeff = biggestCoeff;
    this.container = container;
    this.roundHistoryList = roundHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpRoundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpRoundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is what bind receives; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pp_round_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpRoundHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If biggest_coeff is missing, the block exits before the root is cast, and id holds
    // R.id.biggest_coeff for the message.
    missingId: {
      id = R.id.biggest_coeff;
      AppCompatTextView biggestCoeff =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) {
        break missingId;
      }

      // Taken straight from the root by cast, so it cannot be missing and sets no id; a break
      // after this point still reports round_history_list.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.round_history_list;
      RecyclerView roundHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roundHistoryList == null) {
        break missingId;
      }

      return new PpRoundHistoryBinding((ConstraintLayout) rootView, biggestCoeff, container,
          roundHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
