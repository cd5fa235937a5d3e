/*
 * Wraps the views of the evenodd_game_fragment layout in one object, with a final field for each
 * required child view, so callers reach the game screen's widgets without repeated id lookups.
 * Both inflate overloads build the view tree from that layout and hand its root to bind. bind
 * looks up each child id in a fixed order, casts the result to its field type and, once every
 * lookup has succeeded, passes them all to the private constructor. If any lookup comes back null,
 * bind stops at that id and throws a NullPointerException naming its resource, so a half-filled
 * binding is never returned.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvenoddGameFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * incoming root to CoordinatorLayout before it lands here.
   */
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

  /**
   * The three GLSurfaceView fields come from the separate ids cube_layout, cube_layout2 and
   * cube_layout3. Each must be present for bind to succeed.
   */
  @NonNull
  public final GLSurfaceView cubeLayout;

  @NonNull
  public final GLSurfaceView cubeLayout2;

  @NonNull
  public final GLSurfaceView cubeLayout3;

  /**
   * dice, dice2 and dice3 are three distinct ImageView lookups, one per id, with no shared view
   * between them.
   */
  @NonNull
  public final ImageView dice;

  @NonNull
  public final ImageView dice2;

  @NonNull
  public final ImageView dice3;

  /**
   * A DrawerLayout found by id among the root's descendants. It is a separate view from the
   * CoordinatorLayout root returned by getRoot.
   */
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

  /**
   * Filled from R.id.layout, not from an id called layout2, so searching the layout file for
   * layout2 will not find this view.
   */
  @NonNull
  public final ConstraintLayout layout2;

  /**
   * Typed as ImageView, so the view under loose_text must be an ImageView or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final ImageView looseText;

  /**
   * Held as a plain View; bind does no cast for it, so any view class under that id is accepted.
   */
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
   * Only bind calls this, and only after every lookup has returned a view. Arguments are matched
   * by position, and many share a type such as ConstraintLayout or TextView. Swapping two of them
   * in the call from bind would still compile but would wire fields to the wrong views, so this
   * order and the order of the call must change together.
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
    // Returns the same CoordinatorLayout that bind received. It is not a fresh lookup.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent. It inflates with a null parent and attaches
   * nothing, so per LayoutInflater the root's layout parameters from the XML are not applied until
   * the caller adds the view somewhere.
   */
  @NonNull
  public static EvenoddGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false; passing true here would reach parent.addView with a null
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters suited to that parent, then
   * optionally attaches it. A null parent with attachToParent true ends in a NullPointerException
   * at addView.
   */
  @NonNull
  public static EvenoddGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that inflate returns the layout's own root rather
    // than parent. bind needs that root to find the children and to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.evenodd_game_fragment, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives the same end state as letting the inflater attach,
      // while keeping the returned view the layout root.
      parent.addView(root);
    }
    // Any missing required view makes bind throw, and by then root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree, for example one a fragment received.
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself. If the
   * layout lacks any of the listed ids, or if a found view has the wrong class, this method throws
   * instead of returning.
   */
  @NonNull
  public static EvenoddGameFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // The labeled block lets every failed lookup jump straight past the constructor call to the
    // throw at the end. Lookups run in a fixed order, so only the first missing id in that order
    // is reported.
    missingId: {
      id = R.id.add_money;
      // A view with the right id but a different class makes this cast throw ClassCastException,
      // not the missing-view error; the same holds for every cast below.
      TextView addMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      // If add_money was found but bet_amountbox is missing, id now holds R.id.bet_amountbox, the
      // break fires here, and the message names bet_amountbox even if later ids are missing too.
      BetBoxContainer betAmountbox = (BetBoxContainer) ViewBindings.findChildViewById(rootView, id);
      if (betAmountbox == null) {
        break missingId;
      }

      id = R.id.betchip_container;
      BetChipContainer betchipContainer = (BetChipContainer) ViewBindings.findChildViewById(rootView, id);
      if (betchipContainer == null) {
        break missingId;
      }

      id = R.id.cardlay;
      RelativeLayout cardlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardlay == null) {
        break missingId;
      }

      id = R.id.chip_overlay;
      ConstraintLayout chipOverlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chipOverlay == null) {
        break missingId;
      }

      id = R.id.chip_slider;
      ChipSlider chipSlider = (ChipSlider) ViewBindings.findChildViewById(rootView, id);
      if (chipSlider == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cube_layout;
      GLSurfaceView cubeLayout = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cubeLayout == null) {
        break missingId;
      }

      id = R.id.cube_layout2;
      GLSurfaceView cubeLayout2 = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cubeLayout2 == null) {
        break missingId;
      }

      id = R.id.cube_layout3;
      GLSurfaceView cubeLayout3 = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cubeLayout3 == null) {
        break missingId;
      }

      id = R.id.dice;
      ImageView dice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dice == null) {
        break missingId;
      }

      id = R.id.dice2;
      ImageView dice2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dice2 == null) {
        break missingId;
      }

      id = R.id.dice3;
      ImageView dice3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dice3 == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.eo_round_result;
      RoundResult eoRoundResult = (RoundResult) ViewBindings.findChildViewById(rootView, id);
      if (eoRoundResult == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.even;
      TextView even = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (even == null) {
        break missingId;
      }

      id = R.id.evenoddlay;
      ConstraintLayout evenoddlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (evenoddlay == null) {
        break missingId;
      }

      id = R.id.evenoddnew;
      ConstraintLayout evenoddnew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (evenoddnew == null) {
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

      id = R.id.iv_table_glow;
      ImageView ivTableGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTableGlow == null) {
        break missingId;
      }

      id = R.id.layout;
      // The lookup key R.id.layout differs from the local and field name layout2, which keeps the
      // field distinct from any other member named layout.
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.loose_text;
      ImageView looseText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (looseText == null) {
        break missingId;
      }

      id = R.id.margin;
      // No cast is needed because findChildViewById already returns View. Only absence can fail
      // this step.
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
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

      id = R.id.odd;
      TextView odd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (odd == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.pay_even;
      TextView payEven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payEven == null) {
        break missingId;
      }

      id = R.id.pay_odd;
      TextView payOdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payOdd == null) {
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

      id = R.id.select_even_btn;
      ConstraintLayout selectEvenBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectEvenBtn == null) {
        break missingId;
      }

      id = R.id.select_odd_btn;
      ConstraintLayout selectOddBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectOddBtn == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewKonfetti;
      KonfettiView viewKonfetti = (KonfettiView) ViewBindings.findChildViewById(rootView, id);
      if (viewKonfetti == null) {
        break missingId;
      }

      id = R.id.view_margin;
      // view_margin and view_margin2 are checked separately, and each is kept as a plain View like
      // margin.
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
      // Last lookup. Reaching the constructor call below means all of the ids above resolved to
      // non-null views of their declared types.
      WalletText walletTextView = (WalletText) ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      // The root is cast here, not checked earlier. A layout whose root is not a CoordinatorLayout
      // passes every child lookup and then fails with ClassCastException at this point.
      return new EvenoddGameFragmentBinding((CoordinatorLayout) rootView, addMoney, betAmountbox,
          betchipContainer, cardlay, chipOverlay, chipSlider, clBackground, cubeLayout,
          cubeLayout2, cubeLayout3, dice, dice2, dice3, drawerLayout, eoRoundResult, errorText,
          even, evenoddlay, evenoddnew, flContent, gameHeader, gamesCampaignProgress, giftToastBar,
          guideline, hamburgerMenu, ivTableGlow, layout2, looseText, margin, navigationView,
          newRoundBtn, odd, onboardingImages, payEven, payOdd, progressMeterComponent, rebetBtn,
          selectEvenBtn, selectOddBtn, view2, viewKonfetti, viewMargin, viewMargin2,
          walletTextView);
    }
    // Reached only through a break, so id holds the failed lookup's id. getResourceName turns it
    // into the full package:type/entry name so the message says which view is absent. This local
    // shares its spelling with the label above, but Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null result because every field is declared
    // @NonNull and callers use them without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
