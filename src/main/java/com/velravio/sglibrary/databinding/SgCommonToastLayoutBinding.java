/*
 * Binds the twelve view fields of the sg_common_toast_layout layout. Its root is a CardView, with
 * a ConstraintLayout, two LinearLayouts, two ImageViews and six TextViews found below it. inflate
 * creates the tree from the resource and passes the root to bind. bind checks every required id in
 * turn and either builds the binding or throws, naming the first missing id. The root is exposed
 * twice, through getRoot() and through the cardView field, and both always refer to the same
 * object.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgCommonToastLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actualUsedAmount;

  @NonNull
  public final TextView at;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Not a child lookup: bind assigns this from the root view, so it is identical to what getRoot()
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView coeff;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout layoutGiftAmt;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView message;

  private SgCommonToastLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView actualUsedAmount, @NonNull TextView at, @NonNull ConstraintLayout card,
      @NonNull CardView cardView, @NonNull TextView coeff, @NonNull TextView currency,
      @NonNull TextView giftAmount, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayout layoutGiftAmt, @NonNull LinearLayout layoutText,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.actualUsedAmount = actualUsedAmount;
    this.at = at;
    this.card = card;
    this.cardView = cardView;
    this.coeff = coeff;
    this.currency = currency;
    this.giftAmount = giftAmount;
    this.image1 = image1;
    this.image2 = image2;
    this.layoutGiftAmt = layoutGiftAmt;
    this.layoutText = layoutText;
    this.message = message;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SgCommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the CardView root carries no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgCommonToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using parent only to build layout params and then calling addView keeps the returned root
    // the same whether or not it is attached. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_common_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgCommonToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // The order of the assignments to id decides which view the exception names. For example, if
    // image1 is found but image2 is not, the message names image2, and layout_gift_amt, layoutText
    // and message are never checked.
    missingId: {
      id = R.id.actual_used_amount;
      TextView actualUsedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualUsedAmount == null) {
        break missingId;
      }

      id = R.id.at;
      TextView at = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (at == null) {
        break missingId;
      }

      // Here R.id.card is cast to ConstraintLayout, while SgCategoryItemsShimmerBinding casts the
      // same id to CardView. Each bind trusts its own layout's type for the id, and a mismatch
      // throws ClassCastException rather than breaking out.
      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This cast runs after three successful lookups, so a root that is not a CardView fails here
      // with ClassCastException. The matching cast in the constructor call below then sees the
      // same object.
      CardView cardView = (CardView) rootView;

      id = R.id.coeff;
      TextView coeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.gift_amount;
      TextView giftAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout_gift_amt;
      LinearLayout layoutGiftAmt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftAmt == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new SgCommonToastLayoutBinding((CardView) rootView, actualUsedAmount, at, card,
          cardView, coeff, currency, giftAmount, image1, image2, layoutGiftAmt, layoutText, message);
    }
    // Only reached by a break, when id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
