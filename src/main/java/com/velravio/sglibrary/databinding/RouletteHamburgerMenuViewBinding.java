/*
 * Binds the roulette hamburger menu layout: a header with account icon, user name and add-money
 * text, a RecyclerView for the menu entries, and a bottom area with an image. inflate builds the
 * view tree and hands it to bind. bind fills nine fields by child-id lookup and uses the root
 * itself for the tenth. If any looked-up view is absent, the whole bind fails with a
 * NullPointerException naming that id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouletteHamburgerMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView accountIcon;

  @NonNull
  public final TextView addMoneyButton;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Not looked up by id: bind assigns it the root view, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout parentConstraintMenu;

  @NonNull
  public final LinearLayoutCompat rutBottomArea;

  @NonNull
  public final TextView userName;

  private RouletteHamburgerMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView accountIcon, @NonNull TextView addMoneyButton,
      @NonNull ImageView bottomImage, @NonNull TextView gameTitle, @NonNull Guideline guideline,
      @NonNull ConstraintLayout headerArea, @NonNull RecyclerView menuList,
      @NonNull ConstraintLayout parentConstraintMenu, @NonNull LinearLayoutCompat rutBottomArea,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.addMoneyButton = addMoneyButton;
    this.bottomImage = bottomImage;
    this.gameTitle = gameTitle;
    this.guideline = guideline;
    this.headerArea = headerArea;
    this.menuList = menuList;
    this.parentConstraintMenu = parentConstraintMenu;
    this.rutBottomArea = rutBottomArea;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteHamburgerMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root's layout_ attributes are not applied
    // until the caller adds getRoot() to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteHamburgerMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the inflater can still derive layout params
    // from parent. A null parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.roulette_hamburger_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteHamburgerMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so a break out of missingId always leaves
    // id naming the view that was not found.
    int id;
    missingId: {
      id = R.id.account_icon;
      // findChildViewById searches below rootView; a null here, or at any later lookup, skips the
      // rest of the block and goes straight to the exception.
      ShapeableImageView accountIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.add_money_button;
      TextView addMoneyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMoneyButton == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_area;
      ConstraintLayout headerArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Assigned without a null check because it is the root itself; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout parentConstraintMenu = (ConstraintLayout) rootView;

      id = R.id.rut_bottom_area;
      LinearLayoutCompat rutBottomArea = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rutBottomArea == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView is passed twice, once as the private
      // root and once as parentConstraintMenu.
      return new RouletteHamburgerMenuViewBinding((ConstraintLayout) rootView, accountIcon,
          addMoneyButton, bottomImage, gameTitle, guideline, headerArea, menuList,
          parentConstraintMenu, rutBottomArea, userName);
    }
    // Example: with menu_list missing, the six lookups before it succeed, id equals
    // R.id.menu_list, and that name is the one in the message. The later lookups for
    // rut_bottom_area and user_name are never tried, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
