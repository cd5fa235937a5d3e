/*
 * Holds typed references to the views of the spin round result layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the layout's view tree and pass its root
 * to bind. bind finds each required child by id, casts it to its declared type and hands them all
 * to the private constructor. Because a binding is only built through bind, every field is set
 * once and is never null. If any child is missing, no binding is returned at all.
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
 * Exposes the found views as public final fields, and getRoot returns the layout's top
 * ConstraintLayout.
 */
public final class SpinRoundResultBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView bottomGlow;

  @NonNull
  public final ConstraintLayout evenoddResultBigBox;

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
  public final TextView resultCardName;

  @NonNull
  public final ConstraintLayout roundYouWinMessage;

  @NonNull
  public final AppCompatImageView topGlow;

  @NonNull
  public final TextView totalWinAmount;

  @NonNull
  public final AppCompatImageView totalWinIcon;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final AppCompatImageView view3;

  @NonNull
  public final AppCompatImageView view4;

  @NonNull
  public final AppCompatImageView view5;

  @NonNull
  public final TextView view6;

  @NonNull
  public final TextView winAmount;

  @NonNull
  public final AppCompatImageView winTrophy;

  /**
   * Only reached from bind after every lookup has succeeded, so each argument is already non-null
   * and of its field's type.
   */
  private SpinRoundResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomGlow, @NonNull ConstraintLayout evenoddResultBigBox,
      @NonNull TextView giftAmount, @NonNull AppCompatImageView giftIcon,
      @NonNull TextView giftMinusSaperatorTv, @NonNull ConstraintLayout giftRoundDetail,
      @NonNull TextView message, @NonNull TextView messageWin, @NonNull TextView resultCardName,
      @NonNull ConstraintLayout roundYouWinMessage, @NonNull AppCompatImageView topGlow,
      @NonNull TextView totalWinAmount, @NonNull AppCompatImageView totalWinIcon,
      @NonNull View view1, @NonNull View view2, @NonNull AppCompatImageView view3,
      @NonNull AppCompatImageView view4, @NonNull AppCompatImageView view5,
      @NonNull TextView view6, @NonNull TextView winAmount, @NonNull AppCompatImageView winTrophy) {
    this.rootView = rootView;
    this.bottomGlow = bottomGlow;
    this.evenoddResultBigBox = evenoddResultBigBox;
    this.giftAmount = giftAmount;
    this.giftIcon = giftIcon;
    this.giftMinusSaperatorTv = giftMinusSaperatorTv;
    this.giftRoundDetail = giftRoundDetail;
    this.message = message;
    this.messageWin = messageWin;
    this.resultCardName = resultCardName;
    this.roundYouWinMessage = roundYouWinMessage;
    this.topGlow = topGlow;
    this.totalWinAmount = totalWinAmount;
    this.totalWinIcon = totalWinIcon;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.winAmount = winAmount;
    this.winTrophy = winTrophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Root of the inflated layout, returned by getRoot; typed as ConstraintLayout because bind casts
   * the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is left unattached for the caller to add.
   */
  @NonNull
  public static SpinRoundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinRoundResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so this call returns the layout's own root rather
    // than the parent; parent is still passed so the root's layout params can be generated from
    // it.
    View root = inflater.inflate(R.layout.spin_round_result, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout itself; when attachToParent
    // is true, parent must be non-null or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinRoundResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup below breaks out of this block on its first null result, which skips the
    // constructor. The ids are checked in field order, so the first missing one in that order is
    // the one reported.
    missingId: {
      id = R.id.bottom_glow;
      // findChildViewById searches the children of rootView rather than rootView itself; the cast
      // throws ClassCastException if a view with this id exists but has another type.
      AppCompatImageView bottomGlow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomGlow == null) {
        break missingId;
      }

      id = R.id.evenodd_result_big_box;
      ConstraintLayout evenoddResultBigBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (evenoddResultBigBox == null) {
        break missingId;
      }

      id = R.id.gift_amount;
      TextView giftAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_minus_saperator_tv;
      TextView giftMinusSaperatorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftMinusSaperatorTv == null) {
        break missingId;
      }

      id = R.id.gift_round_detail;
      ConstraintLayout giftRoundDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftRoundDetail == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_win;
      TextView messageWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageWin == null) {
        break missingId;
      }

      id = R.id.result_card_name;
      TextView resultCardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultCardName == null) {
        break missingId;
      }

      id = R.id.round_you_win_message;
      ConstraintLayout roundYouWinMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundYouWinMessage == null) {
        break missingId;
      }

      id = R.id.top_glow;
      AppCompatImageView topGlow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topGlow == null) {
        break missingId;
      }

      id = R.id.total_win_amount;
      TextView totalWinAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinAmount == null) {
        break missingId;
      }

      id = R.id.total_win_icon;
      AppCompatImageView totalWinIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (totalWinIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 and view2 need no cast because their fields are typed as plain View.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      AppCompatImageView view3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      AppCompatImageView view4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      AppCompatImageView view5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      TextView view6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.win_amount;
      TextView winAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      id = R.id.win_trophy;
      AppCompatImageView winTrophy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (winTrophy == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout requires the bound root to be one; any other root
      // type throws ClassCastException here even though every child was found.
      return new SpinRoundResultBinding((ConstraintLayout) rootView, bottomGlow, evenoddResultBigBox, giftAmount, giftIcon, giftMinusSaperatorTv, giftRoundDetail, message, messageWin, resultCardName, roundYouWinMessage, topGlow, totalWinAmount, totalWinIcon, view1, view2, view3, view4, view5, view6, winAmount, winTrophy);
    }
    // Turns the numeric id into a resource name of the form package:id/entry. For example, if
    // bottom_glow, evenodd_result_big_box and gift_amount were found but gift_icon was not, id
    // still holds gift_icon and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, rather than by
    // returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
