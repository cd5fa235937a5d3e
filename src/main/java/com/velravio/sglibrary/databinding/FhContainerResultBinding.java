/*
 * Maps the views of the fh_container_result layout onto typed, final fields so callers reach them
 * without repeated id lookups. Control runs from either inflate overload, which builds the tree
 * and may attach it to a parent, into bind, which looks up 22 required child views by id in a
 * fixed order. Only when all of them resolve does bind call the private constructor, so an
 * instance never holds a null reference. The first view that cannot be found ends the search with
 * a NullPointerException naming that view's resource.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance wraps one inflated tree; it holds no state besides references fixed once in the
 * constructor.
 */
public final class FhContainerResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 22 public fields match the lookups in bind one to one, and each declared type must match
   * the cast used there, or bind throws ClassCastException before any instance exists.
   */
  @NonNull
  public final AppCompatTextView giftAmount;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatTextView giftMinusSaperatorTv;

  @NonNull
  public final ConstraintLayout giftRoundDetail;

  @NonNull
  public final AppCompatImageView ivCutLeft;

  @NonNull
  public final AppCompatImageView ivCutRight;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final AppCompatImageView ivWheel;

  @NonNull
  public final ConstraintLayout layFireFlies;

  @NonNull
  public final ConstraintLayout layoutMultiplier;

  @NonNull
  public final ConstraintLayout lySuccessTexts;

  @NonNull
  public final ConstraintLayout multiplierSvgContainer;

  @NonNull
  public final AppCompatTextView totalWinAmount;

  @NonNull
  public final AppCompatImageView totalWinIcon;

  @NonNull
  public final AppCompatTextView tvAtMultiplier;

  @NonNull
  public final AppCompatTextView tvConnecting;

  @NonNull
  public final AppCompatTextView tvErrorBetterLuck;

  @NonNull
  public final AppCompatTextView tvErrorMissed;

  @NonNull
  public final AppCompatTextView tvMultiplier;

  @NonNull
  public final AppCompatTextView tvWonAmount;

  @NonNull
  public final AppCompatTextView tvYouWon;

  @NonNull
  public final AppCompatImageView viewSplash;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument; the
   * constructor only stores the references.
   */
  private FhContainerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView giftAmount, @NonNull AppCompatImageView giftIcon,
      @NonNull AppCompatTextView giftMinusSaperatorTv,
      @NonNull ConstraintLayout giftRoundDetail, @NonNull AppCompatImageView ivCutLeft,
      @NonNull AppCompatImageView ivCutRight, @NonNull AppCompatImageView ivSplash,
      @NonNull AppCompatImageView ivWheel, @NonNull ConstraintLayout layFireFlies,
      @NonNull ConstraintLayout layoutMultiplier, @NonNull ConstraintLayout lySuccessTexts,
      @NonNull ConstraintLayout multiplierSvgContainer,
      @NonNull AppCompatTextView totalWinAmount, @NonNull AppCompatImageView totalWinIcon,
      @NonNull AppCompatTextView tvAtMultiplier, @NonNull AppCompatTextView tvConnecting,
      @NonNull AppCompatTextView tvErrorBetterLuck, @NonNull AppCompatTextView tvErrorMissed,
      @NonNull AppCompatTextView tvMultiplier, @NonNull AppCompatTextView tvWonAmount,
      @NonNull AppCompatTextView tvYouWon, @NonNull AppCompatImageView viewSplash) {
    this.rootView = rootView;
    this.giftAmount = giftAmount;
    this.giftIcon = giftIcon;
    this.giftMinusSaperatorTv = giftMinusSaperatorTv;
    this.giftRoundDetail = giftRoundDetail;
    this.ivCutLeft = ivCutLeft;
    this.ivCutRight = ivCutRight;
    this.ivSplash = ivSplash;
    this.ivWheel = ivWheel;
    this.layFireFlies = layFireFlies;
    this.layoutMultiplier = layoutMultiplier;
    this.lySuccessTexts = lySuccessTexts;
    this.multiplierSvgContainer = multiplierSvgContainer;
    this.totalWinAmount = totalWinAmount;
    this.totalWinIcon = totalWinIcon;
    this.tvAtMultiplier = tvAtMultiplier;
    this.tvConnecting = tvConnecting;
    this.tvErrorBetterLuck = tvErrorBetterLuck;
    this.tvErrorMissed = tvErrorMissed;
    this.tvMultiplier = tvMultiplier;
    this.tvWonAmount = tvWonAmount;
    this.tvYouWon = tvYouWon;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the returned tree stands alone, and the caller attaches getRoot wherever it is
   * needed.
   */
  @NonNull
  public static FhContainerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhContainerResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout's
    // own root rather than the parent, and the parent only supplies layout params; addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fh_container_result, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the addView call, so a missing child throws when the root is already
    // in parent.
    return bind(root);
  }

  /**
   * Returns only when every lookup succeeds, and rootView must itself be a ConstraintLayout for
   * the cast in the final constructor call.
   */
  @NonNull
  public static FhContainerResultBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    // Any break leaves this labeled block, skipping the return and landing on the error path
    // below, so each lookup needs one early exit instead of deeper nesting.
    missingId: {
      // Example: if gift_amount is found but gift_icon is not, id becomes R.id.gift_icon, the null
      // check breaks out, and the message names gift_icon; gift_minus_saperator_tv and the later
      // ids are never looked up.
      id = R.id.gift_amount;
      AppCompatTextView giftAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_minus_saperator_tv;
      AppCompatTextView giftMinusSaperatorTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftMinusSaperatorTv == null) {
        break missingId;
      }

      id = R.id.gift_round_detail;
      ConstraintLayout giftRoundDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftRoundDetail == null) {
        break missingId;
      }

      id = R.id.ivCutLeft;
      AppCompatImageView ivCutLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCutLeft == null) {
        break missingId;
      }

      id = R.id.ivCutRight;
      AppCompatImageView ivCutRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCutRight == null) {
        break missingId;
      }

      id = R.id.ivSplash;
      AppCompatImageView ivSplash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.ivWheel;
      AppCompatImageView ivWheel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWheel == null) {
        break missingId;
      }

      id = R.id.layFireFlies;
      ConstraintLayout layFireFlies = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layFireFlies == null) {
        break missingId;
      }

      id = R.id.layoutMultiplier;
      ConstraintLayout layoutMultiplier = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiplier == null) {
        break missingId;
      }

      id = R.id.lySuccessTexts;
      ConstraintLayout lySuccessTexts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySuccessTexts == null) {
        break missingId;
      }

      id = R.id.multiplierSvgContainer;
      ConstraintLayout multiplierSvgContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (multiplierSvgContainer == null) {
        break missingId;
      }

      id = R.id.total_win_amount;
      AppCompatTextView totalWinAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinAmount == null) {
        break missingId;
      }

      id = R.id.total_win_icon;
      AppCompatImageView totalWinIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinIcon == null) {
        break missingId;
      }

      id = R.id.tvAtMultiplier;
      AppCompatTextView tvAtMultiplier = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAtMultiplier == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      AppCompatTextView tvConnecting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvErrorBetterLuck;
      AppCompatTextView tvErrorBetterLuck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorBetterLuck == null) {
        break missingId;
      }

      id = R.id.tvErrorMissed;
      AppCompatTextView tvErrorMissed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMissed == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      AppCompatTextView tvMultiplier = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.tvWonAmount;
      AppCompatTextView tvWonAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWonAmount == null) {
        break missingId;
      }

      id = R.id.tvYouWon;
      AppCompatTextView tvYouWon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYouWon == null) {
        break missingId;
      }

      id = R.id.viewSplash;
      AppCompatImageView viewSplash = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null views.
      return new FhContainerResultBinding((ConstraintLayout) rootView, giftAmount, giftIcon,
          giftMinusSaperatorTv, giftRoundDetail, ivCutLeft, ivCutRight, ivSplash, ivWheel,
          layFireFlies, layoutMultiplier, lySuccessTexts, multiplierSvgContainer, totalWinAmount,
          totalWinIcon, tvAtMultiplier, tvConnecting, tvErrorBetterLuck, tvErrorMissed,
          tvMultiplier, tvWonAmount, tvYouWon, viewSplash);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the search stops at the first gap, only one missing view is reported even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
