/*
 * Exposes the views of the pr_cashout_toast layout as typed final fields, so callers can fill them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required child by id and throws an exception naming the first one that is
 * absent; otherwise it passes every view to the private constructor. The root CardView is stored
 * twice: as the private rootView returned by getRoot and as the public cardView field. Fields are
 * set once and never reassigned, so one instance stays tied to one inflated view tree.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrCashoutToastBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object that bind also stores in cardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView at;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView coeff;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final TextView giftAmount2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Bound to the view whose id is layout; the field name does not follow that id.
   */
  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layoutGiftAmt;

  @NonNull
  public final LinearLayout layoutGiftAmt2;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatImageView rocketImage;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalAmount2;

  @NonNull
  public final TextView winAmount;

  @NonNull
  public final TextView winAmount2;

  @NonNull
  public final TextView with;

  @NonNull
  public final TextView youWinText;

  @NonNull
  public final TextView youWinText2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private PrCashoutToastBinding(@NonNull CardView rootView, @NonNull TextView at,
      @NonNull ConstraintLayout card, @NonNull CardView cardView, @NonNull TextView coeff,
      @NonNull TextView currency, @NonNull TextView giftAmount, @NonNull TextView giftAmount2,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutGiftAmt, @NonNull LinearLayout layoutGiftAmt2,
      @NonNull TextView message, @NonNull AppCompatImageView rocketImage,
      @NonNull TextView totalAmount, @NonNull TextView totalAmount2, @NonNull TextView winAmount,
      @NonNull TextView winAmount2, @NonNull TextView with, @NonNull TextView youWinText,
      @NonNull TextView youWinText2) {
    this.rootView = rootView;
    this.at = at;
    this.card = card;
    this.cardView = cardView;
    this.coeff = coeff;
    this.currency = currency;
    this.giftAmount = giftAmount;
    this.giftAmount2 = giftAmount2;
    this.image1 = image1;
    this.image2 = image2;
    this.layout2 = layout2;
    this.layoutGiftAmt = layoutGiftAmt;
    this.layoutGiftAmt2 = layoutGiftAmt2;
    this.message = message;
    this.rocketImage = rocketImage;
    this.totalAmount = totalAmount;
    this.totalAmount2 = totalAmount2;
    this.winAmount = winAmount;
    this.winAmount2 = winAmount2;
    this.with = with;
    this.youWinText = youWinText;
    this.youWinText2 = youWinText2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView held in cardView, as the top of the tree for ViewBinding callers.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; the caller must add getRoot to one itself.
   */
  @NonNull
  public static PrCashoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrCashoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, while a
    // given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.pr_cashout_toast, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added only after inflation, so bind still receives the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order and stops at the first missing
   * one. For example, if message is absent, the lookups from at through layout_gift_amt2 succeed,
   * id becomes R.id.message, the break skips the constructor, and the exception reports that id's
   * resource name.
   */
  @NonNull
  public static PrCashoutToastBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it still holds the id that was not found.
    int id;
    // A break jumps to the error code after this block, while a complete pass returns from inside
    // it, so that code runs only when a view is missing.
    missingId: {
      id = R.id.at;
      TextView at = ViewBindings.findChildViewById(rootView, id);
      if (at == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes cardView, so this step cannot report a missing id.
      // Because the cast runs after the card lookup, a root of another type throws
      // ClassCastException only if at and card were both found.
      CardView cardView = (CardView) rootView;

      id = R.id.coeff;
      TextView coeff = ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.gift_amount;
      TextView giftAmount = ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_amount2;
      TextView giftAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (giftAmount2 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout;
      // The id layout feeds the layout2 field.
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_gift_amt;
      LinearLayout layoutGiftAmt = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftAmt == null) {
        break missingId;
      }

      id = R.id.layout_gift_amt2;
      LinearLayout layoutGiftAmt2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftAmt2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rocket_image;
      AppCompatImageView rocketImage = ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_amount2;
      TextView totalAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount2 == null) {
        break missingId;
      }

      id = R.id.win_amount;
      TextView winAmount = ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      id = R.id.win_amount2;
      TextView winAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (winAmount2 == null) {
        break missingId;
      }

      id = R.id.with;
      TextView with = ViewBindings.findChildViewById(rootView, id);
      if (with == null) {
        break missingId;
      }

      id = R.id.you_win_text;
      TextView youWinText = ViewBindings.findChildViewById(rootView, id);
      if (youWinText == null) {
        break missingId;
      }

      id = R.id.you_win_text2;
      TextView youWinText2 = ViewBindings.findChildViewById(rootView, id);
      if (youWinText2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no argument is null.
      return new PrCashoutToastBinding((CardView) rootView, at, card, cardView, coeff, currency,
          giftAmount, giftAmount2, image1, image2, layout2, layoutGiftAmt, layoutGiftAmt2, message,
          rocketImage, totalAmount, totalAmount2, winAmount, winAmount2, with, youWinText,
          youWinText2);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a missing view rather than a null dereference, and
    // callers cannot tell the two apart by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
