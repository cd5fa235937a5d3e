/*
 * Binds the redblack_dravenor_item layout, whose root is a LinearLayoutCompat holding text, image
 * and layout views, ConstraintLayout helpers, and the project's DeckCard and UnderLineTextView.
 * inflate creates the tree from the layout resource and always passes the root to bind; a caller
 * that already has the root can call bind directly. bind looks up each field's view by id in a
 * fixed order inside one labelled block. The private constructor only stores what bind found, so
 * the fields are set once and never reassigned.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.velravio.aggregator.R;
import com.velravio.commons.components.DeckCard;
import com.velravio.commons.components.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds every view of the redblack_dravenor_item layout; bind either returns with all forty-two
 * fields set or throws, so callers never see a partly filled binding.
 */
public final class RedblackDravenorItemBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind casts the view it is given to
   * LinearLayoutCompat, so the layout's root element must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView buttonItemView;

  @NonNull
  public final ConstraintLayout cardInfo;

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
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation changes to
   * the views it references, so hiding it hides them together.
   */
  @NonNull
  public final Group giftPaidDetail;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and the layout may use
   * any view class under this id.
   */
  @NonNull
  public final View giftPaidDivider;

  @NonNull
  public final Group giftWinDetail;

  @NonNull
  public final View giftWinDivider;

  /**
   * Barriers take their position from the views they reference and draw nothing. bind still
   * requires them, so deleting one from the layout makes every bind throw.
   */
  @NonNull
  public final Barrier historyBarrierBottom;

  @NonNull
  public final Barrier historyBarrierTop;

  /**
   * Guidelines are invisible constraint anchors at a fixed place; like the barriers, they are
   * required by bind.
   */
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
  public final LinearLayoutCompat stakeItemView;

  @NonNull
  public final TextView stakeTv;

  @NonNull
  public final TextView statusItemView;

  @NonNull
  public final LinearLayoutCompat statusLayer;

  /**
   * A project view class; bind's cast fails with ClassCastException if the layout declares another
   * class under ticket_number.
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
   * Likewise a project class, cast unchecked from the looked-up view.
   */
  @NonNull
  public final DeckCard userCardSelect;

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
  public final TextView yourCard;

  @NonNull
  public final LinearLayoutCompat yourPickLayer;

  @NonNull
  public final TextView yourPickPrefix;

  @NonNull
  public final TextView yourPickTxt;

  /**
   * Private, so instances come only from bind, which passes arguments it has already null-checked;
   * the constructor itself only assigns them.
   */
  private RedblackDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonItemView, @NonNull ConstraintLayout cardInfo,
      @NonNull LinearLayoutCompat details, @NonNull TextView fbgAmountTv,
      @NonNull TextView fbgWinAmountTv, @NonNull TextView freeBetGiftTv,
      @NonNull TextView freeBetGiftWinTv, @NonNull ConstraintLayout giftDetail,
      @NonNull AppCompatImageView giftIcon, @NonNull Group giftPaidDetail,
      @NonNull View giftPaidDivider, @NonNull Group giftWinDetail, @NonNull View giftWinDivider,
      @NonNull Barrier historyBarrierBottom, @NonNull Barrier historyBarrierTop,
      @NonNull Guideline historyGuidelineCenter, @NonNull Guideline historyGuidelineLeft,
      @NonNull Guideline historyGuidelineRight, @NonNull AppCompatImageView imageArrowDown,
      @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
      @NonNull LinearLayoutCompat stakeItemView, @NonNull TextView stakeTv,
      @NonNull TextView statusItemView, @NonNull LinearLayoutCompat statusLayer,
      @NonNull UnderLineTextView ticketNumber,
      @NonNull LinearLayoutCompat ticketNumberLayout, @NonNull TextView timeItemView,
      @NonNull TextView totalStakeAmountTv, @NonNull TextView totalStakeTv,
      @NonNull TextView totalWinAmountTv, @NonNull TextView totalWinTv,
      @NonNull DeckCard userCardSelect, @NonNull AppCompatImageView winImage,
      @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
      @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv, @NonNull TextView yourCard,
      @NonNull LinearLayoutCompat yourPickLayer, @NonNull TextView yourPickPrefix,
      @NonNull TextView yourPickTxt) {
    // Plain field copies in parameter order; nothing here validates or transforms the views.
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
    this.yourCard = yourCard;
    this.yourPickLayer = yourPickLayer;
    this.yourPickPrefix = yourPickPrefix;
    this.yourPickTxt = yourPickTxt;
  }

  /**
   * Returns the root of the tree that was given to bind, the view a caller shows or adds to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no parent to produce layout
    // params from, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, while a non-null
    // parent still yields fitting layout params.
    View root = inflater.inflate(R.layout.redblack_dravenor_item, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root is already inside parent when
    // the NullPointerException is thrown.
    return bind(root);
  }

  @NonNull
  public static RedblackDravenorItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // A failed check breaks out of this block to the throw, skipping the return. Lookups run in
    // alphabetical field order, so if status_layer and your_card are both absent, the lookups from
    // button_item_view to status_item_view succeed and only status_layer is reported.
    missingId: {
      id = R.id.button_item_view;
      // findChildViewById yields null when no view with the id is found, and casting null
      // succeeds. Absence is therefore caught by the null check below, while a view of the wrong
      // class throws ClassCastException at the cast instead.
      AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonItemView == null) {
        break missingId;
      }

      id = R.id.card_info;
      // bind checks only that this container exists and has this class, not what it contains.
      ConstraintLayout cardInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayoutCompat details = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // fbg_amount_tv and fbg_win_amount_tv are distinct ids, and both share the TextView type.
      // Swapping them here would bind each view to the wrong field without any error.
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
      Group giftPaidDetail = (Group) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetail == null) {
        break missingId;
      }

      id = R.id.gift_paid_divider;
      // No cast, because the field is typed View.
      View giftPaidDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDivider == null) {
        break missingId;
      }

      id = R.id.gift_win_detail;
      // Checked separately from gift_paid_detail; each group must exist in the layout for bind to
      // succeed.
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
      // Barrier, Guideline and Group objects are views in the tree, so they are found the same way
      // as the visible widgets.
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
      // Both arrow images are required; bind does not check how they are shown or which one is
      // visible.
      AppCompatImageView imageArrowUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrowUp == null) {
        break missingId;
      }

      id = R.id.more_detail_content;
      ConstraintLayout moreDetailContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreDetailContent == null) {
        break missingId;
      }

      id = R.id.stake_item_view;
      // stake_item_view is a LinearLayoutCompat container while stake_tv below is a TextView; each
      // cast must match that id's class in the layout.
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

      // time_item_view also appears in recent_wins_item. Each binding searches only under the root
      // it was given, so the shared id name causes no mix-up.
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
      // Required like the rest; a layout lacking user_card_select gives a message ending in
      // id/user_card_select.
      DeckCard userCardSelect = (DeckCard) ViewBindings.findChildViewById(rootView, id);
      if (userCardSelect == null) {
        break missingId;
      }

      id = R.id.win_image;
      AppCompatImageView winImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (winImage == null) {
        break missingId;
      }

      // The you_paid_* and you_win_* lookups come in label-and-amount pairs whose members differ
      // only by their id constant, so each id must match its field.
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

      id = R.id.your_card;
      TextView yourCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourCard == null) {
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
      // The final lookup; passing it means every required view was present and the return below
      // runs.
      TextView yourPickTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourPickTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many neighbours share the TextView
      // type, so a swap still compiles; keep both lists aligned when adding or removing a view.
      return new RedblackDravenorItemBinding((LinearLayoutCompat) rootView, buttonItemView,
          cardInfo, details, fbgAmountTv, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv,
          giftDetail, giftIcon, giftPaidDetail, giftPaidDivider, giftWinDetail, giftWinDivider,
          historyBarrierBottom, historyBarrierTop, historyGuidelineCenter, historyGuidelineLeft,
          historyGuidelineRight, imageArrowDown, imageArrowUp, moreDetailContent, stakeItemView,
          stakeTv, statusItemView, statusLayer, ticketNumber, ticketNumberLayout, timeItemView,
          totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv, userCardSelect, winImage,
          youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv, yourCard, yourPickLayer,
          yourPickPrefix, yourPickTxt);
    }
    // getResourceName returns the package:type/entry form, so if only the last lookup fails, the
    // message ends in id/your_pick_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
