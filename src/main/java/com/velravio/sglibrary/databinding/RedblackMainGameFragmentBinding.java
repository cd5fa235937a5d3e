/*
 * Wraps one inflated layout hierarchy, rooted at a CoordinatorLayout, in an object whose final
 * fields point straight at its identified child views, so callers need no repeated findViewById
 * calls or casts. Control flows one way: either inflate overload turns the layout resource into
 * views and hands the root to bind. bind then looks up every child ID in a fixed order, and only
 * when all are found does it call the private constructor that stores them. Nothing changes after
 * construction. If any ID is absent, the whole bind fails with an exception that names that ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.BetBoxContainer;
import com.velravio.commons.components.BetChipContainer;
import com.velravio.commons.components.ChipSlider;
import com.velravio.commons.components.DeckCard;
import com.velravio.commons.components.GameHeader;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.components.WalletText;
import com.velravio.redblack.components.LevelIndicator;
import com.velravio.redblack.components.RoundResult;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot. Instances come only from bind, directly or through inflate, because the constructor is
 * private. So on any existing instance every field was found and is non-null.
 */
public final class RedblackMainGameFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, narrowed to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a lookup in bind.
   * So it is never null on a constructed instance and refers to a view inside rootView's
   * hierarchy.
   */
  @NonNull
  public final TextView addMoney;

  @NonNull
  public final ConstraintLayout anotherBtn;

  @NonNull
  public final TextView anotherText;

  @NonNull
  public final BetBoxContainer betAmountbox;

  @NonNull
  public final BetChipContainer betchipContainer;

  @NonNull
  public final TextView black;

  @NonNull
  public final FrameLayout cardBack;

  @NonNull
  public final FrameLayout cardFront;

  @NonNull
  public final ConstraintLayout cardlay;

  @NonNull
  public final ConstraintLayout chipOverlay;

  @NonNull
  public final LinearLayoutCompat chipboxlay;

  @NonNull
  public final FrameLayout deckFrame;

  /**
   * A DrawerLayout found below the root, not the root itself; the root of this binding is the
   * CoordinatorLayout held in rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final GameHeader gameHeader;

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final GiftToast giftToastBar;

  /**
   * Guideline is a ConstraintLayout helper view, but it is bound like the rest, so a layout
   * without this ID makes bind fail just as for a visible view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivCardsGroup;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as plain View, so bind stores it without any cast; the same holds for the percentView,
   * view and viewMargin fields.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ConstraintLayout newContainer;

  @NonNull
  public final RelativeLayout newRound;

  @NonNull
  public final TextView newRoundButton;

  @NonNull
  public final ConstraintLayout nextHandBtn;

  @NonNull
  public final TextView nextHandText;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final AppCompatTextView payText;

  @NonNull
  public final View percentView1;

  @NonNull
  public final View percentView2;

  @NonNull
  public final View percentView3;

  @NonNull
  public final View percentView4;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final TextView red;

  @NonNull
  public final ChipSlider redChipSlider;

  /**
   * This field and redblackImageView share the DeckCard type but come from different IDs, so
   * swapping them in the constructor call would still compile while wiring the wrong views.
   */
  @NonNull
  public final DeckCard redblackCardView;

  @NonNull
  public final DeckCard redblackImageView;

  @NonNull
  public final LevelIndicator redblackLevelIndicator;

  @NonNull
  public final ConstraintLayout redblacklay;

  @NonNull
  public final RoundResult roundResult;

  @NonNull
  public final ConstraintLayout selectBlackBtn;

  @NonNull
  public final ConstraintLayout selectRedBtn;

  /**
   * Only the RecyclerView reference is held here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView turnCards;

  /**
   * view and view2 are separate IDs with different types: this one is a plain View, view2 a
   * ConstraintLayout.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final View viewMargin;

  @NonNull
  public final View viewMargin2;

  @NonNull
  public final WalletText walletTextView;

  /**
   * Only stores references; it performs no checks of its own and relies on bind having rejected
   * every null lookup. Its parameter order must match the argument list in bind. Many parameters
   * share a type (View, TextView, ConstraintLayout), so a reordering there would compile yet bind
   * the wrong views.
   */
  private RedblackMainGameFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addMoney, @NonNull ConstraintLayout anotherBtn,
      @NonNull TextView anotherText, @NonNull BetBoxContainer betAmountbox,
      @NonNull BetChipContainer betchipContainer, @NonNull TextView black,
      @NonNull FrameLayout cardBack, @NonNull FrameLayout cardFront,
      @NonNull ConstraintLayout cardlay, @NonNull ConstraintLayout chipOverlay,
      @NonNull LinearLayoutCompat chipboxlay, @NonNull FrameLayout deckFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatTextView errorText,
      @NonNull FrameLayout flContent, @NonNull GameHeader gameHeader,
      @NonNull ComposeView gamesCampaignProgress, @NonNull GiftToast giftToastBar,
      @NonNull Guideline guideline, @NonNull SGHamburgerMenu hamburgerMenu,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivCardsGroup,
      @NonNull ConstraintLayout layout, @NonNull View margin, @NonNull NavigationView navigationView,
      @NonNull ConstraintLayout newContainer, @NonNull RelativeLayout newRound,
      @NonNull TextView newRoundButton, @NonNull ConstraintLayout nextHandBtn,
      @NonNull TextView nextHandText, @NonNull FrameLayout onboardingImages,
      @NonNull AppCompatTextView payText, @NonNull View percentView1, @NonNull View percentView2,
      @NonNull View percentView3, @NonNull View percentView4,
      @NonNull ProgressMeterComponent progressMeterComponent, @NonNull TextView red,
      @NonNull ChipSlider redChipSlider, @NonNull DeckCard redblackCardView,
      @NonNull DeckCard redblackImageView, @NonNull LevelIndicator redblackLevelIndicator,
      @NonNull ConstraintLayout redblacklay, @NonNull RoundResult roundResult,
      @NonNull ConstraintLayout selectBlackBtn, @NonNull ConstraintLayout selectRedBtn,
      @NonNull RecyclerView turnCards, @NonNull View view, @NonNull ConstraintLayout view2,
      @NonNull View viewMargin, @NonNull View viewMargin2, @NonNull WalletText walletTextView) {
    // Assignments mirror the parameter list one to one, and every field is final, so these are the
    // only writes the fields ever get.
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.anotherBtn = anotherBtn;
    this.anotherText = anotherText;
    this.betAmountbox = betAmountbox;
    this.betchipContainer = betchipContainer;
    this.black = black;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.cardlay = cardlay;
    this.chipOverlay = chipOverlay;
    this.chipboxlay = chipboxlay;
    this.deckFrame = deckFrame;
    this.drawerLayout = drawerLayout;
    this.errorText = errorText;
    this.flContent = flContent;
    this.gameHeader = gameHeader;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftToastBar = giftToastBar;
    this.guideline = guideline;
    this.hamburgerMenu = hamburgerMenu;
    this.ivBackground = ivBackground;
    this.ivCardsGroup = ivCardsGroup;
    this.layout = layout;
    this.margin = margin;
    this.navigationView = navigationView;
    this.newContainer = newContainer;
    this.newRound = newRound;
    this.newRoundButton = newRoundButton;
    this.nextHandBtn = nextHandBtn;
    this.nextHandText = nextHandText;
    this.onboardingImages = onboardingImages;
    this.payText = payText;
    this.percentView1 = percentView1;
    this.percentView2 = percentView2;
    this.percentView3 = percentView3;
    this.percentView4 = percentView4;
    this.progressMeterComponent = progressMeterComponent;
    this.red = red;
    this.redChipSlider = redChipSlider;
    this.redblackCardView = redblackCardView;
    this.redblackImageView = redblackImageView;
    this.redblackLevelIndicator = redblackLevelIndicator;
    this.redblacklay = redblacklay;
    this.roundResult = roundResult;
    this.selectBlackBtn = selectBlackBtn;
    this.selectRedBtn = selectRedBtn;
    this.turnCards = turnCards;
    this.view = view;
    this.view2 = view2;
    this.viewMargin = viewMargin;
    this.viewMargin2 = viewMargin2;
    this.walletTextView = walletTextView;
  }

  /**
   * Returns the stored root with the narrower CoordinatorLayout type, a covariant override of
   * ViewBinding.getRoot, so callers can use CoordinatorLayout methods without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater has
   * no container to resolve the root's layout_ attributes against, so the returned root carries no
   * layout params from its XML.
   */
  @NonNull
  public static RedblackMainGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it. With attachToParent false, parent may be null and only informs inflation.
   */
  @NonNull
  public static RedblackMainGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than parent, which is what bind needs. A non-null parent still lets the root receive layout
    // params built from its XML attributes.
    View root = inflater.inflate(R.layout.redblack_main_game_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so the root is appended as parent's last child,
      // keeping the layout params produced above.
      parent.addView(root);
    }
    // bind runs after any attaching, so if a lookup fails the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the CoordinatorLayout root of this layout resource. Every ID is
   * looked up with ViewBindings.findChildViewById, which searches below the root, and is cast to
   * its field's type. The first lookup that returns null ends the search, and only the ID held in
   * id at that moment is reported, even if later ones are missing too.
   */
  @NonNull
  public static RedblackMainGameFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The labeled block gives the single exit to the failure path. Each null check breaks out of
    // it, skipping the return, and the code after the block reports whatever id held at the break.
    missingId: {
      id = R.id.add_money;
      // The cast is not checked against the layout: if a view with this ID exists but is of
      // another class, a ClassCastException is thrown here instead of the missing-view exception.
      // The same applies to every cast below.
      TextView addMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.another_btn;
      ConstraintLayout anotherBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (anotherBtn == null) {
        break missingId;
      }

      id = R.id.another_text;
      TextView anotherText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anotherText == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      BetBoxContainer betAmountbox = (BetBoxContainer) ViewBindings.findChildViewById(rootView, id);
      if (betAmountbox == null) {
        break missingId;
      }

      id = R.id.betchip_container;
      BetChipContainer betchipContainer = (BetChipContainer) ViewBindings.findChildViewById(rootView, id);
      if (betchipContainer == null) {
        break missingId;
      }

      id = R.id.black;
      TextView black = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      // Worked example of the order: if both card_back and red were missing, the check here fires
      // first and the exception names card_back; red is never looked up.
      id = R.id.card_back;
      FrameLayout cardBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      FrameLayout cardFront = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.cardlay;
      ConstraintLayout cardlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardlay == null) {
        break missingId;
      }

      id = R.id.chip_overlay;
      ConstraintLayout chipOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipOverlay == null) {
        break missingId;
      }

      id = R.id.chipboxlay;
      LinearLayoutCompat chipboxlay = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (chipboxlay == null) {
        break missingId;
      }

      id = R.id.deck_frame;
      FrameLayout deckFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (deckFrame == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // The drawer is found by ID like any other descendant; bind does not check where it sits in
      // the hierarchy, only that it exists and casts to DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.game_header;
      GameHeader gameHeader = (GameHeader) ViewBindings.findChildViewById(rootView, id);
      if (gameHeader == null) {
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

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hamburger_menu;
      SGHamburgerMenu hamburgerMenu = (SGHamburgerMenu) ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenu == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_cards_group;
      AppCompatImageView ivCardsGroup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardsGroup == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.margin;
      // No cast is needed because the field type is View; only the view's presence is checked.
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.new_container;
      ConstraintLayout newContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newContainer == null) {
        break missingId;
      }

      id = R.id.new_round;
      RelativeLayout newRound = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (newRound == null) {
        break missingId;
      }

      id = R.id.new_round_button;
      TextView newRoundButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newRoundButton == null) {
        break missingId;
      }

      id = R.id.next_hand_btn;
      ConstraintLayout nextHandBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextHandBtn == null) {
        break missingId;
      }

      id = R.id.next_hand_text;
      TextView nextHandText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextHandText == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.pay_text;
      AppCompatTextView payText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.percentView1;
      // The four percentView IDs are checked one by one, so if only percentView3 is missing, the
      // first two lookups succeed and the exception names percentView3.
      View percentView1 = ViewBindings.findChildViewById(rootView, id);
      if (percentView1 == null) {
        break missingId;
      }

      id = R.id.percentView2;
      View percentView2 = ViewBindings.findChildViewById(rootView, id);
      if (percentView2 == null) {
        break missingId;
      }

      id = R.id.percentView3;
      View percentView3 = ViewBindings.findChildViewById(rootView, id);
      if (percentView3 == null) {
        break missingId;
      }

      id = R.id.percentView4;
      View percentView4 = ViewBindings.findChildViewById(rootView, id);
      if (percentView4 == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.red;
      TextView red = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.red_chip_slider;
      ChipSlider redChipSlider = (ChipSlider) ViewBindings.findChildViewById(rootView, id);
      if (redChipSlider == null) {
        break missingId;
      }

      id = R.id.redblack_card_view;
      DeckCard redblackCardView = (DeckCard) ViewBindings.findChildViewById(rootView, id);
      if (redblackCardView == null) {
        break missingId;
      }

      id = R.id.redblack_image_view;
      // Same DeckCard cast as the lookup above but a different ID; both views must exist for bind
      // to succeed.
      DeckCard redblackImageView = (DeckCard) ViewBindings.findChildViewById(rootView, id);
      if (redblackImageView == null) {
        break missingId;
      }

      id = R.id.redblack_level_indicator;
      LevelIndicator redblackLevelIndicator = (LevelIndicator) ViewBindings.findChildViewById(rootView, id);
      if (redblackLevelIndicator == null) {
        break missingId;
      }

      id = R.id.redblacklay;
      ConstraintLayout redblacklay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (redblacklay == null) {
        break missingId;
      }

      id = R.id.round_result;
      RoundResult roundResult = (RoundResult) ViewBindings.findChildViewById(rootView, id);
      if (roundResult == null) {
        break missingId;
      }

      id = R.id.select_black_btn;
      ConstraintLayout selectBlackBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectBlackBtn == null) {
        break missingId;
      }

      id = R.id.select_red_btn;
      ConstraintLayout selectRedBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectRedBtn == null) {
        break missingId;
      }

      id = R.id.turn_cards;
      RecyclerView turnCards = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (turnCards == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      // Unlike view above, view2 is cast to ConstraintLayout, so a plain View under this ID would
      // throw ClassCastException.
      ConstraintLayout view2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      id = R.id.view_margin2;
      View viewMargin2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin2 == null) {
        break missingId;
      }

      id = R.id.wallet_textView;
      // Last lookup; passing this check means every ID was found and the binding can be built.
      WalletText walletTextView = (WalletText) ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all children were found. A root of
      // another type that still contains every ID fails with ClassCastException at this point
      // rather than earlier.
      return new RedblackMainGameFragmentBinding((CoordinatorLayout) rootView, addMoney, anotherBtn,
          anotherText, betAmountbox, betchipContainer, black, cardBack, cardFront, cardlay,
          chipOverlay, chipboxlay, deckFrame, drawerLayout, errorText, flContent, gameHeader,
          gamesCampaignProgress, giftToastBar, guideline, hamburgerMenu, ivBackground, ivCardsGroup,
          layout, margin, navigationView, newContainer, newRound, newRoundButton, nextHandBtn,
          nextHandText, onboardingImages, payText, percentView1, percentView2, percentView3,
          percentView4, progressMeterComponent, red, redChipSlider, redblackCardView,
          redblackImageView, redblackLevelIndicator, redblacklay, roundResult, selectBlackBtn,
          selectRedBtn, turnCards, view, view2, viewMargin, viewMargin2, walletTextView);
    }
    // Converts the numeric ID into its full resource name, in the package:type/entry form of
    // Resources.getResourceName. So for a missing pay_text the message ends with id/pay_text
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so neither inflate overload can
    // hand back a partial binding; the exception passes straight through them to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
