/*
 * Wraps the views of the R.layout.sporty_hero_fragment layout in one object, with a typed,
 * non-null field for each view, so callers reach them without repeated lookups and casts. Callers
 * either inflate the layout through one of the inflate overloads or pass an already inflated root
 * to bind. Both paths end in bind. bind looks up every id under the root in a fixed order, casts
 * each view to its declared type, wraps three included layouts in their own binding classes, and
 * only then calls the private constructor. If any lookup comes back null, no binding is built and
 * a NullPointerException names the first missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.sportyherov2.components.SHKeypadContainer;
import com.velravio.sportyherov1.components.SHOverBetComponent;
import com.velravio.sportyherov1.components.SHRangeComponent;
import com.velravio.sportyherov2.components.SHToastContainer;
import com.velravio.sportyherov1.components.ShAllBetList;
import com.velravio.sportyherov1.components.ShBetContainer;
import com.velravio.sportyherov1.components.ShHeaderContainer;
import com.velravio.sportyherov1.components.ShMultiplierContainer;
import com.velravio.sportyherov1.components.ShRoundHistoryContainer;
import com.velravio.sportyherov1.components.SideBetTabContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so getRoot hands back the layout's top view. Every public field is final
 * and set once when bind succeeds, so an instance keeps references to those exact view objects for
 * as long as it is held.
 */
public final class LorriTecFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind takes it as given rather than finding it by
   * id, and topParentLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Card found under R.id.all_bet_header_card. Like every public field here, it is never null once
   * an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final MaterialCardView allBetHeaderCard;

  @NonNull
  public final AppCompatTextView allBets;

  @NonNull
  public final MaterialCardView allBetsLayoutCard;

  /**
   * Kept as plain View because bind stores the lookup result without a cast, so a view of any
   * class under R.id.banner_top_space is accepted. The same holds for betSpace, blackOverlay,
   * roundBetSpace and the four view fields at the end.
   */
  @NonNull
  public final View bannerTopSpace;

  /**
   * betContainer and betContainer1 share the ShBetContainer type and come from R.id.bet_container
   * and R.id.bet_container1. Swapping them in the constructor call would still compile, but each
   * field would point at the other view.
   */
  @NonNull
  public final ShBetContainer betContainer;

  @NonNull
  public final ShBetContainer betContainer1;

  @NonNull
  public final LinearLayout betContainerLayout;

  @NonNull
  public final View betSpace;

  @NonNull
  public final View blackOverlay;

  @NonNull
  public final TextView cashAddTxt;

  @NonNull
  public final TextView cashMinusTxt;

  /**
   * Holds the nested LayoutCashoutToastBinding built in bind from the included view, not the
   * included view itself, so its inner views are reached through that binding.
   */
  @NonNull
  public final LayoutCashoutToastBinding cashOutToast;

  /**
   * One of two ComposeView fields, along with gamesCampaignProgress. Nothing in this class sets
   * their content.
   */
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

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final ShHeaderContainer header;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout heroLayout;

  /**
   * One of five SHKeypadContainer fields (keypad, ouKeypad1, ouKeypad2, rangeKeypad1,
   * rangeKeypad2), each found under its own id. Because they share a type, only the argument order
   * in bind keeps each field on the right view.
   */
  @NonNull
  public final SHKeypadContainer keypad;

  @NonNull
  public final ShMultiplierContainer multiplier;

  @NonNull
  public final AppCompatTextView myBets;

  @NonNull
  public final NavigationView navigationView;

  /**
   * One of four SHToastContainer fields: networkToast, rainErrorToast, rainErrorToastV2 and toast,
   * each from a distinct id.
   */
  @NonNull
  public final SHToastContainer networkToast;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final SHKeypadContainer ouKeypad1;

  @NonNull
  public final SHKeypadContainer ouKeypad2;

  @NonNull
  public final SHOverBetComponent overUnderTabContainer;

  @NonNull
  public final ConstraintLayout parentLayoutConstraint;

  @NonNull
  public final ShRoundHistoryContainer previousMultiplier;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  /**
   * Like cashOutToast and rainToastBarV2, this is a nested binding created in bind from the
   * included view under R.id.rain_claimed_toast_bar_v2.
   */
  @NonNull
  public final SgRainClaimedNotificationV2Binding rainClaimedToastBarV2;

  @NonNull
  public final SHToastContainer rainErrorToast;

  @NonNull
  public final SHToastContainer rainErrorToastV2;

  @NonNull
  public final SgRainNotificationV2Binding rainToastBarV2;

  @NonNull
  public final SHKeypadContainer rangeKeypad1;

  @NonNull
  public final SHKeypadContainer rangeKeypad2;

  @NonNull
  public final SHRangeComponent rangeTabContainer;

  @NonNull
  public final View roundBetSpace;

  @NonNull
  public final ShAllBetList shAllBetList;

  @NonNull
  public final SideBetTabContainer sideBetTab;

  @NonNull
  public final SHToastContainer toast;

  /**
   * Same object as rootView. bind casts the root itself instead of looking up an id, so no
   * missing-id failure can come from this field.
   */
  @NonNull
  public final ConstraintLayout topParentLayout;

  @NonNull
  public final AppCompatTextView topWins;

  @NonNull
  public final LinearLayout tournamentBannerContainer;

  @NonNull
  public final LinearLayout tournamentTabLayout;

  @NonNull
  public final ViewPager2 tournamentViewPager;

  /**
   * viewBet, viewDay, viewHero and viewMonth are stored as plain View references. bind checks only
   * that each id exists, not which class the view has.
   */
  @NonNull
  public final View viewBet;

  @NonNull
  public final View viewDay;

  @NonNull
  public final View viewHero;

  @NonNull
  public final View viewMonth;

  /**
   * Private, so instances here come only from bind, which has already null-checked every argument.
   * Parameters follow the field order, and several share a type (View, ConstraintLayout,
   * SHKeypadContainer, SHToastContainer), so the compiler cannot catch two of those arguments
   * swapped in the call from bind.
   */
  private LorriTecFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView allBetHeaderCard, @NonNull AppCompatTextView allBets,
      @NonNull MaterialCardView allBetsLayoutCard, @NonNull View bannerTopSpace,
      @NonNull ShBetContainer betContainer, @NonNull ShBetContainer betContainer1,
      @NonNull LinearLayout betContainerLayout, @NonNull View betSpace, @NonNull View blackOverlay,
      @NonNull TextView cashAddTxt, @NonNull TextView cashMinusTxt,
      @NonNull LayoutCashoutToastBinding cashOutToast, @NonNull ComposeView composeView,
      @NonNull CoordinatorLayout coord, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fbgLayout, @NonNull FrameLayout flContent,
      @NonNull ComposeView gamesCampaignProgress, @NonNull GiftToast giftToastBar,
      @NonNull SGHamburgerMenu hamburgerMenu, @NonNull ShHeaderContainer header,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout heroLayout,
      @NonNull SHKeypadContainer keypad, @NonNull ShMultiplierContainer multiplier,
      @NonNull AppCompatTextView myBets, @NonNull NavigationView navigationView,
      @NonNull SHToastContainer networkToast, @NonNull FrameLayout onboardingImages,
      @NonNull SHKeypadContainer ouKeypad1, @NonNull SHKeypadContainer ouKeypad2,
      @NonNull SHOverBetComponent overUnderTabContainer,
      @NonNull ConstraintLayout parentLayoutConstraint,
      @NonNull ShRoundHistoryContainer previousMultiplier,
      @NonNull ProgressMeterComponent progressMeterComponent,
      @NonNull SgRainClaimedNotificationV2Binding rainClaimedToastBarV2,
      @NonNull SHToastContainer rainErrorToast, @NonNull SHToastContainer rainErrorToastV2,
      @NonNull SgRainNotificationV2Binding rainToastBarV2,
      @NonNull SHKeypadContainer rangeKeypad1, @NonNull SHKeypadContainer rangeKeypad2,
      @NonNull SHRangeComponent rangeTabContainer, @NonNull View roundBetSpace,
      @NonNull ShAllBetList shAllBetList, @NonNull SideBetTabContainer sideBetTab,
      @NonNull SHToastContainer toast, @NonNull ConstraintLayout topParentLayout,
      @NonNull AppCompatTextView topWins, @NonNull LinearLayout tournamentBannerContainer,
      @NonNull LinearLayout tournamentTabLayout, @NonNull ViewPager2 tournamentViewPager,
      @NonNull View viewBet, @NonNull View viewDay, @NonNull View viewHero,
      @NonNull View viewMonth) {
    // Each argument is stored as passed. No view is wrapped, inspected or changed here.
    this.rootView = rootView;
    this.allBetHeaderCard = allBetHeaderCard;
    this.allBets = allBets;
    this.allBetsLayoutCard = allBetsLayoutCard;
    this.bannerTopSpace = bannerTopSpace;
    this.betContainer = betContainer;
    this.betContainer1 = betContainer1;
    this.betContainerLayout = betContainerLayout;
    this.betSpace = betSpace;
    this.blackOverlay = blackOverlay;
    this.cashAddTxt = cashAddTxt;
    this.cashMinusTxt = cashMinusTxt;
    this.cashOutToast = cashOutToast;
    this.composeView = composeView;
    this.coord = coord;
    this.drawerLayout = drawerLayout;
    this.fbgLayout = fbgLayout;
    this.flContent = flContent;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftToastBar = giftToastBar;
    this.hamburgerMenu = hamburgerMenu;
    this.header = header;
    this.headerLayout = headerLayout;
    this.heroLayout = heroLayout;
    this.keypad = keypad;
    this.multiplier = multiplier;
    this.myBets = myBets;
    this.navigationView = navigationView;
    this.networkToast = networkToast;
    this.onboardingImages = onboardingImages;
    this.ouKeypad1 = ouKeypad1;
    this.ouKeypad2 = ouKeypad2;
    this.overUnderTabContainer = overUnderTabContainer;
    this.parentLayoutConstraint = parentLayoutConstraint;
    this.previousMultiplier = previousMultiplier;
    this.progressMeterComponent = progressMeterComponent;
    this.rainClaimedToastBarV2 = rainClaimedToastBarV2;
    this.rainErrorToast = rainErrorToast;
    this.rainErrorToastV2 = rainErrorToastV2;
    this.rainToastBarV2 = rainToastBarV2;
    this.rangeKeypad1 = rangeKeypad1;
    this.rangeKeypad2 = rangeKeypad2;
    this.rangeTabContainer = rangeTabContainer;
    this.roundBetSpace = roundBetSpace;
    this.shAllBetList = shAllBetList;
    this.sideBetTab = sideBetTab;
    this.toast = toast;
    this.topParentLayout = topParentLayout;
    this.topWins = topWins;
    this.tournamentBannerContainer = tournamentBannerContainer;
    this.tournamentTabLayout = tournamentTabLayout;
    this.tournamentViewPager = tournamentViewPager;
    this.viewBet = viewBet;
    this.viewDay = viewDay;
    this.viewHero = viewHero;
    this.viewMonth = viewMonth;
  }

  /**
   * The covariant return type narrows ViewBinding's View to ConstraintLayout, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater therefore builds no layout
   * params for the root from the XML, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LorriTecFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the null parent never reaches addView
    // in the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to LayoutInflater only so that the root gets layout params built from
   * the XML for that parent's type. attachToRoot is always false here, and any requested
   * attachment is done by addView afterwards.
   */
  @NonNull
  public static LorriTecFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. With true and a non-null
    // parent, LayoutInflater would return the parent instead, and bind would then cast and search
    // the parent.
    View root = inflater.inflate(R.layout.sporty_hero_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. For example, inflate(inflater, null, true) throws NullPointerException here, while
    // inflate(inflater, null, false) behaves like the one-argument overload.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If bind throws for a missing id, the root has already been
    // added to parent by that point.
    return bind(root);
  }

  /**
   * Also works for a root inflated elsewhere, provided it is a ConstraintLayout that contains
   * every id below; otherwise a cast or a null check fails. Lookups run in field-name order, and
   * the first failure skips all later ones, so with several ids missing only the earliest is
   * reported.
   */
  @NonNull
  public static LorriTecFragmentBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. After a break it is the id that came back
    // null, and the message below names that id.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below. The block ends in a return,
    // so control reaches the throw only through a break.
    missingId: {
      id = R.id.all_bet_header_card;
      // findChildViewById searches the views below rootView, not rootView itself. If the view with
      // this id has a different class, the cast throws ClassCastException instead of the
      // NullPointerException below.
      MaterialCardView allBetHeaderCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (allBetHeaderCard == null) {
        break missingId;
      }

      id = R.id.all_bets;
      AppCompatTextView allBets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (allBets == null) {
        break missingId;
      }

      id = R.id.all_bets_layout_card;
      MaterialCardView allBetsLayoutCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (allBetsLayoutCard == null) {
        break missingId;
      }

      id = R.id.banner_top_space;
      View bannerTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopSpace == null) {
        break missingId;
      }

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
      LinearLayout betContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (betContainerLayout == null) {
        break missingId;
      }

      id = R.id.bet_space;
      View betSpace = ViewBindings.findChildViewById(rootView, id);
      if (betSpace == null) {
        break missingId;
      }

      id = R.id.black_overlay;
      View blackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blackOverlay == null) {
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
      // Looked up as a plain View and null-checked before being handed to the nested binding's
      // bind on the next line, so that call never receives null.
      View cashOutToast = ViewBindings.findChildViewById(rootView, id);
      if (cashOutToast == null) {
        break missingId;
      }
      // The nested bind runs at this point, before any later id in this method is checked.
      // Anything it throws therefore surfaces ahead of a missing later id.
      LayoutCashoutToastBinding binding_cashOutToast = LayoutCashoutToastBinding.bind(cashOutToast);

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

      id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hero_layout;
      ConstraintLayout heroLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (heroLayout == null) {
        break missingId;
      }

      id = R.id.keypad;
      SHKeypadContainer keypad = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.multiplier;
      ShMultiplierContainer multiplier = (ShMultiplierContainer) ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.my_bets;
      AppCompatTextView myBets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myBets == null) {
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

      id = R.id.ou_keypad1;
      SHKeypadContainer ouKeypad1 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (ouKeypad1 == null) {
        break missingId;
      }

      id = R.id.ou_keypad2;
      SHKeypadContainer ouKeypad2 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (ouKeypad2 == null) {
        break missingId;
      }

      id = R.id.over_under_tab_container;
      SHOverBetComponent overUnderTabContainer = (SHOverBetComponent) ViewBindings.findChildViewById(rootView, id);
      if (overUnderTabContainer == null) {
        break missingId;
      }

      id = R.id.parent_layout_constraint;
      ConstraintLayout parentLayoutConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutConstraint == null) {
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

      id = R.id.rain_claimed_toast_bar_v2;
      // Same pattern as cashOutToast: a plain View lookup, a null check, then a nested binding
      // built from it.
      View rainClaimedToastBarV2 = ViewBindings.findChildViewById(rootView, id);
      if (rainClaimedToastBarV2 == null) {
        break missingId;
      }
      // The nested binding, not the view found above, is what the constructor receives for
      // rainClaimedToastBarV2.
      SgRainClaimedNotificationV2Binding binding_rainClaimedToastBarV2 = SgRainClaimedNotificationV2Binding.bind(rainClaimedToastBarV2);

      id = R.id.rain_error_toast;
      SHToastContainer rainErrorToast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (rainErrorToast == null) {
        break missingId;
      }

      id = R.id.rain_error_toast_v2;
      SHToastContainer rainErrorToastV2 = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (rainErrorToastV2 == null) {
        break missingId;
      }

      id = R.id.rain_toast_bar_v2;
      View rainToastBarV2 = ViewBindings.findChildViewById(rootView, id);
      if (rainToastBarV2 == null) {
        break missingId;
      }
      // Built only after rain_toast_bar_v2 is found, so the rainToastBarV2 field always wraps a
      // view that exists under this root.
      SgRainNotificationV2Binding binding_rainToastBarV2 = SgRainNotificationV2Binding.bind(rainToastBarV2);

      id = R.id.range_keypad1;
      SHKeypadContainer rangeKeypad1 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (rangeKeypad1 == null) {
        break missingId;
      }

      id = R.id.range_keypad2;
      SHKeypadContainer rangeKeypad2 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
      if (rangeKeypad2 == null) {
        break missingId;
      }

      id = R.id.range_tab_container;
      SHRangeComponent rangeTabContainer = (SHRangeComponent) ViewBindings.findChildViewById(rootView, id);
      if (rangeTabContainer == null) {
        break missingId;
      }

      id = R.id.round_bet_space;
      View roundBetSpace = ViewBindings.findChildViewById(rootView, id);
      if (roundBetSpace == null) {
        break missingId;
      }

      id = R.id.sh_all_bet_list;
      ShAllBetList shAllBetList = (ShAllBetList) ViewBindings.findChildViewById(rootView, id);
      if (shAllBetList == null) {
        break missingId;
      }

      id = R.id.side_bet_tab;
      SideBetTabContainer sideBetTab = (SideBetTabContainer) ViewBindings.findChildViewById(rootView, id);
      if (sideBetTab == null) {
        break missingId;
      }

      id = R.id.toast;
      SHToastContainer toast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step has no null check and no break. A
      // root that is not a ConstraintLayout throws ClassCastException here, after every earlier
      // lookup has passed.
      ConstraintLayout topParentLayout = (ConstraintLayout) rootView;

      id = R.id.top_wins;
      AppCompatTextView topWins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topWins == null) {
        break missingId;
      }

      id = R.id.tournament_banner_container;
      LinearLayout tournamentBannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tournamentBannerContainer == null) {
        break missingId;
      }

      id = R.id.tournament_tabLayout;
      LinearLayout tournamentTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tournamentTabLayout == null) {
        break missingId;
      }

      id = R.id.tournament_viewPager;
      ViewPager2 tournamentViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (tournamentViewPager == null) {
        break missingId;
      }

      id = R.id.view_bet;
      View viewBet = ViewBindings.findChildViewById(rootView, id);
      if (viewBet == null) {
        break missingId;
      }

      id = R.id.view_day;
      View viewDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.view_hero;
      View viewHero = ViewBindings.findChildViewById(rootView, id);
      if (viewHero == null) {
        break missingId;
      }

      id = R.id.view_month;
      View viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // rootView parameter, so rootView and topParentLayout end up as the same object, and the
      // argument order must track the constructor's parameter order exactly.
      return new LorriTecFragmentBinding((ConstraintLayout) rootView, allBetHeaderCard, allBets,
          allBetsLayoutCard, bannerTopSpace, betContainer, betContainer1, betContainerLayout,
          betSpace, blackOverlay, cashAddTxt, cashMinusTxt, binding_cashOutToast, composeView,
          coord, drawerLayout, fbgLayout, flContent, gamesCampaignProgress, giftToastBar,
          hamburgerMenu, header, headerLayout, heroLayout, keypad, multiplier, myBets, navigationView,
          networkToast, onboardingImages, ouKeypad1, ouKeypad2, overUnderTabContainer,
          parentLayoutConstraint, previousMultiplier, progressMeterComponent,
          binding_rainClaimedToastBarV2, rainErrorToast, rainErrorToastV2, binding_rainToastBarV2,
          rangeKeypad1, rangeKeypad2, rangeTabContainer, roundBetSpace, shAllBetList, sideBetTab,
          toast, topParentLayout, topWins, tournamentBannerContainer, tournamentTabLayout,
          tournamentViewPager, viewBet, viewDay, viewHero, viewMonth);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message shows
    // a name instead of a number. For example, if R.id.keypad is absent, the lookups from
    // all_bet_header_card through hero_layout pass, id is R.id.keypad at the break, and its full
    // name is appended below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch by type must catch
    // that class. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
