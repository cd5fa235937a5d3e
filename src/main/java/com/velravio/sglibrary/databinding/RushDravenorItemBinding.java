/*
 * Turns an inflated rush_dravenor_item tree into one object of typed view references. Callers
 * usually go through inflate, which inflates the layout without attaching it, adds it to the
 * parent only when attachToParent is set, and hands the root to bind. bind checks 37 child ids in
 * a fixed order and calls the private constructor only after every lookup succeeds. The instance
 * holds nothing but these references, all taken from the one tree passed to bind, so each binding
 * is tied to that tree.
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
 * Binds the views of the rush_dravenor_item layout. Each public field is resolved once in bind
 * and never changes. The root LinearLayoutCompat is exposed twice: as getRoot() and as
 * draveNorItemRootView.
 */
public final class RushDravenorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat draveNorItemRootView;

  @NonNull
  public final AppCompatTextView buttonItemView;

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
  public final ConstraintLayout giftPaidDetail;

  /**
   * Typed as plain View because bind stores the result of findChildViewById without a cast, so any
   * widget carrying gift_paid_divider is accepted. giftWinDivider follows the same rule.
   */
  @NonNull
  public final View giftPaidDivider;

  @NonNull
  public final ConstraintLayout giftWinDetail;

  @NonNull
  public final View giftWinDivider;

  /**
   * houseCoeff and tvHouseCoeff come from two distinct ids, house_coeff and tv_house_coeff, and
   * both must exist. userCoeff and tvUserCoeff pair up the same way.
   */
  @NonNull
  public final TextView houseCoeff;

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
   * The ticket_number view in the XML must be UnderLineTextView or a subclass of it. Changing it
   * to a plain TextView makes the cast in bind throw ClassCastException.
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
  public final TextView tvHouseCoeff;

  @NonNull
  public final TextView tvUserCoeff;

  /**
   * user_coeff is also the id that rush_coeff_list requires. Each binding searches only under its
   * own root, so neither layout picks up the other's view.
   */
  @NonNull
  public final TextView userCoeff;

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
  public final LinearLayoutCompat yourHouseCoeff;

  @NonNull
  public final LinearLayoutCompat yourUserCoeff;

  /**
   * Private, so bind is the only way to build an instance. The order of its 39 parameters must
   * match the argument list at the end of bind exactly. Many neighbouring parameters share the
   * type TextView, so a swapped pair would still compile but would bind each field to the wrong
   * view.
   */
  private RushDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat draveNorItemRootView,
      @NonNull AppCompatTextView buttonItemView, @NonNull LinearLayoutCompat details,
      @NonNull TextView fbgAmountTv, @NonNull TextView fbgWinAmountTv,
      @NonNull TextView freeBetGiftTv, @NonNull TextView freeBetGiftWinTv,
      @NonNull ConstraintLayout giftDetail, @NonNull AppCompatImageView giftIcon,
      @NonNull ConstraintLayout giftPaidDetail, @NonNull View giftPaidDivider,
      @NonNull ConstraintLayout giftWinDetail, @NonNull View giftWinDivider,
      @NonNull TextView houseCoeff, @NonNull AppCompatImageView imageArrowDown,
      @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
      @NonNull LinearLayoutCompat stakeItemView, @NonNull TextView stakeTv,
      @NonNull TextView statusItemView, @NonNull LinearLayoutCompat statusLayer,
      @NonNull UnderLineTextView ticketNumber, @NonNull LinearLayoutCompat ticketNumberLayout,
      @NonNull TextView timeItemView, @NonNull TextView totalStakeAmountTv,
      @NonNull TextView totalStakeTv, @NonNull TextView totalWinAmountTv,
      @NonNull TextView totalWinTv, @NonNull TextView tvHouseCoeff, @NonNull TextView tvUserCoeff,
      @NonNull TextView userCoeff, @NonNull AppCompatImageView winImage,
      @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
      @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv,
      @NonNull LinearLayoutCompat yourHouseCoeff, @NonNull LinearLayoutCompat yourUserCoeff) {
    this.rootView = rootView;
    this.draveNorItemRootView = draveNorItemRootView;
    this.buttonItemView = buttonItemView;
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
    this.houseCoeff = houseCoeff;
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
    this.tvHouseCoeff = tvHouseCoeff;
    this.tvUserCoeff = tvUserCoeff;
    this.userCoeff = userCoeff;
    this.winImage = winImage;
    this.youPaidAmountTv = youPaidAmountTv;
    this.youPaidTv = youPaidTv;
    this.youWinAmountTv = youWinAmountTv;
    this.youWinTv = youWinTv;
    this.yourHouseCoeff = yourHouseCoeff;
    this.yourUserCoeff = yourUserCoeff;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns LinearLayoutCompat rather than View, narrowing the ViewBinding return type, so
    // callers need no cast to use it as that layout.
    return rootView;
  }

  @NonNull
  public static RushDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from.
    // The returned root therefore carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind expects. A
    // non-null parent still supplies LayoutParams built from the root's layout_ attributes. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.rush_dravenor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated rush_dravenor_item view tree. Every listed id is required. The
   * first id not found stops the lookup, and the method throws a NullPointerException naming that
   * id's resource name. A view found with the wrong widget type fails its cast with a
   * ClassCastException instead.
   */
  @NonNull
  public static RushDravenorItemBinding bind(@NonNull View rootView) {
    // The root itself is the draveNorItemRootView, so it is cast rather than looked up. A root
    // that is not a LinearLayoutCompat fails here, before any child lookup.
    LinearLayoutCompat draveNorItemRootView = (LinearLayoutCompat) rootView;
    // id is declared outside the labelled block so the throw after the block can read the last id
    // that was tried.
    int id;
    // Each break missingId leaves the block at once, skipping the remaining lookups and the
    // return, and control falls through to the throw below.
    missingId: {
      id = R.id.button_item_view;
      // findChildViewById searches only below rootView. If an id occurs more than once there, only
      // one of those views is bound.
      AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonItemView == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both details and stake_tv are absent, the method stops
      // here at details and the message names details, never stake_tv.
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
      ConstraintLayout giftPaidDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetail == null) {
        break missingId;
      }

      id = R.id.gift_paid_divider;
      // No cast is applied, so this step can fail only when the id is absent, never with a
      // ClassCastException.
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

      id = R.id.house_coeff;
      TextView houseCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (houseCoeff == null) {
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

      id = R.id.tv_house_coeff;
      TextView tvHouseCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHouseCoeff == null) {
        break missingId;
      }

      id = R.id.tv_user_coeff;
      TextView tvUserCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserCoeff == null) {
        break missingId;
      }

      id = R.id.user_coeff;
      TextView userCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCoeff == null) {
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

      // your_house_coeff and your_user_coeff are the last two checks. A tree missing only
      // your_house_coeff passes 35 lookups and fails on the 36th.
      id = R.id.your_house_coeff;
      LinearLayoutCompat yourHouseCoeff = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (yourHouseCoeff == null) {
        break missingId;
      }

      id = R.id.your_user_coeff;
      LinearLayoutCompat yourUserCoeff = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (yourUserCoeff == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the private root and once as
      // draveNorItemRootView, so both point to the same LinearLayoutCompat. Reaching this line
      // means all 37 lookups returned non-null.
      return new RushDravenorItemBinding((LinearLayoutCompat) rootView, draveNorItemRootView,
          buttonItemView, details, fbgAmountTv, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv,
          giftDetail, giftIcon, giftPaidDetail, giftPaidDivider, giftWinDetail, giftWinDivider,
          houseCoeff, imageArrowDown, imageArrowUp, moreDetailContent, stakeItemView, stakeTv,
          statusItemView, statusLayer, ticketNumber, ticketNumberLayout, timeItemView,
          totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv, tvHouseCoeff, tvUserCoeff,
          userCoeff, winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv,
          yourHouseCoeff, yourUserCoeff);
    }
    // This is reached only through a break, and id then holds the first missing id.
    // getResourceName turns it into the package:type/entry form, so a missing win_image gives a
    // message ending in "id/win_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
