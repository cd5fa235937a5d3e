/*
 * Exposes thirteen views of an inflated top_win_list_layout tree as typed final fields: twelve are
 * children found by ID, and prRoundHistory is the root itself. Both inflate overloads build the
 * tree and pass it to bind. bind checks every required child in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first ID it could not
 * find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopWinListLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot.
   */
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
   * Not a separate child: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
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
  public final TextView time;

  @NonNull
  public final TextView win;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private TopWinListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout biggestCoeff, @NonNull TextView coeff,
      @NonNull RecyclerView list, @NonNull TextView name, @NonNull CardView noRecordFound,
      @NonNull TextView noRecordText, @NonNull ConstraintLayout prRoundHistory,
      @NonNull ConstraintLayout prRoundHistoryList, @NonNull TextView rocket,
      @NonNull SpinKitView spinKit, @NonNull TextView stake, @NonNull TextView time,
      @NonNull TextView win) {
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
    this.time = time;
    this.win = win;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopWinListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root's layout parameters be built for
    // that parent, while the add happens explicitly below. A non-null parent is required when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.top_win_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the root has
    // already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static TopWinListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break leaves the labeled block, id still
    // holds the ID that failed. With several views missing, the first in this order
    // (biggest_coeff, coeff, list, and so on) is the one reported.
    int id;
    missingId: {
      id = R.id.biggest_coeff;
      // A null result means no child of rootView carries this ID. A child of another class makes
      // the cast throw ClassCastException instead.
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

      // Taken from rootView directly rather than looked up, so no missing-ID check applies here.
      // The cast fails if the layout's root is not a ConstraintLayout.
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

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.win;
      TextView win = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast again for the private
      // rootView field.
      return new TopWinListLayoutBinding((ConstraintLayout) rootView, biggestCoeff, coeff, list,
          name, noRecordFound, noRecordText, prRoundHistory, prRoundHistoryList, rocket, spinKit,
          stake, time, win);
    }
    // getResourceName turns the failing int ID into its full resource name in package:type/entry
    // form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is fatal, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
