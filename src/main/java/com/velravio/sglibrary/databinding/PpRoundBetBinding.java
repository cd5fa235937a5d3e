/*
 * Binds the views of the pp_round_bet layout, whose root is a CardView, to typed final fields so
 * callers need no lookups of their own. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each of the fifteen required children by id in a fixed order and
 * builds the binding only when all are found. The first missing id becomes a NullPointerException
 * naming that resource, so a built binding never holds a null view.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("Warnings")
public final class PpRoundBetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts it to CardView, so a
   * layout whose root is another type fails there with a ClassCastException.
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

  /**
   * Typed as plain View, so bind assigns it without a cast and accepts any widget type under
   * round_bet_view.
   */
  @NonNull
  public final View roundBetView;

  @NonNull
  public final View roundBetView1;

  /**
   * Bound to the view with id round_bets_list; the field name does not follow the id, so search
   * the layout for that id, not for the field name.
   */
  @NonNull
  public final RecyclerView roundDaldaTix;

  /**
   * A FlexboxLayout here, while the item layout binds the same top_bets_layout id as a
   * ConstraintLayout; each binding casts to its own layout's type.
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

  private PpRoundBetBinding(@NonNull CardView rootView, @NonNull TextView bet,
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
  public static PpRoundBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpRoundBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the inflater still
    // takes layout params from parent while the returned view stays the layout root itself, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.pp_round_bet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpRoundBetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the one not found; for example, with bet present and coeff missing, id is R.id.coeff at the
    // break.
    missingId: {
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
      ConstraintLayout totalWinsLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalWinsLayout == null) {
        break missingId;
      }

      return new PpRoundBetBinding((CardView) rootView, bet, coeff, colonText, currentBet, layout2,
          name, roundBetView, roundBetView1, roundDaldaTix, topBetsLayout, topWinIcon, topWinText,
          totalBets, totalBetsText, totalWinsLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/coeff" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
