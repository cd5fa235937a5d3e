/*
 * Exposes every view of the fragment_rain_v2 layout as a typed field, one per id, under a
 * ConstraintLayout root. inflate creates the view tree and hands its root to bind. bind looks up
 * all forty-three ids in a fixed order straight from the root, and only when every one is found
 * does it call the private constructor. Because each lookup starts from the root, the fields form
 * a flat list: which state group a view sits in is set by the layout, not by this class.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the rain panel: the next rain's countdown, the live rain's claim button and gifts left,
 * the results (claimed, missed, all claimed, not eligible), the multiplier and two cash-out buttons.
 */
public final class FragmentRainV2Binding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts it rather than looking it up, so it is the
   * one view here with no id check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of forty-three id-bound views. Their order here matches the lookup order in bind and
   * the constructor's parameter order.
   */
  @NonNull
  public final AppCompatImageView rainDataBgDrops;

  @NonNull
  public final AppCompatImageView icCross;

  @NonNull
  public final AppCompatImageView rainCloudLeft;

  /**
   * One of two ProgressBar fields. loader and progressBar come from different ids, so they refer
   * to separate views.
   */
  @NonNull
  public final ProgressBar loader;

  /**
   * Start of the next-rain group named in the class summary. Its views through textCurrency are
   * still looked up from the root, so moving them inside or outside this container does not affect
   * bind.
   */
  @NonNull
  public final ConstraintLayout layoutNextRainText;

  @NonNull
  public final AppCompatTextView hurryUpText;

  @NonNull
  public final AppCompatTextView textRain;

  @NonNull
  public final AppCompatTextView itsAboutToRain;

  /**
   * nextRainTimerLayout, textStartsIn, textTimer and textCurrency make up the countdown. The timer
   * is a plain AppCompatTextView, so it shows whatever string callers set.
   */
  @NonNull
  public final ConstraintLayout nextRainTimerLayout;

  @NonNull
  public final AppCompatTextView textStartsIn;

  @NonNull
  public final AppCompatTextView textTimer;

  @NonNull
  public final AppCompatTextView textCurrency;

  @NonNull
  public final AppCompatImageView rainCloudCenter;

  @NonNull
  public final AppCompatImageView rainCloudCenterHalf;

  /**
   * Start of the live-rain group, with the claim button and gifts left. Each of its views is
   * required even when the live state is never shown.
   */
  @NonNull
  public final ConstraintLayout layoutLiveRainText;

  @NonNull
  public final AppCompatTextView collectYourGift;

  /**
   * The count and its label are separate texts, so a caller can set the number alone, e.g. "3" in
   * giftsLeftCount, without touching giftsLeftText.
   */
  @NonNull
  public final AppCompatTextView giftsLeftCount;

  @NonNull
  public final AppCompatTextView giftsLeftText;

  @NonNull
  public final AppCompatTextView rainLeftCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView youHaveClaimed;

  /**
   * Typed as a ConstraintLayout rather than a Button, so callers get only ViewGroup methods on it.
   * The amount text is a separate field, claimRainAmount.
   */
  @NonNull
  public final ConstraintLayout claimRainButton;

  @NonNull
  public final AppCompatTextView claimRainAmount;

  /**
   * The four result groups follow: claimed, missed, all claimed and not eligible. Each is a
   * ConstraintLayout followed by its texts, all required.
   */
  @NonNull
  public final ConstraintLayout layoutCongoRainText;

  @NonNull
  public final AppCompatTextView congratulations;

  @NonNull
  public final AppCompatTextView youCanAlwaysCome;

  @NonNull
  public final ConstraintLayout layoutYouMissedRain;

  @NonNull
  public final AppCompatTextView youMissedRain;

  @NonNull
  public final AppCompatTextView comeBackLater;

  @NonNull
  public final ConstraintLayout allGiftClaimedLayout;

  @NonNull
  public final AppCompatTextView textAllGiftClaimed;

  /**
   * Its id is text_all_gift_claimed_v_2, and the field name drops the separator before 2. It is a
   * text distinct from textAllGiftClaimed.
   */
  @NonNull
  public final AppCompatTextView textAllGiftClaimedV2;

  @NonNull
  public final ConstraintLayout layoutErrorRain;

  @NonNull
  public final AppCompatTextView cannotClaimRain;

  @NonNull
  public final AppCompatTextView youDidNotMeetCriteria;

  @NonNull
  public final AppCompatTextView betAmountErrorText;

  @NonNull
  public final AppCompatTextView totalBetAmountErrorText;

  /**
   * The multiplier text named in the class summary.
   */
  @NonNull
  public final AppCompatTextView coefficient;

  /**
   * The cash-out area holds two ConstraintLayout buttons, cashout1 and cashout2. Each is paired by
   * number with a text field, cashoutText1 and cashoutText2, from ids ending in _1 and _2.
   */
  @NonNull
  public final ConstraintLayout cashoutLayout;

  @NonNull
  public final ConstraintLayout cashout1;

  @NonNull
  public final AppCompatTextView cashoutText1;

  @NonNull
  public final ConstraintLayout cashout2;

  @NonNull
  public final AppCompatTextView cashoutText2;

  private FragmentRainV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rainDataBgDrops,
      @NonNull AppCompatImageView icCross,
      @NonNull AppCompatImageView rainCloudLeft,
      @NonNull ProgressBar loader,
      @NonNull ConstraintLayout layoutNextRainText,
      @NonNull AppCompatTextView hurryUpText,
      @NonNull AppCompatTextView textRain,
      @NonNull AppCompatTextView itsAboutToRain,
      @NonNull ConstraintLayout nextRainTimerLayout,
      @NonNull AppCompatTextView textStartsIn,
      @NonNull AppCompatTextView textTimer,
      @NonNull AppCompatTextView textCurrency,
      @NonNull AppCompatImageView rainCloudCenter,
      @NonNull AppCompatImageView rainCloudCenterHalf,
      @NonNull ConstraintLayout layoutLiveRainText,
      @NonNull AppCompatTextView collectYourGift,
      @NonNull AppCompatTextView giftsLeftCount,
      @NonNull AppCompatTextView giftsLeftText,
      @NonNull AppCompatTextView rainLeftCount,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView youHaveClaimed,
      @NonNull ConstraintLayout claimRainButton,
      @NonNull AppCompatTextView claimRainAmount,
      @NonNull ConstraintLayout layoutCongoRainText,
      @NonNull AppCompatTextView congratulations,
      @NonNull AppCompatTextView youCanAlwaysCome,
      @NonNull ConstraintLayout layoutYouMissedRain,
      @NonNull AppCompatTextView youMissedRain,
      @NonNull AppCompatTextView comeBackLater,
      @NonNull ConstraintLayout allGiftClaimedLayout,
      @NonNull AppCompatTextView textAllGiftClaimed,
      @NonNull AppCompatTextView textAllGiftClaimedV2,
      @NonNull ConstraintLayout layoutErrorRain,
      @NonNull AppCompatTextView cannotClaimRain,
      @NonNull AppCompatTextView youDidNotMeetCriteria,
      @NonNull AppCompatTextView betAmountErrorText,
      @NonNull AppCompatTextView totalBetAmountErrorText,
      @NonNull AppCompatTextView coefficient,
      @NonNull ConstraintLayout cashoutLayout,
      @NonNull ConstraintLayout cashout1,
      @NonNull AppCompatTextView cashoutText1,
      @NonNull ConstraintLayout cashout2,
      @NonNull AppCompatTextView cashoutText2) {
    this.rootView = rootView;
    this.rainDataBgDrops = rainDataBgDrops;
    this.icCross = icCross;
    this.rainCloudLeft = rainCloudLeft;
    this.loader = loader;
    this.layoutNextRainText = layoutNextRainText;
    this.hurryUpText = hurryUpText;
    this.textRain = textRain;
    this.itsAboutToRain = itsAboutToRain;
    this.nextRainTimerLayout = nextRainTimerLayout;
    this.textStartsIn = textStartsIn;
    this.textTimer = textTimer;
    this.textCurrency = textCurrency;
    this.rainCloudCenter = rainCloudCenter;
    this.rainCloudCenterHalf = rainCloudCenterHalf;
    this.layoutLiveRainText = layoutLiveRainText;
    this.collectYourGift = collectYourGift;
    this.giftsLeftCount = giftsLeftCount;
    this.giftsLeftText = giftsLeftText;
    this.rainLeftCount = rainLeftCount;
    this.progressBar = progressBar;
    this.youHaveClaimed = youHaveClaimed;
    this.claimRainButton = claimRainButton;
    this.claimRainAmount = claimRainAmount;
    this.layoutCongoRainText = layoutCongoRainText;
    this.congratulations = congratulations;
    this.youCanAlwaysCome = youCanAlwaysCome;
    this.layoutYouMissedRain = layoutYouMissedRain;
    this.youMissedRain = youMissedRain;
    this.comeBackLater = comeBackLater;
    this.allGiftClaimedLayout = allGiftClaimedLayout;
    this.textAllGiftClaimed = textAllGiftClaimed;
    this.textAllGiftClaimedV2 = textAllGiftClaimedV2;
    this.layoutErrorRain = layoutErrorRain;
    this.cannotClaimRain = cannotClaimRain;
    this.youDidNotMeetCriteria = youDidNotMeetCriteria;
    this.betAmountErrorText = betAmountErrorText;
    this.totalBetAmountErrorText = totalBetAmountErrorText;
    this.coefficient = coefficient;
    this.cashoutLayout = cashoutLayout;
    this.cashout1 = cashout1;
    this.cashoutText1 = cashoutText1;
    this.cashout2 = cashout2;
    this.cashoutText2 = cashoutText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is either the view inflate produced or the view the
    // caller passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentRainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRainV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's root. The optional addView
    // below then attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rain_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was just attached, since it only searches inside
    // the root.
    return bind(root);
  }

  @NonNull
  public static FragmentRainV2Binding bind(@NonNull View rootView) {
    // id always holds the last id tried, which the labeled block relies on to report a missing
    // view.
    int id;
    // A break from any null check jumps past the return to the throw after the block. For example,
    // if rain_cloud_left is absent, the first two lookups succeed, id holds rain_cloud_left's id
    // when the break runs, and that name goes in the message.
    missingId: {
      // Lookups run in field order, from the background drops image to the last cash-out text.
      // findChildViewById searches the root's descendants, not the root itself.
      id = R.id.rain_data_bg_drops;
      AppCompatImageView rainDataBgDrops = ViewBindings.findChildViewById(rootView, id);
      if (rainDataBgDrops == null) {
        break missingId;
      }

      id = R.id.ic_cross;
      AppCompatImageView icCross = ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.rain_cloud_left;
      AppCompatImageView rainCloudLeft = ViewBindings.findChildViewById(rootView, id);
      if (rainCloudLeft == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.layout_next_rain_text;
      ConstraintLayout layoutNextRainText = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextRainText == null) {
        break missingId;
      }

      id = R.id.hurry_up_text;
      AppCompatTextView hurryUpText = ViewBindings.findChildViewById(rootView, id);
      if (hurryUpText == null) {
        break missingId;
      }

      id = R.id.text_rain;
      AppCompatTextView textRain = ViewBindings.findChildViewById(rootView, id);
      if (textRain == null) {
        break missingId;
      }

      id = R.id.its_about_to_rain;
      AppCompatTextView itsAboutToRain = ViewBindings.findChildViewById(rootView, id);
      if (itsAboutToRain == null) {
        break missingId;
      }

      id = R.id.next_rain_timer_layout;
      ConstraintLayout nextRainTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextRainTimerLayout == null) {
        break missingId;
      }

      id = R.id.text_starts_in;
      AppCompatTextView textStartsIn = ViewBindings.findChildViewById(rootView, id);
      if (textStartsIn == null) {
        break missingId;
      }

      id = R.id.text_timer;
      AppCompatTextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_currency;
      AppCompatTextView textCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      id = R.id.rain_cloud_center;
      AppCompatImageView rainCloudCenter = ViewBindings.findChildViewById(rootView, id);
      if (rainCloudCenter == null) {
        break missingId;
      }

      id = R.id.rain_cloud_center_half;
      AppCompatImageView rainCloudCenterHalf = ViewBindings.findChildViewById(rootView, id);
      if (rainCloudCenterHalf == null) {
        break missingId;
      }

      // The live-rain lookups. A layout missing any of these fails here, because bind has no
      // optional views.
      id = R.id.layout_live_rain_text;
      ConstraintLayout layoutLiveRainText = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveRainText == null) {
        break missingId;
      }

      id = R.id.collect_your_gift;
      AppCompatTextView collectYourGift = ViewBindings.findChildViewById(rootView, id);
      if (collectYourGift == null) {
        break missingId;
      }

      id = R.id.gifts_left_count;
      AppCompatTextView giftsLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftsLeftCount == null) {
        break missingId;
      }

      id = R.id.gifts_left_text;
      AppCompatTextView giftsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (giftsLeftText == null) {
        break missingId;
      }

      id = R.id.rain_left_count;
      AppCompatTextView rainLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (rainLeftCount == null) {
        break missingId;
      }

      // A separate lookup from loader, so both ProgressBar ids must be present in the layout.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.you_have_claimed;
      AppCompatTextView youHaveClaimed = ViewBindings.findChildViewById(rootView, id);
      if (youHaveClaimed == null) {
        break missingId;
      }

      id = R.id.claim_rain_button;
      ConstraintLayout claimRainButton = ViewBindings.findChildViewById(rootView, id);
      if (claimRainButton == null) {
        break missingId;
      }

      id = R.id.claim_rain_amount;
      AppCompatTextView claimRainAmount = ViewBindings.findChildViewById(rootView, id);
      if (claimRainAmount == null) {
        break missingId;
      }

      id = R.id.layout_congo_rain_text;
      ConstraintLayout layoutCongoRainText = ViewBindings.findChildViewById(rootView, id);
      if (layoutCongoRainText == null) {
        break missingId;
      }

      id = R.id.congratulations;
      AppCompatTextView congratulations = ViewBindings.findChildViewById(rootView, id);
      if (congratulations == null) {
        break missingId;
      }

      id = R.id.you_can_always_come;
      AppCompatTextView youCanAlwaysCome = ViewBindings.findChildViewById(rootView, id);
      if (youCanAlwaysCome == null) {
        break missingId;
      }

      id = R.id.layout_you_missed_rain;
      ConstraintLayout layoutYouMissedRain = ViewBindings.findChildViewById(rootView, id);
      if (layoutYouMissedRain == null) {
        break missingId;
      }

      id = R.id.you_missed_rain;
      AppCompatTextView youMissedRain = ViewBindings.findChildViewById(rootView, id);
      if (youMissedRain == null) {
        break missingId;
      }

      id = R.id.come_back_later;
      AppCompatTextView comeBackLater = ViewBindings.findChildViewById(rootView, id);
      if (comeBackLater == null) {
        break missingId;
      }

      id = R.id.all_gift_claimed_layout;
      ConstraintLayout allGiftClaimedLayout = ViewBindings.findChildViewById(rootView, id);
      if (allGiftClaimedLayout == null) {
        break missingId;
      }

      id = R.id.text_all_gift_claimed;
      AppCompatTextView textAllGiftClaimed = ViewBindings.findChildViewById(rootView, id);
      if (textAllGiftClaimed == null) {
        break missingId;
      }

      id = R.id.text_all_gift_claimed_v_2;
      AppCompatTextView textAllGiftClaimedV2 = ViewBindings.findChildViewById(rootView, id);
      if (textAllGiftClaimedV2 == null) {
        break missingId;
      }

      // The not-eligible group's container and its four texts are all required, so a layout
      // without any one of them cannot be bound by this class.
      id = R.id.layout_error_rain;
      ConstraintLayout layoutErrorRain = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorRain == null) {
        break missingId;
      }

      id = R.id.cannot_claim_rain;
      AppCompatTextView cannotClaimRain = ViewBindings.findChildViewById(rootView, id);
      if (cannotClaimRain == null) {
        break missingId;
      }

      id = R.id.you_did_not_meet_criteria;
      AppCompatTextView youDidNotMeetCriteria = ViewBindings.findChildViewById(rootView, id);
      if (youDidNotMeetCriteria == null) {
        break missingId;
      }

      id = R.id.bet_amount_error_text;
      AppCompatTextView betAmountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (betAmountErrorText == null) {
        break missingId;
      }

      id = R.id.total_bet_amount_error_text;
      AppCompatTextView totalBetAmountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (totalBetAmountErrorText == null) {
        break missingId;
      }

      id = R.id.coefficient;
      AppCompatTextView coefficient = ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.cashout_layout;
      ConstraintLayout cashoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashoutLayout == null) {
        break missingId;
      }

      id = R.id.cashout_1;
      ConstraintLayout cashout1 = ViewBindings.findChildViewById(rootView, id);
      if (cashout1 == null) {
        break missingId;
      }

      id = R.id.cashout_text_1;
      AppCompatTextView cashoutText1 = ViewBindings.findChildViewById(rootView, id);
      if (cashoutText1 == null) {
        break missingId;
      }

      id = R.id.cashout_2;
      ConstraintLayout cashout2 = ViewBindings.findChildViewById(rootView, id);
      if (cashout2 == null) {
        break missingId;
      }

      // The final lookup. Reaching the return after it means all forty-three views exist.
      id = R.id.cashout_text_2;
      AppCompatTextView cashoutText2 = ViewBindings.findChildViewById(rootView, id);
      if (cashoutText2 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast here, so a root that is not a
      // ConstraintLayout throws ClassCastException only after all lookups have run.
      return new FragmentRainV2Binding((ConstraintLayout) rootView, rainDataBgDrops, icCross, rainCloudLeft, loader, layoutNextRainText, hurryUpText, textRain, itsAboutToRain, nextRainTimerLayout, textStartsIn, textTimer, textCurrency, rainCloudCenter, rainCloudCenterHalf, layoutLiveRainText, collectYourGift, giftsLeftCount, giftsLeftText, rainLeftCount, progressBar, youHaveClaimed, claimRainButton, claimRainAmount, layoutCongoRainText, congratulations, youCanAlwaysCome, layoutYouMissedRain, youMissedRain, comeBackLater, allGiftClaimedLayout, textAllGiftClaimed, textAllGiftClaimedV2, layoutErrorRain, cannotClaimRain, youDidNotMeetCriteria, betAmountErrorText, totalBetAmountErrorText, coefficient, cashoutLayout, cashout1, cashoutText1, cashout2, cashoutText2);
    }
    // getResourceName turns the int id into its package:type/name form. It is called only on the
    // failure path, with id set by the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout and this class disagree; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
