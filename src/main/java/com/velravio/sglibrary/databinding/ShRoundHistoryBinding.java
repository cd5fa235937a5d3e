/*
 * Creates or attaches the round-history view tree and holds typed references to its
 * biggest-coefficient text and card, its two containers and its RecyclerView. Both inflate
 * overloads build the tree and pass its root to bind, which looks up each required child by ID in
 * a fixed order and throws at the first one absent. All fields are set once in the private
 * constructor, which only bind calls.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class ShRoundHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView biggestCoeff;

  @NonNull
  public final CardView biggestCoeffCard;

  /**
   * Same object as the root: bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final RecyclerView roundHistoryList;

  private ShRoundHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView biggestCoeff, @NonNull CardView biggestCoeffCard,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout parentContainer,
      @NonNull RecyclerView roundHistoryList) {
    this.rootView = rootView;
    this.biggestCoeff = biggestCoeff;
    this.biggestCoeffCard = biggestCoeffCard;
    this.container = container;
    this.parentContainer = parentContainer;
    this.roundHistoryList = roundHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.sh_round_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // After a break, id still holds the failed lookup's ID, so if biggest_coeff_card is absent the
    // message names it and the later lookups are skipped.
    missingId: {
      id = R.id.biggest_coeff;
      AppCompatTextView biggestCoeff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) {
        break missingId;
      }

      id = R.id.biggest_coeff_card;
      CardView biggestCoeffCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeffCard == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.parent_container;
      ConstraintLayout parentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.round_history_list;
      RecyclerView roundHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roundHistoryList == null) {
        break missingId;
      }

      return new ShRoundHistoryBinding((ConstraintLayout) rootView, biggestCoeff, biggestCoeffCard,
          container, parentContainer, roundHistoryList);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
