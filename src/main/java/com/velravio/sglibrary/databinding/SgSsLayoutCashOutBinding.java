/*
 * Binds the cash-out panel, whose root is the custom CashOutLayout class. The panel holds two
 * button sections, two texts and an image. inflate loads sg_ss_layout_cash_out and passes the root
 * to bind. bind finds each id in order and wraps each button view in SgSsLayoutButtonBinding as
 * soon as it is found. bind returns a binding only after all five ids and both inner button checks
 * succeed.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.CashOutLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutCashOutBinding implements ViewBinding {
  @NonNull
  private final CashOutLayout rootView;

  /**
   * btnCashOut and btnContinue are two nested bindings of the same type, each with its own image
   * and text.
   */
  @NonNull
  public final SgSsLayoutButtonBinding btnCashOut;

  @NonNull
  public final SgSsLayoutButtonBinding btnContinue;

  @NonNull
  public final TextView shotRound;

  @NonNull
  public final TextView ssCashOutNextWinAmount;

  @NonNull
  public final ImageView winningImage;

  private SgSsLayoutCashOutBinding(@NonNull CashOutLayout rootView,
      @NonNull SgSsLayoutButtonBinding btnCashOut, @NonNull SgSsLayoutButtonBinding btnContinue,
      @NonNull TextView shotRound, @NonNull TextView ssCashOutNextWinAmount,
      @NonNull ImageView winningImage) {
    this.rootView = rootView;
    this.btnCashOut = btnCashOut;
    this.btnContinue = btnContinue;
    this.shotRound = shotRound;
    this.ssCashOutNextWinAmount = ssCashOutNextWinAmount;
    this.winningImage = winningImage;
  }

  @Override
  @NonNull
  public CashOutLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutCashOutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_ss_layout_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutCashOutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_cash_out;
      View btnCashOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCashOut == null) {
        break missingId;
      }
      // A btn_cash_out view lacking its own image or text throws from this call, before
      // btn_continue is looked up.
      SgSsLayoutButtonBinding binding_btnCashOut = SgSsLayoutButtonBinding.bind(btnCashOut);

      id = R.id.btn_continue;
      View btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      // Both buttons contain children with the same inner ids. Each inner bind searches only
      // inside its own button view, so the two buttons' image and text views are not confused.
      SgSsLayoutButtonBinding binding_btnContinue = SgSsLayoutButtonBinding.bind(btnContinue);

      id = R.id.shot_round;
      TextView shotRound = ViewBindings.findChildViewById(rootView, id);
      if (shotRound == null) {
        break missingId;
      }

      id = R.id.ss_cash_out_next_win_amount;
      TextView ssCashOutNextWinAmount = ViewBindings.findChildViewById(rootView, id);
      if (ssCashOutNextWinAmount == null) {
        break missingId;
      }

      id = R.id.winning_image;
      ImageView winningImage = ViewBindings.findChildViewById(rootView, id);
      if (winningImage == null) {
        break missingId;
      }

      // The root must be a CashOutLayout.
      return new SgSsLayoutCashOutBinding((CashOutLayout) rootView, binding_btnCashOut,
          binding_btnContinue, shotRound, ssCashOutNextWinAmount, winningImage);
    }
    // Only ids looked up directly here reach this line. Missing inner button ids are reported by
    // the button binding's own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
