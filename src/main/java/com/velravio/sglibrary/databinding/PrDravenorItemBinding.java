/*
 * Binds the views of the pr_dravenor_item layout to typed, non-null fields so callers can reach
 * each child without their own findViewById calls. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every child id in a fixed order and stops at the first id it cannot find. The
 * constructor then receives the root and all children at once, so every field is set once and
 * never reassigned. No state is shared between instances; each binding holds the views of one
 * inflated layout.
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
 * Holds one reference per child view plus the root, and implements ViewBinding so getRoot can be
 * used wherever a generic binding is expected. Instances come only from bind, since the
 * constructor is private, which means every instance has passed the full lookup of required views.
 */
public final class PrDravenorItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it with its concrete
     * LinearLayoutCompat type. bind casts the root it receives to this type, so a layout whose
     * root is another class fails with ClassCastException before any instance exists.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView buttonItemView;

    @NonNull
    public final ConstraintLayout cardInfo;

    @NonNull
    public final AppCompatImageView chat;

    @NonNull
    public final AppCompatTextView coeffItem;

    @NonNull
    public final LinearLayoutCompat coeffLayer;

    /**
     * Declared as a plain TextView rather than the AppCompat type some siblings use. The declared
     * type is the type the lookup result is assigned to in bind, so the view at that id must be a
     * TextView or a subclass of it.
     */
    @NonNull
    public final TextView coeffPrefix;

    @NonNull
    public final LinearLayoutCompat details;

    @NonNull
    public final TextView fbgAmountTv;

    @NonNull
    public final TextView fbgWinAmountTv;

    @NonNull
    public final TextView freeBetGiftTv;

    @NonNull
    public final TextView freeBetGiftWinTv;

    @NonNull
    public final ConstraintLayout giftDetail;

    @NonNull
    public final AppCompatImageView giftIcon;

    @NonNull
    public final ConstraintLayout giftLayout;

    @NonNull
    public final ConstraintLayout giftLayoutBelow;

    @NonNull
    public final ConstraintLayout giftPaidDetail;

    @NonNull
    public final ConstraintLayout giftPaidDetailBelow;

    /**
     * Typed as a plain View because bind asks only for a View at this id. Any widget class in the
     * layout satisfies that, so this field offers only the methods of View.
     */
    @NonNull
    public final View giftPaidDivider;

    @NonNull
    public final ConstraintLayout giftWinDetail;

    @NonNull
    public final ConstraintLayout giftWinDetailBelow;

    @NonNull
    public final View giftWinDivider;

    @NonNull
    public final AppCompatImageView imageArrowDown;

    @NonNull
    public final AppCompatImageView imageArrowUp;

    @NonNull
    public final ConstraintLayout moreDetailContent;

    @NonNull
    public final AppCompatTextView ouCoeff;

    @NonNull
    public final LinearLayoutCompat overUnderCoeff;

    /**
     * Declared as ImageView, unlike the AppCompatImageView fields around it. The lookup in bind
     * accepts any ImageView subclass at this id, and a non-ImageView there raises
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final ImageView overUnderImage;

    @NonNull
    public final AppCompatImageView rocketImage;

    @NonNull
    public final TextView roundId;

    @NonNull
    public final LinearLayoutCompat roundLayout;

    @NonNull
    public final TextView roundNumber;

    @NonNull
    public final LinearLayoutCompat stakeItemView;

    @NonNull
    public final TextView stakeTv;

    @NonNull
    public final TextView statusItemView;

    @NonNull
    public final LinearLayoutCompat statusLayer;

    @NonNull
    public final TextView ticketId;

    /**
     * Uses the UnderLineTextView component from the commons package, so the view at ticket_number
     * must be that class or a subclass. Otherwise the assignment in bind fails with
     * ClassCastException rather than returning null.
     */
    @NonNull
    public final UnderLineTextView ticketNumber;

    @NonNull
    public final LinearLayoutCompat ticketNumberLayout;

    @NonNull
    public final TextView timeItemView;

    @NonNull
    public final TextView totalStakeAmountTv;

    @NonNull
    public final TextView totalStakeTv;

    @NonNull
    public final TextView totalWinAmountTv;

    @NonNull
    public final TextView totalWinTv;

    @NonNull
    public final AppCompatImageView winImage;

    @NonNull
    public final TextView youPaidAmountTv;

    @NonNull
    public final TextView youPaidTv;

    @NonNull
    public final TextView youWinAmountTv;

    @NonNull
    public final TextView youWinTv;

    @NonNull
    public final LinearLayoutCompat yourPickLayer;

    @NonNull
    public final TextView yourPickPrefix;

    @NonNull
    public final TextView yourPickTxt;

    /**
     * Private so that bind, the only caller shown, is the single way to build an instance. The
     * parameters follow the same order as the fields and as the lookups in bind. Because many
     * share a type, such as TextView, swapping two arguments would still compile and silently bind
     * the wrong views, so the argument list in bind must keep this order.
     */
    private PrDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView buttonItemView, @NonNull ConstraintLayout cardInfo,
            @NonNull AppCompatImageView chat, @NonNull AppCompatTextView coeffItem,
            @NonNull LinearLayoutCompat coeffLayer, @NonNull TextView coeffPrefix,
            @NonNull LinearLayoutCompat details, @NonNull TextView fbgAmountTv,
            @NonNull TextView fbgWinAmountTv, @NonNull TextView freeBetGiftTv,
            @NonNull TextView freeBetGiftWinTv, @NonNull ConstraintLayout giftDetail,
            @NonNull AppCompatImageView giftIcon, @NonNull ConstraintLayout giftLayout,
            @NonNull ConstraintLayout giftLayoutBelow, @NonNull ConstraintLayout giftPaidDetail,
            @NonNull ConstraintLayout giftPaidDetailBelow, @NonNull View giftPaidDivider,
            @NonNull ConstraintLayout giftWinDetail, @NonNull ConstraintLayout giftWinDetailBelow,
            @NonNull View giftWinDivider, @NonNull AppCompatImageView imageArrowDown,
            @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
            @NonNull AppCompatTextView ouCoeff, @NonNull LinearLayoutCompat overUnderCoeff,
            @NonNull ImageView overUnderImage, @NonNull AppCompatImageView rocketImage,
            @NonNull TextView roundId, @NonNull LinearLayoutCompat roundLayout,
            @NonNull TextView roundNumber, @NonNull LinearLayoutCompat stakeItemView,
            @NonNull TextView stakeTv, @NonNull TextView statusItemView,
            @NonNull LinearLayoutCompat statusLayer, @NonNull TextView ticketId,
            @NonNull UnderLineTextView ticketNumber, @NonNull LinearLayoutCompat ticketNumberLayout,
            @NonNull TextView timeItemView, @NonNull TextView totalStakeAmountTv,
            @NonNull TextView totalStakeTv, @NonNull TextView totalWinAmountTv,
            @NonNull TextView totalWinTv, @NonNull AppCompatImageView winImage,
            @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
            @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv,
            @NonNull LinearLayoutCompat yourPickLayer, @NonNull TextView yourPickPrefix,
            @NonNull TextView yourPickTxt) {
        // Plain assignments, one per parameter. No copy is made, so each field refers to the live
        // view inside the inflated hierarchy, and changes made through a field show on screen.
        this.rootView = rootView;
        this.buttonItemView = buttonItemView;
        this.cardInfo = cardInfo;
        this.chat = chat;
        this.coeffItem = coeffItem;
        this.coeffLayer = coeffLayer;
        this.coeffPrefix = coeffPrefix;
        this.details = details;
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
        this.rocketImage = rocketImage;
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
     * Satisfies ViewBinding.getRoot with a narrower return type, LinearLayoutCompat, which Java
     * allows for overriding methods. Callers of the generic interface still receive a View.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the same root that bind received and cast. After inflate with attachToParent
        // true, this is the child that was added to the parent, not the parent.
        return rootView;
    }

    /**
     * Convenience overload for when there is no parent yet, such as inflating a view to hand to a
     * list adapter or a dialog. It passes a null parent and no attachment, so the root gets no
     * layout params from any parent.
     */
    @NonNull
    public static PrDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the two-argument path never reaches
        // parent.addView, so the null parent cannot cause a failure here.
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. If attachToParent is true,
     * parent.addView runs, and a null parent throws NullPointerException before bind runs.
     */
    @NonNull
    public static PrDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when the caller asked to attach.
        // LayoutInflater returns the parent rather than the new root when it attaches, and bind
        // needs the new root itself to cast it and to search under it. Passing the parent still
        // lets the inflater build layout params for the root that suit that parent.
        View root = inflater.inflate(R.layout.pr_dravenor_item, parent, false);
        // Attachment is done by hand after inflation, so the returned root stays the inflated
        // layout's root while still ending up inside the parent when requested.
        if (attachToParent) {
            // Adds the root as the last child of parent, using the layout params built during
            // inflation. Calling this for a view that already has a parent makes addView throw
            // IllegalStateException, which cannot happen for a freshly inflated root.
            parent.addView(root);
        }
        // Binding happens after any attachment, so the returned binding refers to views that are
        // already in the parent when attachToParent is true.
        return bind(root);
    }

    /**
     * Works for any root that holds the required ids, including one inflated elsewhere or taken
     * from a recycled item view. It returns a new binding on success and never returns null. On
     * failure it throws and creates no binding. The lookup order here fixes which missing id is
     * reported when several are absent: for example, if both card_info and chat are absent, the
     * message names card_info because it is looked up first.
     */
    @NonNull
    public static PrDravenorItemBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported by its resource name.
        int id;
        // A labeled block acts as a single exit for every failed lookup. Each break skips the
        // constructor call and the return, and falls through to the error code after the block,
        // where id still holds the value assigned just before the failing lookup.
        missingId: {
            // id is assigned before each lookup, not after, so that when a lookup fails the
            // variable already names the view that was missing.
            id = R.id.button_item_view;
            // ViewBindings.findChildViewById searches the views under rootView for the id. It
            // returns null when nothing matches, including when rootView is not a ViewGroup, and
            // the result is cast to the declared local type.
            AppCompatTextView buttonItemView = ViewBindings.findChildViewById(rootView, id);
            // Null means the layout in use has no view with this id. Stopping here rather than
            // collecting every missing id keeps the error to the first absent view.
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

            // Looked up as a plain View, so this step can fail only on a missing id, never on the
            // view's class.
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

            // The assignment target is ImageView. A view at over_under_image that is not an
            // ImageView raises ClassCastException here instead of reaching the null check.
            id = R.id.over_under_image;
            ImageView overUnderImage = ViewBindings.findChildViewById(rootView, id);
            if (overUnderImage == null) {
                break missingId;
            }

            id = R.id.rocket_image;
            AppCompatImageView rocketImage = ViewBindings.findChildViewById(rootView, id);
            if (rocketImage == null) {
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

            // The only lookup that targets the commons UnderLineTextView type. Class mismatches at
            // this id surface as ClassCastException rather than as the missing-view error below.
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

            // Last required lookup. Once it passes, every local holds a non-null view, which is
            // what allows the fields to be marked @NonNull.
            id = R.id.your_pick_txt;
            TextView yourPickTxt = ViewBindings.findChildViewById(rootView, id);
            if (yourPickTxt == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast to LinearLayoutCompat is the point
            // where a root of another class fails with ClassCastException. The argument order here
            // must match the constructor's parameter list exactly.
            return new PrDravenorItemBinding((LinearLayoutCompat) rootView, buttonItemView,
                    cardInfo, chat, coeffItem, coeffLayer, coeffPrefix, details, fbgAmountTv,
                    fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv, giftDetail, giftIcon,
                    giftLayout, giftLayoutBelow, giftPaidDetail, giftPaidDetailBelow,
                    giftPaidDivider, giftWinDetail, giftWinDetailBelow, giftWinDivider,
                    imageArrowDown, imageArrowUp, moreDetailContent, ouCoeff, overUnderCoeff,
                    overUnderImage, rocketImage, roundId, roundLayout, roundNumber, stakeItemView,
                    stakeTv, statusItemView, statusLayer, ticketId, ticketNumber, ticketNumberLayout,
                    timeItemView, totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv,
                    winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv, yourPickLayer,
                    yourPickPrefix, yourPickTxt);
        }
        // Runs only after a break, with id holding the first id that was not found.
        // getResourceName turns that numeric id into its full resource name, so the message shows
        // a readable name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended. Callers that inflate
        // through inflate get the same exception, since both inflate overloads end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
