/*
 * Ties the pp_top_wins_item layout, whose root is a CardView, to typed references for its sixteen
 * child views. A caller gets an instance in one of two ways: inflate builds the view tree and
 * hands it to bind, or an already inflated tree is passed straight to bind. bind looks up every
 * child id in a fixed order and stops at the first one it cannot find, so an instance exists only
 * when all sixteen views were found. The references are final and set once in the private
 * constructor, so an instance stays tied to the tree it was bound to.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PpTopWinsItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the view it is given to CardView only
   * after all child lookups succeed, so a tree whose top view is another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cashoutAmount;

  @NonNull
  public final ConstraintLayout cashoutLayout;

  @NonNull
  public final AppCompatTextView cashoutText;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final AppCompatTextView coefficientAmount;

  @NonNull
  public final ConstraintLayout coefficientLayout;

  @NonNull
  public final AppCompatTextView coefficientText;

  /**
   * An image view in this layout, while the layout binding in this package declares its fairness
   * id as a TextView. Each binding casts to the class its own layout holds.
   */
  @NonNull
  public final AppCompatImageView fairness;

  @NonNull
  public final ConstraintLayout fairnessLayout;

  @NonNull
  public final AppCompatTextView stakeAmount;

  @NonNull
  public final ConstraintLayout stakeLayout;

  @NonNull
  public final AppCompatTextView stakeSpace;

  @NonNull
  public final AppCompatTextView stakeText;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ConstraintLayout userImageLayout;

  @NonNull
  public final AppCompatTextView userName;

  private PpTopWinsItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView cashoutAmount,
      @NonNull ConstraintLayout cashoutLayout, @NonNull AppCompatTextView cashoutText,
      @NonNull ConstraintLayout chatLayout, @NonNull AppCompatTextView coefficientAmount,
      @NonNull ConstraintLayout coefficientLayout, @NonNull AppCompatTextView coefficientText,
      @NonNull AppCompatImageView fairness, @NonNull ConstraintLayout fairnessLayout,
      @NonNull AppCompatTextView stakeAmount, @NonNull ConstraintLayout stakeLayout,
      @NonNull AppCompatTextView stakeSpace, @NonNull AppCompatTextView stakeText,
      @NonNull ImageView userImage, @NonNull ConstraintLayout userImageLayout,
      @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.cashoutAmount = cashoutAmount;
    this.cashoutLayout = cashoutLayout;
    this.cashoutText = cashoutText;
    this.chatLayout = chatLayout;
    this.coefficientAmount = coefficientAmount;
    this.coefficientLayout = coefficientLayout;
    this.coefficientText = coefficientText;
    this.fairness = fairness;
    this.fairnessLayout = fairnessLayout;
    this.stakeAmount = stakeAmount;
    this.stakeLayout = stakeLayout;
    this.stakeSpace = stakeSpace;
    this.stakeText = stakeText;
    this.userImage = userImage;
    this.userImageLayout = userImageLayout;
    this.userName = userName;
  }

  /**
   * Returns the same top-level view on every call, typed as CardView rather than View so callers
   * can use card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Suits callers with no container at hand. Without a parent the inflater has no container from
   * which to build layout params for the root.
   */
  @NonNull
  public static PpTopWinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static PpTopWinsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself while still letting parent
    // supply the root's layout params. With true, inflate would return parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.pp_top_wins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether it came from inflate or from elsewhere. Each
   * lookup is checked for null before the next one runs, and the first absent id ends the search.
   * For example, if stake_amount is missing, id still holds R.id.stake_amount when the block is
   * left, and user_image and the later ids are never looked up.
   */
  @NonNull
  public static PpTopWinsItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Leaving this labelled block with break skips the constructor call and falls through to the
    // error path. The block's last statement returns, so reaching the code after it always means a
    // lookup failed.
    missingId: {
      id = R.id.cashout_amount;
      // The cast relies on the layout: a view with this id but of another class throws
      // ClassCastException here rather than the missing-view error.
      AppCompatTextView cashoutAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_layout;
      ConstraintLayout cashoutLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashoutLayout == null) {
        break missingId;
      }

      id = R.id.cashout_text;
      AppCompatTextView cashoutText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutText == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      ConstraintLayout chatLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.coefficient_amount;
      AppCompatTextView coefficientAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficientAmount == null) {
        break missingId;
      }

      id = R.id.coefficient_layout;
      ConstraintLayout coefficientLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coefficientLayout == null) {
        break missingId;
      }

      id = R.id.coefficient_text;
      AppCompatTextView coefficientText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficientText == null) {
        break missingId;
      }

      id = R.id.fairness;
      AppCompatImageView fairness = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fairness == null) {
        break missingId;
      }

      id = R.id.fairness_layout;
      ConstraintLayout fairnessLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fairnessLayout == null) {
        break missingId;
      }

      id = R.id.stake_amount;
      AppCompatTextView stakeAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeAmount == null) {
        break missingId;
      }

      id = R.id.stake_layout;
      ConstraintLayout stakeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stakeLayout == null) {
        break missingId;
      }

      id = R.id.stake_space;
      AppCompatTextView stakeSpace = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeSpace == null) {
        break missingId;
      }

      id = R.id.stake_text;
      AppCompatTextView stakeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeText == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image_layout;
      ConstraintLayout userImageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new PpTopWinsItemBinding((CardView) rootView, cashoutAmount, cashoutLayout, cashoutText,
          chatLayout, coefficientAmount, coefficientLayout, coefficientText, fairness,
          fairnessLayout, stakeAmount, stakeLayout, stakeSpace, stakeText, userImage,
          userImageLayout, userName);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so callers that handle a failed bind must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
