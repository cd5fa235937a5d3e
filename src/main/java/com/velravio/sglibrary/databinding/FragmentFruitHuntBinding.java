/*
 * Gives typed access to the fruit hunt screen built from fragment_fruit_hunt, whose root is a
 * DrawerLayout. inflate builds the tree and passes its root to bind, which walks a fixed list of
 * ids. Plain views are kept as found, while six included containers are each wrapped by calling
 * their own generated binding's bind on the found view. The first id with no matching descendant
 * stops the walk and becomes the name in a NullPointerException, so a returned binding has every
 * field set.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds the views of the fragment_fruit_hunt layout: the fruit hunt screen in its drawer (the side menu).
 */
public final class FragmentFruitHuntBinding implements ViewBinding {
  /**
   * The same object as drawerLayout, because bind casts the root once and passes it for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout layBlurParent;

  /**
   * Each of these six fields is created by passing the view found under the same id to that
   * binding class's bind. The included layout's children are therefore read through it rather than
   * through fields of this class.
   */
  @NonNull
  public final FhContainerBaseBinding fhcBase;

  @NonNull
  public final FhContainerKnifeBinding fhcKnife;

  @NonNull
  public final FhContainerResultBinding fhcResults;

  @NonNull
  public final FhContainerToolbarBinding fhcToolbar;

  @NonNull
  public final FhContainerFbgBinding fhcBetFbg;

  @NonNull
  public final FhContainerChipsBinding fhcChips;

  @NonNull
  public final BlurView blurBg;

  @NonNull
  public final AppCompatTextView walletTextView;

  @NonNull
  public final AppCompatTextView tvAddMoney;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final GiftToast giftToastBar;

  /**
   * A ComposeView, so this slot hosts Compose content set by whoever holds the binding, not
   * inflated child views.
   */
  @NonNull
  public final ComposeView gamesCampaignProgress;

  @NonNull
  public final FrameLayout navigationView;

  @NonNull
  public final SGHamburgerMenu hamburgerMenu;

  /**
   * Only bind calls this, after every lookup and nested bind has returned.
   */
  private FragmentFruitHuntBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ConstraintLayout container, @NonNull ConstraintLayout layBlurParent, @NonNull FhContainerBaseBinding fhcBase, @NonNull FhContainerKnifeBinding fhcKnife, @NonNull FhContainerResultBinding fhcResults, @NonNull FhContainerToolbarBinding fhcToolbar, @NonNull FhContainerFbgBinding fhcBetFbg, @NonNull FhContainerChipsBinding fhcChips, @NonNull BlurView blurBg, @NonNull AppCompatTextView walletTextView, @NonNull AppCompatTextView tvAddMoney, @NonNull ProgressMeterComponent progressMeterComponent, @NonNull GiftToast giftToastBar, @NonNull ComposeView gamesCampaignProgress, @NonNull FrameLayout navigationView, @NonNull SGHamburgerMenu hamburgerMenu) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.container = container;
    this.layBlurParent = layBlurParent;
    this.fhcBase = fhcBase;
    this.fhcKnife = fhcKnife;
    this.fhcResults = fhcResults;
    this.fhcToolbar = fhcToolbar;
    this.fhcBetFbg = fhcBetFbg;
    this.fhcChips = fhcChips;
    this.blurBg = blurBg;
    this.walletTextView = walletTextView;
    this.tvAddMoney = tvAddMoney;
    this.progressMeterComponent = progressMeterComponent;
    this.giftToastBar = giftToastBar;
    this.gamesCampaignProgress = gamesCampaignProgress;
    this.navigationView = navigationView;
    this.hamburgerMenu = hamburgerMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFruitHuntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFruitHuntBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's DrawerLayout root. Attaching
    // happens below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fruit_hunt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFruitHuntBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not searched for by id, since findChildViewById looks only among the root's
      // descendants. It is cast directly instead, so a root that is not a DrawerLayout throws
      // ClassCastException here, before any lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.layBlurParent;
      ConstraintLayout layBlurParent = ViewBindings.findChildViewById(rootView, id);
      if (layBlurParent == null) {
        break missingId;
      }
      // Included containers are first found as plain Views. Only after the null check is each view
      // handed to its nested binding, so a missing include is reported under its own id in this
      // method.
      id = R.id.fhcBase;
      View fhcBaseView = ViewBindings.findChildViewById(rootView, id);
      if (fhcBaseView == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method before any later id is
      // checked.
      FhContainerBaseBinding fhcBase = FhContainerBaseBinding.bind(fhcBaseView);
      id = R.id.fhcKnife;
      View fhcKnifeView = ViewBindings.findChildViewById(rootView, id);
      if (fhcKnifeView == null) {
        break missingId;
      }
      FhContainerKnifeBinding fhcKnife = FhContainerKnifeBinding.bind(fhcKnifeView);
      id = R.id.fhcResults;
      View fhcResultsView = ViewBindings.findChildViewById(rootView, id);
      if (fhcResultsView == null) {
        break missingId;
      }
      FhContainerResultBinding fhcResults = FhContainerResultBinding.bind(fhcResultsView);
      id = R.id.fhcToolbar;
      View fhcToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (fhcToolbarView == null) {
        break missingId;
      }
      FhContainerToolbarBinding fhcToolbar = FhContainerToolbarBinding.bind(fhcToolbarView);
      id = R.id.fhcBetFbg;
      View fhcBetFbgView = ViewBindings.findChildViewById(rootView, id);
      if (fhcBetFbgView == null) {
        break missingId;
      }
      FhContainerFbgBinding fhcBetFbg = FhContainerFbgBinding.bind(fhcBetFbgView);
      id = R.id.fhcChips;
      View fhcChipsView = ViewBindings.findChildViewById(rootView, id);
      if (fhcChipsView == null) {
        break missingId;
      }
      FhContainerChipsBinding fhcChips = FhContainerChipsBinding.bind(fhcChipsView);
      // From here on, every view is kept exactly as found, with no nested binding; a type that
      // does not match the field fails the cast at assignment.
      id = R.id.blurBg;
      BlurView blurBg = ViewBindings.findChildViewById(rootView, id);
      if (blurBg == null) {
        break missingId;
      }
      id = R.id.walletTextView;
      AppCompatTextView walletTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletTextView == null) {
        break missingId;
      }
      id = R.id.tvAddMoney;
      AppCompatTextView tvAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMoney == null) {
        break missingId;
      }
      id = R.id.progressMeterComponent;
      ProgressMeterComponent progressMeterComponent = ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }
      id = R.id.giftToastBar;
      GiftToast giftToastBar = ViewBindings.findChildViewById(rootView, id);
      if (giftToastBar == null) {
        break missingId;
      }
      id = R.id.gamesCampaignProgress;
      ComposeView gamesCampaignProgress = ViewBindings.findChildViewById(rootView, id);
      if (gamesCampaignProgress == null) {
        break missingId;
      }
      id = R.id.navigationView;
      FrameLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // The last id checked, so a message naming it means every earlier view and nested binding
      // was found.
      id = R.id.hamburgerMenu;
      SGHamburgerMenu hamburgerMenu = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerMenu == null) {
        break missingId;
      }
      // The root appears twice in the arguments: once cast as rootView and once as the already
      // cast drawerLayout.
      return new FragmentFruitHuntBinding((DrawerLayout) rootView, drawerLayout, container, layBlurParent, fhcBase, fhcKnife, fhcResults, fhcToolbar, fhcBetFbg, fhcChips, blurBg, walletTextView, tvAddMoney, progressMeterComponent, giftToastBar, gamesCampaignProgress, navigationView, hamburgerMenu);
    }
    // id holds whichever lookup broke out. For example, if fhcToolbar is absent, its id is named
    // even though the fhcBase, fhcKnife and fhcResults bindings were already built; those are
    // simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned: either all eighteen fields are set or this exception propagates
    // to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
