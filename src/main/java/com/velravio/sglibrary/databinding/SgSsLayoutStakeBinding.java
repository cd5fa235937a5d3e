/*
 * Binds the sg_ss_layout_stake layout, a StakeLayout root with fourteen required children: several
 * TextViews including the three bet coins, an ImageView, the stake EditText, a custom
 * KeyboardView, two containers, and a nested place-bet button bound through
 * SgSsLayoutFullButtonBinding. inflate creates the tree and calls bind, which resolves every child
 * in a fixed order and either returns a fully populated binding or throws on the first absent id.
 * The fields are final and set once, so the binding keeps its references and never searches the
 * tree again.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.elnetia.plugin.yyg.virtualkeyboard.KeyboardView;
import com.velravio.aldaza.widget.StakeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutStakeBinding implements ViewBinding {
  @NonNull
  private final StakeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView betCoin1;

  @NonNull
  public final TextView betCoin2;

  @NonNull
  public final TextView betCoin3;

  @NonNull
  public final TextView btnClear;

  /**
   * Unlike the other fields this is a child binding, not a view; its getRoot() returns the
   * FullButtonLayout found under btn_place_bet, and its ssFullButtonText is the text inside it.
   */
  @NonNull
  public final SgSsLayoutFullButtonBinding btnPlaceBet;

  @NonNull
  public final KeyboardView customNumberKeyboard;

  @NonNull
  public final EditText edStakesInput;

  @NonNull
  public final LinearLayout layoutHitToWin;

  @NonNull
  public final TextView ssStakeNextWinAmount;

  @NonNull
  public final ConstraintLayout stakes;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvErrorMsg;

  private SgSsLayoutStakeBinding(@NonNull StakeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView balance, @NonNull TextView betCoin1, @NonNull TextView betCoin2,
      @NonNull TextView betCoin3, @NonNull TextView btnClear,
      @NonNull SgSsLayoutFullButtonBinding btnPlaceBet,
      @NonNull KeyboardView customNumberKeyboard, @NonNull EditText edStakesInput,
      @NonNull LinearLayout layoutHitToWin, @NonNull TextView ssStakeNextWinAmount,
      @NonNull ConstraintLayout stakes, @NonNull TextView tvCurrency,
      @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.balance = balance;
    this.betCoin1 = betCoin1;
    this.betCoin2 = betCoin2;
    this.betCoin3 = betCoin3;
    this.btnClear = btnClear;
    this.btnPlaceBet = btnPlaceBet;
    this.customNumberKeyboard = customNumberKeyboard;
    this.edStakesInput = edStakesInput;
    this.layoutHitToWin = layoutHitToWin;
    this.ssStakeNextWinAmount = ssStakeNextWinAmount;
    this.stakes = stakes;
    this.tvCurrency = tvCurrency;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public StakeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutStakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutStakeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root layout params suited to
    // that parent; the manual addView below attaches it only when requested, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.sg_ss_layout_stake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutStakeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first failure; for example, if back_button and
    // balance resolve but bet_coin_1 does not, id still holds R.id.bet_coin_1, the exception names
    // it, and no later views are searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bet_coin_1;
      TextView betCoin1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betCoin1 == null) {
        break missingId;
      }

      id = R.id.bet_coin_2;
      TextView betCoin2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betCoin2 == null) {
        break missingId;
      }

      id = R.id.bet_coin_3;
      TextView betCoin3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betCoin3 == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TextView btnClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_place_bet;
      // Fetched as a plain View because its concrete type is checked by the nested binding rather
      // than here.
      View btnPlaceBet = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceBet == null) {
        break missingId;
      }
      // The nested bind casts this view to FullButtonLayout and requires ss_full_button_text
      // beneath it; a failure there throws from inside that call, naming the inner id, and the
      // lookups that follow are never reached.
      SgSsLayoutFullButtonBinding btnPlaceBetBinding = SgSsLayoutFullButtonBinding.bind(btnPlaceBet);

      id = R.id.custom_number_keyboard;
      KeyboardView customNumberKeyboard = (KeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (customNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.ed_stakes_input;
      EditText edStakesInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edStakesInput == null) {
        break missingId;
      }

      id = R.id.layout_hit_to_win;
      LinearLayout layoutHitToWin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHitToWin == null) {
        break missingId;
      }

      id = R.id.ss_stake_next_win_amount;
      TextView ssStakeNextWinAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssStakeNextWinAmount == null) {
        break missingId;
      }

      id = R.id.stakes;
      ConstraintLayout stakes = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stakes == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The root is cast to StakeLayout only after all children resolve, so a missing child is
      // reported before any ClassCastException from a root of another type.
      return new SgSsLayoutStakeBinding((StakeLayout) rootView, backButton, balance, betCoin1,
          betCoin2, betCoin3, btnClear, btnPlaceBetBinding, customNumberKeyboard, edStakesInput,
          layoutHitToWin, ssStakeNextWinAmount, stakes, tvCurrency, tvErrorMsg);
    }
    // id is read here holding whichever lookup broke out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
