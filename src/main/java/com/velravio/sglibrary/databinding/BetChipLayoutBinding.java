/*
 * Gives typed, non-null access to the views of the bet_chip_layout, all under a ConstraintLayout
 * root. These are a RecyclerView, the text views maxAmount, maxText, minAmount and minText, a
 * CircularCardView and a ConstraintLayout named main. inflate produces the root, bind resolves
 * each child by id in a fixed order, and the private constructor stores the results in final
 * fields.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;
import com.velravio.commons.utils.CircularCardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BetChipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chipList;

  /**
   * main is found among the root's descendants, so it is a separate view from rootView. If only
   * the root itself carried the id main, the lookup would fail and bind would throw.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minAmount;

  @NonNull
  public final TextView minText;

  /**
   * bind casts the view under rounded_bet_container_linear to this type, so any other view type at
   * that id throws ClassCastException.
   */
  @NonNull
  public final CircularCardView roundedBetContainerLinear;

  /**
   * Reachable only from bind, which passes views already checked against null.
   */
  private BetChipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chipList, @NonNull ConstraintLayout main,
      @NonNull TextView maxAmount, @NonNull TextView maxText, @NonNull TextView minAmount,
      @NonNull TextView minText, @NonNull CircularCardView roundedBetContainerLinear) {
    this.rootView = rootView;
    this.chipList = chipList;
    this.main = main;
    this.maxAmount = maxAmount;
    this.maxText = maxText;
    this.minAmount = minAmount;
    this.minText = minText;
    this.roundedBetContainerLinear = roundedBetContainerLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's top view, which is what bind
    // expects. parent, if given, still shapes the layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bet_chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetChipLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failing lookup breaks out with id set to the view just sought, so the throw after the
    // block names exactly that view.
    missingId: {
      id = R.id.chip_list;
      RecyclerView chipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chipList == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.max_amount;
      TextView maxAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.min_amount;
      TextView minAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.rounded_bet_container_linear;
      CircularCardView roundedBetContainerLinear = (CircularCardView) ViewBindings.findChildViewById(rootView, id);
      if (roundedBetContainerLinear == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root is cast to ConstraintLayout here.
      return new BetChipLayoutBinding((ConstraintLayout) rootView, chipList, main, maxAmount,
          maxText, minAmount, minText, roundedBetContainerLinear);
    }
    // The resource name, in package:type/entry form, is appended to the message, so a missing
    // min_text is reported as id/min_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
