/*
 * Holds typed references to the views of the evenodd_round_result layout, so callers can read and
 * update them without repeated lookups. A caller gets an instance through inflate, which builds
 * the layout and passes its root to bind, or by calling bind on a root it already inflated. bind
 * resolves 24 child ids in a fixed order and constructs the binding only when every one is found.
 * Otherwise it throws, naming the first missing id. Every reference is final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvenoddRoundResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout
   * only in its final return, so a missing child is reported before a root of the wrong type is.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final Guideline guideline;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageWin;

  @NonNull
  public final ConstraintLayout numberLayout;

  @NonNull
  public final TextView resultCardName;

  @NonNull
  public final ConstraintLayout roundYouWinMessage;

  /**
   * Typed as plain View, so bind applies no cast and accepts a view of any class that carries the
   * space id.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatImageView topGlow;

  @NonNull
  public final TextView total;

  @NonNull
  public final ConstraintLayout totalBg;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalWinAmount;

  @NonNull
  public final AppCompatImageView totalWinIcon;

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
   * Private, so instances come only from bind, which has already null-checked each argument. The
   * constructor itself checks nothing.
   */
  private EvenoddRoundResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomGlow, @NonNull ConstraintLayout evenoddResultBigBox,
      @NonNull TextView giftAmount, @NonNull AppCompatImageView giftIcon,
      @NonNull TextView giftMinusSaperatorTv, @NonNull ConstraintLayout giftRoundDetail,
      @NonNull Guideline guideline, @NonNull TextView message, @NonNull TextView messageWin,
      @NonNull ConstraintLayout numberLayout, @NonNull TextView resultCardName,
      @NonNull ConstraintLayout roundYouWinMessage, @NonNull View space,
      @NonNull AppCompatImageView topGlow, @NonNull TextView total,
      @NonNull ConstraintLayout totalBg, @NonNull TextView totalText,
      @NonNull TextView totalWinAmount, @NonNull AppCompatImageView totalWinIcon,
      @NonNull AppCompatImageView view4, @NonNull AppCompatImageView view5,
      @NonNull TextView view6, @NonNull TextView winAmount,
      @NonNull AppCompatImageView winTrophy) {
    this.rootView = rootView;
    this.bottomGlow = bottomGlow;
    this.evenoddResultBigBox = evenoddResultBigBox;
    this.giftAmount = giftAmount;
    this.giftIcon = giftIcon;
    this.giftMinusSaperatorTv = giftMinusSaperatorTv;
    this.giftRoundDetail = giftRoundDetail;
    this.guideline = guideline;
    this.message = message;
    this.messageWin = messageWin;
    this.numberLayout = numberLayout;
    this.resultCardName = resultCardName;
    this.roundYouWinMessage = roundYouWinMessage;
    this.space = space;
    this.topGlow = topGlow;
    this.total = total;
    this.totalBg = totalBg;
    this.totalText = totalText;
    this.totalWinAmount = totalWinAmount;
    this.totalWinIcon = totalWinIcon;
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

  @NonNull
  public static EvenoddRoundResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout_ attributes on the XML root are not
    // turned into LayoutParams. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvenoddRoundResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type. It still returns the inflated view rather than the parent, and bind needs that view.
    View root = inflater.inflate(R.layout.evenodd_round_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException. Adding after inflation keeps bind working on the new view even when
      // parent already has other children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvenoddRoundResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the break leaves id
    // pointing at that missing view, and the code after the block turns it into the error message.
    int id;
    // Labeled block used as an early exit. Any break skips the constructor call and drops to the
    // throw below, so the method either returns a complete binding or throws.
    missingId: {
      id = R.id.bottom_glow;
      // findChildViewById searches only the children of rootView, so the root's own id never
      // matches here. If a view with this id exists but is of another class, the cast throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView bottomGlow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomGlow == null) {
        break missingId;
      }

      id = R.id.evenodd_result_big_box;
      ConstraintLayout evenoddResultBigBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (evenoddResultBigBox == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if both gift_amount and message are absent,
      // only gift_amount is reported, and message is never checked.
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

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.number_layout;
      ConstraintLayout numberLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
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

      id = R.id.space;
      // No cast is needed because the field is a plain View.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_glow;
      AppCompatImageView topGlow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topGlow == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_bg;
      ConstraintLayout totalBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalBg == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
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

      // Reached only when all 24 lookups returned non-null views. The root cast happens here,
      // after the children were checked.
      return new EvenoddRoundResultBinding((ConstraintLayout) rootView, bottomGlow,
          evenoddResultBigBox, giftAmount, giftIcon, giftMinusSaperatorTv, giftRoundDetail,
          guideline, message, messageWin, numberLayout, resultCardName, roundYouWinMessage, space,
          topGlow, total, totalBg, totalText, totalWinAmount, totalWinIcon, view4, view5, view6,
          winAmount, winTrophy);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message. Ids later in the order are not examined.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
