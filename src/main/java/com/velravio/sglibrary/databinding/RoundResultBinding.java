/*
 * Binds the round result layout. It covers a gift breakdown (amount, icon, bracket and minus texts
 * inside a gift container), message texts, total win amount and icon, a win image, and a
 * WinTextResponsiveLayout. inflate creates the view tree and passes it to bind. bind uses the root
 * as parentLayout and fills thirteen fields by child-id lookup in a fixed order. The first id not
 * found ends bind with a NullPointerException naming it, so a returned binding holds every view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.commons.views.WinTextResponsiveLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final TextView giftCloseBracketTv;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final TextView giftMinusSaperatorTv;

  @NonNull
  public final TextView giftOpenBracketTv;

  @NonNull
  public final ConstraintLayout giftRoundDetail;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageWin;

  @NonNull
  public final TextView messageWinAmount;

  /**
   * Never looked up by id: bind assigns the root view here, so it has no separate check and always
   * equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Typed as the custom WinTextResponsiveLayout, so the view with this id in the layout must be of
   * that class or the cast in bind throws.
   */
  @NonNull
  public final WinTextResponsiveLayout roundResultLayout;

  @NonNull
  public final TextView totalWinAmount;

  @NonNull
  public final AppCompatImageView totalWinIcon;

  @NonNull
  public final ImageView winImage;

  private RoundResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftAmount,
      @NonNull TextView giftCloseBracketTv, @NonNull AppCompatImageView giftIcon,
      @NonNull TextView giftMinusSaperatorTv, @NonNull TextView giftOpenBracketTv,
      @NonNull ConstraintLayout giftRoundDetail, @NonNull TextView message,
      @NonNull TextView messageWin, @NonNull TextView messageWinAmount,
      @NonNull ConstraintLayout parentLayout, @NonNull WinTextResponsiveLayout roundResultLayout,
      @NonNull TextView totalWinAmount, @NonNull AppCompatImageView totalWinIcon,
      @NonNull ImageView winImage) {
    this.rootView = rootView;
    this.giftAmount = giftAmount;
    this.giftCloseBracketTv = giftCloseBracketTv;
    this.giftIcon = giftIcon;
    this.giftMinusSaperatorTv = giftMinusSaperatorTv;
    this.giftOpenBracketTv = giftOpenBracketTv;
    this.giftRoundDetail = giftRoundDetail;
    this.message = message;
    this.messageWin = messageWin;
    this.messageWinAmount = messageWinAmount;
    this.parentLayout = parentLayout;
    this.roundResultLayout = roundResultLayout;
    this.totalWinAmount = totalWinAmount;
    this.totalWinIcon = totalWinIcon;
    this.winImage = winImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes are ignored until
    // it is placed in a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to create matching layout params; attaching is done on the
    // next lines. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.round_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundResultBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.gift_amount;
      // findChildViewById searches the root's descendants; this and each later null result abandon
      // the block at once.
      TextView giftAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftAmount == null) {
        break missingId;
      }

      id = R.id.gift_close_bracket_tv;
      TextView giftCloseBracketTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCloseBracketTv == null) {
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

      id = R.id.gift_open_bracket_tv;
      TextView giftOpenBracketTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftOpenBracketTv == null) {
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

      id = R.id.message_win_amount;
      TextView messageWinAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageWinAmount == null) {
        break missingId;
      }

      // Sits between two lookups but needs no null check, as it reuses rootView; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.round_result_layout;
      // The cast fails with ClassCastException, not a null result, if a view with this id exists
      // but is of another class.
      WinTextResponsiveLayout roundResultLayout = (WinTextResponsiveLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundResultLayout == null) {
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

      id = R.id.win_image;
      ImageView winImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (winImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; rootView is passed as both the root and
      // parentLayout.
      return new RoundResultBinding((ConstraintLayout) rootView, giftAmount, giftCloseBracketTv,
          giftIcon, giftMinusSaperatorTv, giftOpenBracketTv, giftRoundDetail, message, messageWin,
          messageWinAmount, parentLayout, roundResultLayout, totalWinAmount, totalWinIcon, winImage);
    }
    // Example: if total_win_icon is missing, the eleven lookups before it succeed and id equals
    // R.id.total_win_icon, so that resource name goes into the message. win_image is never
    // checked. Only the first missing view, in lookup order, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
