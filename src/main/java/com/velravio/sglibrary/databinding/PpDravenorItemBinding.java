/*
 * Keeps references to the views of one pp_dravenor_item tree, whose root is a LinearLayoutCompat.
 * inflate() builds the tree from the layout and passes its root to bind(). bind() checks
 * forty-three ids in a fixed order and calls the private constructor only once every lookup has
 * returned a view, so all fields are set together or none are. A tree inflated elsewhere can go
 * straight to bind(), provided its root is a LinearLayoutCompat and it holds every id under the
 * view class its field declares.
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

import com.google.android.flexbox.FlexboxLayout;
import com.velravio.aggregator.R;
import com.velravio.commons.components.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the pp_dravenor_item layout: one final field per child view that has an id,
 * all looked up once in bind(), so callers never repeat the lookups. Renaming or retyping a view
 * in the layout must be mirrored here, or bind() fails at runtime.
 */
public final class PpDravenorItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind() casts the root to that class, and getRoot() hands
   * it back under the same type without another cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * bind() casts the view found at button_item_view to AppCompatTextView, so the layout must
   * produce that class or a subclass there. A plain TextView would fail with ClassCastException
   * rather than the missing-view error.
   */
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

  @NonNull
  public final LinearLayoutCompat details;

  @NonNull
  public final AppCompatImageView fairness;

  /**
   * From here most text fields are typed as plain TextView, so any TextView subclass satisfies
   * their casts. The AppCompat-typed fields above are stricter.
   */
  @NonNull
  public final TextView fbgAmountTv;

  @NonNull
  public final TextView fbgWinAmountTv;

  @NonNull
  public final TextView freeBetGiftTv;

  @NonNull
  public final TextView freeBetGiftWinTv;

  /**
   * The plain and Below gift views are distinct ids, each checked on its own in bind(). A layout
   * must carry both of each pair or bind() throws.
   */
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
   * Declared as plain View, so bind() assigns it without a cast and any view class under
   * gift_paid_divider is accepted; gift_win_divider below is handled the same way.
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

  /**
   * A FlexboxLayout, not a text view, so text cannot be set on it directly; bind() casts the view
   * at stake_item_view to this flexbox class.
   */
  @NonNull
  public final FlexboxLayout stakeItemView;

  @NonNull
  public final TextView stakeTv;

  @NonNull
  public final TextView statusItemView;

  @NonNull
  public final LinearLayoutCompat statusLayer;

  /**
   * Typed as the UnderLineTextView class from the commons components package, so the layout must
   * place that class or a subclass at ticket_number for the cast in bind() to pass.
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

  private PpDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buttonItemView, @NonNull ConstraintLayout cardInfo,
      @NonNull AppCompatImageView chat, @NonNull AppCompatTextView coeffItem,
      @NonNull LinearLayoutCompat coeffLayer, @NonNull LinearLayoutCompat details,
      @NonNull AppCompatImageView fairness, @NonNull TextView fbgAmountTv,
      @NonNull TextView fbgWinAmountTv, @NonNull TextView freeBetGiftTv,
      @NonNull TextView freeBetGiftWinTv, @NonNull ConstraintLayout giftDetail,
      @NonNull AppCompatImageView giftIcon, @NonNull ConstraintLayout giftLayout,
      @NonNull ConstraintLayout giftLayoutBelow, @NonNull ConstraintLayout giftPaidDetail,
      @NonNull ConstraintLayout giftPaidDetailBelow, @NonNull View giftPaidDivider,
      @NonNull ConstraintLayout giftWinDetail, @NonNull ConstraintLayout giftWinDetailBelow,
      @NonNull View giftWinDivider, @NonNull AppCompatImageView imageArrowDown,
      @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
      @NonNull FlexboxLayout stakeItemView, @NonNull TextView stakeTv,
      @NonNull TextView statusItemView, @NonNull LinearLayoutCompat statusLayer,
      @NonNull UnderLineTextView ticketNumber, @NonNull LinearLayoutCompat ticketNumberLayout,
      @NonNull TextView timeItemView, @NonNull TextView totalStakeAmountTv,
      @NonNull TextView totalStakeTv, @NonNull TextView totalWinAmountTv,
      @NonNull TextView totalWinTv, @NonNull AppCompatImageView winImage,
      @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
      @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv,
      @NonNull LinearLayoutCompat yourPickLayer, @NonNull TextView yourPickPrefix,
      @NonNull TextView yourPickTxt) {
    this.rootView = rootView;
    this.buttonItemView = buttonItemView;
    this.cardInfo = cardInfo;
    this.chat = chat;
    this.coeffItem = coeffItem;
    this.coeffLayer = coeffLayer;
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
   * Returns the same view that was passed to bind(), not a copy or a parent.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PpDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so any layout parameters on the layout's root element are not applied to
    // the inflated root. The caller must set suitable parameters when adding it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach true, LayoutInflater.inflate would
    // return parent instead of the new root, and bind() would then search and cast the wrong view.
    // Attaching is done by addView below instead, which throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.pp_dravenor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the ids' names, from button_item_view to your_pick_txt. When
   * several ids are absent, the exception names the first of them in that order.
   */
  @NonNull
  public static PpDravenorItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.button_item_view;
      // ViewBindings.findChildViewById searches the views below rootView. The cast that follows
      // can throw ClassCastException when the id exists but holds another view class, before any
      // null check runs.
      AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonItemView == null) {
        break missingId;
      }

      id = R.id.card_info;
      ConstraintLayout cardInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.chat;
      AppCompatImageView chat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.coeff_item;
      AppCompatTextView coeffItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coeffItem == null) {
        break missingId;
      }

      id = R.id.coeff_layer;
      LinearLayoutCompat coeffLayer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (coeffLayer == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayoutCompat details = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.fairness;
      AppCompatImageView fairness = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fairness == null) {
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

      id = R.id.gift_layout;
      ConstraintLayout giftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_layout_below;
      ConstraintLayout giftLayoutBelow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutBelow == null) {
        break missingId;
      }

      id = R.id.gift_paid_detail;
      ConstraintLayout giftPaidDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetail == null) {
        break missingId;
      }

      id = R.id.gift_paid_detail_below;
      ConstraintLayout giftPaidDetailBelow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDetailBelow == null) {
        break missingId;
      }

      id = R.id.gift_paid_divider;
      // No cast here, because the field is a plain View; a missing view still ends the block like
      // the others.
      View giftPaidDivider = ViewBindings.findChildViewById(rootView, id);
      if (giftPaidDivider == null) {
        break missingId;
      }

      id = R.id.gift_win_detail;
      ConstraintLayout giftWinDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftWinDetail == null) {
        break missingId;
      }

      id = R.id.gift_win_detail_below;
      ConstraintLayout giftWinDetailBelow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftWinDetailBelow == null) {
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

      id = R.id.more_detail_content;
      ConstraintLayout moreDetailContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreDetailContent == null) {
        break missingId;
      }

      id = R.id.stake_item_view;
      // Casting to FlexboxLayout means the layout must really use the flexbox library's view under
      // stake_item_view, or this line throws.
      FlexboxLayout stakeItemView = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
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
      // The first lookup that depends on the commons components class; a layout that swaps in a
      // stock TextView fails here.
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

      // The root is cast only now, after all forty-three child lookups succeed. A tree whose root
      // is not a LinearLayoutCompat therefore passes every lookup and then throws
      // ClassCastException here.
      return new PpDravenorItemBinding((LinearLayoutCompat) rootView, buttonItemView, cardInfo,
          chat, coeffItem, coeffLayer, details, fairness, fbgAmountTv, fbgWinAmountTv,
          freeBetGiftTv, freeBetGiftWinTv, giftDetail, giftIcon, giftLayout, giftLayoutBelow,
          giftPaidDetail, giftPaidDetailBelow, giftPaidDivider, giftWinDetail, giftWinDetailBelow,
          giftWinDivider, imageArrowDown, imageArrowUp, moreDetailContent, stakeItemView, stakeTv,
          statusItemView, statusLayer, ticketNumber, ticketNumberLayout, timeItemView,
          totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv, winImage, youPaidAmountTv,
          youPaidTv, youWinAmountTv, youWinTv, yourPickLayer, yourPickPrefix, yourPickTxt);
    }
    // id holds whichever lookup broke out. For example, if gift_icon is the first absent id, the
    // twelve lookups before it succeed, id equals R.id.gift_icon, and getResourceName turns it
    // into its full package:id/gift_icon form for the message. The label and this local share the
    // name missingId without clashing, since Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
