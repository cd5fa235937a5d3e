/*
 * Binds the sg_total_fbg_gift_item layout, rooted in a LinearLayoutCompat, to 27 public typed
 * fields: 26 children found by ID, plus layout, which is the root itself. Callers obtain an
 * instance through inflate, which inflates the layout and hands the result to bind, or by passing
 * an inflated view straight to bind. bind walks the 26 IDs in a fixed order inside one labeled
 * block and stops at the first that is missing, throwing a NullPointerException with that ID's
 * resource name. As a result, a returned binding never holds a null view. Each field's declared
 * type is enforced by a cast in bind, so a view of a different class fails with a
 * ClassCastException instead.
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
import com.google.android.material.card.MaterialCardView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgTotalFbgGiftItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView bet1Amount;

    /**
     * Typed as a MaterialButton even though its name ends in Layout. The parallel bet2Layout is a
     * ConstraintLayout, and in the second group it is bet2Type that holds the MaterialButton.
     */
    @NonNull
    public final MaterialButton bet1Layout;

    @NonNull
    public final TextView bet1Text;

    @NonNull
    public final ConstraintLayout bet1Type;

    @NonNull
    public final ConstraintLayout bet1TypeSelection;

    @NonNull
    public final ConstraintLayout bet2Layout;

    @NonNull
    public final MaterialButton bet2Type;

    @NonNull
    public final TextView bet2TypeAmount;

    @NonNull
    public final ConstraintLayout bet2TypeSelection;

    @NonNull
    public final TextView bet2TypeText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextView currencyCode;

    /**
     * Declared as a plain View. bind does not cast it, so a view of any class with this ID is
     * accepted.
     */
    @NonNull
    public final View fbgGiftItemDivider;

    @NonNull
    public final TextView fbgText;

    /**
     * This card view is one of the children found by ID, not the root. The root is the
     * LinearLayoutCompat in rootView.
     */
    @NonNull
    public final MaterialCardView fullLayout;

    @NonNull
    public final TextView fullRedeemOnlyNotice;

    @NonNull
    public final TextView giftAmount;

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
    public final MaterialButton giftUseButton;

    /**
     * This field is the same object as rootView and getRoot(). bind passes the root in as layout2
     * and the constructor stores it here under the name layout.
     */
    @NonNull
    public final LinearLayoutCompat layout;

    @NonNull
    public final ConstraintLayout linearLayoutCompat2;

    @NonNull
    public final TextView originalAmountTxt;

    @NonNull
    public final TextView stakeText;

    /**
     * Parameters arrive in the same order bind looks the views up. Only bind calls this
     * constructor.
     */
    private SgTotalFbgGiftItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView bet1Amount, @NonNull MaterialButton bet1Layout,
            @NonNull TextView bet1Text, @NonNull ConstraintLayout bet1Type,
            @NonNull ConstraintLayout bet1TypeSelection, @NonNull ConstraintLayout bet2Layout,
            @NonNull MaterialButton bet2Type, @NonNull TextView bet2TypeAmount,
            @NonNull ConstraintLayout bet2TypeSelection, @NonNull TextView bet2TypeText,
            @NonNull MaterialButton cancelButton, @NonNull TextView currencyCode,
            @NonNull View fbgGiftItemDivider, @NonNull TextView fbgText,
            @NonNull MaterialCardView fullLayout, @NonNull TextView fullRedeemOnlyNotice,
            @NonNull TextView giftAmount, @NonNull ConstraintLayout giftAmountTypeSelection,
            @NonNull MaterialButton giftApplyButton, @NonNull ConstraintLayout giftBottom,
            @NonNull TextView giftExpiryTxt, @NonNull ConstraintLayout giftItemLayout,
            @NonNull MaterialButton giftUseButton, @NonNull LinearLayoutCompat layout2,
            @NonNull ConstraintLayout linearLayoutCompat2, @NonNull TextView originalAmountTxt,
            @NonNull TextView stakeText) {
        this.rootView = rootView;
        this.bet1Amount = bet1Amount;
        this.bet1Layout = bet1Layout;
        this.bet1Text = bet1Text;
        this.bet1Type = bet1Type;
        this.bet1TypeSelection = bet1TypeSelection;
        this.bet2Layout = bet2Layout;
        this.bet2Type = bet2Type;
        this.bet2TypeAmount = bet2TypeAmount;
        this.bet2TypeSelection = bet2TypeSelection;
        this.bet2TypeText = bet2TypeText;
        this.cancelButton = cancelButton;
        this.currencyCode = currencyCode;
        this.fbgGiftItemDivider = fbgGiftItemDivider;
        this.fbgText = fbgText;
        this.fullLayout = fullLayout;
        this.fullRedeemOnlyNotice = fullRedeemOnlyNotice;
        this.giftAmount = giftAmount;
        this.giftAmountTypeSelection = giftAmountTypeSelection;
        this.giftApplyButton = giftApplyButton;
        this.giftBottom = giftBottom;
        this.giftExpiryTxt = giftExpiryTxt;
        this.giftItemLayout = giftItemLayout;
        this.giftUseButton = giftUseButton;
        // The parameter layout2 is stored under the field name layout.
        this.layout = layout2;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.originalAmountTxt = originalAmountTxt;
        this.stakeText = stakeText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SgTotalFbgGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the inflated item is returned detached and
        // carries no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SgTotalFbgGiftItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater never attaches the view itself. A non-null
        // parent still gives the root suitable layout params. The addView below does the
        // attaching, and it throws a NullPointerException if attachToParent is true while parent
        // is null.
        View root = inflater.inflate(R.layout.sg_total_fbg_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing child is reported even when the view has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static SgTotalFbgGiftItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks out of this block on null. This skips the
        // constructor and sends id to the error path, so the exception always names the earliest
        // missing ID in this order.
        missingId: {
            id = R.id.bet1_amount;
            TextView bet1Amount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bet1Amount == null) {
                break missingId;
            }

            id = R.id.bet1_layout;
            // The cast to MaterialButton throws a ClassCastException if the view with ID
            // bet1_layout is of another type.
            MaterialButton bet1Layout = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (bet1Layout == null) {
                break missingId;
            }

            id = R.id.bet1_text;
            TextView bet1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bet1Text == null) {
                break missingId;
            }

            id = R.id.bet1_type;
            ConstraintLayout bet1Type = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bet1Type == null) {
                break missingId;
            }

            id = R.id.bet1_type_selection;
            ConstraintLayout bet1TypeSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bet1TypeSelection == null) {
                break missingId;
            }

            id = R.id.bet2_layout;
            // bet2_layout is cast to ConstraintLayout, unlike bet1_layout, which is cast to a
            // button. Changing either layout's widget type requires changing the matching cast and
            // field.
            ConstraintLayout bet2Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bet2Layout == null) {
                break missingId;
            }

            id = R.id.bet2_type;
            MaterialButton bet2Type = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (bet2Type == null) {
                break missingId;
            }

            id = R.id.bet2_type_amount;
            TextView bet2TypeAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bet2TypeAmount == null) {
                break missingId;
            }

            id = R.id.bet2_type_selection;
            ConstraintLayout bet2TypeSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bet2TypeSelection == null) {
                break missingId;
            }

            id = R.id.bet2_type_text;
            TextView bet2TypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bet2TypeText == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.currency_code;
            TextView currencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currencyCode == null) {
                break missingId;
            }

            id = R.id.fbg_gift_item_divider;
            // There is no cast here, so only a missing view can fail this step, not a view of the
            // wrong type.
            View fbgGiftItemDivider = ViewBindings.findChildViewById(rootView, id);
            if (fbgGiftItemDivider == null) {
                break missingId;
            }

            id = R.id.fbg_text;
            TextView fbgText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fbgText == null) {
                break missingId;
            }

            id = R.id.full_layout;
            // If full_layout is absent while all earlier IDs are found, the exception message
            // names full_layout and none of the later IDs are tried.
            MaterialCardView fullLayout = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (fullLayout == null) {
                break missingId;
            }

            id = R.id.full_redeem_only_notice;
            TextView fullRedeemOnlyNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fullRedeemOnlyNotice == null) {
                break missingId;
            }

            id = R.id.gift_amount;
            TextView giftAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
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
            MaterialButton giftUseButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (giftUseButton == null) {
                break missingId;
            }

            // The root is reused for layout2 without a lookup. id still holds gift_use_button at
            // this point, but no break follows, so that stale value is never reported. If the root
            // is not a LinearLayoutCompat, this cast throws a ClassCastException before
            // linearLayoutCompat2 is searched for.
            LinearLayoutCompat layout2 = (LinearLayoutCompat) rootView;

            id = R.id.linearLayoutCompat2;
            // Despite the name linearLayoutCompat2, the view with this ID is cast to
            // ConstraintLayout, and a different type fails the cast.
            ConstraintLayout linearLayoutCompat2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat2 == null) {
                break missingId;
            }

            id = R.id.original_amount_txt;
            TextView originalAmountTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (originalAmountTxt == null) {
                break missingId;
            }

            // stake_text is the last of the 26 lookups, so a missing stake_text is reported only
            // when every earlier ID was found.
            id = R.id.stake_text;
            TextView stakeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stakeText == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat a second time here. This always succeeds,
            // because the same cast on layout2 has already passed.
            return new SgTotalFbgGiftItemBinding((LinearLayoutCompat) rootView, bet1Amount,
                    bet1Layout, bet1Text, bet1Type, bet1TypeSelection, bet2Layout, bet2Type,
                    bet2TypeAmount, bet2TypeSelection, bet2TypeText, cancelButton, currencyCode,
                    fbgGiftItemDivider, fbgText, fullLayout, fullRedeemOnlyNotice, giftAmount,
                    giftAmountTypeSelection, giftApplyButton, giftBottom, giftExpiryTxt,
                    giftItemLayout, giftUseButton, layout2, linearLayoutCompat2, originalAmountTxt,
                    stakeText);
        }
        // Only a break reaches this line, so id always holds an ID that was searched for and not
        // found. getResourceName returns it in package:type/entry form, ending in id/ followed by
        // the entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, rather than a null return, signals the missing view, so callers
        // of inflate or bind never receive an incomplete binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
