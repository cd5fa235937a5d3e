/*
 * Gives typed access to the ten child views of one inflated sh_top_wins_item row, whose root is a
 * LinearLayout. The children are a user image and name, label and amount pairs for stake, cashout
 * and coefficient, a fairness image and a chat ConstraintLayout. inflate builds the row without
 * attaching it, optionally adds it to the parent, and bind resolves each child by ID in a fixed
 * order. bind either returns a binding with all ten fields set or throws naming the first ID it
 * could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velravio.aggregator.R;

/** The views of R.layout.sh_top_wins_item: one row of the top wins by payout (v1). */
public final class ShTopWinsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView stakeText;

  @NonNull
  public final AppCompatTextView stakeAmount;

  @NonNull
  public final AppCompatTextView cashoutText;

  @NonNull
  public final AppCompatTextView cashoutAmount;

  @NonNull
  public final AppCompatTextView coefficientText;

  @NonNull
  public final AppCompatTextView coefficientAmount;

  @NonNull
  public final AppCompatImageView fairness;

  /**
   * Unlike the other fields, this one is a ConstraintLayout container. A chat_layout view of any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout chatLayout;

  /**
   * Private; bind calls it only after all ten lookups succeed. Most parameters share the type
   * AppCompatTextView, so their order must match bind's arguments exactly.
   */
  private ShTopWinsItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView userImage, @NonNull AppCompatTextView userName, @NonNull AppCompatTextView stakeText, @NonNull AppCompatTextView stakeAmount, @NonNull AppCompatTextView cashoutText, @NonNull AppCompatTextView cashoutAmount, @NonNull AppCompatTextView coefficientText, @NonNull AppCompatTextView coefficientAmount, @NonNull AppCompatImageView fairness, @NonNull ConstraintLayout chatLayout) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.stakeText = stakeText;
    this.stakeAmount = stakeAmount;
    this.cashoutText = cashoutText;
    this.cashoutAmount = cashoutAmount;
    this.coefficientText = coefficientText;
    this.coefficientAmount = coefficientAmount;
    this.fairness = fairness;
    this.chatLayout = chatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShTopWinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShTopWinsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the row itself, while a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.sh_top_wins_item, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShTopWinsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is user_image, user_name, the stake, cashout and coefficient pairs, fairness,
      // then chat_layout. The first missing view in this order is the one reported.
      id = R.id.user_image;
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) break missingId;
      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) break missingId;
      id = R.id.stake_text;
      AppCompatTextView stakeText = ViewBindings.findChildViewById(rootView, id);
      if (stakeText == null) break missingId;
      id = R.id.stake_amount;
      AppCompatTextView stakeAmount = ViewBindings.findChildViewById(rootView, id);
      if (stakeAmount == null) break missingId;
      id = R.id.cashout_text;
      AppCompatTextView cashoutText = ViewBindings.findChildViewById(rootView, id);
      if (cashoutText == null) break missingId;
      id = R.id.cashout_amount;
      AppCompatTextView cashoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) break missingId;
      id = R.id.coefficient_text;
      AppCompatTextView coefficientText = ViewBindings.findChildViewById(rootView, id);
      if (coefficientText == null) break missingId;
      id = R.id.coefficient_amount;
      AppCompatTextView coefficientAmount = ViewBindings.findChildViewById(rootView, id);
      if (coefficientAmount == null) break missingId;
      id = R.id.fairness;
      AppCompatImageView fairness = ViewBindings.findChildViewById(rootView, id);
      if (fairness == null) break missingId;
      id = R.id.chat_layout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) break missingId;
      // Casting the root throws ClassCastException if the view that was inflated or passed in is
      // not a LinearLayout.
      return new ShTopWinsItemBinding((LinearLayout) rootView, userImage, userName, stakeText, stakeAmount, cashoutText, cashoutAmount, coefficientText, coefficientAmount, fairness, chatLayout);
    }
    // Example: if every view up to coefficient_text is present but coefficient_amount is not, the
    // break leaves id equal to R.id.coefficient_amount and the message names that resource.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
