/*
 * Binds the sh_round_bet layout, a CardView root, to fifteen required children. They are eight
 * text views, an ImageView, two ConstraintLayouts, two plain views, a RecyclerView and a
 * FlexboxLayout. inflate builds the tree and hands its root to bind. bind looks up all fifteen by
 * id in a fixed order and returns the binding only when each is found. Otherwise it throws with
 * the resource name of the first missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShRoundBetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bet;

  @NonNull
  public final TextView coeff;

  @NonNull
  public final TextView colonText;

  @NonNull
  public final TextView currentBet;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final View roundBetView;

  @NonNull
  public final View roundBetView1;

  /**
   * Holds the view with id round_bets_list; the field name does not follow the id, so search by
   * the id when tracing it to the layout.
   */
  @NonNull
  public final RecyclerView roundDaldaTix;

  /**
   * Cast to FlexboxLayout here, while ShRoundBetItemBinding looks up the same id top_bets_layout
   * as a ConstraintLayout; each binding's cast follows its own layout.
   */
  @NonNull
  public final FlexboxLayout topBetsLayout;

  @NonNull
  public final ImageView topWinIcon;

  @NonNull
  public final TextView topWinText;

  @NonNull
  public final TextView totalBets;

  @NonNull
  public final TextView totalBetsText;

  @NonNull
  public final ConstraintLayout totalWinsLayout;

  /**
   * Private, so bind is the only caller. Many parameters share the type TextView or View, so a
   * swapped argument in bind's call would still compile and bind the wrong views.
   */
  private ShRoundBetBinding(@NonNull CardView rootView, @NonNull TextView bet,
      @NonNull TextView coeff, @NonNull TextView colonText, @NonNull TextView currentBet,
      @NonNull ConstraintLayout layout, @NonNull TextView name, @NonNull View roundBetView,
      @NonNull View roundBetView1, @NonNull RecyclerView roundDaldaTix,
      @NonNull FlexboxLayout topBetsLayout, @NonNull ImageView topWinIcon,
      @NonNull TextView topWinText, @NonNull TextView totalBets, @NonNull TextView totalBetsText,
      @NonNull ConstraintLayout totalWinsLayout) {
    this.rootView = rootView;
    this.bet = bet;
    this.coeff = coeff;
    this.colonText = colonText;
    this.currentBet = currentBet;
    this.layout = layout;
    this.name = name;
    this.roundBetView = roundBetView;
    this.roundBetView1 = roundBetView1;
    this.roundDaldaTix = roundDaldaTix;
    this.topBetsLayout = topBetsLayout;
    this.topWinIcon = topWinIcon;
    this.topWinText = topWinText;
    this.totalBets = totalBets;
    this.totalBetsText = totalBetsText;
    this.totalWinsLayout = totalWinsLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to CardView; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.sh_round_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundBetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the absent view. If bet
      // through round_bet_view are found but round_bet_view1 is not, the message names
      // round_bet_view1 and the seven later lookups are skipped.
      id = R.id.bet;
      TextView bet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet == null) {
        break missingId;
      }

      id = R.id.coeff;
      TextView coeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.colon_text;
      TextView colonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colonText == null) {
        break missingId;
      }

      id = R.id.current_bet;
      TextView currentBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentBet == null) {
        break missingId;
      }

      id = R.id.layout;
      // The local is named layout2 while the id and field are layout; it is passed as the layout
      // argument below.
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.round_bet_view;
      View roundBetView = ViewBindings.findChildViewById(rootView, id);
      if (roundBetView == null) {
        break missingId;
      }

      id = R.id.round_bet_view1;
      View roundBetView1 = ViewBindings.findChildViewById(rootView, id);
      if (roundBetView1 == null) {
        break missingId;
      }

      id = R.id.round_bets_list;
      // Looked up by round_bets_list although the local and field are named roundDaldaTix.
      RecyclerView roundDaldaTix = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roundDaldaTix == null) {
        break missingId;
      }

      id = R.id.top_bets_layout;
      FlexboxLayout topBetsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBetsLayout == null) {
        break missingId;
      }

      id = R.id.top_win_icon;
      ImageView topWinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topWinIcon == null) {
        break missingId;
      }

      id = R.id.top_win_text;
      TextView topWinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topWinText == null) {
        break missingId;
      }

      id = R.id.total_bets;
      TextView totalBets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBets == null) {
        break missingId;
      }

      id = R.id.total_bets_text;
      TextView totalBetsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBetsText == null) {
        break missingId;
      }

      id = R.id.total_wins_layout;
      ConstraintLayout totalWinsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalWinsLayout == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; rootView must be a CardView or
      // the cast throws ClassCastException.
      return new ShRoundBetBinding((CardView) rootView, bet, coeff, colonText, currentBet, layout2,
          name, roundBetView, roundBetView1, roundDaldaTix, topBetsLayout, topWinIcon, topWinText,
          totalBets, totalBetsText, totalWinsLayout);
    }
    // Reached only via a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
