/*
 * Wraps an inflated redblack_round_result layout and exposes twenty of its descendant views as
 * final, non-null fields, with the ConstraintLayout root behind getRoot. Both inflate overloads
 * end in bind. bind looks each view up by ID in a fixed sequence and calls the private constructor
 * only after every lookup succeeds. A failed lookup ends bind with a NullPointerException naming
 * the first missing ID, so no instance ever holds a null field. The object keeps nothing but these
 * view references.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: every reference is final, and the private constructor is reachable
 * only from bind, so callers obtain instances through inflate or bind.
 */
public final class RedblackRoundResultBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View so getRoot can return the narrower type; bind
   * produces it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final AppCompatImageView bottomGlow;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final TextView giftMinusSaperatorTv;

  @NonNull
  public final ConstraintLayout giftRoundDetail;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageWin;

  @NonNull
  public final ConstraintLayout redblackResultBigBox;

  @NonNull
  public final TextView resultCardName;

  @NonNull
  public final ConstraintLayout roundYouWinMessage;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatImageView topGlow;

  @NonNull
  public final TextView totalWinAmount;

  @NonNull
  public final AppCompatImageView totalWinIcon;

  @NonNull
  public final View view1;

  @NonNull
  public final AppCompatImageView view4;

  @NonNull
  public final TextView view6;

  @NonNull
  public final TextView winAmount;

  @NonNull
  public final AppCompatImageView winTrophy;

  private RedblackRoundResultBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
      @NonNull AppCompatImageView bottomGlow, @NonNull TextView giftAmount,
      @NonNull AppCompatImageView giftIcon, @NonNull TextView giftMinusSaperatorTv,
      @NonNull ConstraintLayout giftRoundDetail, @NonNull TextView message,
      @NonNull TextView messageWin, @NonNull ConstraintLayout redblackResultBigBox,
      @NonNull TextView resultCardName, @NonNull ConstraintLayout roundYouWinMessage,
      @NonNull View space, @NonNull AppCompatImageView topGlow, @NonNull TextView totalWinAmount,
      @NonNull AppCompatImageView totalWinIcon, @NonNull View view1,
      @NonNull AppCompatImageView view4, @NonNull TextView view6, @NonNull TextView winAmount,
      @NonNull AppCompatImageView winTrophy) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.bottomGlow = bottomGlow;
    this.giftAmount = giftAmount;
    this.giftIcon = giftIcon;
    this.giftMinusSaperatorTv = giftMinusSaperatorTv;
    this.giftRoundDetail = giftRoundDetail;
    this.message = message;
    this.messageWin = messageWin;
    this.redblackResultBigBox = redblackResultBigBox;
    this.resultCardName = resultCardName;
    this.roundYouWinMessage = roundYouWinMessage;
    this.space = space;
    this.topGlow = topGlow;
    this.totalWinAmount = totalWinAmount;
    this.totalWinIcon = totalWinIcon;
    this.view1 = view1;
    this.view4 = view4;
    this.view6 = view6;
    this.winAmount = winAmount;
    this.winTrophy = winTrophy;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get ConstraintLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so the root's own layout_
   * attributes are dropped and any container it is later added to supplies default params.
   */
  @NonNull
  public static RedblackRoundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackRoundResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from the
    // parent's type. Attach is always false here so the returned view is the layout root itself,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.redblack_round_result, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a typed local, so a view of another class under a required
   * ID fails with a ClassCastException at that assignment instead of the missing-view error.
   */
  @NonNull
  public static RedblackRoundResultBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this labelled block, skipping the constructor, while id
    // still holds the ID being searched. The label can share its name with the String below
    // because Java keeps labels in a separate namespace.
    missingId: {
      // The order of lookups decides which ID is reported: if both gift_icon and win_trophy were
      // absent, only gift_icon would appear in the message.
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.bottom_glow;
      AppCompatImageView bottomGlow = ViewBindings.findChildViewById(rootView, id);
      if (bottomGlow == null) {
        break missingId;
      }

      id = R.id.gift_amount;
      TextView giftAmount = ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_minus_saperator_tv;
      TextView giftMinusSaperatorTv = ViewBindings.findChildViewById(rootView, id);
      if (giftMinusSaperatorTv == null) {
        break missingId;
      }

      id = R.id.gift_round_detail;
      ConstraintLayout giftRoundDetail = ViewBindings.findChildViewById(rootView, id);
      if (giftRoundDetail == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_win;
      TextView messageWin = ViewBindings.findChildViewById(rootView, id);
      if (messageWin == null) {
        break missingId;
      }

      id = R.id.redblack_result_big_box;
      ConstraintLayout redblackResultBigBox = ViewBindings.findChildViewById(rootView, id);
      if (redblackResultBigBox == null) {
        break missingId;
      }

      id = R.id.result_card_name;
      TextView resultCardName = ViewBindings.findChildViewById(rootView, id);
      if (resultCardName == null) {
        break missingId;
      }

      id = R.id.round_you_win_message;
      ConstraintLayout roundYouWinMessage = ViewBindings.findChildViewById(rootView, id);
      if (roundYouWinMessage == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_glow;
      AppCompatImageView topGlow = ViewBindings.findChildViewById(rootView, id);
      if (topGlow == null) {
        break missingId;
      }

      id = R.id.total_win_amount;
      TextView totalWinAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalWinAmount == null) {
        break missingId;
      }

      id = R.id.total_win_icon;
      AppCompatImageView totalWinIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalWinIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view4;
      AppCompatImageView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view6;
      TextView view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.win_amount;
      TextView winAmount = ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      id = R.id.win_trophy;
      AppCompatImageView winTrophy = ViewBindings.findChildViewById(rootView, id);
      if (winTrophy == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; a root that is not itself a
      // ConstraintLayout still fails here with a ClassCastException.
      return new RedblackRoundResultBinding((ConstraintLayout) rootView, blankView, bottomGlow,
          giftAmount, giftIcon, giftMinusSaperatorTv, giftRoundDetail, message, messageWin,
          redblackResultBigBox, resultCardName, roundYouWinMessage, space, topGlow, totalWinAmount,
          totalWinIcon, view1, view4, view6, winAmount, winTrophy);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
