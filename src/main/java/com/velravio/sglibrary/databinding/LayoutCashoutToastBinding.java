/*
 * Holds references to the views of the layout_cashout_toast card, so code can set its amounts,
 * texts and images directly. inflate builds the tree under a CardView root and calls bind. bind
 * checks each required child by id in a fixed order and stops at the first one that is absent; the
 * private constructor receives the views only when all are present. The root appears twice: as
 * rootView, returned by getRoot, and as the public cardView field. Several views come in pairs, a
 * base name and a name ending in 2, and each is bound to its own id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCashoutToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView at;

  @NonNull
  public final TextView betAmount;

  @NonNull
  public final TextView betType;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Not a separate child: bind assigns the root to it, so a change made through cardView also
   * shows on getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView coeff;

  @NonNull
  public final TextView coeffRocket;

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
   * Bound to the id named layout, not layout2, so the field name differs from the id it comes
   * from.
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
   * Stores the views bind found. It is private, so a binding exists only after every required view
   * has been checked, which lets each parameter carry NonNull.
   */
  private LayoutCashoutToastBinding(@NonNull CardView rootView, @NonNull TextView at,
      @NonNull TextView betAmount, @NonNull TextView betType, @NonNull ConstraintLayout card,
      @NonNull CardView cardView, @NonNull TextView coeff, @NonNull TextView coeffRocket,
      @NonNull TextView currency, @NonNull TextView giftAmount, @NonNull TextView giftAmount2,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layoutGiftAmt, @NonNull LinearLayout layoutGiftAmt2,
      @NonNull TextView message, @NonNull AppCompatImageView rocketImage,
      @NonNull TextView totalAmount, @NonNull TextView totalAmount2, @NonNull TextView winAmount,
      @NonNull TextView winAmount2, @NonNull TextView with, @NonNull TextView youWinText,
      @NonNull TextView youWinText2) {
    this.rootView = rootView;
    this.at = at;
    this.betAmount = betAmount;
    this.betType = betType;
    this.card = card;
    this.cardView = cardView;
    this.coeff = coeff;
    this.coeffRocket = coeffRocket;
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
    return rootView;
  }

  @NonNull
  public static LayoutCashoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashoutToastBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the CardView root, while false keeps the inflater
    // from attaching it; the optional addView afterwards is the one place where it is attached.
    View root = inflater.inflate(R.layout.layout_cashout_toast, parent, false);
    if (attachToParent) {
      // This runs before bind, and the lookups search below the root, so bind finds the same
      // children whether or not the root is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashoutToastBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if both coeff and message are missing, the break at
    // coeff fires first and the message names only coeff.
    missingId: {
      id = R.id.at;
      TextView at = ViewBindings.findChildViewById(rootView, id);
      if (at == null) {
        break missingId;
      }

      id = R.id.bet_amount;
      TextView betAmount = ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_type;
      TextView betType = ViewBindings.findChildViewById(rootView, id);
      if (betType == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root itself plays this role, because findChildViewById searches the root's children
      // and would not return the root. The cast throws ClassCastException if bind was given
      // something other than a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.coeff;
      TextView coeff = ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.coeff_rocket;
      TextView coeffRocket = ViewBindings.findChildViewById(rootView, id);
      if (coeffRocket == null) {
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

      // The id here is layout while the local and the field are named layout2, so a missing view
      // would be reported under layout.
      id = R.id.layout;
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
      // findChildViewById returns its generic type unchecked, so the view under this id must be an
      // AppCompatImageView or a subclass, or the assignment throws ClassCastException.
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

      // Every lookup has succeeded by this point; the root is passed twice, once as the root and
      // once as cardView.
      return new LayoutCashoutToastBinding((CardView) rootView, at, betAmount, betType, card,
          cardView, coeff, coeffRocket, currency, giftAmount, giftAmount2, image1, image2, layout2,
          layoutGiftAmt, layoutGiftAmt2, message, rocketImage, totalAmount, totalAmount2, winAmount,
          winAmount2, with, youWinText, youWinText2);
    }
    // Runs only after a break; id still holds the last id tried, the one that came back null, and
    // getResourceName converts it to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
