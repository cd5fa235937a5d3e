/*
 * Gives typed, non-null access to the views of the all_bet_list_layout. Its ConstraintLayout root
 * holds a RecyclerView, a SpinKitView, a CardView and several text views. Both inflate overloads
 * hand the resulting root to bind. bind checks each child by id before the private constructor
 * stores them in final fields.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AllBetListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout biggestCoeff;

  @NonNull
  public final TextView coeff;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView noRecordFound;

  @NonNull
  public final TextView noRecordText;

  /**
   * Same object as rootView, because bind takes the root itself for this field rather than looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout prRoundHistory;

  @NonNull
  public final ConstraintLayout prRoundHistoryList;

  @NonNull
  public final TextView rocket;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView stake;

  @NonNull
  public final TextView status;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private AllBetListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout biggestCoeff, @NonNull TextView coeff, @NonNull RecyclerView list,
      @NonNull TextView name, @NonNull CardView noRecordFound, @NonNull TextView noRecordText,
      @NonNull ConstraintLayout prRoundHistory, @NonNull ConstraintLayout prRoundHistoryList,
      @NonNull TextView rocket, @NonNull SpinKitView spinKit, @NonNull TextView stake,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.biggestCoeff = biggestCoeff;
    this.coeff = coeff;
    this.list = list;
    this.name = name;
    this.noRecordFound = noRecordFound;
    this.noRecordText = noRecordText;
    this.prRoundHistory = prRoundHistory;
    this.prRoundHistoryList = prRoundHistoryList;
    this.rocket = rocket;
    this.spinKit = spinKit;
    this.stake = stake;
    this.status = status;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllBetListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllBetListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so root is the layout's own top view even when
    // parent is given. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.all_bet_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllBetListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On any failed lookup, control leaves this block with id naming the missing view. The return
    // inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.biggest_coeff;
      ConstraintLayout biggestCoeff = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) {
        break missingId;
      }

      id = R.id.coeff;
      TextView coeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.list;
      // If the view under R.id.list is not a RecyclerView, this cast throws ClassCastException
      // rather than reporting a missing view.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      CardView noRecordFound = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }

      id = R.id.no_record_text;
      TextView noRecordText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRecordText == null) {
        break missingId;
      }

      // This root cast sits between lookups. If the root is not a ConstraintLayout, a missing
      // biggest_coeff, coeff, list, name, no_record_found or no_record_text is still reported
      // first. Otherwise this cast throws ClassCastException before pr_round_history_list is
      // looked up.
      ConstraintLayout prRoundHistory = (ConstraintLayout) rootView;

      id = R.id.pr_round_history_list;
      ConstraintLayout prRoundHistoryList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (prRoundHistoryList == null) {
        break missingId;
      }

      id = R.id.rocket;
      TextView rocket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rocket == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new AllBetListLayoutBinding((ConstraintLayout) rootView, biggestCoeff, coeff, list,
          name, noRecordFound, noRecordText, prRoundHistory, prRoundHistoryList, rocket, spinKit,
          stake, status);
    }
    // Turns the numeric id into its package:type/entry name, so the thrown message points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
