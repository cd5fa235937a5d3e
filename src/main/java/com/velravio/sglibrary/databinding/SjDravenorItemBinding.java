/*
 * Gives typed access to the child views of the sj_dravenor_item layout so that callers do not look
 * them up by hand. The inflate methods build the view tree from the layout resource, optionally
 * add it to a parent, and hand the root to bind. Callers can also call bind directly on a view
 * inflated elsewhere. bind casts the root, then finds each required child by ID in a fixed order,
 * and either builds the instance or stops at the first absent ID and throws an exception naming
 * it. An instance holds references into one view hierarchy and changes nothing itself; what the
 * views display is up to the caller.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.commons.components.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a reference to every view in the sj_dravenor_item layout that has an ID, so callers can
 * reach them without repeated lookups. Every field is non-null once an instance exists, because
 * the only way to build one is through bind, which checks each lookup before calling the
 * constructor.
 */
public final class SjDravenorItemBinding implements ViewBinding {
/**
 * The layout root, returned by getRoot. It is the same object as draveNorItem, because bind
 * passes the root view for both parameters.
 */
@NonNull
private final LinearLayoutCompat rootView;

/**
 * Declared as a plain ImageView, while the other image fields are AppCompatImageView. Only
 * ImageView methods are available here without a further cast.
 */
@NonNull
public final ImageView overUnderImage;

@NonNull
public final AppCompatImageView fairness;

@NonNull
public final ConstraintLayout cardInfo;

@NonNull
public final LinearLayoutCompat statusLayer;

@NonNull
public final AppCompatImageView chat;

@NonNull
public final TextView totalWinTv;

@NonNull
public final TextView roundId;

@NonNull
public final TextView roundNumber;

@NonNull
public final LinearLayoutCompat stakeItemView;

@NonNull
public final ConstraintLayout giftLayoutBelow;

@NonNull
public final ConstraintLayout moreDetailContent;

@NonNull
public final TextView stakeTv;

@NonNull
public final ConstraintLayout giftWinDetailBelow;

/**
 * Typed as AppCompatTextView. bind's assignment inserts a checked cast, so the view with ID
 * button_item_view must be that class or a subclass, or bind throws ClassCastException rather than
 * the missing-ID exception.
 */
@NonNull
public final AppCompatTextView buttonItemView;

@NonNull
public final ConstraintLayout giftPaidDetailBelow;

@NonNull
public final AppCompatImageView imageArrowUp;

@NonNull
public final AppCompatImageView giftIcon;

@NonNull
public final LinearLayoutCompat yourPickLayer;

@NonNull
public final ConstraintLayout giftDetail;

@NonNull
public final TextView freeBetGiftWinTv;

@NonNull
public final ConstraintLayout giftPaidDetail;

/**
 * Typed as plain View, so bind accepts any view class for gift_paid_divider. Only View-level
 * methods such as visibility changes are available here.
 */
@NonNull
public final View giftPaidDivider;

@NonNull
public final TextView freeBetGiftTv;

@NonNull
public final ConstraintLayout giftLayout;

@NonNull
public final TextView totalStakeAmountTv;

@NonNull
public final AppCompatTextView coeffItem;

@NonNull
public final LinearLayoutCompat ticketNumberLayout;

@NonNull
public final TextView youWinAmountTv;

@NonNull
public final AppCompatTextView ouCoeff;

@NonNull
public final TextView ticketId;

@NonNull
public final LinearLayoutCompat overUnderCoeff;

@NonNull
public final LinearLayoutCompat coeffLayer;

/**
 * Holds the cast root from bind. It is exposed publicly as a LinearLayoutCompat, while getRoot
 * returns the private field that refers to the same object.
 */
@NonNull
public final LinearLayoutCompat draveNorItem;

@NonNull
public final TextView totalWinAmountTv;

/**
 * Like giftPaidDivider, typed as plain View, so any view class with ID gift_win_divider satisfies
 * bind.
 */
@NonNull
public final View giftWinDivider;

/**
 * Typed as UnderLineTextView from the shared components module. The layout must declare that class
 * or a subclass at ticket_number, or bind's implicit cast fails with ClassCastException.
 */
@NonNull
public final UnderLineTextView ticketNumber;

@NonNull
public final AppCompatImageView imageArrowDown;

@NonNull
public final LinearLayoutCompat details;

@NonNull
public final LinearLayoutCompat roundLayout;

@NonNull
public final TextView youWinTv;

@NonNull
public final AppCompatImageView winImage;

@NonNull
public final TextView fbgWinAmountTv;

@NonNull
public final TextView youPaidTv;

@NonNull
public final TextView statusItemView;

@NonNull
public final TextView coeffPrefix;

@NonNull
public final TextView yourPickTxt;

@NonNull
public final ConstraintLayout giftWinDetail;

@NonNull
public final TextView yourPickPrefix;

@NonNull
public final TextView timeItemView;

@NonNull
public final TextView totalStakeTv;

@NonNull
public final TextView fbgAmountTv;

@NonNull
public final TextView youPaidAmountTv;

/**
 * Private, so bind is the only way to create an instance. Parameters after the first two follow
 * the alphabetical order of the layout IDs, not the field order. Many of them share the type
 * TextView, so swapping two of them in bind's call would still compile but would bind the wrong
 * views. Matching is checked only by argument position.
 */
private SjDravenorItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat draveNorItem,
        @NonNull AppCompatTextView buttonItemView, @NonNull ConstraintLayout cardInfo,
        @NonNull AppCompatImageView chat, @NonNull AppCompatTextView coeffItem,
        @NonNull LinearLayoutCompat coeffLayer, @NonNull TextView coeffPrefix, @NonNull LinearLayoutCompat details,
        @NonNull AppCompatImageView fairness, @NonNull TextView fbgAmountTv, @NonNull TextView fbgWinAmountTv,
        @NonNull TextView freeBetGiftTv, @NonNull TextView freeBetGiftWinTv, @NonNull ConstraintLayout giftDetail,
        @NonNull AppCompatImageView giftIcon, @NonNull ConstraintLayout giftLayout,
        @NonNull ConstraintLayout giftLayoutBelow, @NonNull ConstraintLayout giftPaidDetail,
        @NonNull ConstraintLayout giftPaidDetailBelow, @NonNull View giftPaidDivider,
        @NonNull ConstraintLayout giftWinDetail, @NonNull ConstraintLayout giftWinDetailBelow,
        @NonNull View giftWinDivider, @NonNull AppCompatImageView imageArrowDown,
        @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
        @NonNull AppCompatTextView ouCoeff, @NonNull LinearLayoutCompat overUnderCoeff,
        @NonNull ImageView overUnderImage, @NonNull TextView roundId, @NonNull LinearLayoutCompat roundLayout,
        @NonNull TextView roundNumber, @NonNull LinearLayoutCompat stakeItemView, @NonNull TextView stakeTv,
        @NonNull TextView statusItemView, @NonNull LinearLayoutCompat statusLayer, @NonNull TextView ticketId,
        @NonNull UnderLineTextView ticketNumber, @NonNull LinearLayoutCompat ticketNumberLayout,
        @NonNull TextView timeItemView, @NonNull TextView totalStakeAmountTv, @NonNull TextView totalStakeTv,
        @NonNull TextView totalWinAmountTv, @NonNull TextView totalWinTv, @NonNull AppCompatImageView winImage,
        @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv, @NonNull TextView youWinAmountTv,
        @NonNull TextView youWinTv, @NonNull LinearLayoutCompat yourPickLayer, @NonNull TextView yourPickPrefix,
        @NonNull TextView yourPickTxt) {
    // This is the object getRoot returns. bind passes the same root here and to draveNorItem, so
    // the two fields always refer to one view.
    this.rootView = rootView;
    this.draveNorItem = draveNorItem;
    this.buttonItemView = buttonItemView;
    this.cardInfo = cardInfo;
    this.chat = chat;
    this.coeffItem = coeffItem;
    this.coeffLayer = coeffLayer;
    this.coeffPrefix = coeffPrefix;
    this.details = details;
    this.fairness = fairness;
    this.fbgAmountTv = fbgAmountTv;
    this.fbgWinAmountTv = fbgWinAmountTv;
    this.freeBetGiftTv = freeBetGiftTv;
    this.freeBetGiftWinTv = freeBetGiftWinTv;
    this.giftDetail = giftDetail;
    this.giftIcon = giftIcon;
    this.giftLayout = giftLayout;
    this.giftLayoutBelow = giftLayoutBelow;
    this.giftPaidDetail = giftPaidDetail;
    this.giftPaidDetailBelow = giftPaidDetailBelow;
    this.giftPaidDivider = giftPaidDivider;
    this.giftWinDetail = giftWinDetail;
    this.giftWinDetailBelow = giftWinDetailBelow;
    this.giftWinDivider = giftWinDivider;
    this.imageArrowDown = imageArrowDown;
    this.imageArrowUp = imageArrowUp;
    this.moreDetailContent = moreDetailContent;
    this.ouCoeff = ouCoeff;
    this.overUnderCoeff = overUnderCoeff;
    this.overUnderImage = overUnderImage;
    this.roundId = roundId;
    this.roundLayout = roundLayout;
    this.roundNumber = roundNumber;
    this.stakeItemView = stakeItemView;
    this.stakeTv = stakeTv;
    this.statusItemView = statusItemView;
    this.statusLayer = statusLayer;
    this.ticketId = ticketId;
    this.ticketNumber = ticketNumber;
    this.ticketNumberLayout = ticketNumberLayout;
    this.timeItemView = timeItemView;
    this.totalStakeAmountTv = totalStakeAmountTv;
    this.totalStakeTv = totalStakeTv;
    this.totalWinAmountTv = totalWinAmountTv;
    this.totalWinTv = totalWinTv;
    this.winImage = winImage;
    this.youPaidAmountTv = youPaidAmountTv;
    this.youPaidTv = youPaidTv;
    this.youWinAmountTv = youWinAmountTv;
    this.youWinTv = youWinTv;
    this.yourPickLayer = yourPickLayer;
    this.yourPickPrefix = yourPickPrefix;
    this.yourPickTxt = yourPickTxt;
}

/**
 * Binds an already inflated sj_dravenor_item view. The argument must be the layout's root.
 */
@NonNull
public static SjDravenorItemBinding bind(@NonNull View rootView) {
    // Cast happens before any lookup. A root that is not a LinearLayoutCompat, such as the root of
    // a different layout, fails here with ClassCastException, and the missing-ID path is never
    // reached.
    LinearLayoutCompat draveNorItem = (LinearLayoutCompat) rootView;

    // Declared outside the labeled block so that it still holds the ID of the failed lookup after
    // a break. For example, if card_info is absent, id keeps R.id.card_info and every later lookup
    // is skipped.
    int id;
    // Labeled block used as a forward jump. Every break leaves the block and skips the return, so
    // control reaches the code after the block only when a lookup returned null.
    missingId: {
        id = R.id.button_item_view;
        // findChildViewById searches the root's descendants, and the result is cast to the
        // declared local type. Each step below sets id first and then looks it up, which keeps id
        // in step with the view being checked.
        AppCompatTextView buttonItemView = ViewBindings.findChildViewById(rootView, id);
        // Null means no descendant carries this ID. Stopping at the first failure means the
        // exception reports only one missing ID, even if several are absent.
        if (buttonItemView == null) {
            break missingId;
        }

        id = R.id.card_info;
        ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
        if (cardInfo == null) {
            break missingId;
        }

        id = R.id.chat;
        AppCompatImageView chat = ViewBindings.findChildViewById(rootView, id);
        if (chat == null) {
            break missingId;
        }

        id = R.id.coeff_item;
        AppCompatTextView coeffItem = ViewBindings.findChildViewById(rootView, id);
        if (coeffItem == null) {
            break missingId;
        }

        id = R.id.coeff_layer;
        LinearLayoutCompat coeffLayer = ViewBindings.findChildViewById(rootView, id);
        if (coeffLayer == null) {
            break missingId;
        }

        id = R.id.coeff_prefix;
        TextView coeffPrefix = ViewBindings.findChildViewById(rootView, id);
        if (coeffPrefix == null) {
            break missingId;
        }

        id = R.id.details;
        LinearLayoutCompat details = ViewBindings.findChildViewById(rootView, id);
        if (details == null) {
            break missingId;
        }

        id = R.id.fairness;
        AppCompatImageView fairness = ViewBindings.findChildViewById(rootView, id);
        if (fairness == null) {
            break missingId;
        }

        id = R.id.fbg_amount_tv;
        TextView fbgAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (fbgAmountTv == null) {
            break missingId;
        }

        id = R.id.fbg_win_amount_tv;
        TextView fbgWinAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (fbgWinAmountTv == null) {
            break missingId;
        }

        id = R.id.free_bet_gift_tv;
        TextView freeBetGiftTv = ViewBindings.findChildViewById(rootView, id);
        if (freeBetGiftTv == null) {
            break missingId;
        }

        id = R.id.free_bet_gift_win_tv;
        TextView freeBetGiftWinTv = ViewBindings.findChildViewById(rootView, id);
        if (freeBetGiftWinTv == null) {
            break missingId;
        }

        id = R.id.gift_detail;
        ConstraintLayout giftDetail = ViewBindings.findChildViewById(rootView, id);
        if (giftDetail == null) {
            break missingId;
        }

        id = R.id.gift_icon;
        AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
        if (giftIcon == null) {
            break missingId;
        }

        id = R.id.gift_layout;
        ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
        if (giftLayout == null) {
            break missingId;
        }

        id = R.id.gift_layout_below;
        ConstraintLayout giftLayoutBelow = ViewBindings.findChildViewById(rootView, id);
        if (giftLayoutBelow == null) {
            break missingId;
        }

        id = R.id.gift_paid_detail;
        ConstraintLayout giftPaidDetail = ViewBindings.findChildViewById(rootView, id);
        if (giftPaidDetail == null) {
            break missingId;
        }

        id = R.id.gift_paid_detail_below;
        ConstraintLayout giftPaidDetailBelow = ViewBindings.findChildViewById(rootView, id);
        if (giftPaidDetailBelow == null) {
            break missingId;
        }

        // The local is a plain View, so no class check is applied to gift_paid_divider. Only its
        // presence matters.
        id = R.id.gift_paid_divider;
        View giftPaidDivider = ViewBindings.findChildViewById(rootView, id);
        if (giftPaidDivider == null) {
            break missingId;
        }

        id = R.id.gift_win_detail;
        ConstraintLayout giftWinDetail = ViewBindings.findChildViewById(rootView, id);
        if (giftWinDetail == null) {
            break missingId;
        }

        id = R.id.gift_win_detail_below;
        ConstraintLayout giftWinDetailBelow = ViewBindings.findChildViewById(rootView, id);
        if (giftWinDetailBelow == null) {
            break missingId;
        }

        id = R.id.gift_win_divider;
        View giftWinDivider = ViewBindings.findChildViewById(rootView, id);
        if (giftWinDivider == null) {
            break missingId;
        }

        id = R.id.image_arrow_down;
        AppCompatImageView imageArrowDown = ViewBindings.findChildViewById(rootView, id);
        if (imageArrowDown == null) {
            break missingId;
        }

        id = R.id.image_arrow_up;
        AppCompatImageView imageArrowUp = ViewBindings.findChildViewById(rootView, id);
        if (imageArrowUp == null) {
            break missingId;
        }

        id = R.id.more_detail_content;
        ConstraintLayout moreDetailContent = ViewBindings.findChildViewById(rootView, id);
        if (moreDetailContent == null) {
            break missingId;
        }

        id = R.id.ou_coeff;
        AppCompatTextView ouCoeff = ViewBindings.findChildViewById(rootView, id);
        if (ouCoeff == null) {
            break missingId;
        }

        id = R.id.over_under_coeff;
        LinearLayoutCompat overUnderCoeff = ViewBindings.findChildViewById(rootView, id);
        if (overUnderCoeff == null) {
            break missingId;
        }

        // Assigned to ImageView rather than AppCompatImageView, so any ImageView subclass at
        // over_under_image passes.
        id = R.id.over_under_image;
        ImageView overUnderImage = ViewBindings.findChildViewById(rootView, id);
        if (overUnderImage == null) {
            break missingId;
        }

        id = R.id.round_id;
        TextView roundId = ViewBindings.findChildViewById(rootView, id);
        if (roundId == null) {
            break missingId;
        }

        id = R.id.round_layout;
        LinearLayoutCompat roundLayout = ViewBindings.findChildViewById(rootView, id);
        if (roundLayout == null) {
            break missingId;
        }

        id = R.id.round_number;
        TextView roundNumber = ViewBindings.findChildViewById(rootView, id);
        if (roundNumber == null) {
            break missingId;
        }

        id = R.id.stake_item_view;
        LinearLayoutCompat stakeItemView = ViewBindings.findChildViewById(rootView, id);
        if (stakeItemView == null) {
            break missingId;
        }

        id = R.id.stake_tv;
        TextView stakeTv = ViewBindings.findChildViewById(rootView, id);
        if (stakeTv == null) {
            break missingId;
        }

        id = R.id.status_item_view;
        TextView statusItemView = ViewBindings.findChildViewById(rootView, id);
        if (statusItemView == null) {
            break missingId;
        }

        id = R.id.status_layer;
        LinearLayoutCompat statusLayer = ViewBindings.findChildViewById(rootView, id);
        if (statusLayer == null) {
            break missingId;
        }

        id = R.id.ticket_id;
        TextView ticketId = ViewBindings.findChildViewById(rootView, id);
        if (ticketId == null) {
            break missingId;
        }

        // The cast to UnderLineTextView happens on this assignment. A TextView of another class at
        // ticket_number throws ClassCastException here, not the missing-ID exception.
        id = R.id.ticket_number;
        UnderLineTextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
        if (ticketNumber == null) {
            break missingId;
        }

        id = R.id.ticket_number_layout;
        LinearLayoutCompat ticketNumberLayout = ViewBindings.findChildViewById(rootView, id);
        if (ticketNumberLayout == null) {
            break missingId;
        }

        id = R.id.time_item_view;
        TextView timeItemView = ViewBindings.findChildViewById(rootView, id);
        if (timeItemView == null) {
            break missingId;
        }

        id = R.id.total_stake_amount_tv;
        TextView totalStakeAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (totalStakeAmountTv == null) {
            break missingId;
        }

        id = R.id.total_stake_tv;
        TextView totalStakeTv = ViewBindings.findChildViewById(rootView, id);
        if (totalStakeTv == null) {
            break missingId;
        }

        id = R.id.total_win_amount_tv;
        TextView totalWinAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (totalWinAmountTv == null) {
            break missingId;
        }

        id = R.id.total_win_tv;
        TextView totalWinTv = ViewBindings.findChildViewById(rootView, id);
        if (totalWinTv == null) {
            break missingId;
        }

        id = R.id.win_image;
        AppCompatImageView winImage = ViewBindings.findChildViewById(rootView, id);
        if (winImage == null) {
            break missingId;
        }

        id = R.id.you_paid_amount_tv;
        TextView youPaidAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (youPaidAmountTv == null) {
            break missingId;
        }

        id = R.id.you_paid_tv;
        TextView youPaidTv = ViewBindings.findChildViewById(rootView, id);
        if (youPaidTv == null) {
            break missingId;
        }

        id = R.id.you_win_amount_tv;
        TextView youWinAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (youWinAmountTv == null) {
            break missingId;
        }

        id = R.id.you_win_tv;
        TextView youWinTv = ViewBindings.findChildViewById(rootView, id);
        if (youWinTv == null) {
            break missingId;
        }

        id = R.id.your_pick_layer;
        LinearLayoutCompat yourPickLayer = ViewBindings.findChildViewById(rootView, id);
        if (yourPickLayer == null) {
            break missingId;
        }

        id = R.id.your_pick_prefix;
        TextView yourPickPrefix = ViewBindings.findChildViewById(rootView, id);
        if (yourPickPrefix == null) {
            break missingId;
        }

        // Last lookup in the sequence. Only when this one is also non-null does control fall
        // through to the return inside the block.
        id = R.id.your_pick_txt;
        TextView yourPickTxt = ViewBindings.findChildViewById(rootView, id);
        if (yourPickTxt == null) {
            break missingId;
        }

        // Every lookup has succeeded at this point. The root is passed twice, once as rootView and
        // once as draveNorItem.
        return new SjDravenorItemBinding(draveNorItem, draveNorItem, buttonItemView,
                cardInfo, chat, coeffItem, coeffLayer, coeffPrefix, details, fairness,
                fbgAmountTv, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv, giftDetail,
                giftIcon, giftLayout, giftLayoutBelow, giftPaidDetail, giftPaidDetailBelow,
                giftPaidDivider, giftWinDetail, giftWinDetailBelow, giftWinDivider,
                imageArrowDown, imageArrowUp, moreDetailContent, ouCoeff, overUnderCoeff,
                overUnderImage, roundId, roundLayout, roundNumber, stakeItemView, stakeTv,
                statusItemView, statusLayer, ticketId, ticketNumber, ticketNumberLayout,
                timeItemView, totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv,
                winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv, yourPickLayer,
                yourPickPrefix, yourPickTxt);
    }
    // Reached only through a break. getResourceName turns the numeric ID held in id into its full
    // resource name ending in id/ plus the entry name, such as id/card_info, which makes the
    // message readable. If the ID is not known to these resources, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended. So a
    // layout that lacks an ID, such as one swapped for a different configuration, fails fast at
    // bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Convenience overload for items that will be placed by the caller, for example a list adapter
 * that adds the root itself.
 */
@NonNull
public static SjDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout attributes
    // against, so the root gets no LayoutParams until it is added to a parent.
    return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must be non-null, because addView is called on it. When it
 * is false, parent is still used by the inflater to build the root's LayoutParams.
 */
@NonNull
public static SjDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's root itself rather than the parent.
    // This keeps the value passed to bind a LinearLayoutCompat in both branches.
    View root = inflater.inflate(R.layout.sj_dravenor_item, parent, false);
    if (attachToParent) {
        // Attaching happens before bind. If bind then throws for a missing ID, the view has
        // already been added to parent.
        parent.addView(root);
    }
    // bind applies the same cast and lookups whether the root came from here or from another
    // inflation.
    return bind(root);
}

@Override
@NonNull
public LinearLayoutCompat getRoot() {
    // Returns the root set by bind, which is the same object as the public draveNorItem field.
    // Callers add or measure this view, for example as a list item's view.
    return rootView;
}
}
