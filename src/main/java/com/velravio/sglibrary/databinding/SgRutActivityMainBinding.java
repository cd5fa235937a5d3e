/*
 * Wraps the view tree inflated from the sg_rut_activity_main layout and gives a typed, non-null
 * reference to each of its named views, so callers never need findViewById. Callers either call
 * inflate, which inflates the layout, optionally adds it to a parent and then binds, or call bind
 * on a view tree that already exists. bind resolves every id in a fixed order and wraps five
 * included sub-layouts in their own binding objects. It then passes everything to the private
 * constructor, so an instance exists only when every lookup succeeded. The root is a
 * SwipeRefreshLayout, exposed both by getRoot and by the swipe field.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.roulette.widget.TableGrid;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so an
 * instance never changes after it is built.
 */
public final class SgRutActivityMainBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot; it is the same object that swipe
   * holds.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView auto;

  @NonNull
  public final RecyclerView ball;

  @NonNull
  public final TableGrid bet0;

  @NonNull
  public final TableGrid bet1;

  @NonNull
  public final TableGrid bet10;

  @NonNull
  public final TableGrid bet11;

  @NonNull
  public final TableGrid bet12;

  @NonNull
  public final TableGrid bet16;

  @NonNull
  public final TableGrid bet17;

  @NonNull
  public final TableGrid bet18;

  @NonNull
  public final TableGrid bet19;

  @NonNull
  public final TableGrid bet2;

  @NonNull
  public final TableGrid bet3;

  @NonNull
  public final TableGrid bet4;

  @NonNull
  public final TableGrid bet5;

  @NonNull
  public final TableGrid bet6;

  @NonNull
  public final TableGrid bet7;

  @NonNull
  public final TableGrid bet8;

  @NonNull
  public final TableGrid bet9;

  @NonNull
  public final TableGrid betC1;

  @NonNull
  public final TableGrid betC2;

  @NonNull
  public final TableGrid betC3;

  @NonNull
  public final TableGrid black;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RelativeLayout card16;

  @NonNull
  public final RelativeLayout card19;

  @NonNull
  public final TextView chip1;

  @NonNull
  public final TextView chip2;

  @NonNull
  public final TextView chip3;

  @NonNull
  public final TextView chip4;

  @NonNull
  public final TextView chip5;

  @NonNull
  public final LinearLayout chips;

  @NonNull
  public final Button clear;

  /**
   * Found by id under the root, so this drawer is a descendant of the root SwipeRefreshLayout and
   * not its parent.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView history;

  /**
   * Typed only as View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View historyBg;

  /**
   * Holds the binding of an included sub-layout rather than a raw view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final SgYouLostDialogBinding lostDialog;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView order;

  @NonNull
  public final ImageView pan;

  @NonNull
  public final ProgressMeterComponent progressMeterComponent;

  @NonNull
  public final TextView rebet;

  @NonNull
  public final TableGrid red;

  @NonNull
  public final LinearLayout redBlack;

  @NonNull
  public final ImageView rewards;

  /**
   * Like lostDialog, this is the binding object of an included sub-layout, not the view itself.
   */
  @NonNull
  public final SgRutRouletteLayerBinding rouletteLayer;

  @NonNull
  public final RouletteToolbarBinding rouletteToolbar;

  @NonNull
  public final SgRutRoundLayerBinding roundLayer;

  @NonNull
  public final TextView spin;

  @NonNull
  public final TextView stake;

  @NonNull
  public final TextView stakeValue;

  /**
   * Same object as the private rootView; bind takes it by casting the root instead of by an id
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Typed only as View, like historyBg, so callers must cast it to use a narrower API.
   */
  @NonNull
  public final View table;

  @NonNull
  public final SgRutWinLayerBinding winLayer;

  /**
   * Receives every view already resolved and non-null, and the argument order must match the call
   * in bind exactly. Many arguments share the type TableGrid or TextView, so swapping two of them
   * would still compile but put the wrong view in a field.
   */
  private SgRutActivityMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView auto,
      @NonNull RecyclerView ball, @NonNull TableGrid bet0, @NonNull TableGrid bet1,
      @NonNull TableGrid bet10, @NonNull TableGrid bet11, @NonNull TableGrid bet12,
      @NonNull TableGrid bet16, @NonNull TableGrid bet17, @NonNull TableGrid bet18,
      @NonNull TableGrid bet19, @NonNull TableGrid bet2, @NonNull TableGrid bet3,
      @NonNull TableGrid bet4, @NonNull TableGrid bet5, @NonNull TableGrid bet6,
      @NonNull TableGrid bet7, @NonNull TableGrid bet8, @NonNull TableGrid bet9,
      @NonNull TableGrid betC1, @NonNull TableGrid betC2, @NonNull TableGrid betC3,
      @NonNull TableGrid black, @NonNull LinearLayout buttons, @NonNull RelativeLayout card16,
      @NonNull RelativeLayout card19, @NonNull TextView chip1, @NonNull TextView chip2,
      @NonNull TextView chip3, @NonNull TextView chip4, @NonNull TextView chip5,
      @NonNull LinearLayout chips, @NonNull Button clear, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView history, @NonNull View historyBg, @NonNull SgYouLostDialogBinding lostDialog,
      @NonNull NavigationView navigationView, @NonNull TextView order, @NonNull ImageView pan,
      @NonNull ProgressMeterComponent progressMeterComponent, @NonNull TextView rebet,
      @NonNull TableGrid red, @NonNull LinearLayout redBlack, @NonNull ImageView rewards,
      @NonNull SgRutRouletteLayerBinding rouletteLayer,
      @NonNull RouletteToolbarBinding rouletteToolbar, @NonNull SgRutRoundLayerBinding roundLayer,
      @NonNull TextView spin, @NonNull TextView stake, @NonNull TextView stakeValue,
      @NonNull SwipeRefreshLayout swipe, @NonNull View table, @NonNull SgRutWinLayerBinding winLayer) {
    // Plain reference assignments with no checks; the non-null guarantee comes entirely from the
    // lookups in bind.
    this.rootView = rootView;
    this.auto = auto;
    this.ball = ball;
    this.bet0 = bet0;
    this.bet1 = bet1;
    this.bet10 = bet10;
    this.bet11 = bet11;
    this.bet12 = bet12;
    this.bet16 = bet16;
    this.bet17 = bet17;
    this.bet18 = bet18;
    this.bet19 = bet19;
    this.bet2 = bet2;
    this.bet3 = bet3;
    this.bet4 = bet4;
    this.bet5 = bet5;
    this.bet6 = bet6;
    this.bet7 = bet7;
    this.bet8 = bet8;
    this.bet9 = bet9;
    this.betC1 = betC1;
    this.betC2 = betC2;
    this.betC3 = betC3;
    this.black = black;
    this.buttons = buttons;
    this.card16 = card16;
    this.card19 = card19;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chips = chips;
    this.clear = clear;
    this.drawerLayout = drawerLayout;
    this.history = history;
    this.historyBg = historyBg;
    this.lostDialog = lostDialog;
    this.navigationView = navigationView;
    this.order = order;
    this.pan = pan;
    this.progressMeterComponent = progressMeterComponent;
    this.rebet = rebet;
    this.red = red;
    this.redBlack = redBlack;
    this.rewards = rewards;
    this.rouletteLayer = rouletteLayer;
    this.rouletteToolbar = rouletteToolbar;
    this.roundLayer = roundLayer;
    this.spin = spin;
    this.stake = stake;
    this.stakeValue = stakeValue;
    this.swipe = swipe;
    this.table = table;
    this.winLayer = winLayer;
  }

  /**
   * Returns the SwipeRefreshLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; the caller
   * attaches it afterwards, for example through setContentView.
   */
  @NonNull
  public static SgRutActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent while still returning the inflated root itself, which bind needs; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.sg_rut_activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException; the single-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so if a required view is absent the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a SwipeRefreshLayout and which contains every required
   * id; it inflates nothing, so it can bind a tree inflated elsewhere.
   */
  @NonNull
  public static SgRutActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports the id looked up last.
    int id;
    // Lookups run in the order written, and the first absent id stops the block, so only that one
    // is reported even when several views are absent.
    missingId: {
      // Each cast trusts the layout: a view that has the right id but a different class makes the
      // cast throw ClassCastException, which is not caught and bypasses the missing-id message.
      id = R.id.auto;
      TextView auto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.ball;
      RecyclerView ball = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.bet_0;
      TableGrid bet0 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet0 == null) {
        break missingId;
      }

      id = R.id.bet_1;
      TableGrid bet1 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet1 == null) {
        break missingId;
      }

      id = R.id.bet_10;
      TableGrid bet10 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet10 == null) {
        break missingId;
      }

      id = R.id.bet_11;
      TableGrid bet11 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet11 == null) {
        break missingId;
      }

      id = R.id.bet_12;
      TableGrid bet12 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet12 == null) {
        break missingId;
      }

      id = R.id.bet_16;
      TableGrid bet16 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet16 == null) {
        break missingId;
      }

      id = R.id.bet_17;
      TableGrid bet17 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet17 == null) {
        break missingId;
      }

      id = R.id.bet_18;
      TableGrid bet18 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet18 == null) {
        break missingId;
      }

      id = R.id.bet_19;
      TableGrid bet19 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet19 == null) {
        break missingId;
      }

      id = R.id.bet_2;
      TableGrid bet2 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet2 == null) {
        break missingId;
      }

      id = R.id.bet_3;
      TableGrid bet3 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet3 == null) {
        break missingId;
      }

      id = R.id.bet_4;
      TableGrid bet4 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet4 == null) {
        break missingId;
      }

      id = R.id.bet_5;
      TableGrid bet5 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet5 == null) {
        break missingId;
      }

      id = R.id.bet_6;
      TableGrid bet6 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet6 == null) {
        break missingId;
      }

      id = R.id.bet_7;
      TableGrid bet7 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet7 == null) {
        break missingId;
      }

      id = R.id.bet_8;
      TableGrid bet8 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet8 == null) {
        break missingId;
      }

      id = R.id.bet_9;
      TableGrid bet9 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (bet9 == null) {
        break missingId;
      }

      id = R.id.bet_c1;
      TableGrid betC1 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (betC1 == null) {
        break missingId;
      }

      id = R.id.bet_c2;
      TableGrid betC2 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (betC2 == null) {
        break missingId;
      }

      id = R.id.bet_c3;
      TableGrid betC3 = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (betC3 == null) {
        break missingId;
      }

      id = R.id.black;
      TableGrid black = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.card_16;
      RelativeLayout card16 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (card16 == null) {
        break missingId;
      }

      id = R.id.card_19;
      RelativeLayout card19 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (card19 == null) {
        break missingId;
      }

      id = R.id.chip1;
      TextView chip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      TextView chip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      TextView chip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      TextView chip4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      TextView chip5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.chips;
      LinearLayout chips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.clear;
      Button clear = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_bg;
      View historyBg = ViewBindings.findChildViewById(rootView, id);
      if (historyBg == null) {
        break missingId;
      }

      id = R.id.lostDialog;
      View lostDialog = ViewBindings.findChildViewById(rootView, id);
      if (lostDialog == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to its own binding class, so this method
      // checks only that the include's root exists.
      SgYouLostDialogBinding binding_lostDialog = SgYouLostDialogBinding.bind(lostDialog);

      id = R.id.navigation_view;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.pan;
      ImageView pan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.progress_meter_component;
      ProgressMeterComponent progressMeterComponent =
          (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterComponent == null) {
        break missingId;
      }

      id = R.id.rebet;
      TextView rebet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rebet == null) {
        break missingId;
      }

      id = R.id.red;
      TableGrid red = (TableGrid) ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.red_black;
      LinearLayout redBlack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redBlack == null) {
        break missingId;
      }

      id = R.id.rewards;
      ImageView rewards = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.roulette_layer;
      View rouletteLayer = ViewBindings.findChildViewById(rootView, id);
      if (rouletteLayer == null) {
        break missingId;
      }
      // Same pattern as lostDialog: the found view becomes the root of the sub-layout's binding.
      SgRutRouletteLayerBinding binding_rouletteLayer = SgRutRouletteLayerBinding.bind(rouletteLayer);

      id = R.id.roulette_toolbar;
      View rouletteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rouletteToolbar == null) {
        break missingId;
      }
      // Same include pattern; the toolbar's inner views are reached through this binding object.
      RouletteToolbarBinding binding_rouletteToolbar = RouletteToolbarBinding.bind(rouletteToolbar);

      id = R.id.round_layer;
      View roundLayer = ViewBindings.findChildViewById(rootView, id);
      if (roundLayer == null) {
        break missingId;
      }
      // Same include pattern as the other sub-layouts above.
      SgRutRoundLayerBinding binding_roundLayer = SgRutRoundLayerBinding.bind(roundLayer);

      id = R.id.spin;
      TextView spin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spin == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      id = R.id.stakeValue;
      TextView stakeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stakeValue == null) {
        break missingId;
      }

      // The root itself supplies this field, so id is not updated here; if the root is not a
      // SwipeRefreshLayout, this cast throws ClassCastException before table and win_layer are
      // searched.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.table;
      View table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.win_layer;
      View winLayer = ViewBindings.findChildViewById(rootView, id);
      if (winLayer == null) {
        break missingId;
      }
      // The last include; after this every required view has been found.
      SgRutWinLayerBinding binding_winLayer = SgRutWinLayerBinding.bind(winLayer);

      // Reached only when every lookup succeeded, so no argument is null; rootView is cast again
      // for the private field and is the same object passed as swipe.
      return new SgRutActivityMainBinding((SwipeRefreshLayout) rootView, auto, ball, bet0, bet1,
          bet10, bet11, bet12, bet16, bet17, bet18, bet19, bet2, bet3, bet4, bet5, bet6, bet7,
          bet8, bet9, betC1, betC2, betC3, black, buttons, card16, card19, chip1, chip2, chip3,
          chip4, chip5, chips, clear, drawerLayout, history, historyBg, binding_lostDialog,
          navigationView, order, pan, progressMeterComponent, rebet, red, redBlack, rewards,
          binding_rouletteLayer, binding_rouletteToolbar, binding_roundLayer, spin, stake,
          stakeValue, swipe, table, binding_winLayer);
    }
    // Turns the numeric id into its resource name in the package:type/entry form. For example, if
    // the spin view is absent, id still holds R.id.spin here, so the message ends with the name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout lacks a required id, so the failure
    // shows up at binding time rather than on the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
