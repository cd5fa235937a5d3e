/*
 * Turns an inflated fh_dravenor_item layout into one object whose final fields point at its
 * required child views, so calling code reaches each view without doing its own id lookups. Both
 * inflate overloads lead into bind. bind checks the children in a fixed order, stops at the first
 * one that is absent, and throws a NullPointerException naming that id's resource. Only when every
 * child is found does it call the private constructor. The root view must be a ConstraintLayout,
 * because bind casts it last, and a binding keeps no state beyond these view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.commons.components.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one fh_dravenor_item layout; every reference is fixed at construction and
 * none is null, so callers can use any field without checks.
 */
public final class FhDravenorItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view that was handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonItemView;

  @NonNull
  public final LinearLayoutCompat details;

  @NonNull
  public final TextView fbgAmountTv;

  @NonNull
  public final ConstraintLayout fbgView;

  @NonNull
  public final TextView fbgWinAmountTv;

  @NonNull
  public final TextView freeBetGiftTv;

  @NonNull
  public final TextView freeBetGiftWinTv;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final ConstraintLayout giftPaidDetail;

  /**
   * Declared as plain View, so bind fetches it without a cast, and callers get only View methods
   * unless they cast it themselves.
   */
  @NonNull
  public final View giftPaidDivider;

  @NonNull
  public final ConstraintLayout giftWinDetail;

  @NonNull
  public final View giftWinDivider;

  @NonNull
  public final AppCompatImageView imageArrowDown;

  @NonNull
  public final AppCompatImageView imageArrowUp;

  @NonNull
  public final AppCompatImageView ivBetFixedCoEff;

  @NonNull
  public final AppCompatImageView ivFruitImage;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivTicket;

  @NonNull
  public final ConstraintLayout layFruitHistory;

  @NonNull
  public final ConstraintLayout layTicket;

  @NonNull
  public final ConstraintLayout lySummary;

  @NonNull
  public final ConstraintLayout moreDetailContent;

  @NonNull
  public final ConstraintLayout splash;

  @NonNull
  public final LinearLayoutCompat stakeItemView;

  @NonNull
  public final TextView stakeTv;

  @NonNull
  public final TextView statusItemView;

  @NonNull
  public final LinearLayoutCompat statusLayer;

  /**
   * Typed as the commons UnderLineTextView, so bind casts the found view to that class; any other
   * view class under ticket_number fails that cast.
   */
  @NonNull
  public final UnderLineTextView ticketNumber;

  @NonNull
  public final AppCompatTextView timeItemView;

  @NonNull
  public final TextView totalStakeAmountTv;

  @NonNull
  public final TextView totalStakeTv;

  @NonNull
  public final TextView totalWinAmountTv;

  @NonNull
  public final TextView totalWinTv;

  @NonNull
  public final AppCompatTextView tvBetFixedCoEff;

  @NonNull
  public final AppCompatTextView tvResultNX;

  @NonNull
  public final AppCompatTextView tvResultRotten;

  /**
   * Plain View like giftPaidDivider and giftWinDivider, fetched in bind without a cast.
   */
  @NonNull
  public final View viewFixedCoeff;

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
  public final AppCompatTextView yourPickPrefix;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * matched by position, and many neighbouring parameters share a type (TextView,
   * ConstraintLayout, AppCompatImageView), so swapping two of them here or in the bind call would
   * still compile but would wire a field to the wrong view.
   */
  private FhDravenorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonItemView, @NonNull LinearLayoutCompat details,
      @NonNull TextView fbgAmountTv, @NonNull ConstraintLayout fbgView,
      @NonNull TextView fbgWinAmountTv, @NonNull TextView freeBetGiftTv,
      @NonNull TextView freeBetGiftWinTv, @NonNull AppCompatImageView giftIcon,
      @NonNull ConstraintLayout giftPaidDetail, @NonNull View giftPaidDivider,
      @NonNull ConstraintLayout giftWinDetail, @NonNull View giftWinDivider,
      @NonNull AppCompatImageView imageArrowDown, @NonNull AppCompatImageView imageArrowUp,
      @NonNull AppCompatImageView ivBetFixedCoEff, @NonNull AppCompatImageView ivFruitImage,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivTicket,
      @NonNull ConstraintLayout layFruitHistory, @NonNull ConstraintLayout layTicket,
      @NonNull ConstraintLayout lySummary, @NonNull ConstraintLayout moreDetailContent,
      @NonNull ConstraintLayout splash, @NonNull LinearLayoutCompat stakeItemView,
      @NonNull TextView stakeTv, @NonNull TextView statusItemView,
      @NonNull LinearLayoutCompat statusLayer, @NonNull UnderLineTextView ticketNumber,
      @NonNull AppCompatTextView timeItemView, @NonNull TextView totalStakeAmountTv,
      @NonNull TextView totalStakeTv, @NonNull TextView totalWinAmountTv,
      @NonNull TextView totalWinTv, @NonNull AppCompatTextView tvBetFixedCoEff,
      @NonNull AppCompatTextView tvResultNX, @NonNull AppCompatTextView tvResultRotten,
      @NonNull View viewFixedCoeff, @NonNull AppCompatImageView winImage,
      @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
      @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv,
      @NonNull AppCompatTextView yourPickPrefix) {
    // Plain assignments with no checks; the non-null promise rests entirely on bind having
    // rejected every null lookup.
    this.rootView = rootView;
    this.buttonItemView = buttonItemView;
    this.details = details;
    this.fbgAmountTv = fbgAmountTv;
    this.fbgView = fbgView;
    this.fbgWinAmountTv = fbgWinAmountTv;
    this.freeBetGiftTv = freeBetGiftTv;
    this.freeBetGiftWinTv = freeBetGiftWinTv;
    this.giftIcon = giftIcon;
    this.giftPaidDetail = giftPaidDetail;
    this.giftPaidDivider = giftPaidDivider;
    this.giftWinDetail = giftWinDetail;
    this.giftWinDivider = giftWinDivider;
    this.imageArrowDown = imageArrowDown;
    this.imageArrowUp = imageArrowUp;
    this.ivBetFixedCoEff = ivBetFixedCoEff;
    this.ivFruitImage = ivFruitImage;
    this.ivResult = ivResult;
    this.ivTicket = ivTicket;
    this.layFruitHistory = layFruitHistory;
    this.layTicket = layTicket;
    this.lySummary = lySummary;
    this.moreDetailContent = moreDetailContent;
    this.splash = splash;
    this.stakeItemView = stakeItemView;
    this.stakeTv = stakeTv;
    this.statusItemView = statusItemView;
    this.statusLayer = statusLayer;
    this.ticketNumber = ticketNumber;
    this.timeItemView = timeItemView;
    this.totalStakeAmountTv = totalStakeAmountTv;
    this.totalStakeTv = totalStakeTv;
    this.totalWinAmountTv = totalWinAmountTv;
    this.totalWinTv = totalWinTv;
    this.tvBetFixedCoEff = tvBetFixedCoEff;
    this.tvResultNX = tvResultNX;
    this.tvResultRotten = tvResultRotten;
    this.viewFixedCoeff = viewFixedCoeff;
    this.winImage = winImage;
    this.youPaidAmountTv = youPaidAmountTv;
    this.youPaidTv = youPaidTv;
    this.youWinAmountTv = youWinAmountTv;
    this.youWinTv = youWinTv;
    this.yourPickPrefix = yourPickPrefix;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers can use layout
   * methods without a cast; each call returns the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent at hand; it delegates to the three-argument
   * inflate and so also ends in bind.
   */
  @NonNull
  public static FhDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Accepts a null parent only while attachToParent is false; if attachToParent is true with a
   * null parent, the addView call below throws NullPointerException.
   */
  @NonNull
  public static FhDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's LayoutParams. Attachment is
    // always false here and is done by hand below, so the returned view is the inflated item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fh_dravenor_item, parent, false);
    // The view is added before bind runs, so it stays in the parent even when bind then throws for
    // a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so every required child is checked before the
    // binding is returned.
    return bind(root);
  }

  /**
   * Precondition: rootView must contain every required id and be a ConstraintLayout. Each found
   * view is cast to its field's type, so a view of another class under a known id fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FhDravenorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup
    // and its id is reported below.
    int id;
    // Every break skips the constructor call and lands at the throw after the block, with id still
    // holding the lookup that failed. Example: if button_item_view is found but details is not,
    // the break happens while id equals R.id.details, so the message names details.
    missingId: {
      // id is set before each lookup, which is what lets the throw below report the right name; a
      // lookup added without its own assignment would report the previous id instead.
      id = R.id.button_item_view;
      // findChildViewById returns null when the id is absent below rootView, and that is the only
      // case that triggers a break. The cast runs before the check and is harmless on null in
      // Java.
      AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonItemView == null) {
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

      id = R.id.fbgView;
      ConstraintLayout fbgView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbgView == null) {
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

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_paid_detail;
      ConstraintLayout giftPaidDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetail == null) {
        break missingId;
      }

      id = R.id.gift_paid_divider;
      // No cast because the field is typed View; the null check still applies.
      View giftPaidDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDivider == null) {
        break missingId;
      }

      id = R.id.gift_win_detail;
      ConstraintLayout giftWinDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftWinDetail == null) {
        break missingId;
      }

      id = R.id.gift_win_divider;
      View giftWinDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftWinDivider == null) {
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

      id = R.id.ivBetFixedCoEff;
      AppCompatImageView ivBetFixedCoEff = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBetFixedCoEff == null) {
        break missingId;
      }

      id = R.id.ivFruitImage;
      AppCompatImageView ivFruitImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFruitImage == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ivTicket;
      AppCompatImageView ivTicket = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.layFruitHistory;
      ConstraintLayout layFruitHistory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layFruitHistory == null) {
        break missingId;
      }

      id = R.id.layTicket;
      ConstraintLayout layTicket = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layTicket == null) {
        break missingId;
      }

      id = R.id.lySummary;
      ConstraintLayout lySummary = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySummary == null) {
        break missingId;
      }

      id = R.id.more_detail_content;
      ConstraintLayout moreDetailContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreDetailContent == null) {
        break missingId;
      }

      id = R.id.splash;
      ConstraintLayout splash = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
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

      id = R.id.time_item_view;
      AppCompatTextView timeItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvBetFixedCoEff;
      AppCompatTextView tvBetFixedCoEff = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBetFixedCoEff == null) {
        break missingId;
      }

      id = R.id.tvResultNX;
      AppCompatTextView tvResultNX = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultNX == null) {
        break missingId;
      }

      id = R.id.tvResultRotten;
      AppCompatTextView tvResultRotten = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultRotten == null) {
        break missingId;
      }

      id = R.id.viewFixedCoeff;
      View viewFixedCoeff = ViewBindings.findChildViewById(rootView, id);
      if (viewFixedCoeff == null) {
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

      id = R.id.your_pick_prefix;
      // Last lookup; once it passes, every argument to the constructor below is non-null.
      AppCompatTextView yourPickPrefix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (yourPickPrefix == null) {
        break missingId;
      }

      // Reached only when all 43 lookups found a view. The root cast happens here, last, so a root
      // of the wrong type shows up only after every child check has passed.
      return new FhDravenorItemBinding((ConstraintLayout) rootView, buttonItemView, details,
          fbgAmountTv, fbgView, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv, giftIcon,
          giftPaidDetail, giftPaidDivider, giftWinDetail, giftWinDivider, imageArrowDown,
          imageArrowUp, ivBetFixedCoEff, ivFruitImage, ivResult, ivTicket, layFruitHistory,
          layTicket, lySummary, moreDetailContent, splash, stakeItemView, stakeTv, statusItemView,
          statusLayer, ticketNumber, timeItemView, totalStakeAmountTv, totalStakeTv,
          totalWinAmountTv, totalWinTv, tvBetFixedCoEff, tvResultNX, tvResultRotten,
          viewFixedCoeff, winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv,
          yourPickPrefix);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name, so the message shows the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare nothing, and a
    // missing view surfaces at the call site unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
