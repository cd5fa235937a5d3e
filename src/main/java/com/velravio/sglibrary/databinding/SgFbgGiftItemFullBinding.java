/*
 * Inflates the sg_fbg_gift_item_full layout and holds typed references to its child views. Both
 * inflate methods hand the inflated root to bind, and bind checks each required child by id before
 * the private constructor stores them. An instance exists only when every child was found, so each
 * public field is non-null. The layout field is the root itself, not a separate child.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgFbgGiftItemFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final View fbgGiftItemDivider;

  @NonNull
  public final TextView fbgText;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final ConstraintLayout giftBottom;

  @NonNull
  public final TextView giftExpiryTxt;

  @NonNull
  public final ConstraintLayout giftItemLayout;

  @NonNull
  public final MaterialButton giftUseButton;

  /**
   * The same object as the root. bind fills it by casting the root view, not by looking up an id.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  /**
   * Looked up under id linearLayoutCompat2 but cast and stored as a ConstraintLayout, so the view
   * under that id must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayoutCompat2;

  @NonNull
  public final TextView originalAmountTxt;

  @NonNull
  public final TextView stakeText;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Reached only from bind, which passes the root both as rootView and as layout2.
   */
  private SgFbgGiftItemFullBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView currencyCode, @NonNull View fbgGiftItemDivider, @NonNull TextView fbgText,
      @NonNull TextView giftAmount, @NonNull ConstraintLayout giftBottom,
      @NonNull TextView giftExpiryTxt, @NonNull ConstraintLayout giftItemLayout,
      @NonNull MaterialButton giftUseButton, @NonNull LinearLayoutCompat layout2,
      @NonNull ConstraintLayout linearLayoutCompat2, @NonNull TextView originalAmountTxt,
      @NonNull TextView stakeText, @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.currencyCode = currencyCode;
    this.fbgGiftItemDivider = fbgGiftItemDivider;
    this.fbgText = fbgText;
    this.giftAmount = giftAmount;
    this.giftBottom = giftBottom;
    this.giftExpiryTxt = giftExpiryTxt;
    this.giftItemLayout = giftItemLayout;
    this.giftUseButton = giftUseButton;
    this.layout = layout2;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.originalAmountTxt = originalAmountTxt;
    this.stakeText = stakeText;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFbgGiftItemFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFbgGiftItemFullBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. The
    // manual addView then attaches it, and this requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.sg_fbg_gift_item_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFbgGiftItemFullBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out to the throw with id still holding the failed id, so only the
    // first missing view is ever reported.
    missingId: {
      id = R.id.currency_code;
      TextView currencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.fbg_gift_item_divider;
      View fbgGiftItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (fbgGiftItemDivider == null) {
        break missingId;
      }

      id = R.id.fbg_text;
      TextView fbgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fbgText == null) {
        break missingId;
      }

      id = R.id.gift_amount;
      TextView giftAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_bottom;
      ConstraintLayout giftBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftBottom == null) {
        break missingId;
      }

      id = R.id.gift_expiry_txt;
      TextView giftExpiryTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftExpiryTxt == null) {
        break missingId;
      }

      id = R.id.gift_item_layout;
      ConstraintLayout giftItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftItemLayout == null) {
        break missingId;
      }

      id = R.id.gift_use_button;
      MaterialButton giftUseButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (giftUseButton == null) {
        break missingId;
      }

      // An unchecked cast placed between lookups. A root that is not a LinearLayoutCompat fails
      // here with ClassCastException once the earlier children have been found.
      LinearLayoutCompat layout2 = (LinearLayoutCompat) rootView;

      id = R.id.linearLayoutCompat2;
      ConstraintLayout linearLayoutCompat2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.original_amount_txt;
      TextView originalAmountTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalAmountTxt == null) {
        break missingId;
      }

      id = R.id.stake_text;
      TextView stakeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeText == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout viewTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and layout2 refer to one object.
      return new SgFbgGiftItemFullBinding((LinearLayoutCompat) rootView, currencyCode,
          fbgGiftItemDivider, fbgText, giftAmount, giftBottom, giftExpiryTxt, giftItemLayout,
          giftUseButton, layout2, linearLayoutCompat2, originalAmountTxt, stakeText, viewTop);
    }
    // Reports the full package:type/entry name of the failed id. For example, a missing viewTop
    // after all other checks pass yields a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
