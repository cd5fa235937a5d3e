/*
 * Binds sixteen child views of the sg_confirm_dialog layout, plus its ConstraintLayout root, into
 * public final fields. inflate builds the tree from the resource and passes the root to bind. bind
 * checks all sixteen ids in field order and throws a NullPointerException naming the first one
 * missing; otherwise every field is non-null when the constructor runs. The constructor is
 * private, so bind is the only path that creates an instance, and an instance never changes which
 * views it refers to.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * Declared as TextView, so bind casts the found view to TextView. Any view under cancel_button
   * must be a TextView or a subclass, or the cast throws ClassCastException before the remaining
   * ids are checked.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout confirmLayout;

  @NonNull
  public final AppCompatImageView fbgDeleteGift;

  @NonNull
  public final ConstraintLayout fbgDialogView;

  @NonNull
  public final TextView fbgGiftUserDeductedAmount;

  @NonNull
  public final AppCompatImageView fbgRightArrow;

  @NonNull
  public final ConstraintLayout fbgTextContent;

  @NonNull
  public final TextView giftAmountText;

  @NonNull
  public final TextView giftCountText;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final ConstraintLayout giftOpenButton;

  /**
   * Typed as plain View, so bind keeps the lookup result without a cast, and any view class under
   * grey_view is accepted.
   */
  @NonNull
  public final View greyView;

  /**
   * AppCompatTextView, unlike the TextView fields. The view under message_text must be that class
   * or a subclass, since bind casts to it.
   */
  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ConstraintLayout space;

  private SgConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout confirmLayout,
      @NonNull AppCompatImageView fbgDeleteGift, @NonNull ConstraintLayout fbgDialogView,
      @NonNull TextView fbgGiftUserDeductedAmount, @NonNull AppCompatImageView fbgRightArrow,
      @NonNull ConstraintLayout fbgTextContent, @NonNull TextView giftAmountText,
      @NonNull TextView giftCountText, @NonNull AppCompatImageView giftIcon,
      @NonNull ConstraintLayout giftOpenButton, @NonNull View greyView,
      @NonNull AppCompatTextView messageText, @NonNull ConstraintLayout space) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.fbgDeleteGift = fbgDeleteGift;
    this.fbgDialogView = fbgDialogView;
    this.fbgGiftUserDeductedAmount = fbgGiftUserDeductedAmount;
    this.fbgRightArrow = fbgRightArrow;
    this.fbgTextContent = fbgTextContent;
    this.giftAmountText = giftAmountText;
    this.giftCountText = giftCountText;
    this.giftIcon = giftIcon;
    this.giftOpenButton = giftOpenButton;
    this.greyView = greyView;
    this.messageText = messageText;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout_ attributes on the root are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the optional addView below attaches the root,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error message can name the missing view.
    int id;
    // Sixteen lookups run in the order below, and the first null ends the block with id still set
    // to that lookup. For example, if fbg_dialog_view is found but fbg_gift_user_deducted_amount
    // is not, the exception names fbg_gift_user_deducted_amount, and the nine later ids are never
    // searched.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      ConstraintLayout confirmLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.fbg_delete_gift;
      AppCompatImageView fbgDeleteGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbgDeleteGift == null) {
        break missingId;
      }

      id = R.id.fbg_dialog_view;
      ConstraintLayout fbgDialogView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbgDialogView == null) {
        break missingId;
      }

      id = R.id.fbg_gift_user_deducted_amount;
      TextView fbgGiftUserDeductedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fbgGiftUserDeductedAmount == null) {
        break missingId;
      }

      id = R.id.fbg_right_arrow;
      AppCompatImageView fbgRightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fbgRightArrow == null) {
        break missingId;
      }

      id = R.id.fbg_text_content;
      ConstraintLayout fbgTextContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbgTextContent == null) {
        break missingId;
      }

      id = R.id.gift_amount_text;
      TextView giftAmountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmountText == null) {
        break missingId;
      }

      id = R.id.gift_count_text;
      TextView giftCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCountText == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_open_button;
      ConstraintLayout giftOpenButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftOpenButton == null) {
        break missingId;
      }

      id = R.id.grey_view;
      // No cast is needed because the field type is View, so the only way this step fails is a
      // null result.
      View greyView = ViewBindings.findChildViewById(rootView, id);
      if (greyView == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.space;
      ConstraintLayout space = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root is cast at the end, after all sixteen lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only when every child was found.
      return new SgConfirmDialogBinding((ConstraintLayout) rootView, buttonLayout, cancelButton,
          confirmButton, confirmLayout, fbgDeleteGift, fbgDialogView, fbgGiftUserDeductedAmount,
          fbgRightArrow, fbgTextContent, giftAmountText, giftCountText, giftIcon, giftOpenButton,
          greyView, messageText, space);
    }
    // Only reached through a break, so id holds the resource id whose lookup returned null;
    // getResourceName expands it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
