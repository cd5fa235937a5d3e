/*
 * Holds typed references to the views of the game_limit_item layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id and builds the holder through the private constructor. bind can
 * also be called directly on a view inflated elsewhere. A layout whose root is not a
 * ConstraintLayout, or that lacks any required child, fails inside bind and not later.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameLimitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView maxAmt;

  @NonNull
  public final TextView minAmt;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView payoutAmount;

  private GameLimitItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView maxAmt,
      @NonNull TextView minAmt, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView payoutAmount) {
    this.rootView = rootView;
    this.maxAmt = maxAmt;
    this.minAmt = minAmt;
    this.parentLayout = parentLayout;
    this.payoutAmount = payoutAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLimitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLimitItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater give the root layout parameters that suit
    // that parent without attaching it. Attachment, when asked for, happens on the next step, so
    // the root is added once.
    View root = inflater.inflate(R.layout.game_limit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLimitItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block, skips the lookups after it and leaves
    // id set to the missing view, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.max_amt;
      TextView maxAmt = ViewBindings.findChildViewById(rootView, id);
      if (maxAmt == null) {
        break missingId;
      }

      id = R.id.min_amt;
      TextView minAmt = ViewBindings.findChildViewById(rootView, id);
      if (minAmt == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.payout_amount;
      TextView payoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (payoutAmount == null) {
        break missingId;
      }

      return new GameLimitItemBinding((ConstraintLayout) rootView, maxAmt, minAmt, parentLayout,
          payoutAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if
    // min_amt is absent the message ends in ":id/min_amt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
