/*
 * Inflates or binds the second round-history screen layout, which adds a round text view to the
 * biggest-coefficient text and card, the containers and the RecyclerView. The inflate overloads
 * build the tree and pass its root to bind, which resolves five children by ID in a fixed order,
 * stops at the first absent one and otherwise fills the private constructor. Every reference is
 * final once built.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class ShRoundHistoryV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView biggestCoeff;

  @NonNull
  public final CardView biggestCoeffCard;

  /**
   * Same object as the root, obtained by casting in bind; parentContainer is a separate child
   * found by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final RecyclerView roundHistoryList;

  @NonNull
  public final TextView roundTxt;

  private ShRoundHistoryV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView biggestCoeff, @NonNull CardView biggestCoeffCard,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout parentContainer,
      @NonNull RecyclerView roundHistoryList, @NonNull TextView roundTxt) {
    this.rootView = rootView;
    this.biggestCoeff = biggestCoeff;
    this.biggestCoeffCard = biggestCoeffCard;
    this.container = container;
    this.parentContainer = parentContainer;
    this.roundHistoryList = roundHistoryList;
    this.roundTxt = roundTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundHistoryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundHistoryV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false the call returns the layout root, not the parent, so bind gets the right view;
    // attaching happens only on request below.
    View root = inflater.inflate(R.layout.sh_round_history_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundHistoryV2Binding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // id always names the latest lookup, so a break reports that view; with round_history_list
    // present but round_txt absent, the error names round_txt after the other four lookups passed.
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

      // The root itself is cast instead of searched for; a root that is not a ConstraintLayout
      // throws ClassCastException here before parent_container is checked.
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

      id = R.id.round_txt;
      TextView roundTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundTxt == null) {
        break missingId;
      }

      return new ShRoundHistoryV2Binding((ConstraintLayout) rootView, biggestCoeff, biggestCoeffCard,
          container, parentContainer, roundHistoryList, roundTxt);
    }
    // getResourceName turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
