/*
 * Wraps one inflated layout, R.layout.fragment_spin2_win, and exposes 46 of its descendant views
 * as typed, final, non-null fields. The inflate overloads produce the view tree and hand it to
 * bind. bind looks each view up by id in a fixed order, casts it to its declared type, and then
 * calls the private constructor, which only copies the references. If any lookup fails, bind stops
 * at that id and throws instead of returning a partial binding. Nothing here changes the views;
 * callers read the fields and configure the views themselves.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.BetChipContainerSoldeVo;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.components.SgErrorToastContainer;
import com.velravio.soldevo.components.SoldeVoButtonBoard;
import com.velravio.soldevo.components.SoldeVoHeader;
import com.velravio.soldevo.components.SoldeVoNumberBoard;
import com.velravio.soldevo.components.SoldeVoWheel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. That means every field was checked
 * non-null and cast to its declared type at that moment. The references are fixed for the
 * binding's life, so a freshly inflated tree needs a new binding.
 */
public final class FragmentSoldeVoBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is the value getRoot returns.
   * findChildViewById searches only beneath this view, so its own id is never matched by any
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout betButtonLayout;

  @NonNull
  public final BetChipContainerSoldeVo betChips;

  /**
   * The binding only finds this RecyclerView. No adapter or layout manager is set here, so the
   * caller must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView betList;

  /**
   * This is a ConstraintLayout Group. Setting its visibility applies to the views it references in
   * the layout XML, so the caller can show or hide them together without touching each field.
   */
  @NonNull
  public final Group betListGroup;

  @NonNull
  public final ConstraintLayout boardHeaderLayout;

  @NonNull
  public final SoldeVoButtonBoard buttonBoardLayout;

  @NonNull
  public final ConstraintLayout clearAllLayout;

  @NonNull
  public final CoordinatorLayout cordLayout;

  /**
   * Holds the DrawerLayout found under the root. The binding does no drawer wiring, such as
   * listeners or open and close calls; that is left to the caller.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SgErrorToastContainer errorToast;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final SoldeVoHeader gameHeader;

  /**
   * A ComposeView shows nothing until the caller sets its Compose content. The binding only
   * guarantees that the view exists.
   */
  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final ConstraintLayout gamesCampaignProgressContainer;

  @NonNull
  public final GiftToast giftToastBar;

  /**
   * Guidelines are invisible ConstraintLayout anchors. They are kept as fields so code can
   * reposition them at runtime and so move every view constrained to them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final ImageView icClear;

  @NonNull
  public final ImageView icFbg;

  @NonNull
  public final ImageView icUndo;

  /**
   * This field is typed as a plain View, so its lookup in bind needs no cast and accepts any view
   * class carrying that id.
   */
  @NonNull
  public final View invisibleBoard;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ConstraintLayout newBetLayout;

  @NonNull
  public final TextView newRound;

  @NonNull
  public final SoldeVoNumberBoard numberBoardLayout;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final TextView potentialWinValue;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final TextView reBet;

  @NonNull
  public final ConstraintLayout spinLayout;

  /**
   * This second Group works like betListGroup: its visibility is applied to whatever views the XML
   * lists in its referenced ids.
   */
  @NonNull
  public final Group stakeGroup;

  @NonNull
  public final ConstraintLayout tableLayout;

  @NonNull
  public final TextView totalStakeValue;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMyBets;

  @NonNull
  public final TextView tvPayouts;

  @NonNull
  public final TextView tvPotentialWin;

  @NonNull
  public final TextView tvSpin;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvTotalStake;

  @NonNull
  public final TextView tvUndo;

  @NonNull
  public final ConstraintLayout undoLayout;

  /**
   * A ConstraintLayout Group for the views referenced in the XML. Changing its visibility
   * overrides the visibility of each referenced view, including wheelLayout if the XML lists it.
   */
  @NonNull
  public final Group wheelGroup;

  @NonNull
  public final SoldeVoWheel wheelLayout;

  /**
   * Typed as CardView, so bind's cast fails if the layout ever gives this id to a view of another
   * class.
   */
  @NonNull
  public final CardView wheelLayoutShadow;

  /**
   * The only caller is bind, which must pass the arguments in exactly this order. Many parameters
   * share a type, for example several ConstraintLayout and TextView slots, so swapping two of them
   * still compiles but silently puts the wrong view in a field.
   */
  private FragmentSoldeVoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout betButtonLayout, @NonNull BetChipContainerSoldeVo betChips,
      @NonNull RecyclerView betList, @NonNull Group betListGroup,
      @NonNull ConstraintLayout boardHeaderLayout, @NonNull SoldeVoButtonBoard buttonBoardLayout,
      @NonNull ConstraintLayout clearAllLayout, @NonNull CoordinatorLayout cordLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull SgErrorToastContainer errorToast,
      @NonNull FrameLayout flContent, @NonNull SoldeVoHeader gameHeader,
      @NonNull ComposeView gamesCampaignProgress,
      @NonNull ConstraintLayout gamesCampaignProgressContainer, @NonNull GiftToast giftToastBar,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull SGHamburgerMenu hamburgerMenu, @NonNull ImageView icClear, @NonNull ImageView icFbg,
      @NonNull ImageView icUndo, @NonNull View invisibleBoard, @NonNull NavigationView navigationView,
      @NonNull ConstraintLayout newBetLayout, @NonNull TextView newRound,
      @NonNull SoldeVoNumberBoard numberBoardLayout, @NonNull FrameLayout onboardingImages,
      @NonNull TextView potentialWinValue, @NonNull ProgressMeterComponent progressMeterComponent,
      @NonNull TextView reBet, @NonNull ConstraintLayout spinLayout, @NonNull Group stakeGroup,
      @NonNull ConstraintLayout tableLayout, @NonNull TextView totalStakeValue,
      @NonNull TextView tvClear, @NonNull TextView tvMyBets, @NonNull TextView tvPayouts,
      @NonNull TextView tvPotentialWin, @NonNull TextView tvSpin, @NonNull TextView tvStats,
      @NonNull TextView tvTotalStake, @NonNull TextView tvUndo, @NonNull ConstraintLayout undoLayout,
      @NonNull Group wheelGroup, @NonNull SoldeVoWheel wheelLayout,
      @NonNull CardView wheelLayoutShadow) {
    // These are plain reference copies; the constructor does no validation, because bind has
    // already rejected null lookups before calling it.
    this.rootView = rootView;
    this.betButtonLayout = betButtonLayout;
    this.betChips = betChips;
    this.betList = betList;
    this.betListGroup = betListGroup;
    this.boardHeaderLayout = boardHeaderLayout;
    this.buttonBoardLayout = buttonBoardLayout;
    this.clearAllLayout = clearAllLayout;
    this.cordLayout = cordLayout;
    this.drawerLayout = drawerLayout;
    this.errorToast = errorToast;
    this.flContent = flContent;
    this.gameHeader = gameHeader;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.gamesCampaignProgressContainer = gamesCampaignProgressContainer;
    this.giftToastBar = giftToastBar;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.hamburgerMenu = hamburgerMenu;
    this.icClear = icClear;
    this.icFbg = icFbg;
    this.icUndo = icUndo;
    this.invisibleBoard = invisibleBoard;
    this.navigationView = navigationView;
    this.newBetLayout = newBetLayout;
    this.newRound = newRound;
    this.numberBoardLayout = numberBoardLayout;
    this.onboardingImages = onboardingImages;
    this.potentialWinValue = potentialWinValue;
    this.progressMeterComponent = progressMeterComponent;
    this.reBet = reBet;
    this.spinLayout = spinLayout;
    this.stakeGroup = stakeGroup;
    this.tableLayout = tableLayout;
    this.totalStakeValue = totalStakeValue;
    this.tvClear = tvClear;
    this.tvMyBets = tvMyBets;
    this.tvPayouts = tvPayouts;
    this.tvPotentialWin = tvPotentialWin;
    this.tvSpin = tvSpin;
    this.tvStats = tvStats;
    this.tvTotalStake = tvTotalStake;
    this.tvUndo = tvUndo;
    this.undoLayout = undoLayout;
    this.wheelGroup = wheelGroup;
    this.wheelLayout = wheelLayout;
    this.wheelLayoutShadow = wheelLayoutShadow;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to build layout params from, so the
   * root's layout_* attributes in the XML are not turned into LayoutParams until the caller adds
   * the view to a container.
   */
  @NonNull
  public static FragmentSoldeVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater even when not attaching, so the root's layout_* attributes are
   * resolved against it. Attaching is done separately by addView. With attachToParent set to true,
   * a non-null parent is assumed, since addView is called on it directly.
   */
  @NonNull
  public static FragmentSoldeVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated root, when attaching. bind needs the inflated root itself, both to search beneath
    // it and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_spin2_win, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation has returned the root. That keeps root as the
      // layout's own top view while still placing it in the parent when the caller asked for that.
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated tree gets the same lookup and the same failure
    // as a view bound later through bind.
    return bind(root);
  }

  /**
   * Binds an already inflated tree, for example a view the framework created from this layout.
   * rootView must be a ConstraintLayout, and every id below must exist beneath it with a matching
   * class. Otherwise this throws ClassCastException for a wrong type, or NullPointerException
   * naming the first missing id.
   */
  @NonNull
  public static FragmentSoldeVoBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Each step
    // first stores its id in the shared local, so after a break that local still names the view
    // that was not found. For example, if bet_list is absent, bet_button_layout and bet_chips
    // succeed, id is set to R.id.bet_list, the check breaks, and the exception names bet_list.
    // Lookups after the failing one are never tried.
    missingId: {
      id = R.id.bet_button_layout;
      // The cast runs after the lookup but before the null check. A null result casts without
      // error, while a found view of another class throws ClassCastException here rather than
      // reaching the missing-id report.
      ConstraintLayout betButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (betButtonLayout == null) {
        break missingId;
      }

      id = R.id.bet_chips;
      BetChipContainerSoldeVo betChips = (BetChipContainerSoldeVo) ViewBindings.findChildViewById(rootView, id);
      if (betChips == null) {
        break missingId;
      }

      id = R.id.bet_list;
      RecyclerView betList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (betList == null) {
        break missingId;
      }

      id = R.id.bet_list_group;
      Group betListGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (betListGroup == null) {
        break missingId;
      }

      id = R.id.board_header_layout;
      ConstraintLayout boardHeaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (boardHeaderLayout == null) {
        break missingId;
      }

      id = R.id.button_board_layout;
      SoldeVoButtonBoard buttonBoardLayout = (SoldeVoButtonBoard) ViewBindings.findChildViewById(rootView, id);
      if (buttonBoardLayout == null) {
        break missingId;
      }

      id = R.id.clear_all_layout;
      ConstraintLayout clearAllLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearAllLayout == null) {
        break missingId;
      }

      id = R.id.cordLayout;
      CoordinatorLayout cordLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (cordLayout == null) {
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

      id = R.id.game_header;
      SoldeVoHeader gameHeader = (SoldeVoHeader) ViewBindings.findChildViewById(rootView, id);
      if (gameHeader == null) {
        break missingId;
      }

      id = R.id.games_campaign_progress;
      ComposeView gamesCampaignProgress = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (gamesCampaignProgress == null) {
        break missingId;
      }

      id = R.id.games_campaign_progress_container;
      ConstraintLayout gamesCampaignProgressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gamesCampaignProgressContainer == null) {
        break missingId;
      }

      id = R.id.gift_toast_bar;
      GiftToast giftToastBar = (GiftToast) ViewBindings.findChildViewById(rootView, id);
      if (giftToastBar == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.hamburger_menu;
      SGHamburgerMenu hamburgerMenu = (SGHamburgerMenu) ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenu == null) {
        break missingId;
      }

      id = R.id.ic_clear;
      ImageView icClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icClear == null) {
        break missingId;
      }

      id = R.id.ic_fbg;
      ImageView icFbg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFbg == null) {
        break missingId;
      }

      id = R.id.ic_undo;
      ImageView icUndo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icUndo == null) {
        break missingId;
      }

      id = R.id.invisible_board;
      // No cast is needed because the field type is View. Any view with this id satisfies the
      // lookup, and only its absence can fail it.
      View invisibleBoard = ViewBindings.findChildViewById(rootView, id);
      if (invisibleBoard == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.new_bet_layout;
      ConstraintLayout newBetLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newBetLayout == null) {
        break missingId;
      }

      id = R.id.new_round;
      TextView newRound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newRound == null) {
        break missingId;
      }

      id = R.id.number_board_layout;
      SoldeVoNumberBoard numberBoardLayout = (SoldeVoNumberBoard) ViewBindings.findChildViewById(rootView, id);
      if (numberBoardLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.potential_win_value;
      TextView potentialWinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (potentialWinValue == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.re_bet;
      TextView reBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reBet == null) {
        break missingId;
      }

      id = R.id.spin_layout;
      ConstraintLayout spinLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinLayout == null) {
        break missingId;
      }

      id = R.id.stake_group;
      Group stakeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (stakeGroup == null) {
        break missingId;
      }

      id = R.id.table_layout;
      ConstraintLayout tableLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.total_stake_value;
      TextView totalStakeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalStakeValue == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_my_bets;
      TextView tvMyBets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyBets == null) {
        break missingId;
      }

      id = R.id.tv_payouts;
      TextView tvPayouts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayouts == null) {
        break missingId;
      }

      id = R.id.tv_potential_win;
      TextView tvPotentialWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPotentialWin == null) {
        break missingId;
      }

      id = R.id.tv_spin;
      TextView tvSpin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpin == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      TextView tvStats = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tv_total_stake;
      TextView tvTotalStake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStake == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      id = R.id.undo_layout;
      ConstraintLayout undoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (undoLayout == null) {
        break missingId;
      }

      id = R.id.wheel_group;
      Group wheelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wheelGroup == null) {
        break missingId;
      }

      id = R.id.wheel_layout;
      SoldeVoWheel wheelLayout = (SoldeVoWheel) ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      // This is the last lookup in the fixed order, so a missing wheel_layout_shadow is reported
      // only when every earlier id was found.
      id = R.id.wheel_layout_shadow;
      CardView wheelLayoutShadow = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (wheelLayoutShadow == null) {
        break missingId;
      }

      // This line is reached only when all 46 lookups returned non-null. The root is cast here, so
      // a rootView that is not a ConstraintLayout throws ClassCastException even after every child
      // was found.
      return new FragmentSoldeVoBinding((ConstraintLayout) rootView, betButtonLayout, betChips,
          betList, betListGroup, boardHeaderLayout, buttonBoardLayout, clearAllLayout, cordLayout,
          drawerLayout, errorToast, flContent, gameHeader, gamesCampaignProgress,
          gamesCampaignProgressContainer, giftToastBar, guideline1, guideline2, hamburgerMenu,
          icClear, icFbg, icUndo, invisibleBoard, navigationView, newBetLayout, newRound,
          numberBoardLayout, onboardingImages, potentialWinValue, progressMeterComponent, reBet,
          spinLayout, stakeGroup, tableLayout, totalStakeValue, tvClear, tvMyBets, tvPayouts,
          tvPotentialWin, tvSpin, tvStats, tvTotalStake, tvUndo, undoLayout, wheelGroup,
          wheelLayout, wheelLayoutShadow);
    }
    // Runs only after a break, when id holds the failed lookup's id. getResourceName returns the
    // full resource name in the package:type/entry form, for example the package name followed by
    // ":id/bet_list". This makes the error readable without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a binding
    // with missing fields. That keeps the @NonNull promise on every field true for any instance
    // that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
