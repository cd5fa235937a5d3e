/*
 * Holds typed references to the wheel_layout view tree: thirteen views, twelve of them children
 * found by ID, plus layoutGame, which is the root itself. inflate creates the tree and passes it
 * to bind. bind checks each required child in order and throws at the first absent one, naming its
 * resource. Otherwise it passes everything to the private constructor, so getRoot and layoutGame
 * return the same object.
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
import androidx.constraintlayout.widget.Guideline;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WheelLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot and also stored publicly as layoutGame.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMoney;

  /**
   * A ConstraintLayout Guideline, a helper that positions other children and draws nothing. It is
   * still required, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A child ConstraintLayout found by ID, separate from the root held in layoutGame.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * The same object as rootView: bind assigns the root here without any lookup.
   */
  @NonNull
  public final ConstraintLayout layoutGame;

  @NonNull
  public final ImageView leftBg;

  @NonNull
  public final ImageView leftPin;

  @NonNull
  public final ImageView leftWheel;

  @NonNull
  public final ImageView rightBg;

  @NonNull
  public final ImageView rightPin;

  @NonNull
  public final ImageView rightWheel;

  @NonNull
  public final SpinKitView spinKitWallet;

  @NonNull
  public final TextView textBalance;

  /**
   * Typed as AppCompatImageView, so the wallet_image view must be that class or a subclass, or the
   * cast in bind throws.
   */
  @NonNull
  public final AppCompatImageView walletImage;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private WheelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addMoney,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutGame, @NonNull ImageView leftBg, @NonNull ImageView leftPin,
      @NonNull ImageView leftWheel, @NonNull ImageView rightBg, @NonNull ImageView rightPin,
      @NonNull ImageView rightWheel, @NonNull SpinKitView spinKitWallet,
      @NonNull TextView textBalance, @NonNull AppCompatImageView walletImage) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.guideline = guideline;
    this.layout = layout;
    this.layoutGame = layoutGame;
    this.leftBg = leftBg;
    this.leftPin = leftPin;
    this.leftWheel = leftWheel;
    this.rightBg = rightBg;
    this.rightPin = rightPin;
    this.rightWheel = rightWheel;
    this.spinKitWallet = spinKitWallet;
    this.textBalance = textBalance;
    this.walletImage = walletImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container,
    // and the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and it needs a non-null parent
    // whenever attachToParent is true. Because the attach comes first, a bind failure leaves the
    // root already in parent.
    View root = inflater.inflate(R.layout.wheel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break carries out the ID of the view that failed.
    // With several missing, the earliest in this order is reported, starting with add_money.
    missingId: {
      id = R.id.add_money;
      // A null result means no child of rootView has this ID. A view of another class fails at the
      // cast with ClassCastException instead.
      TextView addMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Falls between the layout and left_bg lookups but cannot cause a missing-ID error. It fails
      // only through the cast, if the root is not a ConstraintLayout.
      ConstraintLayout layoutGame = (ConstraintLayout) rootView;

      id = R.id.left_bg;
      ImageView leftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
        break missingId;
      }

      id = R.id.left_pin;
      ImageView leftPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftPin == null) {
        break missingId;
      }

      id = R.id.left_wheel;
      ImageView leftWheel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.right_bg;
      ImageView rightBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.right_pin;
      ImageView rightPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightPin == null) {
        break missingId;
      }

      id = R.id.right_wheel;
      ImageView rightWheel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      id = R.id.spin_kit_wallet;
      SpinKitView spinKitWallet = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKitWallet == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.wallet_image;
      AppCompatImageView walletImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (walletImage == null) {
        break missingId;
      }

      // All twelve child lookups succeeded. The root is passed twice, once as rootView and once as
      // layoutGame.
      return new WheelLayoutBinding((ConstraintLayout) rootView, addMoney, guideline, layout,
          layoutGame, leftBg, leftPin, leftWheel, rightBg, rightPin, rightWheel, spinKitWallet,
          textBalance, walletImage);
    }
    // Reads id left by the break and resolves its full resource name, so the exception names the
    // exact missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
