/*
 * Holds typed references to the views of the sg_fbg_gift_item_v2 layout, so callers can reach its
 * buttons, text views, containers and the partial-amount input without their own lookups. A caller
 * gets an instance from one of the two inflate methods, which inflate the layout and pass its root
 * to bind. A caller can also call bind directly on a view tree it already has. bind finds each
 * required child by id in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first id it could not find. Every field is final and set once in
 * the private constructor, so an instance never changes which views it points to.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind (directly or through inflate) is the only way to get an
 * instance, and every instance has passed bind's null checks.
 */
public final class SgFbgGiftItemV2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot; it is the same object as the
   * public layout field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton allType;

  @NonNull
  public final TextView allTypeAmount;

  @NonNull
  public final ConstraintLayout allTypeSelection;

  @NonNull
  public final TextView allTypeText;

  @NonNull
  public final ConstraintLayout clFbgDetail;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final AppCompatTextView errorTxt;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and accepts any view
   * class under this id.
   */
  @NonNull
  public final View fbgGiftItemDivider;

  @NonNull
  public final View fbgGiftItemDividerTop;

  /**
   * The one editable widget among the fields; the binding holds the view, not its text, so reading
   * it always gives the current content.
   */
  @NonNull
  public final TextInputEditText fbgGiftItemPartialAmount;

  @NonNull
  public final TextView fbgText;

  @NonNull
  public final AppCompatTextView giftAmount;

  @NonNull
  public final ConstraintLayout giftAmountTypeSelection;

  @NonNull
  public final ConstraintLayout giftBottom;

  @NonNull
  public final CardView giftDisabled;

  @NonNull
  public final TextView giftExpiryTxt;

  @NonNull
  public final ConstraintLayout giftItemLayout;

  @NonNull
  public final TextView giftMetaName;

  @NonNull
  public final AppCompatButton giftUseButton;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field is
   * never a child of the root.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final AppCompatTextView offOrLeft;

  @NonNull
  public final TextView originalAmountTxt;

  @NonNull
  public final MaterialButton partialType;

  @NonNull
  public final ConstraintLayout partialTypeSelection;

  @NonNull
  public final TextView partialTypeText;

  @NonNull
  public final TextView stakeText;

  @NonNull
  public final TextView tvDisabledText;

  @NonNull
  public final MaterialButton useButtonAll;

  @NonNull
  public final MaterialButton useButtonPartial;

  private SgFbgGiftItemV2Binding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton allType,
      @NonNull TextView allTypeAmount, @NonNull ConstraintLayout allTypeSelection,
      @NonNull TextView allTypeText, @NonNull ConstraintLayout clFbgDetail,
      @NonNull TextView currencyCode, @NonNull AppCompatTextView errorTxt,
      @NonNull View fbgGiftItemDivider, @NonNull View fbgGiftItemDividerTop,
      @NonNull TextInputEditText fbgGiftItemPartialAmount, @NonNull TextView fbgText,
      @NonNull AppCompatTextView giftAmount, @NonNull ConstraintLayout giftAmountTypeSelection,
      @NonNull ConstraintLayout giftBottom, @NonNull CardView giftDisabled,
      @NonNull TextView giftExpiryTxt, @NonNull ConstraintLayout giftItemLayout,
      @NonNull TextView giftMetaName, @NonNull AppCompatButton giftUseButton,
      @NonNull LinearLayoutCompat layout, @NonNull AppCompatTextView offOrLeft,
      @NonNull TextView originalAmountTxt, @NonNull MaterialButton partialType,
      @NonNull ConstraintLayout partialTypeSelection, @NonNull TextView partialTypeText,
      @NonNull TextView stakeText, @NonNull TextView tvDisabledText,
      @NonNull MaterialButton useButtonAll, @NonNull MaterialButton useButtonPartial) {
    this.rootView = rootView;
    this.allType = allType;
    this.allTypeAmount = allTypeAmount;
    this.allTypeSelection = allTypeSelection;
    this.allTypeText = allTypeText;
    this.clFbgDetail = clFbgDetail;
    this.currencyCode = currencyCode;
    this.errorTxt = errorTxt;
    this.fbgGiftItemDivider = fbgGiftItemDivider;
    this.fbgGiftItemDividerTop = fbgGiftItemDividerTop;
    this.fbgGiftItemPartialAmount = fbgGiftItemPartialAmount;
    this.fbgText = fbgText;
    this.giftAmount = giftAmount;
    this.giftAmountTypeSelection = giftAmountTypeSelection;
    this.giftBottom = giftBottom;
    this.giftDisabled = giftDisabled;
    this.giftExpiryTxt = giftExpiryTxt;
    this.giftItemLayout = giftItemLayout;
    this.giftMetaName = giftMetaName;
    this.giftUseButton = giftUseButton;
    this.layout = layout;
    this.offOrLeft = offOrLeft;
    this.originalAmountTxt = originalAmountTxt;
    this.partialType = partialType;
    this.partialTypeSelection = partialTypeSelection;
    this.partialTypeText = partialTypeText;
    this.stakeText = stakeText;
    this.tvDisabledText = tvDisabledText;
    this.useButtonAll = useButtonAll;
    this.useButtonPartial = useButtonPartial;
  }

  /**
   * Narrows the ViewBinding return type so callers get the LinearLayoutCompat without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes take effect only once it is added
   * to a parent.
   */
  @NonNull
  public static SgFbgGiftItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, so the inflater returns the
   * layout's own root rather than parent; parent still supplies layout params during inflation.
   */
  @NonNull
  public static SgFbgGiftItemV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_fbg_gift_item_v2, parent, false);
    // Attachment is done by hand before bind, so the returned binding's root is already in parent;
    // a true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing tree, such as one inflated elsewhere. A view found under an id but of
   * another class throws ClassCastException at its cast instead of the missing-id error.
   */
  @NonNull
  public static SgFbgGiftItemV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message then names.
    int id;
    // Every successful path returns inside this block, so control reaches the code after it only
    // through break missingId.
    missingId: {
      // Example: if the layout lacks all_type_text, the first three lookups succeed, id becomes
      // R.id.all_type_text, that lookup returns null and the break skips all later lookups, so the
      // message names all_type_text even if later ids are missing too.
      id = R.id.all_type;
      MaterialButton allType = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (allType == null) {
        break missingId;
      }

      id = R.id.all_type_amount;
      TextView allTypeAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allTypeAmount == null) {
        break missingId;
      }

      id = R.id.all_type_selection;
      ConstraintLayout allTypeSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (allTypeSelection == null) {
        break missingId;
      }

      id = R.id.all_type_text;
      TextView allTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allTypeText == null) {
        break missingId;
      }

      id = R.id.clFbgDetail;
      ConstraintLayout clFbgDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFbgDetail == null) {
        break missingId;
      }

      id = R.id.currency_code;
      TextView currencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.error_txt;
      AppCompatTextView errorTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.fbg_gift_item_divider;
      // No cast, because the field is typed View.
      View fbgGiftItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (fbgGiftItemDivider == null) {
        break missingId;
      }

      id = R.id.fbg_gift_item_divider_top;
      View fbgGiftItemDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (fbgGiftItemDividerTop == null) {
        break missingId;
      }

      id = R.id.fbg_gift_item_partial_amount;
      TextInputEditText fbgGiftItemPartialAmount = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (fbgGiftItemPartialAmount == null) {
        break missingId;
      }

      id = R.id.fbg_text;
      TextView fbgText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fbgText == null) {
        break missingId;
      }

      id = R.id.gift_amount;
      AppCompatTextView giftAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_amount_type_selection;
      ConstraintLayout giftAmountTypeSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftAmountTypeSelection == null) {
        break missingId;
      }

      id = R.id.gift_bottom;
      ConstraintLayout giftBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftBottom == null) {
        break missingId;
      }

      id = R.id.gift_disabled;
      CardView giftDisabled = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (giftDisabled == null) {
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

      id = R.id.gift_meta_name;
      TextView giftMetaName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftMetaName == null) {
        break missingId;
      }

      id = R.id.gift_use_button;
      AppCompatButton giftUseButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (giftUseButton == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so this step never breaks the block; a root that
      // is not a LinearLayoutCompat throws ClassCastException here, before the remaining lookups.
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      id = R.id.off_or_left;
      AppCompatTextView offOrLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (offOrLeft == null) {
        break missingId;
      }

      id = R.id.original_amount_txt;
      TextView originalAmountTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalAmountTxt == null) {
        break missingId;
      }

      id = R.id.partial_type;
      MaterialButton partialType = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (partialType == null) {
        break missingId;
      }

      id = R.id.partial_type_selection;
      ConstraintLayout partialTypeSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (partialTypeSelection == null) {
        break missingId;
      }

      id = R.id.partial_type_text;
      TextView partialTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partialTypeText == null) {
        break missingId;
      }

      id = R.id.stake_text;
      TextView stakeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeText == null) {
        break missingId;
      }

      id = R.id.tv_disabled_text;
      TextView tvDisabledText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisabledText == null) {
        break missingId;
      }

      id = R.id.use_button_all;
      MaterialButton useButtonAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (useButtonAll == null) {
        break missingId;
      }

      id = R.id.use_button_partial;
      MaterialButton useButtonPartial = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (useButtonPartial == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView goes in twice, once as the private root
      // and once as layout.
      return new SgFbgGiftItemV2Binding((LinearLayoutCompat) rootView, allType, allTypeAmount,
          allTypeSelection, allTypeText, clFbgDetail, currencyCode, errorTxt,
          fbgGiftItemDivider, fbgGiftItemDividerTop, fbgGiftItemPartialAmount, fbgText,
          giftAmount, giftAmountTypeSelection, giftBottom, giftDisabled, giftExpiryTxt,
          giftItemLayout, giftMetaName, giftUseButton, layout, offOrLeft, originalAmountTxt,
          partialType, partialTypeSelection, partialTypeText, stakeText, tvDisabledText,
          useButtonAll, useButtonPartial);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout that has lost a required id is reported at once instead of
    // leaving a null in a field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
