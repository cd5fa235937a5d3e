/*
 * Binds the celebration overlay, whose root is the custom CelebrationLayout class. It holds a big
 * and a small celebration container, a cash-out amount with its title image, a celebration image
 * and a next button. inflate loads sg_ss_layout_celebration and passes the root to bind. bind
 * resolves six ids in a fixed order and wraps the next button's view in
 * SgSsLayoutFullButtonBinding. It throws, naming the first id that fails.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.CelebrationLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutCelebrationBinding implements ViewBinding {
  @NonNull
  private final CelebrationLayout rootView;

  /**
   * bigCelebration and smallCelebration are separate containers found under distinct ids. Both
   * must be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout bigCelebration;

  @NonNull
  public final TextView cashoutAmount;

  @NonNull
  public final ImageView cashoutAmountTitle;

  /**
   * A nested binding over the view found under custom_btn_next.
   */
  @NonNull
  public final SgSsLayoutFullButtonBinding customBtnNext;

  @NonNull
  public final RelativeLayout smallCelebration;

  @NonNull
  public final ImageView ssCelebrationImage;

  private SgSsLayoutCelebrationBinding(@NonNull CelebrationLayout rootView,
      @NonNull RelativeLayout bigCelebration, @NonNull TextView cashoutAmount,
      @NonNull ImageView cashoutAmountTitle, @NonNull SgSsLayoutFullButtonBinding customBtnNext,
      @NonNull RelativeLayout smallCelebration, @NonNull ImageView ssCelebrationImage) {
    this.rootView = rootView;
    this.bigCelebration = bigCelebration;
    this.cashoutAmount = cashoutAmount;
    this.cashoutAmountTitle = cashoutAmountTitle;
    this.customBtnNext = customBtnNext;
    this.smallCelebration = smallCelebration;
    this.ssCelebrationImage = ssCelebrationImage;
  }

  @Override
  @NonNull
  public CelebrationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutCelebrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutCelebrationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_ss_layout_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutCelebrationBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first gap. If big_celebration and small_celebration are both absent,
      // only big_celebration is reported.
      id = R.id.big_celebration;
      RelativeLayout bigCelebration = ViewBindings.findChildViewById(rootView, id);
      if (bigCelebration == null) {
        break missingId;
      }

      id = R.id.cashout_amount;
      TextView cashoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_amount_title;
      ImageView cashoutAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmountTitle == null) {
        break missingId;
      }

      id = R.id.custom_btn_next;
      View customBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (customBtnNext == null) {
        break missingId;
      }
      // The wrapping happens mid-sequence. small_celebration and ss_celebration_image are checked
      // only after the nested button binding has been built.
      SgSsLayoutFullButtonBinding binding_customBtnNext = SgSsLayoutFullButtonBinding.bind(customBtnNext);

      id = R.id.small_celebration;
      RelativeLayout smallCelebration = ViewBindings.findChildViewById(rootView, id);
      if (smallCelebration == null) {
        break missingId;
      }

      id = R.id.ss_celebration_image;
      ImageView ssCelebrationImage = ViewBindings.findChildViewById(rootView, id);
      if (ssCelebrationImage == null) {
        break missingId;
      }

      // The root must be a CelebrationLayout, or the cast throws ClassCastException.
      return new SgSsLayoutCelebrationBinding((CelebrationLayout) rootView, bigCelebration,
          cashoutAmount, cashoutAmountTitle, binding_customBtnNext, smallCelebration,
          ssCelebrationImage);
    }
    // For example, with cashout_amount_title absent, id holds R.id.cashout_amount_title and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
