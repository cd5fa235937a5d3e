/*
 * Binds the layout sg_ss_activity_game_mode under a RelativeLayout root. It resolves four image
 * and container views plus six included button layouts. Each button include is a separate view,
 * found by its own id and wrapped in its own SgSsLayoutButtonBinding, so the six fields share one
 * type but point at distinct view trees. inflate creates the tree and passes its root to bind,
 * which checks ids in field order and throws on the first one absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsActivityGameModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView background;

  /**
   * All six button fields use the same binding class. Which button a field refers to is fixed only
   * by the id it was bound from, here btn_no_win.
   */
  @NonNull
  public final SgSsLayoutButtonBinding btnNoWin;

  @NonNull
  public final SgSsLayoutButtonBinding btnPlay;

  @NonNull
  public final SgSsLayoutButtonBinding btnPractice;

  @NonNull
  public final SgSsLayoutButtonBinding btnRules;

  @NonNull
  public final SgSsLayoutButtonBinding btnSettings;

  @NonNull
  public final SgSsLayoutButtonBinding btnTutorialReset;

  @NonNull
  public final ImageView mainGameBg;

  @NonNull
  public final LinearLayout mainMenus;

  private SgSsActivityGameModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView background,
      @NonNull SgSsLayoutButtonBinding btnNoWin, @NonNull SgSsLayoutButtonBinding btnPlay,
      @NonNull SgSsLayoutButtonBinding btnPractice, @NonNull SgSsLayoutButtonBinding btnRules,
      @NonNull SgSsLayoutButtonBinding btnSettings,
      @NonNull SgSsLayoutButtonBinding btnTutorialReset, @NonNull ImageView mainGameBg,
      @NonNull LinearLayout mainMenus) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.btnNoWin = btnNoWin;
    this.btnPlay = btnPlay;
    this.btnPractice = btnPractice;
    this.btnRules = btnRules;
    this.btnSettings = btnSettings;
    this.btnTutorialReset = btnTutorialReset;
    this.mainGameBg = mainGameBg;
    this.mainMenus = mainMenus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsActivityGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent, attached nowhere; layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsActivityGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for it while
    // still returning the new root for bind.
    View root = inflater.inflate(R.layout.sg_ss_activity_game_mode, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsActivityGameModeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_no_win;
      // At this level the include root only needs to exist. SgSsLayoutButtonBinding.bind checks
      // the views inside it and throws its own exception if one is absent.
      View btnNoWin = ViewBindings.findChildViewById(rootView, id);
      if (btnNoWin == null) {
        break missingId;
      }
      // Each include is bound right after it is found. A broken btn_no_win include therefore stops
      // binding before btn_play or any later id is checked.
      SgSsLayoutButtonBinding binding_btnNoWin = SgSsLayoutButtonBinding.bind(btnNoWin);

      id = R.id.btn_play;
      View btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      SgSsLayoutButtonBinding binding_btnPlay = SgSsLayoutButtonBinding.bind(btnPlay);

      id = R.id.btn_practice;
      View btnPractice = ViewBindings.findChildViewById(rootView, id);
      if (btnPractice == null) {
        break missingId;
      }
      SgSsLayoutButtonBinding binding_btnPractice = SgSsLayoutButtonBinding.bind(btnPractice);

      id = R.id.btn_rules;
      View btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }
      SgSsLayoutButtonBinding binding_btnRules = SgSsLayoutButtonBinding.bind(btnRules);

      id = R.id.btn_settings;
      View btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }
      SgSsLayoutButtonBinding binding_btnSettings = SgSsLayoutButtonBinding.bind(btnSettings);

      id = R.id.btn_tutorial_reset;
      View btnTutorialReset = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorialReset == null) {
        break missingId;
      }
      // Six separate bind calls on six roots keep each button's child views scoped to its own
      // include, even though the same binding class looks up the same child ids in each.
      SgSsLayoutButtonBinding binding_btnTutorialReset = SgSsLayoutButtonBinding.bind(btnTutorialReset);

      id = R.id.main_game_bg;
      ImageView mainGameBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainGameBg == null) {
        break missingId;
      }

      id = R.id.main_menus;
      LinearLayout mainMenus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainMenus == null) {
        break missingId;
      }

      // Only the root is cast here. A root that is not a RelativeLayout fails with
      // ClassCastException, even after every lookup succeeded.
      return new SgSsActivityGameModeBinding((RelativeLayout) rootView, backButton, background,
          binding_btnNoWin, binding_btnPlay, binding_btnPractice, binding_btnRules, binding_btnSettings,
          binding_btnTutorialReset, mainGameBg, mainMenus);
    }
    // Example: with main_game_bg present and main_menus absent, id holds R.id.main_menus and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
