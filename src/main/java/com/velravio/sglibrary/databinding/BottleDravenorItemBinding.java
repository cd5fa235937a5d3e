/*
 * Inflates the bottle_dravenor_item layout, or wraps a tree that is already inflated, and exposes
 * its root LinearLayoutCompat and 42 named child views as typed fields. Both inflate overloads
 * lead into bind. bind does one id lookup per child in a fixed order and calls the private
 * constructor only after every lookup has succeeded. Each instance holds references to the views
 * of one inflated tree and shares no state with other instances. A view missing from the tree
 * stops binding with an exception that names its id, so the layout and this class must change
 * together.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;
import com.velravio.commons.components.UnderLineTextView;

/**
 * Binds the views of the bottle_dravenor_item layout to typed fields so callers avoid repeated
 * lookups; every field is non-null once bind returns.
 */
public final class BottleDravenorItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayoutCompat, so the layout's root element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Child fields are public and final: callers read them directly and the reference cannot be
   * swapped after construction, but the view itself stays mutable and belongs to the live view
   * tree.
   */
  @NonNull
  public final AppCompatTextView buttonItemView;

  @NonNull
  public final LinearLayoutCompat cardInfo;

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

  /**
   * This is a ConstraintLayout Group helper, not a container. It is still looked up and cast like
   * any other view, so its id must stay in the layout or bind throws.
   */
  @NonNull
  public final Group giftPaidDetail;

  @NonNull
  public final View giftPaidDivider;

  @NonNull
  public final Group giftWinDetail;

  @NonNull
  public final View giftWinDivider;

  /**
   * Barrier and Guideline are ConstraintLayout layout helpers. Binding them only gives callers
   * access to them, and as with every other field, their absence from the layout makes bind throw.
   */
  @NonNull
  public final Barrier historyBarrierBottom;

  @NonNull
  public final Barrier historyBarrierTop;

  @NonNull
  public final Guideline historyGuidelineCenter;

  @NonNull
  public final Guideline historyGuidelineLeft;

  @NonNull
  public final Guideline historyGuidelineRight;

  @NonNull
  public final AppCompatImageView imageArrowDown;

  @NonNull
  public final AppCompatImageView imageArrowUp;

  @NonNull
  public final ConstraintLayout moreDetailContent;

  @NonNull
  public final TextView result;

  @NonNull
  public final LinearLayoutCompat stakeItemView;

  @NonNull
  public final TextView stakeTv;

  @NonNull
  public final TextView statusItemView;

  @NonNull
  public final LinearLayoutCompat statusLayer;

  /**
   * Typed as UnderLineTextView, so the view with this id must be that class or a subclass, or the
   * cast in bind fails.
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

  /**
   * Declared as a plain ImageView, so bind accepts any ImageView subclass here, AppCompatImageView
   * included.
   */
  @NonNull
  public final ImageView userCardSelect;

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
   * Private so that bind is the only way to create an instance, which is what keeps every field
   * non-null. Parameters follow the field order. Adding a view means adding a field, a parameter,
   * an assignment here, and both a lookup and a constructor argument in bind, all in matching
   * positions.
   */
  private BottleDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonItemView, @NonNull LinearLayoutCompat cardInfo,
      @NonNull LinearLayoutCompat details, @NonNull TextView fbgAmountTv,
      @NonNull TextView fbgWinAmountTv, @NonNull TextView freeBetGiftTv,
      @NonNull TextView freeBetGiftWinTv, @NonNull ConstraintLayout giftDetail,
      @NonNull AppCompatImageView giftIcon, @NonNull Group giftPaidDetail,
      @NonNull View giftPaidDivider, @NonNull Group giftWinDetail, @NonNull View giftWinDivider,
      @NonNull Barrier historyBarrierBottom, @NonNull Barrier historyBarrierTop,
      @NonNull Guideline historyGuidelineCenter, @NonNull Guideline historyGuidelineLeft,
      @NonNull Guideline historyGuidelineRight, @NonNull AppCompatImageView imageArrowDown,
      @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
      @NonNull TextView result, @NonNull LinearLayoutCompat stakeItemView,
      @NonNull TextView stakeTv, @NonNull TextView statusItemView,
      @NonNull LinearLayoutCompat statusLayer, @NonNull UnderLineTextView ticketNumber,
      @NonNull LinearLayoutCompat ticketNumberLayout, @NonNull TextView timeItemView,
      @NonNull TextView totalStakeAmountTv, @NonNull TextView totalStakeTv,
      @NonNull TextView totalWinAmountTv, @NonNull TextView totalWinTv,
      @NonNull ImageView userCardSelect, @NonNull AppCompatImageView winImage,
      @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
      @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv,
      @NonNull LinearLayoutCompat yourPickLayer, @NonNull TextView yourPickPrefix,
      @NonNull TextView yourPickTxt) {
    this.rootView = rootView;
    this.buttonItemView = buttonItemView;
    this.cardInfo = cardInfo;
    this.details = details;
    this.fbgAmountTv = fbgAmountTv;
    this.fbgWinAmountTv = fbgWinAmountTv;
    this.freeBetGiftTv = freeBetGiftTv;
    this.freeBetGiftWinTv = freeBetGiftWinTv;
    this.giftDetail = giftDetail;
    this.giftIcon = giftIcon;
    this.giftPaidDetail = giftPaidDetail;
    this.giftPaidDivider = giftPaidDivider;
    this.giftWinDetail = giftWinDetail;
    this.giftWinDivider = giftWinDivider;
    this.historyBarrierBottom = historyBarrierBottom;
    this.historyBarrierTop = historyBarrierTop;
    this.historyGuidelineCenter = historyGuidelineCenter;
    this.historyGuidelineLeft = historyGuidelineLeft;
    this.historyGuidelineRight = historyGuidelineRight;
    this.imageArrowDown = imageArrowDown;
    this.imageArrowUp = imageArrowUp;
    this.moreDetailContent = moreDetailContent;
    this.result = result;
    this.stakeItemView = stakeItemView;
    this.stakeTv = stakeTv;
    this.statusItemView = statusItemView;
    this.statusLayer = statusLayer;
    this.ticketNumber = ticketNumber;
    this.ticketNumberLayout = ticketNumberLayout;
    this.timeItemView = timeItemView;
    this.totalStakeAmountTv = totalStakeAmountTv;
    this.totalStakeTv = totalStakeTv;
    this.totalWinAmountTv = totalWinAmountTv;
    this.totalWinTv = totalWinTv;
    this.userCardSelect = userCardSelect;
    this.winImage = winImage;
    this.youPaidAmountTv = youPaidAmountTv;
    this.youPaidTv = youPaidTv;
    this.youWinAmountTv = youWinAmountTv;
    this.youWinTv = youWinTv;
    this.yourPickLayer = yourPickLayer;
    this.yourPickPrefix = yourPickPrefix;
    this.yourPickTxt = yourPickTxt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root held since construction, so repeated calls give the same instance and never
    // a freshly inflated view.
    return rootView;
  }

  @NonNull
  public static BottleDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup to generate layout params from. The
    // root's layout_ attributes are therefore ignored until the view is added to a parent that
    // supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottleDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, LayoutInflater would return the parent
    // instead of the layout's root, and bind needs the root. The parent is still passed so that
    // the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.bottle_dravenor_item, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
      // is true, because addView is called on it directly.
      parent.addView(root);
    }
    // Both overloads end here, so an inflated tree goes through the same checks as a tree supplied
    // by a caller.
    return bind(root);
  }

  @NonNull
  public static BottleDravenorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Labelled block: each successful lookup falls through to the next, and the return inside the
    // block is reached only when all 42 succeed. Lookups run in alphabetical order of id name, so
    // when several views are missing only the first in that order is reported. For example, if
    // both details and result are absent, id is still R.id.details at the break.
    missingId: {
      id = R.id.button_item_view;
      // findChildViewById searches the descendants of rootView for the id. The cast runs before
      // the null check, so a view that exists under this id but has another type fails with
      // ClassCastException, not with the missing-view exception.
      AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonItemView == null) {
        break missingId;
      }

      id = R.id.card_info;
      LinearLayoutCompat cardInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayoutCompat details = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.fbg_amount_tv;
      TextView fbgAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fbgAmountTv == null) {
        break missingId;
      }

      id = R.id.fbg_win_amount_tv;
      TextView fbgWinAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fbgWinAmountTv == null) {
        break missingId;
      }

      id = R.id.free_bet_gift_tv;
      TextView freeBetGiftTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeBetGiftTv == null) {
        break missingId;
      }

      id = R.id.free_bet_gift_win_tv;
      TextView freeBetGiftWinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeBetGiftWinTv == null) {
        break missingId;
      }

      id = R.id.gift_detail;
      ConstraintLayout giftDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftDetail == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_paid_detail;
      // Group extends View, so the helper is found by id the same way as an ordinary child.
      Group giftPaidDetail = (Group) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetail == null) {
        break missingId;
      }

      id = R.id.gift_paid_divider;
      // No cast here: the divider is kept as a plain View, so any view type with this id is
      // accepted. The same holds for gift_win_divider below.
      View giftPaidDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDivider == null) {
        break missingId;
      }

      id = R.id.gift_win_detail;
      Group giftWinDetail = (Group) ViewBindings.findChildViewById(rootView, id);
      if (giftWinDetail == null) {
        break missingId;
      }

      id = R.id.gift_win_divider;
      View giftWinDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftWinDivider == null) {
        break missingId;
      }

      id = R.id.history_barrier_bottom;
      Barrier historyBarrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (historyBarrierBottom == null) {
        break missingId;
      }

      id = R.id.history_barrier_top;
      Barrier historyBarrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (historyBarrierTop == null) {
        break missingId;
      }

      id = R.id.history_guideline_center;
      Guideline historyGuidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (historyGuidelineCenter == null) {
        break missingId;
      }

      id = R.id.history_guideline_left;
      Guideline historyGuidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (historyGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.history_guideline_right;
      Guideline historyGuidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (historyGuidelineRight == null) {
        break missingId;
      }

      id = R.id.image_arrow_down;
      AppCompatImageView imageArrowDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDown == null) {
        break missingId;
      }

      id = R.id.image_arrow_up;
      AppCompatImageView imageArrowUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrowUp == null) {
        break missingId;
      }

      id = R.id.more_detail_content;
      ConstraintLayout moreDetailContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreDetailContent == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.stake_item_view;
      LinearLayoutCompat stakeItemView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (stakeItemView == null) {
        break missingId;
      }

      id = R.id.stake_tv;
      TextView stakeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeTv == null) {
        break missingId;
      }

      id = R.id.status_item_view;
      TextView statusItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusItemView == null) {
        break missingId;
      }

      id = R.id.status_layer;
      LinearLayoutCompat statusLayer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (statusLayer == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      UnderLineTextView ticketNumber = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.ticket_number_layout;
      LinearLayoutCompat ticketNumberLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberLayout == null) {
        break missingId;
      }

      id = R.id.time_item_view;
      TextView timeItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeItemView == null) {
        break missingId;
      }

      id = R.id.total_stake_amount_tv;
      TextView totalStakeAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalStakeAmountTv == null) {
        break missingId;
      }

      id = R.id.total_stake_tv;
      TextView totalStakeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalStakeTv == null) {
        break missingId;
      }

      id = R.id.total_win_amount_tv;
      TextView totalWinAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinAmountTv == null) {
        break missingId;
      }

      id = R.id.total_win_tv;
      TextView totalWinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinTv == null) {
        break missingId;
      }

      id = R.id.user_card_select;
      ImageView userCardSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userCardSelect == null) {
        break missingId;
      }

      id = R.id.win_image;
      AppCompatImageView winImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (winImage == null) {
        break missingId;
      }

      id = R.id.you_paid_amount_tv;
      TextView youPaidAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youPaidAmountTv == null) {
        break missingId;
      }

      id = R.id.you_paid_tv;
      TextView youPaidTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youPaidTv == null) {
        break missingId;
      }

      id = R.id.you_win_amount_tv;
      TextView youWinAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youWinAmountTv == null) {
        break missingId;
      }

      id = R.id.you_win_tv;
      TextView youWinTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youWinTv == null) {
        break missingId;
      }

      id = R.id.your_pick_layer;
      LinearLayoutCompat yourPickLayer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (yourPickLayer == null) {
        break missingId;
      }

      id = R.id.your_pick_prefix;
      TextView yourPickPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourPickPrefix == null) {
        break missingId;
      }

      id = R.id.your_pick_txt;
      TextView yourPickTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourPickTxt == null) {
        break missingId;
      }

      // Reached only after all lookups passed. The root is cast only at this point, so a root of
      // the wrong type throws ClassCastException here, while a missing child is always reported
      // first. Argument order must match the constructor; swapping two arguments of the same type
      // would compile but bind the wrong views.
      return new BottleDravenorItemBinding((LinearLayoutCompat) rootView, buttonItemView,
          cardInfo, details, fbgAmountTv, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv,
          giftDetail, giftIcon, giftPaidDetail, giftPaidDivider, giftWinDetail, giftWinDivider,
          historyBarrierBottom, historyBarrierTop, historyGuidelineCenter, historyGuidelineLeft,
          historyGuidelineRight, imageArrowDown, imageArrowUp, moreDetailContent, result,
          stakeItemView, stakeTv, statusItemView, statusLayer, ticketNumber, ticketNumberLayout,
          timeItemView, totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv,
          userCardSelect, winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv,
          yourPickLayer, yourPickPrefix, yourPickTxt);
    }
    // Runs only after a break, when id holds the id of the failing lookup. getResourceName yields
    // the full package:type/entry name, so a missing card_info view is reported with card_info as
    // the entry part.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
