/*
 * Binds the rocket_fragment layout. Both inflate overloads end in bind, which looks up
 * thirty-eight descendants by ID in a fixed sequence and hands them, with the ConstraintLayout
 * root, to the private constructor. Thirty-seven are exposed as views, several of them
 * project-specific component classes. The cashOutToast subtree is instead wrapped in its own
 * PrCashoutToastBinding, built midway through the sequence. The first missing ID ends bind with a
 * NullPointerException naming it, so every field of a returned instance is non-null. The object
 * keeps only these references and does no work on the views itself.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.landenex.component.BetContainer;
import com.velravio.landenex.component.MultiplierContainer;
import com.velravio.landenex.component.PrAllUserBet;
import com.velravio.landenex.component.PrHeaderContainer;
import com.velravio.landenex.component.PrTopWin;
import com.velravio.landenex.component.PrUserBet;
import com.velravio.sportyherov2.components.SHKeypadContainer;
import com.velravio.sportyherov2.components.SHToastContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction; instances come only from bind, since the constructor is private.
 */
public final class RocketFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind obtains it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allBetHeader;

  @NonNull
  public final TextView allBetText;

  @NonNull
  public final TextView allBetsValue;

  /**
   * Declared with its component class, so the typed assignment in bind also checks that the view
   * under the allUserBet ID is a PrAllUserBet.
   */
  @NonNull
  public final PrAllUserBet allUserBet;

  @NonNull
  public final ConstraintLayout betContainer;

  @NonNull
  public final View betContainerLine2;

  @NonNull
  public final View betContainerLine3;

  @NonNull
  public final View betSpace;

  @NonNull
  public final ConstraintLayout betTab;

  /**
   * blue, purple and red share the BetContainer type, so only their IDs tell them apart; bind
   * would not notice if two of those IDs were swapped in the layout.
   */
  @NonNull
  public final BetContainer blue;

  @NonNull
  public final TextView cashAddTxt;

  @NonNull
  public final TextView cashMinusTxt;

  /**
   * Holds a nested binding object rather than a View. bind wraps the view found under cashOutToast
   * with PrCashoutToastBinding.bind, so callers reach that subtree through the
   * PrCashoutToastBinding type; the raw view is not stored in this class.
   */
  @NonNull
  public final PrCashoutToastBinding cashOutToast;

  /**
   * One of two ComposeView fields, alongside gamesCampaignProgress; this class only holds them and
   * sets no content on either.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final CardView defaultScreen;

  /**
   * Found as a descendant like every other field; the root is the ConstraintLayout, so this
   * DrawerLayout is not the view returned by getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fbgLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final PrHeaderContainer header;

  @NonNull
  public final SHKeypadContainer keypad;

  @NonNull
  public final MultiplierContainer multiplier;

  @NonNull
  public final TextView myBetHeader;

  @NonNull
  public final NavigationView navigationView;

  /**
   * networkToast and toast are both SHToastContainer; as with the bet containers, only the IDs
   * distinguish them.
   */
  @NonNull
  public final SHToastContainer networkToast;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final BetContainer purple;

  @NonNull
  public final BetContainer red;

  @NonNull
  public final ConstraintLayout rocketLayout;

  @NonNull
  public final View roundBetSpace;

  @NonNull
  public final SHToastContainer toast;

  @NonNull
  public final PrTopWin topWin;

  @NonNull
  public final TextView topWinHeader;

  @NonNull
  public final PrUserBet userBet;

  /**
   * Stores the references without checks, because bind, its only caller, has already validated
   * every argument. The cashOutToast argument is the nested binding, not the view found under that
   * ID.
   */
  private RocketFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allBetHeader, @NonNull TextView allBetText,
      @NonNull TextView allBetsValue, @NonNull PrAllUserBet allUserBet,
      @NonNull ConstraintLayout betContainer, @NonNull View betContainerLine2,
      @NonNull View betContainerLine3, @NonNull View betSpace, @NonNull ConstraintLayout betTab,
      @NonNull BetContainer blue, @NonNull TextView cashAddTxt, @NonNull TextView cashMinusTxt,
      @NonNull PrCashoutToastBinding cashOutToast, @NonNull ComposeView composeView,
      @NonNull CoordinatorLayout coord, @NonNull CardView defaultScreen,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fbgLayout,
      @NonNull FrameLayout flContent, @NonNull ComposeView gamesCampaignProgress,
      @NonNull GiftToast giftToastBar, @NonNull SGHamburgerMenu hamburgerMenu,
      @NonNull PrHeaderContainer header, @NonNull SHKeypadContainer keypad,
      @NonNull MultiplierContainer multiplier, @NonNull TextView myBetHeader,
      @NonNull NavigationView navigationView, @NonNull SHToastContainer networkToast,
      @NonNull FrameLayout onboardingImages,
      @NonNull ProgressMeterComponent progressMeterComponent, @NonNull BetContainer purple,
      @NonNull BetContainer red, @NonNull ConstraintLayout rocketLayout,
      @NonNull View roundBetSpace, @NonNull SHToastContainer toast, @NonNull PrTopWin topWin,
      @NonNull TextView topWinHeader, @NonNull PrUserBet userBet) {
    this.rootView = rootView;
    this.allBetHeader = allBetHeader;
    this.allBetText = allBetText;
    this.allBetsValue = allBetsValue;
    this.allUserBet = allUserBet;
    this.betContainer = betContainer;
    this.betContainerLine2 = betContainerLine2;
    this.betContainerLine3 = betContainerLine3;
    this.betSpace = betSpace;
    this.betTab = betTab;
    this.blue = blue;
    this.cashAddTxt = cashAddTxt;
    this.cashMinusTxt = cashMinusTxt;
    this.cashOutToast = cashOutToast;
    this.composeView = composeView;
    this.coord = coord;
    this.defaultScreen = defaultScreen;
    this.drawerLayout = drawerLayout;
    this.fbgLayout = fbgLayout;
    this.flContent = flContent;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftToastBar = giftToastBar;
    this.hamburgerMenu = hamburgerMenu;
    this.header = header;
    this.keypad = keypad;
    this.multiplier = multiplier;
    this.myBetHeader = myBetHeader;
    this.navigationView = navigationView;
    this.networkToast = networkToast;
    this.onboardingImages = onboardingImages;
    this.progressMeterComponent = progressMeterComponent;
    this.purple = purple;
    this.red = red;
    this.rocketLayout = rocketLayout;
    this.roundBetSpace = roundBetSpace;
    this.toast = toast;
    this.topWin = topWin;
    this.topWinHeader = topWinHeader;
    this.userBet = userBet;
  }

  /**
   * Covariant override of ViewBinding.getRoot returning the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are dropped and whichever
   * container it is later added to supplies default params.
   */
  @NonNull
  public static RocketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout params for the root. Attach
    // stays false so the returned view is the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.rocket_fragment, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the thirty-eight IDs within rootView's tree through ViewBindings.findChildViewById.
   * Each result goes into a typed local, so a view of the wrong class fails with a
   * ClassCastException at that assignment instead of the missing-view error.
   */
  @NonNull
  public static RocketFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id still set to the ID being searched,
    // which skips the constructor. The label can share its name with the later String because
    // labels have their own namespace.
    missingId: {
      // Lookup order fixes which ID is reported: if all_bet_header and userBet were both absent,
      // only all_bet_header would be named.
      id = R.id.all_bet_header;
      ConstraintLayout allBetHeader = ViewBindings.findChildViewById(rootView, id);
      if (allBetHeader == null) {
        break missingId;
      }

      id = R.id.all_bet_text;
      TextView allBetText = ViewBindings.findChildViewById(rootView, id);
      if (allBetText == null) {
        break missingId;
      }

      id = R.id.all_bets_value;
      TextView allBetsValue = ViewBindings.findChildViewById(rootView, id);
      if (allBetsValue == null) {
        break missingId;
      }

      id = R.id.allUserBet;
      PrAllUserBet allUserBet = ViewBindings.findChildViewById(rootView, id);
      if (allUserBet == null) {
        break missingId;
      }

      id = R.id.bet_container;
      ConstraintLayout betContainer = ViewBindings.findChildViewById(rootView, id);
      if (betContainer == null) {
        break missingId;
      }

      id = R.id.bet_container_line_2;
      View betContainerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (betContainerLine2 == null) {
        break missingId;
      }

      id = R.id.bet_container_line_3;
      View betContainerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (betContainerLine3 == null) {
        break missingId;
      }

      id = R.id.bet_space;
      View betSpace = ViewBindings.findChildViewById(rootView, id);
      if (betSpace == null) {
        break missingId;
      }

      id = R.id.bet_tab;
      ConstraintLayout betTab = ViewBindings.findChildViewById(rootView, id);
      if (betTab == null) {
        break missingId;
      }

      id = R.id.blue;
      BetContainer blue = ViewBindings.findChildViewById(rootView, id);
      if (blue == null) {
        break missingId;
      }

      id = R.id.cashAddTxt;
      TextView cashAddTxt = ViewBindings.findChildViewById(rootView, id);
      if (cashAddTxt == null) {
        break missingId;
      }

      id = R.id.cashMinusTxt;
      TextView cashMinusTxt = ViewBindings.findChildViewById(rootView, id);
      if (cashMinusTxt == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding is kept; the null check here
      // still reports cashOutToast itself as missing.
      id = R.id.cashOutToast;
      View cashOutToast = ViewBindings.findChildViewById(rootView, id);
      if (cashOutToast == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by the nested bind propagates
      // out at once, and an absent view later in the sequence, such as compose_view, goes
      // unreported.
      PrCashoutToastBinding binding_cashOutToast = PrCashoutToastBinding.bind(cashOutToast);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.coord;
      CoordinatorLayout coord = ViewBindings.findChildViewById(rootView, id);
      if (coord == null) {
        break missingId;
      }

      id = R.id.default_screen;
      CardView defaultScreen = ViewBindings.findChildViewById(rootView, id);
      if (defaultScreen == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fbg_layout;
      FrameLayout fbgLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbgLayout == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.games_campaign_progress;
      ComposeView gamesCampaignProgress = ViewBindings.findChildViewById(rootView, id);
      if (gamesCampaignProgress == null) {
        break missingId;
      }

      id = R.id.gift_toast_bar;
      GiftToast giftToastBar = ViewBindings.findChildViewById(rootView, id);
      if (giftToastBar == null) {
        break missingId;
      }

      id = R.id.hamburger_menu;
      SGHamburgerMenu hamburgerMenu = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenu == null) {
        break missingId;
      }

      id = R.id.header;
      PrHeaderContainer header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.keypad;
      SHKeypadContainer keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.multiplier;
      MultiplierContainer multiplier = ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.my_bet_header;
      TextView myBetHeader = ViewBindings.findChildViewById(rootView, id);
      if (myBetHeader == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.networkToast;
      SHToastContainer networkToast = ViewBindings.findChildViewById(rootView, id);
      if (networkToast == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.purple;
      BetContainer purple = ViewBindings.findChildViewById(rootView, id);
      if (purple == null) {
        break missingId;
      }

      id = R.id.red;
      BetContainer red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.rocket_layout;
      ConstraintLayout rocketLayout = ViewBindings.findChildViewById(rootView, id);
      if (rocketLayout == null) {
        break missingId;
      }

      id = R.id.round_bet_space;
      View roundBetSpace = ViewBindings.findChildViewById(rootView, id);
      if (roundBetSpace == null) {
        break missingId;
      }

      id = R.id.toast;
      SHToastContainer toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.top_win;
      PrTopWin topWin = ViewBindings.findChildViewById(rootView, id);
      if (topWin == null) {
        break missingId;
      }

      id = R.id.top_win_header;
      TextView topWinHeader = ViewBindings.findChildViewById(rootView, id);
      if (topWinHeader == null) {
        break missingId;
      }

      id = R.id.userBet;
      PrUserBet userBet = ViewBindings.findChildViewById(rootView, id);
      if (userBet == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups and the nested bind succeed; a root that is
      // not itself a ConstraintLayout still fails here with a ClassCastException.
      return new RocketFragmentBinding((ConstraintLayout) rootView, allBetHeader, allBetText,
          allBetsValue, allUserBet, betContainer, betContainerLine2, betContainerLine3, betSpace,
          betTab, blue, cashAddTxt, cashMinusTxt, binding_cashOutToast, composeView, coord,
          defaultScreen, drawerLayout, fbgLayout, flContent, gamesCampaignProgress, giftToastBar,
          hamburgerMenu, header, keypad, multiplier, myBetHeader, navigationView, networkToast,
          onboardingImages, progressMeterComponent, purple, red, rocketLayout, roundBetSpace, toast,
          topWin, topWinHeader, userBet);
    }
    // Converts the numeric ID of the first failed lookup into its package:type/entry resource name
    // for the message; failures inside the nested bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
