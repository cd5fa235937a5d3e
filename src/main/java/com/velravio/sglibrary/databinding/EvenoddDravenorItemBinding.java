/*
 * Gives typed access to the children of one list-item layout whose root is a LinearLayoutCompat
 * holding text views, image views and ConstraintLayout helpers. Callers either inflate a fresh
 * tree through one of the two inflate methods or wrap an existing tree with bind, and both inflate
 * paths end in bind. bind looks up the 46 required child ids one after another. It then either
 * builds the binding through the private constructor or throws at the first id with no matching
 * descendant. Beyond the final references the binding keeps no state and does no work after bind
 * returns.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.velravio.aggregator.R;
import com.velravio.commons.components.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per view in the evenodd_dravenor_item layout, so callers reach each child
 * without looking it up again. Every field is set once in the constructor and never reassigned, so
 * one instance always matches the single view tree it was built from.
 */
public final class EvenoddDravenorItemBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot; bind fills it by casting
   * the view it was given, so bind fails with ClassCastException when that view is not a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The declared type of each field is what bind casts the found view to, so the layout must
   * declare this id with AppCompatTextView or a subclass, or bind throws ClassCastException
   * instead of the missing-id error.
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
   * A ConstraintLayout Group; setting its visibility applies the same visibility to every view it
   * references in the layout, so callers can show or hide a block without touching each child.
   */
  @NonNull
  public final Group giftPaidDetail;

  /**
   * Declared as a plain View, so bind stores whatever view carries this id without any cast, and
   * no class mismatch can fail here.
   */
  @NonNull
  public final View giftPaidDivider;

  @NonNull
  public final Group giftWinDetail;

  @NonNull
  public final View giftWinDivider;

  /**
   * Barriers and guidelines only position other views inside a ConstraintLayout, but bind still
   * requires each of them, so removing one from the layout makes bind throw.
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
  public final TextView houseDraw;

  @NonNull
  public final AppCompatImageView imageArrowDown;

  @NonNull
  public final AppCompatImageView imageArrowUp;

  @NonNull
  public final ConstraintLayout moreDetailContent;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final LinearLayoutCompat stakeItemView;

  @NonNull
  public final TextView stakeTv;

  @NonNull
  public final TextView statusItemView;

  @NonNull
  public final LinearLayoutCompat statusLayer;

  /**
   * Typed as the shared UnderLineTextView component, so the layout must use that class or a
   * subclass for this id.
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
  public final ImageView userCardSelect1;

  @NonNull
  public final ImageView userCardSelect2;

  @NonNull
  public final ImageView userCardSelect3;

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
  public final TextView yourPickDelimiter;

  /**
   * A ConstraintLayout Flow helper, which arranges the views it references; it is bound so its
   * settings can be reached from code like any other child.
   */
  @NonNull
  public final Flow yourPickLayer;

  @NonNull
  public final TextView yourPickPrefix;

  @NonNull
  public final TextView yourPickTxt;

  private EvenoddDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonItemView, @NonNull LinearLayoutCompat cardInfo,
      @NonNull LinearLayoutCompat details, @NonNull TextView fbgAmountTv,
      @NonNull TextView fbgWinAmountTv, @NonNull TextView freeBetGiftTv,
      @NonNull TextView freeBetGiftWinTv, @NonNull ConstraintLayout giftDetail,
      @NonNull AppCompatImageView giftIcon, @NonNull Group giftPaidDetail,
      @NonNull View giftPaidDivider, @NonNull Group giftWinDetail, @NonNull View giftWinDivider,
      @NonNull Barrier historyBarrierBottom, @NonNull Barrier historyBarrierTop,
      @NonNull Guideline historyGuidelineCenter, @NonNull Guideline historyGuidelineLeft,
      @NonNull Guideline historyGuidelineRight, @NonNull TextView houseDraw,
      @NonNull AppCompatImageView imageArrowDown, @NonNull AppCompatImageView imageArrowUp,
      @NonNull ConstraintLayout moreDetailContent, @NonNull AppCompatTextView number,
      @NonNull LinearLayoutCompat stakeItemView, @NonNull TextView stakeTv,
      @NonNull TextView statusItemView, @NonNull LinearLayoutCompat statusLayer,
      @NonNull UnderLineTextView ticketNumber, @NonNull LinearLayoutCompat ticketNumberLayout,
      @NonNull TextView timeItemView, @NonNull TextView totalStakeAmountTv,
      @NonNull TextView totalStakeTv, @NonNull TextView totalWinAmountTv,
      @NonNull TextView totalWinTv, @NonNull ImageView userCardSelect1,
      @NonNull ImageView userCardSelect2, @NonNull ImageView userCardSelect3,
      @NonNull AppCompatImageView winImage, @NonNull TextView youPaidAmountTv,
      @NonNull TextView youPaidTv, @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv,
      @NonNull TextView yourPickDelimiter, @NonNull Flow yourPickLayer,
      @NonNull TextView yourPickPrefix, @NonNull TextView yourPickTxt) {
    // Plain assignments with no checks, since every argument has already been checked by bind
    // before this runs.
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
    this.houseDraw = houseDraw;
    this.imageArrowDown = imageArrowDown;
    this.imageArrowUp = imageArrowUp;
    this.moreDetailContent = moreDetailContent;
    this.number = number;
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
    this.userCardSelect1 = userCardSelect1;
    this.userCardSelect2 = userCardSelect2;
    this.userCardSelect3 = userCardSelect3;
    this.winImage = winImage;
    this.youPaidAmountTv = youPaidAmountTv;
    this.youPaidTv = youPaidTv;
    this.youWinAmountTv = youWinAmountTv;
    this.youWinTv = youWinTv;
    this.yourPickDelimiter = yourPickDelimiter;
    this.yourPickLayer = yourPickLayer;
    this.yourPickPrefix = yourPickPrefix;
    this.yourPickTxt = yourPickTxt;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayoutCompat, so callers get the root's
   * own type without casting; it is the view passed to bind, never the parent it may have been
   * added to.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). With no parent the inflater has no container to
   * build LayoutParams from, so the root's layout_ attributes in XML are not applied until the
   * view is added somewhere that supplies params.
   */
  @NonNull
  public static EvenoddDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException. Passing a non-null parent even without attaching
   * lets the inflater build LayoutParams of the parent's type from the root's layout_ attributes.
   */
  @NonNull
  public static EvenoddDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated item root; with true and a
    // parent, the inflater would return the parent itself and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.evenodd_dravenor_item, parent, false);
    // Adds the inflated root as the parent's last child, using the LayoutParams the inflater
    // already built from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root rather than on parent, so lookups stay within this item's
    // tree even after it joins the parent.
    return bind(root);
  }

  /**
   * Wraps a view tree that already exists, for example one inflated by other code, and does no
   * inflation itself. Ids are checked in the order below and the first missing one ends the
   * search.
   */
  @NonNull
  public static EvenoddDravenorItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A labelled block rather than nested ifs: each break jumps past the return to the shared
    // throw, with id still holding the value set just before the failed lookup. Example: if the
    // layout lacks only your_pick_txt, the first 45 lookups succeed, id becomes
    // R.id.your_pick_txt, findChildViewById returns null, and the message names that id. If both
    // card_info and win_image were missing, only card_info would be reported, since it is checked
    // first.
    missingId: {
      id = R.id.button_item_view;
      // findChildViewById searches the root's descendants, not the root itself. Storing the id in
      // the local before the call is what lets the throw below report it.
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
      // Group, like the other ConstraintLayout helpers, is a view in the hierarchy with its own
      // id, so it is found and cast the same way as ordinary children.
      Group giftPaidDetail = (Group) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetail == null) {
        break missingId;
      }

      id = R.id.gift_paid_divider;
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

      id = R.id.house_draw;
      TextView houseDraw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (houseDraw == null) {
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

      id = R.id.number;
      AppCompatTextView number = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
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

      // The three userCardSelect ids are separate and each one is required, so a layout with fewer
      // of them fails bind at the first absent one.
      id = R.id.user_card_select1;
      ImageView userCardSelect1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userCardSelect1 == null) {
        break missingId;
      }

      id = R.id.user_card_select2;
      ImageView userCardSelect2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userCardSelect2 == null) {
        break missingId;
      }

      id = R.id.user_card_select3;
      ImageView userCardSelect3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userCardSelect3 == null) {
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

      id = R.id.your_pick_delimiter;
      TextView yourPickDelimiter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourPickDelimiter == null) {
        break missingId;
      }

      id = R.id.your_pick_layer;
      Flow yourPickLayer = (Flow) ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all 46 locals are non-null. The root cast comes last, so a wrong-typed
      // root with every id present fails here with ClassCastException, while a tree missing an id
      // takes the missing-id path first.
      return new EvenoddDravenorItemBinding((LinearLayoutCompat) rootView, buttonItemView,
          cardInfo, details, fbgAmountTv, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv,
          giftDetail, giftIcon, giftPaidDetail, giftPaidDivider, giftWinDetail, giftWinDivider,
          historyBarrierBottom, historyBarrierTop, historyGuidelineCenter, historyGuidelineLeft,
          historyGuidelineRight, houseDraw, imageArrowDown, imageArrowUp, moreDetailContent, number,
          stakeItemView, stakeTv, statusItemView, statusLayer, ticketNumber, ticketNumberLayout,
          timeItemView, totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv,
          userCardSelect1, userCardSelect2, userCardSelect3, winImage, youPaidAmountTv, youPaidTv,
          youWinAmountTv, youWinTv, yourPickDelimiter, yourPickLayer, yourPickPrefix, yourPickTxt);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable; if the id cannot be resolved in these
    // resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The type thrown is NullPointerException, so code that wants to handle a missing view must
    // catch that type. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
