/*
 * Binds the menu layout sg_hamburger_menu_view to typed references. Fifteen views are found by id
 * under the root, and parentConstraintMenu is the root itself. Either inflate overload ends in
 * bind, and bind can also wrap a view inflated elsewhere. Lookups run in a fixed order inside a
 * labeled block. The first one that returns null ends the block and becomes a NullPointerException
 * naming that id, so a returned instance never holds a null view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgHamburgerMenuViewBinding implements ViewBinding {
  /**
   * Same object as parentConstraintMenu. bind passes rootView into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView accountIcon;

  @NonNull
  public final TextView addMoneyButton;

  @NonNull
  public final LinearLayoutCompat bottomArea;

  @NonNull
  public final LinearLayoutCompat bottomRtpInfo;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final ImageView gameTitleImage;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final LinearLayout llRtpMain;

  @NonNull
  public final ImageView menuBottomImage;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Not a separate view: it refers to the root, so changes made through it also show through
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout parentConstraintMenu;

  @NonNull
  public final TextView tvRngValue;

  @NonNull
  public final TextView tvRtpTitle;

  @NonNull
  public final TextView tvRtpValue;

  @NonNull
  public final TextView userName;

  /**
   * Parameter order must match the call in bind exactly. Many parameters share the TextView and
   * ImageView types, so a swapped argument would compile but wire the wrong view into a field.
   */
  private SgHamburgerMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView accountIcon, @NonNull TextView addMoneyButton,
      @NonNull LinearLayoutCompat bottomArea, @NonNull LinearLayoutCompat bottomRtpInfo,
      @NonNull TextView gameTitle, @NonNull ImageView gameTitleImage,
      @NonNull ConstraintLayout headerArea, @NonNull ImageView ivIllustration,
      @NonNull LinearLayout llRtpMain, @NonNull ImageView menuBottomImage,
      @NonNull RecyclerView menuList, @NonNull ConstraintLayout parentConstraintMenu,
      @NonNull TextView tvRngValue, @NonNull TextView tvRtpTitle, @NonNull TextView tvRtpValue,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.addMoneyButton = addMoneyButton;
    this.bottomArea = bottomArea;
    this.bottomRtpInfo = bottomRtpInfo;
    this.gameTitle = gameTitle;
    this.gameTitleImage = gameTitleImage;
    this.headerArea = headerArea;
    this.ivIllustration = ivIllustration;
    this.llRtpMain = llRtpMain;
    this.menuBottomImage = menuBottomImage;
    this.menuList = menuList;
    this.parentConstraintMenu = parentConstraintMenu;
    this.tvRngValue = tvRngValue;
    this.tvRtpTitle = tvRtpTitle;
    this.tvRtpValue = tvRtpValue;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgHamburgerMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgHamburgerMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.sg_hamburger_menu_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgHamburgerMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id. A break therefore leaves id naming the first view
    // that was not found. For example, with the first four views present and game_title absent, id
    // is R.id.game_title and no later lookup runs.
    missingId: {
      id = R.id.account_icon;
      // The cast throws ClassCastException if the view under this id is not a ShapeableImageView.
      // Only a null result is reported as a missing view.
      ShapeableImageView accountIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.add_money_button;
      TextView addMoneyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMoneyButton == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      LinearLayoutCompat bottomArea = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.bottom_rtp_info;
      LinearLayoutCompat bottomRtpInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomRtpInfo == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.game_title_image;
      ImageView gameTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameTitleImage == null) {
        break missingId;
      }

      id = R.id.header_area;
      ConstraintLayout headerArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.ll_rtp_main;
      LinearLayout llRtpMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRtpMain == null) {
        break missingId;
      }

      id = R.id.menuBottomImage;
      ImageView menuBottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuBottomImage == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because ViewBindings.findChildViewById searches
      // below the root, not the root itself. This step leaves id untouched, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentConstraintMenu = (ConstraintLayout) rootView;

      id = R.id.tv_rng_value;
      TextView tvRngValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRngValue == null) {
        break missingId;
      }

      id = R.id.tv_rtp_title;
      TextView tvRtpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRtpTitle == null) {
        break missingId;
      }

      id = R.id.tv_rtp_value;
      TextView tvRtpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRtpValue == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as parentConstraintMenu. Reached only
      // when all fifteen lookups found a view.
      return new SgHamburgerMenuViewBinding((ConstraintLayout) rootView, accountIcon, addMoneyButton,
          bottomArea, bottomRtpInfo, gameTitle, gameTitleImage, headerArea, ivIllustration,
          llRtpMain, menuBottomImage, menuList, parentConstraintMenu, tvRngValue, tvRtpTitle,
          tvRtpValue, userName);
    }
    // Resolves the id left by the failed lookup into its resource name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
