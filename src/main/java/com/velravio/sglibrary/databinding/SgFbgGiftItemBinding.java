/*
 * Inflates the sg_fbg_gift_item layout and collects typed references to its child views, so
 * callers can reach them without their own lookups. Callers call an inflate method or call bind on
 * a view they already hold. Both paths end in bind, which checks each required child by id and
 * passes the found views to the private constructor. The instance keeps no state beyond these
 * final view references. It is only built once every lookup succeeds, so each public field is
 * non-null. If any view is absent, bind throws instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgFbgGiftItemBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind casts it to LinearLayoutCompat, so
   * a layout with any other root type cannot be bound.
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
  public final MaterialButton cancelButton;

  @NonNull
  public final ConstraintLayout clFbgDetail;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final AppCompatTextView errorTxt;

  @NonNull
  public final View fbgGiftItemDivider;

  @NonNull
  public final TextInputEditText fbgGiftItemPartialAmount;

  @NonNull
  public final TextView fbgText;

  @NonNull
  public final AppCompatTextView giftAmount;

  @NonNull
  public final ConstraintLayout giftAmountTypeSelection;

  @NonNull
  public final MaterialButton giftApplyButton;

  @NonNull
  public final ConstraintLayout giftBottom;

  @NonNull
  public final TextView giftExpiryTxt;

  @NonNull
  public final ConstraintLayout giftItemLayout;

  @NonNull
  public final AppCompatButton giftUseButton;

  /**
   * The same object as the root: bind casts the root view to fill this field and does no id lookup
   * for it.
   */
  @NonNull
  public final LinearLayoutCompat layout;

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

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null.
   * bind passes the root twice, as rootView and as layout.
   */
  private SgFbgGiftItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton allType,
      @NonNull TextView allTypeAmount, @NonNull ConstraintLayout allTypeSelection,
      @NonNull TextView allTypeText, @NonNull MaterialButton cancelButton,
      @NonNull ConstraintLayout clFbgDetail, @NonNull TextView currencyCode,
      @NonNull AppCompatTextView errorTxt, @NonNull View fbgGiftItemDivider,
      @NonNull TextInputEditText fbgGiftItemPartialAmount, @NonNull TextView fbgText,
      @NonNull AppCompatTextView giftAmount, @NonNull ConstraintLayout giftAmountTypeSelection,
      @NonNull MaterialButton giftApplyButton, @NonNull ConstraintLayout giftBottom,
      @NonNull TextView giftExpiryTxt, @NonNull ConstraintLayout giftItemLayout,
      @NonNull AppCompatButton giftUseButton, @NonNull LinearLayoutCompat layout,
      @NonNull TextView originalAmountTxt, @NonNull MaterialButton partialType,
      @NonNull ConstraintLayout partialTypeSelection, @NonNull TextView partialTypeText,
      @NonNull TextView stakeText) {
    this.rootView = rootView;
    this.allType = allType;
    this.allTypeAmount = allTypeAmount;
    this.allTypeSelection = allTypeSelection;
    this.allTypeText = allTypeText;
    this.cancelButton = cancelButton;
    this.clFbgDetail = clFbgDetail;
    this.currencyCode = currencyCode;
    this.errorTxt = errorTxt;
    this.fbgGiftItemDivider = fbgGiftItemDivider;
    this.fbgGiftItemPartialAmount = fbgGiftItemPartialAmount;
    this.fbgText = fbgText;
    this.giftAmount = giftAmount;
    this.giftAmountTypeSelection = giftAmountTypeSelection;
    this.giftApplyButton = giftApplyButton;
    this.giftBottom = giftBottom;
    this.giftExpiryTxt = giftExpiryTxt;
    this.giftItemLayout = giftItemLayout;
    this.giftUseButton = giftUseButton;
    this.layout = layout;
    this.originalAmountTxt = originalAmountTxt;
    this.partialType = partialType;
    this.partialTypeSelection = partialTypeSelection;
    this.partialTypeText = partialTypeText;
    this.stakeText = stakeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFbgGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes get no parent
    // LayoutParams. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFbgGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // the parent still supplies LayoutParams. Attaching is then done by hand so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.sg_fbg_gift_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even for freshly inflated views, so a layout file that lacks a required id fails
    // here at inflation time.
    return bind(root);
  }

  @NonNull
  public static SgFbgGiftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break skips the return and falls through to the throw below. At that point id still
    // holds the id of the lookup that failed.
    missingId: {
      id = R.id.all_type;
      // Each found view is cast to its field's type. A view of another class under that id raises
      // ClassCastException rather than the missing-view error.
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

      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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
      // Kept as a plain View with no cast, so any view class under this id is accepted.
      View fbgGiftItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (fbgGiftItemDivider == null) {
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

      id = R.id.gift_apply_button;
      MaterialButton giftApplyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (giftApplyButton == null) {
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
      AppCompatButton giftUseButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (giftUseButton == null) {
        break missingId;
      }

      // The cast is checked here, between lookups. If the root is not a LinearLayoutCompat but
      // every earlier child exists, bind fails with ClassCastException before the later ids are
      // checked.
      LinearLayoutCompat layout2 = (LinearLayoutCompat) rootView;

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

      // The root is cast again for the rootView argument, so rootView and layout2 refer to one
      // object.
      return new SgFbgGiftItemBinding((LinearLayoutCompat) rootView, allType, allTypeAmount,
          allTypeSelection, allTypeText, cancelButton, clFbgDetail, currencyCode, errorTxt,
          fbgGiftItemDivider, fbgGiftItemPartialAmount, fbgText, giftAmount, giftAmountTypeSelection,
          giftApplyButton, giftBottom, giftExpiryTxt, giftItemLayout, giftUseButton, layout2,
          originalAmountTxt, partialType, partialTypeSelection, partialTypeText, stakeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // only stake_text is absent, every earlier lookup passes, id ends as R.id.stake_text, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
