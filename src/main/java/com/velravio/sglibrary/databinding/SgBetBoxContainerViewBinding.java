/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies. inflate adds
 * the layout's views to that parent and then binds the parent itself, so getRoot returns the
 * caller's parent rather than a separate layout root. bind finds seven child views by id in a
 * fixed order and keeps them in final fields. The first missing id ends the lookups with a
 * NullPointerException naming that resource.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

public final class SgBetBoxContainerViewBinding implements ViewBinding {
  /**
   * Plain View with no cast in bind, so any view that contains the seven ids can serve as root,
   * including the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView betAmount;

  @NonNull
  public final ConstraintLayout betSquareContainer;

  @NonNull
  public final TextView betText;

  @NonNull
  public final ImageView fbgCross;

  @NonNull
  public final ImageView icFbg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutBetAmt;

  /**
   * Private; bind is the only caller, and it has already checked each view.
   */
  private SgBetBoxContainerViewBinding(@NonNull View rootView, @NonNull TextView betAmount,
      @NonNull ConstraintLayout betSquareContainer, @NonNull TextView betText,
      @NonNull ImageView fbgCross, @NonNull ImageView icFbg, @NonNull ImageView image,
      @NonNull ConstraintLayout layoutBetAmt) {
    this.rootView = rootView;
    this.betAmount = betAmount;
    this.betSquareContainer = betSquareContainer;
    this.betText = betText;
    this.fbgCross = fbgCross;
    this.icFbg = icFbg;
    this.image = image;
    this.layoutBetAmt = layoutBetAmt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no variant without a parent because the layout's views must be added into an existing
   * container.
   */
  @NonNull
  public static SgBetBoxContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not kept
    // because bind looks the views up under parent.
    inflater.inflate(R.layout.sg_bet_box_container_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SgBetBoxContainerViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      id = R.id.bet_amount;
      TextView betAmount = ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_square_container;
      ConstraintLayout betSquareContainer = ViewBindings.findChildViewById(rootView, id);
      if (betSquareContainer == null) {
        break missingId;
      }

      id = R.id.bet_text;
      TextView betText = ViewBindings.findChildViewById(rootView, id);
      if (betText == null) {
        break missingId;
      }

      id = R.id.fbg_cross;
      ImageView fbgCross = ViewBindings.findChildViewById(rootView, id);
      if (fbgCross == null) {
        break missingId;
      }

      id = R.id.ic_fbg;
      ImageView icFbg = ViewBindings.findChildViewById(rootView, id);
      if (icFbg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_bet_amt;
      ConstraintLayout layoutBetAmt = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetAmt == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the same object the caller passed to bind.
      return new SgBetBoxContainerViewBinding(rootView, betAmount, betSquareContainer, betText,
          fbgCross, icFbg, image, layoutBetAmt);
    }
    // Example: if image is absent, id is R.id.image here and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
