/*
 * Binds the pelnobex_game_fragment layout, whose root is a CoordinatorLayout, to twenty-eight
 * typed fields the game screen reads. inflate creates the tree and passes the root to bind. bind
 * looks up each id from the root in alphabetical order of the field names and builds the binding
 * only when all are present. The first missing id ends the search and is named in a
 * NullPointerException.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velravio.aggregator.R;
import com.velravio.commons.components.BetBoxContainer;
import com.velravio.commons.components.BetChipContainer;
import com.velravio.commons.components.ChipSlider;
import com.velravio.commons.components.GameHeader;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.components.WalletText;
import com.velravio.pelnobex.components.RoundResult;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/** Binding of spin-da-bottle's screen (SpinFragment), layout pelnobex_game_fragment: the views the fragment looks up. */
public final class PelnobexGameFragmentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, cast in bind rather than found by id. The DrawerLayout is a
   * separate child field, not the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addMoney;

  /**
   * Fields typed as app components, such as BetBoxContainer, ChipSlider, GameHeader and
   * WalletText, need the view under that id to be that class. findChildViewById's result is cast
   * at the assignment in bind, so a mismatch throws ClassCastException there rather than a
   * missing-view error.
   */
  @NonNull
  public final BetBoxContainer betAmountbox;

  @NonNull
  public final BetChipContainer betchipContainer;

  /**
   * A view from the konfetti library, held here exactly as found.
   */
  @NonNull
  public final KonfettiView bottleKonfetti;

  @NonNull
  public final ConstraintLayout chipOverlay;

  @NonNull
  public final ChipSlider chipSlider;

  @NonNull
  public final ImageView dice2;

  @NonNull
  public final TextView down;

  /**
   * Found by id below the root, so drawer_layout must be a descendant of the CoordinatorLayout;
   * the root itself would not match.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RoundResult eoRoundResult;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final ConstraintLayout evenoddnew;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final GameHeader gameHeader;

  @NonNull
  public final GiftToast giftToastBar;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  @NonNull
  public final TextView newRoundBtn;

  @NonNull
  public final FrameLayout onboardingImages;

  @NonNull
  public final TextView payDown;

  @NonNull
  public final TextView payUp;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final TextView rebetBtn;

  @NonNull
  public final TextView roundId;

  @NonNull
  public final ConstraintLayout selectDownBtn;

  @NonNull
  public final ConstraintLayout selectUpBtn;

  @NonNull
  public final TextView up;

  @NonNull
  public final ConstraintLayout uplay;

  @NonNull
  public final WalletText walletTextView;

  /**
   * Called only from bind, with every argument already checked to be non-null. Its parameters
   * follow the same alphabetical order as the fields and the lookups. Many neighbours share a
   * type, e.g. down, payDown, payUp and up are all TextView, so a reordered argument would still
   * compile.
   */
  private PelnobexGameFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addMoney, @NonNull BetBoxContainer betAmountbox, @NonNull BetChipContainer betchipContainer, @NonNull KonfettiView bottleKonfetti, @NonNull ConstraintLayout chipOverlay, @NonNull ChipSlider chipSlider, @NonNull ImageView dice2, @NonNull TextView down, @NonNull DrawerLayout drawerLayout, @NonNull RoundResult eoRoundResult, @NonNull AppCompatTextView errorText, @NonNull ConstraintLayout evenoddnew, @NonNull FrameLayout flContent, @NonNull GameHeader gameHeader, @NonNull GiftToast giftToastBar, @NonNull SGHamburgerMenu hamburgerMenu, @NonNull TextView newRoundBtn, @NonNull FrameLayout onboardingImages, @NonNull TextView payDown, @NonNull TextView payUp, @NonNull ProgressMeterComponent progressMeterComponent, @NonNull TextView rebetBtn, @NonNull TextView roundId, @NonNull ConstraintLayout selectDownBtn, @NonNull ConstraintLayout selectUpBtn, @NonNull TextView up, @NonNull ConstraintLayout uplay, @NonNull WalletText walletTextView) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.betAmountbox = betAmountbox;
    this.betchipContainer = betchipContainer;
    this.bottleKonfetti = bottleKonfetti;
    this.chipOverlay = chipOverlay;
    this.chipSlider = chipSlider;
    this.dice2 = dice2;
    this.down = down;
    this.drawerLayout = drawerLayout;
    this.eoRoundResult = eoRoundResult;
    this.errorText = errorText;
    this.evenoddnew = evenoddnew;
    this.flContent = flContent;
    this.gameHeader = gameHeader;
    this.giftToastBar = giftToastBar;
    this.hamburgerMenu = hamburgerMenu;
    this.newRoundBtn = newRoundBtn;
    this.onboardingImages = onboardingImages;
    this.payDown = payDown;
    this.payUp = payUp;
    this.progressMeterComponent = progressMeterComponent;
    this.rebetBtn = rebetBtn;
    this.roundId = roundId;
    this.selectDownBtn = selectDownBtn;
    this.selectUpBtn = selectUpBtn;
    this.up = up;
    this.uplay = uplay;
    this.walletTextView = walletTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PelnobexGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelnobexGameFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root unattached, and addView attaches it only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pelnobex_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelnobexGameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so on a break id names the view just missed. For
    // example, with no chip_slider in the layout, the five lookups from add_money to chip_overlay
    // succeed and the message names chip_slider.
    missingId: {
      id = R.id.add_money;
      TextView addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.bet_amountbox;
      BetBoxContainer betAmountbox = ViewBindings.findChildViewById(rootView, id);
      if (betAmountbox == null) {
        break missingId;
      }

      id = R.id.betchip_container;
      BetChipContainer betchipContainer = ViewBindings.findChildViewById(rootView, id);
      if (betchipContainer == null) {
        break missingId;
      }

      id = R.id.bottle_konfetti;
      KonfettiView bottleKonfetti = ViewBindings.findChildViewById(rootView, id);
      if (bottleKonfetti == null) {
        break missingId;
      }

      id = R.id.chip_overlay;
      ConstraintLayout chipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chipOverlay == null) {
        break missingId;
      }

      id = R.id.chip_slider;
      ChipSlider chipSlider = ViewBindings.findChildViewById(rootView, id);
      if (chipSlider == null) {
        break missingId;
      }

      id = R.id.dice2;
      ImageView dice2 = ViewBindings.findChildViewById(rootView, id);
      if (dice2 == null) {
        break missingId;
      }

      id = R.id.down;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      // drawer_layout is searched like any other id; its place in the order follows its name, not
      // its role in the tree.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.eo_round_result;
      RoundResult eoRoundResult = ViewBindings.findChildViewById(rootView, id);
      if (eoRoundResult == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.evenoddnew;
      ConstraintLayout evenoddnew = ViewBindings.findChildViewById(rootView, id);
      if (evenoddnew == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.game_header;
      GameHeader gameHeader = ViewBindings.findChildViewById(rootView, id);
      if (gameHeader == null) {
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

      id = R.id.new_round_btn;
      TextView newRoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (newRoundBtn == null) {
        break missingId;
      }

      id = R.id.onboarding_images;
      FrameLayout onboardingImages = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImages == null) {
        break missingId;
      }

      id = R.id.pay_down;
      TextView payDown = ViewBindings.findChildViewById(rootView, id);
      if (payDown == null) {
        break missingId;
      }

      id = R.id.pay_up;
      TextView payUp = ViewBindings.findChildViewById(rootView, id);
      if (payUp == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent = ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.rebet_btn;
      TextView rebetBtn = ViewBindings.findChildViewById(rootView, id);
      if (rebetBtn == null) {
        break missingId;
      }

      id = R.id.round_id;
      TextView roundId = ViewBindings.findChildViewById(rootView, id);
      if (roundId == null) {
        break missingId;
      }

      id = R.id.select_down_btn;
      ConstraintLayout selectDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectDownBtn == null) {
        break missingId;
      }

      id = R.id.select_up_btn;
      ConstraintLayout selectUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectUpBtn == null) {
        break missingId;
      }

      id = R.id.up;
      TextView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      id = R.id.uplay;
      ConstraintLayout uplay = ViewBindings.findChildViewById(rootView, id);
      if (uplay == null) {
        break missingId;
      }

      // The last lookup. Its id, wallet_textView, mixes underscore and camel case, and the field
      // name follows from it.
      id = R.id.wallet_textView;
      WalletText walletTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }

      // The root is cast only after all twenty-eight lookups, so a root of another type fails with
      // ClassCastException even when every id was found.
      return new PelnobexGameFragmentBinding((CoordinatorLayout) rootView, addMoney, betAmountbox, betchipContainer, bottleKonfetti, chipOverlay, chipSlider, dice2, down, drawerLayout, eoRoundResult, errorText, evenoddnew, flContent, gameHeader, giftToastBar, hamburgerMenu, newRoundBtn, onboardingImages, payDown, payUp, progressMeterComponent, rebetBtn, roundId, selectDownBtn, selectUpBtn, up, uplay, walletTextView);
    }
    // id holds the failed lookup's id, and getResourceName gives its full package:type/name text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any binding, so a caller never receives one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
