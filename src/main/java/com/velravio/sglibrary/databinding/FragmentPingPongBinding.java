/*
 * Wraps the fragment_ping_pong layout in a typed holder whose public fields expose the game
 * screen's views by id. The inflate methods build the tree and pass its root to bind. bind looks
 * up each required view in a fixed order and stops at the first one that is missing. It then
 * throws a NullPointerException naming that id, so a returned holder never has a null field. The
 * cash-out toast is exposed as a nested binding rather than a plain view, and
 * parentLayoutConstraint is the root itself. Instances can be made only through bind, because the
 * constructor is private.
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

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.pingpong.components.ShBetContainer;
import com.velravio.pingpong.components.ShHeaderContainer;
import com.velravio.pingpong.components.ShMultiplierContainer;
import com.velravio.pingpong.components.ShRoundBetsContainer;
import com.velravio.pingpong.components.ShRoundHistoryContainer;
import com.velravio.sportyherov2.components.SHKeypadContainer;
import com.velravio.sportyherov2.components.SHToastContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPingPongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShBetContainer betContainer;

  @NonNull
  public final ShBetContainer betContainer1;

  @NonNull
  public final ConstraintLayout betContainerLayout;

  @NonNull
  public final View betSpace;

  @NonNull
  public final TextView cashAddTxt;

  @NonNull
  public final TextView cashMinusTxt;

  /**
   * Unlike the other fields, this is a nested binding built from the view with id cashOutToast;
   * callers reach that toast's own views through this object's members.
   */
  @NonNull
  public final LayoutCashoutToastBinding cashOutToast;

  @NonNull
  public final ConstraintLayout childLayoutConstraint;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fbgLayout;

  @NonNull
  public final FrameLayout flContent;

  /**
   * flash1 through flash8 are separate required fields, each filled by its own lookup and id, so
   * removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final ImageView flash1;

  @NonNull
  public final ImageView flash2;

  @NonNull
  public final ImageView flash3;

  @NonNull
  public final ImageView flash4;

  @NonNull
  public final ImageView flash5;

  @NonNull
  public final ImageView flash6;

  @NonNull
  public final ImageView flash7;

  @NonNull
  public final ImageView flash8;

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final ShHeaderContainer header;

  @NonNull
  public final SHKeypadContainer keypad;

  @NonNull
  public final ConstraintLayout layoutFlash;

  @NonNull
  public final ShMultiplierContainer multiplier;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final SHToastContainer networkToast;

  @NonNull
  public final FrameLayout onboardingImages;

  /**
   * This is the same object as rootView, assigned in bind by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayoutConstraint;

  @NonNull
  public final ConstraintLayout ppLayout;

  @NonNull
  public final ShRoundHistoryContainer previousMultiplier;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final ShRoundBetsContainer roundBet;

  @NonNull
  public final View roundBetSpace;

  @NonNull
  public final SHToastContainer toast;

  @NonNull
  public final View viewHero;

  /**
   * Private, so every instance comes from bind, which null-checks each looked-up view before
   * calling this. The parameter order here must match the argument order in bind's return.
   */
  private FragmentPingPongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShBetContainer betContainer, @NonNull ShBetContainer betContainer1,
      @NonNull ConstraintLayout betContainerLayout, @NonNull View betSpace,
      @NonNull TextView cashAddTxt, @NonNull TextView cashMinusTxt,
      @NonNull LayoutCashoutToastBinding cashOutToast,
      @NonNull ConstraintLayout childLayoutConstraint, @NonNull ComposeView composeView,
      @NonNull CoordinatorLayout coord, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fbgLayout, @NonNull FrameLayout flContent, @NonNull ImageView flash1,
      @NonNull ImageView flash2, @NonNull ImageView flash3, @NonNull ImageView flash4,
      @NonNull ImageView flash5, @NonNull ImageView flash6, @NonNull ImageView flash7,
      @NonNull ImageView flash8, @NonNull ComposeView gamesCampaignProgress,
      @NonNull GiftToast giftToastBar, @NonNull SGHamburgerMenu hamburgerMenu,
      @NonNull ShHeaderContainer header, @NonNull SHKeypadContainer keypad,
      @NonNull ConstraintLayout layoutFlash, @NonNull ShMultiplierContainer multiplier,
      @NonNull NavigationView navigationView, @NonNull SHToastContainer networkToast,
      @NonNull FrameLayout onboardingImages, @NonNull ConstraintLayout parentLayoutConstraint,
      @NonNull ConstraintLayout ppLayout, @NonNull ShRoundHistoryContainer previousMultiplier,
      @NonNull ProgressMeterComponent progressMeterComponent, @NonNull ShRoundBetsContainer roundBet,
      @NonNull View roundBetSpace, @NonNull SHToastContainer toast, @NonNull View viewHero) {
    this.rootView = rootView;
    this.betContainer = betContainer;
    this.betContainer1 = betContainer1;
    this.betContainerLayout = betContainerLayout;
    this.betSpace = betSpace;
    this.cashAddTxt = cashAddTxt;
    this.cashMinusTxt = cashMinusTxt;
    this.cashOutToast = cashOutToast;
    this.childLayoutConstraint = childLayoutConstraint;
    this.composeView = composeView;
    this.coord = coord;
    this.drawerLayout = drawerLayout;
    this.fbgLayout = fbgLayout;
    this.flContent = flContent;
    this.flash1 = flash1;
    this.flash2 = flash2;
    this.flash3 = flash3;
    this.flash4 = flash4;
    this.flash5 = flash5;
    this.flash6 = flash6;
    this.flash7 = flash7;
    this.flash8 = flash8;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftToastBar = giftToastBar;
    this.hamburgerMenu = hamburgerMenu;
    this.header = header;
    this.keypad = keypad;
    this.layoutFlash = layoutFlash;
    this.multiplier = multiplier;
    this.navigationView = navigationView;
    this.networkToast = networkToast;
    this.onboardingImages = onboardingImages;
    this.parentLayoutConstraint = parentLayoutConstraint;
    this.ppLayout = ppLayout;
    this.previousMultiplier = previousMultiplier;
    this.progressMeterComponent = progressMeterComponent;
    this.roundBet = roundBet;
    this.roundBetSpace = roundBetSpace;
    this.toast = toast;
    this.viewHero = viewHero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root is then created without a parent to
   * resolve its layout parameters against.
   */
  @NonNull
  public static FragmentPingPongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPingPongBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it is done by addView below only when
    // requested. A null parent is therefore fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ping_pong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, then searches below rootView, and breaks out of the labeled block
   * on null. Success reaches the return at the end of the block; any failure falls through to the
   * error code after it. A ClassCastException arises instead if a view with the right id has a
   * different class than the cast expects.
   */
  @NonNull
  public static FragmentPingPongBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, the error names only the
      // first one reached.
      id = R.id.bet_container;
      ShBetContainer betContainer = (ShBetContainer) ViewBindings.findChildViewById(rootView, id);
      if (betContainer == null) {
        break missingId;
      }

      id = R.id.bet_container1;
      ShBetContainer betContainer1 = (ShBetContainer) ViewBindings.findChildViewById(rootView, id);
      if (betContainer1 == null) {
        break missingId;
      }

      id = R.id.bet_container_layout;
      ConstraintLayout betContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betContainerLayout == null) {
        break missingId;
      }

      id = R.id.bet_space;
      // Kept as a plain View with no cast, so any view class carrying this id is accepted; the
      // same holds for roundBetSpace, viewHero and the cashOutToast lookup.
      View betSpace = ViewBindings.findChildViewById(rootView, id);
      if (betSpace == null) {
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

      id = R.id.cashOutToast;
      // The toast is found as a plain view first so its absence is reported here under its own id,
      // before the nested binding is built from it.
      View cashOutToast = ViewBindings.findChildViewById(rootView, id);
      if (cashOutToast == null) {
        break missingId;
      }
      // The nested binding is built right away, so its bind runs during this call, not when the
      // field is first read.
      LayoutCashoutToastBinding binding_cashOutToast = LayoutCashoutToastBinding.bind(cashOutToast);

      id = R.id.child_layout_constraint;
      ConstraintLayout childLayoutConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (childLayoutConstraint == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.coord;
      CoordinatorLayout coord = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coord == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fbg_layout;
      FrameLayout fbgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fbgLayout == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The eight flash lookups follow the same pattern. If flash3 is missing, for example, id
      // holds R.id.flash3 at the break and the message names flash3, even though flash1 and flash2
      // were found.
      id = R.id.flash1;
      ImageView flash1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash1 == null) {
        break missingId;
      }

      id = R.id.flash2;
      ImageView flash2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash2 == null) {
        break missingId;
      }

      id = R.id.flash3;
      ImageView flash3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash3 == null) {
        break missingId;
      }

      id = R.id.flash4;
      ImageView flash4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash4 == null) {
        break missingId;
      }

      id = R.id.flash5;
      ImageView flash5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash5 == null) {
        break missingId;
      }

      id = R.id.flash6;
      ImageView flash6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash6 == null) {
        break missingId;
      }

      id = R.id.flash7;
      ImageView flash7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash7 == null) {
        break missingId;
      }

      id = R.id.flash8;
      ImageView flash8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flash8 == null) {
        break missingId;
      }

      // This and compose_view are both ComposeView lookups with different ids, so swapping the ids
      // would still compile and cast without error.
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
      ShHeaderContainer header = (ShHeaderContainer) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.keypad;
      SHKeypadContainer keypad = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.layout_flash;
      ConstraintLayout layoutFlash = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFlash == null) {
        break missingId;
      }

      id = R.id.multiplier;
      ShMultiplierContainer multiplier = (ShMultiplierContainer) ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.networkToast;
      SHToastContainer networkToast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (networkToast == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      // No id is assigned and no break can happen here, so id holds R.id.onboarding_images only
      // until the next line replaces it; an error can never report this line.
      ConstraintLayout parentLayoutConstraint = (ConstraintLayout) rootView;

      id = R.id.pp_layout;
      ConstraintLayout ppLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ppLayout == null) {
        break missingId;
      }

      id = R.id.previous_multiplier;
      ShRoundHistoryContainer previousMultiplier = (ShRoundHistoryContainer) ViewBindings.findChildViewById(rootView, id);
      if (previousMultiplier == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.round_bet;
      ShRoundBetsContainer roundBet = (ShRoundBetsContainer) ViewBindings.findChildViewById(rootView, id);
      if (roundBet == null) {
        break missingId;
      }

      // roundBetSpace and betSpace are both plain Views, so a layout that swaps their ids would
      // still bind without error.
      id = R.id.round_bet_space;
      View roundBetSpace = ViewBindings.findChildViewById(rootView, id);
      if (roundBetSpace == null) {
        break missingId;
      }

      id = R.id.toast;
      SHToastContainer toast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id was found.
      id = R.id.view_hero;
      View viewHero = ViewBindings.findChildViewById(rootView, id);
      if (viewHero == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (ShBetContainer, ImageView,
      // ConstraintLayout, FrameLayout, ComposeView, SHToastContainer, View). A swapped pair here
      // or in the constructor would still compile but would bind fields to the wrong views.
      return new FragmentPingPongBinding((ConstraintLayout) rootView, betContainer, betContainer1,
          betContainerLayout, betSpace, cashAddTxt, cashMinusTxt, binding_cashOutToast,
          childLayoutConstraint, composeView, coord, drawerLayout, fbgLayout, flContent, flash1,
          flash2, flash3, flash4, flash5, flash6, flash7, flash8, gamesCampaignProgress,
          giftToastBar, hamburgerMenu, header, keypad, layoutFlash, multiplier, navigationView,
          networkToast, onboardingImages, parentLayoutConstraint, ppLayout, previousMultiplier,
          progressMeterComponent, roundBet, roundBetSpace, toast, viewHero);
    }
    // Only a break reaches this point, so id names the lookup that returned null. For example, a
    // missing keypad gives a message ending in that id's resource name, of the form
    // package:id/keypad. getResourceName throws Resources.NotFoundException instead if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
