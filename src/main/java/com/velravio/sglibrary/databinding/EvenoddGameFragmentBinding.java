package com.velravio.sglibrary.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.BetBoxContainer;
import com.velravio.commons.components.BetChipContainer;
import com.velravio.commons.components.ChipSlider;
import com.velravio.commons.components.GameHeader;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.components.WalletText;
import com.velravio.evenodd.components.RoundResult;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import viewbinding.LayoutBinding;
import viewbinding.LayoutViews;

/**
 * Binding for the even/odd game screen. Every field is resolved once in bind and is final, so
 * references stay fixed for the life of this object even if views are later removed from the tree.
 */
public final class EvenoddGameFragmentBinding implements LayoutBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addMoney;

  @NonNull
  public final BetBoxContainer betAmountbox;

  @NonNull
  public final BetChipContainer betchipContainer;

  @NonNull
  public final RelativeLayout cardlay;

  @NonNull
  public final ConstraintLayout chipOverlay;

  @NonNull
  public final ChipSlider chipSlider;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final GLSurfaceView cubeLayout;

  @NonNull
  public final GLSurfaceView cubeLayout2;

  @NonNull
  public final GLSurfaceView cubeLayout3;

  @NonNull
  public final ImageView dice;

  @NonNull
  public final ImageView dice2;

  @NonNull
  public final ImageView dice3;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RoundResult eoRoundResult;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final TextView even;

  @NonNull
  public final ConstraintLayout evenoddlay;

  @NonNull
  public final ConstraintLayout evenoddnew;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final GameHeader gameHeader;

  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final ImageView ivTableGlow;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ImageView looseText;

  @NonNull
  public final View margin;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView newRoundBtn;

  @NonNull
  public final TextView odd;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final TextView payEven;

  @NonNull
  public final TextView payOdd;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final TextView rebetBtn;

  @NonNull
  public final ConstraintLayout selectEvenBtn;

  @NonNull
  public final ConstraintLayout selectOddBtn;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final KonfettiView viewKonfetti;

  @NonNull
  public final View viewMargin;

  @NonNull
  public final View viewMargin2;

  @NonNull
  public final WalletText walletTextView;

  /**
   * Private so the only way to build one is bind, which guarantees every argument was found and
   * non-null.
   */
  private EvenoddGameFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addMoney, @NonNull BetBoxContainer betAmountbox,
      @NonNull BetChipContainer betchipContainer, @NonNull RelativeLayout cardlay,
      @NonNull ConstraintLayout chipOverlay, @NonNull ChipSlider chipSlider,
      @NonNull ConstraintLayout clBackground, @NonNull GLSurfaceView cubeLayout,
      @NonNull GLSurfaceView cubeLayout2, @NonNull GLSurfaceView cubeLayout3,
      @NonNull ImageView dice, @NonNull ImageView dice2, @NonNull ImageView dice3,
      @NonNull DrawerLayout drawerLayout, @NonNull RoundResult eoRoundResult,
      @NonNull AppCompatTextView errorText, @NonNull TextView even,
      @NonNull ConstraintLayout evenoddlay, @NonNull ConstraintLayout evenoddnew,
      @NonNull FrameLayout flContent, @NonNull GameHeader gameHeader,
      @NonNull ComposeView gamesCampaignProgress, @NonNull GiftToast giftToastBar,
      @NonNull Guideline guideline, @NonNull SGHamburgerMenu hamburgerMenu,
      @NonNull ImageView ivTableGlow, @NonNull ConstraintLayout layout2,
      @NonNull ImageView looseText, @NonNull View margin, @NonNull NavigationView navigationView,
      @NonNull TextView newRoundBtn, @NonNull TextView odd,
      @NonNull FrameLayout onboardingImages, @NonNull TextView payEven, @NonNull TextView payOdd,
      @NonNull ProgressMeterComponent progressMeterComponent, @NonNull TextView rebetBtn,
      @NonNull ConstraintLayout selectEvenBtn, @NonNull ConstraintLayout selectOddBtn,
      @NonNull ConstraintLayout view2, @NonNull KonfettiView viewKonfetti,
      @NonNull View viewMargin, @NonNull View viewMargin2, @NonNull WalletText walletTextView) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.betAmountbox = betAmountbox;
    this.betchipContainer = betchipContainer;
    this.cardlay = cardlay;
    this.chipOverlay = chipOverlay;
    this.chipSlider = chipSlider;
    this.clBackground = clBackground;
    this.cubeLayout = cubeLayout;
    this.cubeLayout2 = cubeLayout2;
    this.cubeLayout3 = cubeLayout3;
    this.dice = dice;
    this.dice2 = dice2;
    this.dice3 = dice3;
    this.drawerLayout = drawerLayout;
    this.eoRoundResult = eoRoundResult;
    this.errorText = errorText;
    this.even = even;
    this.evenoddlay = evenoddlay;
    this.evenoddnew = evenoddnew;
    this.flContent = flContent;
    this.gameHeader = gameHeader;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.giftToastBar = giftToastBar;
    this.guideline = guideline;
    this.hamburgerMenu = hamburgerMenu;
    this.ivTableGlow = ivTableGlow;
    this.layout2 = layout2;
    this.looseText = looseText;
    this.margin = margin;
    this.navigationView = navigationView;
    this.newRoundBtn = newRoundBtn;
    this.odd = odd;
    this.onboardingImages = onboardingImages;
    this.payEven = payEven;
    this.payOdd = payOdd;
    this.progressMeterComponent = progressMeterComponent;
    this.rebetBtn = rebetBtn;
    this.selectEvenBtn = selectEvenBtn;
    this.selectOddBtn = selectOddBtn;
    this.view2 = view2;
    this.viewKonfetti = viewKonfetti;
    this.viewMargin = viewMargin;
    this.viewMargin2 = viewMargin2;
    this.walletTextView = walletTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvenoddGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvenoddGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so layout params come from parent without adding it;
    // attaching is done by hand below so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.evenodd_game_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null; callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvenoddGameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below shares this labelled block: the first null lookup breaks out with id
    // still holding the failing resource, so the error names exactly that view. Keep id assigned
    // before each lookup or the message will name the wrong view.
    missingId: {
      id = R.id.add_money;
      // Lookups use the shared helper rather than plain findViewById; each cast assumes the layout
      // declares that id with a matching view type, and a different type fails with
      // ClassCastException, not the missing-view error.
      TextView addMoney = (TextView) LayoutViews.findChildById(id, rootView);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      BetBoxContainer betAmountbox = (BetBoxContainer) LayoutViews.findChildById(id, rootView);
      if (betAmountbox == null) {
        break missingId;
      }

      id = R.id.betchip_container;
      BetChipContainer betchipContainer = (BetChipContainer) LayoutViews.findChildById(id, rootView);
      if (betchipContainer == null) {
        break missingId;
      }

      id = R.id.cardlay;
      RelativeLayout cardlay = (RelativeLayout) LayoutViews.findChildById(id, rootView);
      if (cardlay == null) {
        break missingId;
      }

      id = R.id.chip_overlay;
      ConstraintLayout chipOverlay = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (chipOverlay == null) {
        break missingId;
      }

      id = R.id.chip_slider;
      ChipSlider chipSlider = (ChipSlider) LayoutViews.findChildById(id, rootView);
      if (chipSlider == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cube_layout;
      GLSurfaceView cubeLayout = (GLSurfaceView) LayoutViews.findChildById(id, rootView);
      if (cubeLayout == null) {
        break missingId;
      }

      id = R.id.cube_layout2;
      GLSurfaceView cubeLayout2 = (GLSurfaceView) LayoutViews.findChildById(id, rootView);
      if (cubeLayout2 == null) {
        break missingId;
      }

      id = R.id.cube_layout3;
      GLSurfaceView cubeLayout3 = (GLSurfaceView) LayoutViews.findChildById(id, rootView);
      if (cubeLayout3 == null) {
        break missingId;
      }

      id = R.id.dice;
      ImageView dice = (ImageView) LayoutViews.findChildById(id, rootView);
      if (dice == null) {
        break missingId;
      }

      id = R.id.dice2;
      ImageView dice2 = (ImageView) LayoutViews.findChildById(id, rootView);
      if (dice2 == null) {
        break missingId;
      }

      id = R.id.dice3;
      ImageView dice3 = (ImageView) LayoutViews.findChildById(id, rootView);
      if (dice3 == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) LayoutViews.findChildById(id, rootView);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.eo_round_result;
      RoundResult eoRoundResult = (RoundResult) LayoutViews.findChildById(id, rootView);
      if (eoRoundResult == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = (AppCompatTextView) LayoutViews.findChildById(id, rootView);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.even;
      TextView even = (TextView) LayoutViews.findChildById(id, rootView);
      if (even == null) {
        break missingId;
      }

      id = R.id.evenoddlay;
      ConstraintLayout evenoddlay = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (evenoddlay == null) {
        break missingId;
      }

      id = R.id.evenoddnew;
      ConstraintLayout evenoddnew = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (evenoddnew == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) LayoutViews.findChildById(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.game_header;
      GameHeader gameHeader = (GameHeader) LayoutViews.findChildById(id, rootView);
      if (gameHeader == null) {
        break missingId;
      }

      id = R.id.games_campaign_progress;
      ComposeView gamesCampaignProgress = (ComposeView) LayoutViews.findChildById(id, rootView);
      if (gamesCampaignProgress == null) {
        break missingId;
      }

      id = R.id.gift_toast_bar;
      GiftToast giftToastBar = (GiftToast) LayoutViews.findChildById(id, rootView);
      if (giftToastBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) LayoutViews.findChildById(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hamburger_menu;
      SGHamburgerMenu hamburgerMenu = (SGHamburgerMenu) LayoutViews.findChildById(id, rootView);
      if (hamburgerMenu == null) {
        break missingId;
      }

      id = R.id.iv_table_glow;
      ImageView ivTableGlow = (ImageView) LayoutViews.findChildById(id, rootView);
      if (ivTableGlow == null) {
        break missingId;
      }

      // The resource id is "layout" while the field is layout2; renaming either side must keep
      // this pairing, or bind will read the wrong id.
      id = R.id.layout;
      ConstraintLayout layout2 = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.loose_text;
      ImageView looseText = (ImageView) LayoutViews.findChildById(id, rootView);
      if (looseText == null) {
        break missingId;
      }

      id = R.id.margin;
      // Plain View fields need no cast, so any view type may carry this id.
      View margin = LayoutViews.findChildById(id, rootView);
      if (margin == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) LayoutViews.findChildById(id, rootView);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.new_round_btn;
      TextView newRoundBtn = (TextView) LayoutViews.findChildById(id, rootView);
      if (newRoundBtn == null) {
        break missingId;
      }

      id = R.id.odd;
      TextView odd = (TextView) LayoutViews.findChildById(id, rootView);
      if (odd == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) LayoutViews.findChildById(id, rootView);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.pay_even;
      TextView payEven = (TextView) LayoutViews.findChildById(id, rootView);
      if (payEven == null) {
        break missingId;
      }

      id = R.id.pay_odd;
      TextView payOdd = (TextView) LayoutViews.findChildById(id, rootView);
      if (payOdd == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) LayoutViews.findChildById(id, rootView);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.rebet_btn;
      TextView rebetBtn = (TextView) LayoutViews.findChildById(id, rootView);
      if (rebetBtn == null) {
        break missingId;
      }

      id = R.id.select_even_btn;
      ConstraintLayout selectEvenBtn = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (selectEvenBtn == null) {
        break missingId;
      }

      id = R.id.select_odd_btn;
      ConstraintLayout selectOddBtn = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (selectOddBtn == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = (ConstraintLayout) LayoutViews.findChildById(id, rootView);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      KonfettiView viewKonfetti = (KonfettiView) LayoutViews.findChildById(id, rootView);
      if (viewKonfetti == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = LayoutViews.findChildById(id, rootView);
      if (viewMargin == null) {
        break missingId;
      }

      id = R.id.view_margin2;
      View viewMargin2 = LayoutViews.findChildById(id, rootView);
      if (viewMargin2 == null) {
        break missingId;
      }

      id = R.id.wallet_textView;
      WalletText walletTextView = (WalletText) LayoutViews.findChildById(id, rootView);
      if (walletTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a CoordinatorLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new EvenoddGameFragmentBinding((CoordinatorLayout) rootView, addMoney, betAmountbox,
          betchipContainer, cardlay, chipOverlay, chipSlider, clBackground, cubeLayout,
          cubeLayout2, cubeLayout3, dice, dice2, dice3, drawerLayout, eoRoundResult, errorText,
          even, evenoddlay, evenoddnew, flContent, gameHeader, gamesCampaignProgress, giftToastBar,
          guideline, hamburgerMenu, ivTableGlow, layout2, looseText, margin, navigationView,
          newRoundBtn, odd, onboardingImages, payEven, payOdd, progressMeterComponent, rebetBtn,
          selectEvenBtn, selectOddBtn, view2, viewKonfetti, viewMargin, viewMargin2,
          walletTextView);
    }
    // Reached only when a required view is absent; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a fatal layout mismatch rather than a null field, which is what
    // lets every public field be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
