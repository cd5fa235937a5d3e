/*
 * Holds typed references to the views of one inflated screen layout, so callers reach them as
 * fields instead of looking each one up. Creation runs through inflate, which builds the tree from
 * R.layout.sg_fragment_spin_match, optionally adds it to a parent and hands it to bind. bind alone
 * resolves and null-checks every child id, then calls the private constructor. So once an instance
 * exists, each of its fields holds a view, and getRoot returns the ConstraintLayout that was
 * passed to bind. The binding keeps no state beyond these final references.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.components.SgErrorToastContainer;
import com.velravio.ralmevan.components.BetChips;
import com.velravio.ralmevan.components.DorriNia;
import com.velravio.ralmevan.components.RoundResult;
import com.velravio.ralmevan.components.SMHeaderContainer;
import com.velravio.ralmevan.components.WheelLayout;
import com.velravio.sportyherov2.components.SHToastContainer;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every field is final and set once in the private constructor, so a
 * binding reflects the tree as it stood when bind ran, and a freshly inflated tree needs a new
 * instance.
 */
public final class SgFragmentRalmeVanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Filled from R.id.bet_config_data_list, not from an id matching the field name, so searching
   * the layout for the field name will not find this view.
   */
  @NonNull
  public final DorriNia dorriNiaDataList;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView cashAddTxt;

  @NonNull
  public final TextView cashMinusTxt;

  @NonNull
  public final BetChips chipLayout;

  @NonNull
  public final CoordinatorLayout cordLayout;

  @NonNull
  public final ConstraintLayout deleteAll;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SgErrorToastContainer errorToast;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView freeSpin;

  @NonNull
  public final ConstraintLayout freeSpinLayout;

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final SMHeaderContainer header;

  @NonNull
  public final ImageView icFbg;

  /**
   * Filled from R.id.layout; the field name and the id differ.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutToasts;

  @NonNull
  public final KonfettiView matchKonfetti;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView newRoundBtn;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final ConstraintLayout oneFreeSpinLayout;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final TextView rebetBtn;

  @NonNull
  public final ConstraintLayout rebetLayout;

  @NonNull
  public final RoundResult result;

  @NonNull
  public final TextView spin;

  @NonNull
  public final ConstraintLayout spinColorLayout;

  @NonNull
  public final SpinKitView spinKitSymbol;

  @NonNull
  public final ConstraintLayout spinLayout;

  @NonNull
  public final ImageView undoImage;

  @NonNull
  public final ConstraintLayout undoLayout;

  @NonNull
  public final TextView undoText;

  /**
   * view1, view2, view4 and viewDivider are typed as plain View because bind does no cast for
   * them, so any view class under those ids binds, and callers need their own cast for anything
   * beyond View methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewDivider;

  /**
   * Filled from R.id.wheel_game and typed WheelLayout by the cast in bind.
   */
  @NonNull
  public final WheelLayout calraRex;

  @NonNull
  public final SHToastContainer winToastBar;

  @NonNull
  public final TextView youHave;

  /**
   * Private so that bind is the only way to get an instance, and bind passes only values it has
   * already checked for null. The arguments are matched by position to the list in bind; many
   * neighbours share a type (several TextView or ConstraintLayout in a row), so reordering one
   * side alone still compiles but puts views in the wrong fields.
   */
  private SgFragmentRalmeVanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull DorriNia dorriNiaDataList, @NonNull ConstraintLayout buttonLayout,
      @NonNull TextView cashAddTxt, @NonNull TextView cashMinusTxt, @NonNull BetChips chipLayout,
      @NonNull CoordinatorLayout cordLayout, @NonNull ConstraintLayout deleteAll,
      @NonNull ImageView deleteImage, @NonNull TextView deleteText,
      @NonNull DrawerLayout drawerLayout, @NonNull SgErrorToastContainer errorToast,
      @NonNull FrameLayout flContent, @NonNull TextView freeSpin,
      @NonNull ConstraintLayout freeSpinLayout, @NonNull ComposeView gamesCampaignProgress,
      @NonNull GiftToast giftToastBar, @NonNull SGHamburgerMenu hamburgerMenu,
      @NonNull SMHeaderContainer header, @NonNull ImageView icFbg, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutToasts, @NonNull KonfettiView matchKonfetti,
      @NonNull NavigationView navigationView, @NonNull TextView newRoundBtn,
      @NonNull FrameLayout onboardingImages, @NonNull ConstraintLayout oneFreeSpinLayout,
      @NonNull ProgressMeterComponent progressMeterComponent, @NonNull TextView rebetBtn,
      @NonNull ConstraintLayout rebetLayout, @NonNull RoundResult result, @NonNull TextView spin,
      @NonNull ConstraintLayout spinColorLayout, @NonNull SpinKitView spinKitSymbol,
      @NonNull ConstraintLayout spinLayout, @NonNull ImageView undoImage,
      @NonNull ConstraintLayout undoLayout, @NonNull TextView undoText, @NonNull View view1,
      @NonNull View view2, @NonNull View view4, @NonNull View viewDivider,
      @NonNull WheelLayout calraRex, @NonNull SHToastContainer winToastBar,
      @NonNull TextView youHave) {
    // Values are stored as given, with no copy or check; the @NonNull annotations state the
    // contract but do nothing at run time.
    this.rootView = rootView;
    this.amount = amount;
    this.dorriNiaDataList = dorriNiaDataList;
    this.buttonLayout = buttonLayout;
    this.cashAddTxt = cashAddTxt;
    this.cashMinusTxt = cashMinusTxt;
    this.chipLayout = chipLayout;
    this.cordLayout = cordLayout;
    this.deleteAll = deleteAll;
    this.deleteImage = deleteImage;
    this.deleteText = deleteText;
    this.drawerLayout = drawerLayout;
    this.errorToast = errorToast;
    this.flContent = flContent;
    this.freeSpin = freeSpin;
    this.freeSpinLayout = freeSpinLayout;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftToastBar = giftToastBar;
    this.hamburgerMenu = hamburgerMenu;
    this.header = header;
    this.icFbg = icFbg;
    this.layout2 = layout2;
    this.layoutToasts = layoutToasts;
    this.matchKonfetti = matchKonfetti;
    this.navigationView = navigationView;
    this.newRoundBtn = newRoundBtn;
    this.onboardingImages = onboardingImages;
    this.oneFreeSpinLayout = oneFreeSpinLayout;
    this.progressMeterComponent = progressMeterComponent;
    this.rebetBtn = rebetBtn;
    this.rebetLayout = rebetLayout;
    this.result = result;
    this.spin = spin;
    this.spinColorLayout = spinColorLayout;
    this.spinKitSymbol = spinKitSymbol;
    this.spinLayout = spinLayout;
    this.undoImage = undoImage;
    this.undoLayout = undoLayout;
    this.undoText = undoText;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.viewDivider = viewDivider;
    this.calraRex = calraRex;
    this.winToastBar = winToastBar;
    this.youHave = youHave;
  }

  /**
   * The covariant return type narrows ViewBinding's View to ConstraintLayout, so callers get
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the inflater has no parent to build layout
   * params from; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SgFragmentRalmeVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static SgFragmentRalmeVanBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent, which is what bind needs; passing parent still lets the inflater
    // create layout params that suit it.
    View root = inflater.inflate(R.layout.sg_fragment_spin_match, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 45 ids beneath rootView one after another and returns a binding only if every one is
   * found. Because the first null ends the search, when several views are absent only the earliest
   * in this order is reported. Any tree with a ConstraintLayout root holding these ids can be
   * bound, not only one made by inflate here.
   */
  @NonNull
  public static SgFragmentRalmeVanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // The labeled block gives every check one shared exit: a break skips the constructor and falls
    // through to the error with id still set. For example, if R.id.header is absent, the 18
    // lookups before it succeed, id is left at R.id.header, and the exception names that resource.
    missingId: {
      // id is set before each lookup rather than after, so it already names the view when the null
      // check breaks out.
      id = R.id.amount;
      // If the view under this id is not a TextView, this cast throws ClassCastException here
      // instead of reaching the missing-view error; the same holds for each typed lookup below.
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bet_config_data_list;
      DorriNia dorriNiaDataList = (DorriNia) ViewBindings.findChildViewById(rootView, id);
      if (dorriNiaDataList == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cashAddTxt;
      TextView cashAddTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashAddTxt == null) {
        break missingId;
      }

      id = R.id.cashMinusTxt;
      TextView cashMinusTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashMinusTxt == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      BetChips chipLayout = (BetChips) ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.cordLayout;
      CoordinatorLayout cordLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (cordLayout == null) {
        break missingId;
      }

      id = R.id.delete_all;
      ConstraintLayout deleteAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.error_toast;
      SgErrorToastContainer errorToast = (SgErrorToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (errorToast == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.free_spin;
      TextView freeSpin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeSpin == null) {
        break missingId;
      }

      id = R.id.free_spin_layout;
      ConstraintLayout freeSpinLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeSpinLayout == null) {
        break missingId;
      }

      id = R.id.games_campaign_progress;
      ComposeView gamesCampaignProgress = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (gamesCampaignProgress == null) {
        break missingId;
      }

      id = R.id.gift_toast_bar;
      GiftToast giftToastBar = (GiftToast) ViewBindings.findChildViewById(rootView, id);
      if (giftToastBar == null) {
        break missingId;
      }

      id = R.id.hamburger_menu;
      SGHamburgerMenu hamburgerMenu = (SGHamburgerMenu) ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenu == null) {
        break missingId;
      }

      id = R.id.header;
      SMHeaderContainer header = (SMHeaderContainer) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_fbg;
      ImageView icFbg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFbg == null) {
        break missingId;
      }

      id = R.id.layout;
      // The local keeps the field name layout2 while the id is R.id.layout.
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_toasts;
      ConstraintLayout layoutToasts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToasts == null) {
        break missingId;
      }

      id = R.id.match_konfetti;
      KonfettiView matchKonfetti = (KonfettiView) ViewBindings.findChildViewById(rootView, id);
      if (matchKonfetti == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.new_round_btn;
      TextView newRoundBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newRoundBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.one_free_spin_layout;
      ConstraintLayout oneFreeSpinLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneFreeSpinLayout == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.rebet_btn;
      TextView rebetBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rebetBtn == null) {
        break missingId;
      }

      id = R.id.rebet_layout;
      ConstraintLayout rebetLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rebetLayout == null) {
        break missingId;
      }

      id = R.id.result;
      RoundResult result = (RoundResult) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.spin;
      TextView spin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spin == null) {
        break missingId;
      }

      id = R.id.spin_color_layout;
      ConstraintLayout spinColorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinColorLayout == null) {
        break missingId;
      }

      id = R.id.spin_kit_symbol;
      SpinKitView spinKitSymbol = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKitSymbol == null) {
        break missingId;
      }

      id = R.id.spin_layout;
      ConstraintLayout spinLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinLayout == null) {
        break missingId;
      }

      id = R.id.undo_image;
      ImageView undoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (undoImage == null) {
        break missingId;
      }

      id = R.id.undo_layout;
      ConstraintLayout undoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (undoLayout == null) {
        break missingId;
      }

      id = R.id.undo_text;
      TextView undoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (undoText == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast here, so only absence can fail this lookup, whatever the view's class.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wheel_game;
      WheelLayout calraRex = (WheelLayout) ViewBindings.findChildViewById(rootView, id);
      if (calraRex == null) {
        break missingId;
      }

      id = R.id.win_toast_bar;
      SHToastContainer winToastBar = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (winToastBar == null) {
        break missingId;
      }

      id = R.id.you_have;
      TextView youHave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youHave == null) {
        break missingId;
      }

      // Reached only when all 45 checks pass. The root cast throws ClassCastException if rootView
      // is not a ConstraintLayout, and it runs after the lookups, so a missing child is reported
      // before a wrong root type.
      return new SgFragmentRalmeVanBinding((ConstraintLayout) rootView, amount, dorriNiaDataList,
          buttonLayout, cashAddTxt, cashMinusTxt, chipLayout, cordLayout, deleteAll, deleteImage,
          deleteText, drawerLayout, errorToast, flContent, freeSpin, freeSpinLayout,
          gamesCampaignProgress, giftToastBar, hamburgerMenu, header, icFbg, layout2, layoutToasts,
          matchKonfetti, navigationView, newRoundBtn, onboardingImages, oneFreeSpinLayout,
          progressMeterComponent, rebetBtn, rebetLayout, result, spin, spinColorLayout,
          spinKitSymbol, spinLayout, undoImage, undoLayout, undoText, view1, view2, view4,
          viewDivider, calraRex, winToastBar, youHave);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, not as an inflation error, so a
    // caller that wants to handle this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
