/*
 * Binds the sg_fragment_lobby_toolbar layout, which has a ConstraintLayout root that also serves
 * as the toolbarParent field. Its children are image views, text views, a LinearLayout, an inner
 * ConstraintLayout under wallet_info and a SpinKitView under loader. Both inflate methods inflate
 * the layout and pass its root to bind. bind looks up each child by id in a fixed order, stops at
 * the first that is absent and throws with that id's resource name. On success it passes every
 * view to the private constructor, and the fields never change after that. As in the other
 * bindings, a view of the wrong class under a known id throws ClassCastException at its cast
 * instead of the missing-id error.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so every instance comes from bind and has every field set to a found
 * view.
 */
public final class SgFragmentLobbyToolbarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as toolbarParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMeIcon;

  /**
   * Typed with the SpinKit library's view class, so the layout must declare that class under
   * loader or the cast in bind fails.
   */
  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView register;

  @NonNull
  public final AppCompatTextView toolbarId;

  /**
   * The root itself, not a child: bind casts rootView rather than searching, because the child
   * lookup does not find the root.
   */
  @NonNull
  public final ConstraintLayout toolbarParent;

  @NonNull
  public final TextView walletBalance;

  /**
   * Distinct from the root: a ConstraintLayout found by lookup under wallet_info.
   */
  @NonNull
  public final ConstraintLayout walletInfo;

  private SgFragmentLobbyToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView icLogo,
      @NonNull ImageView imageView, @NonNull ImageView ivMeIcon, @NonNull SpinKitView loader,
      @NonNull AppCompatTextView login, @NonNull LinearLayout loginLayout,
      @NonNull TextView register, @NonNull AppCompatTextView toolbarId,
      @NonNull ConstraintLayout toolbarParent, @NonNull TextView walletBalance,
      @NonNull ConstraintLayout walletInfo) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.icLogo = icLogo;
    this.imageView = imageView;
    this.ivMeIcon = ivMeIcon;
    this.loader = loader;
    this.login = login;
    this.loginLayout = loginLayout;
    this.register = register;
    this.toolbarId = toolbarId;
    this.toolbarParent = toolbarParent;
    this.walletBalance = walletBalance;
    this.walletInfo = walletInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFragmentLobbyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFragmentLobbyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout's root rather than
    // parent; attaching happens below, and with a null parent a true flag throws at addView.
    View root = inflater.inflate(R.layout.sg_fragment_lobby_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFragmentLobbyToolbarBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Every success returns inside this block; falling out of it happens only through break
    // missingId.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      AppCompatImageView icLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_me_icon;
      ImageView ivMeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMeIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.toolbar_id;
      AppCompatTextView toolbarId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarId == null) {
        break missingId;
      }

      // Cast, not looked up, so this step cannot break the block; a root that is not a
      // ConstraintLayout throws ClassCastException here, before wallet_balance is looked up.
      ConstraintLayout toolbarParent = (ConstraintLayout) rootView;

      id = R.id.wallet_balance;
      TextView walletBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.wallet_info;
      ConstraintLayout walletInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletInfo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is passed both as rootView and,
      // through toolbarParent, as a public field.
      return new SgFragmentLobbyToolbarBinding((ConstraintLayout) rootView, backIcon, icLogo,
          imageView, ivMeIcon, loader, login, loginLayout, register, toolbarId, toolbarParent,
          walletBalance, walletInfo);
    }
    // Example: if wallet_info is missing, id is R.id.wallet_info at the break, so the message
    // names it even though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
