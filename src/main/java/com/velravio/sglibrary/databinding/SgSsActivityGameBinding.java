/*
 * Binds the screen layout sg_ss_activity_game under a RelativeLayout root. Besides three plain
 * views, bind resolves four included sub-layouts. For each one it finds the include's root view by
 * id and hands it to that sub-layout's own binding class, so those fields expose nested bindings
 * rather than raw views. inflate builds the tree and bind walks it top-down. Any absent id, at
 * this level or inside a sub-layout, ends in an exception.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;
import com.velravio.aldaza.surfaceview.GameSurfaceView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsActivityGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final GameSurfaceView gameSurfaceView;

  @NonNull
  public final ImageView gameSurfaceViewMask;

  /**
   * Nested binding built from the view with id layout_cash_out. Its own fields give access to the
   * views inside that include.
   */
  @NonNull
  public final SgSsLayoutCashOutBinding layoutCashOut;

  @NonNull
  public final SgSsLayoutCelebrationBinding layoutMaximumStreak;

  @NonNull
  public final SgSsLayoutStakeBinding layoutStake;

  @NonNull
  public final SgSsLayoutTutorialBallsBinding tutorialBalls;

  private SgSsActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull GameSurfaceView gameSurfaceView, @NonNull ImageView gameSurfaceViewMask,
      @NonNull SgSsLayoutCashOutBinding layoutCashOut,
      @NonNull SgSsLayoutCelebrationBinding layoutMaximumStreak,
      @NonNull SgSsLayoutStakeBinding layoutStake,
      @NonNull SgSsLayoutTutorialBallsBinding tutorialBalls) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.gameSurfaceView = gameSurfaceView;
    this.gameSurfaceViewMask = gameSurfaceViewMask;
    this.layoutCashOut = layoutCashOut;
    this.layoutMaximumStreak = layoutMaximumStreak;
    this.layoutStake = layoutStake;
    this.tutorialBalls = tutorialBalls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so that the inflated RelativeLayout, not parent, reaches
    // bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sg_ss_activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsActivityGameBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.game_surface_view;
      // The cast requires the view with id game_surface_view to be a GameSurfaceView.
      GameSurfaceView gameSurfaceView = (GameSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (gameSurfaceView == null) {
        break missingId;
      }

      id = R.id.game_surface_view_mask;
      ImageView gameSurfaceViewMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameSurfaceViewMask == null) {
        break missingId;
      }

      id = R.id.layout_cash_out;
      // Found as a plain View because only its id is checked at this level. The nested bind below
      // checks its contents.
      View layoutCashOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashOut == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked. A view missing inside the cash-out include
      // therefore throws from the nested bind, naming the nested id, and layout_maximum_streak and
      // the ids after it are never looked up.
      SgSsLayoutCashOutBinding binding_layoutCashOut = SgSsLayoutCashOutBinding.bind(layoutCashOut);

      id = R.id.layout_maximum_streak;
      View layoutMaximumStreak = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaximumStreak == null) {
        break missingId;
      }
      SgSsLayoutCelebrationBinding binding_layoutMaximumStreak = SgSsLayoutCelebrationBinding.bind(layoutMaximumStreak);

      id = R.id.layout_stake;
      View layoutStake = ViewBindings.findChildViewById(rootView, id);
      if (layoutStake == null) {
        break missingId;
      }
      SgSsLayoutStakeBinding binding_layoutStake = SgSsLayoutStakeBinding.bind(layoutStake);

      id = R.id.tutorial_balls;
      View tutorialBalls = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBalls == null) {
        break missingId;
      }
      SgSsLayoutTutorialBallsBinding binding_tutorialBalls = SgSsLayoutTutorialBallsBinding.bind(tutorialBalls);

      // Every nested binding is complete by this point, so the outer binding is never built around
      // a partly bound include.
      return new SgSsActivityGameBinding((RelativeLayout) rootView, backButton, gameSurfaceView,
          gameSurfaceViewMask, binding_layoutCashOut, binding_layoutMaximumStreak, binding_layoutStake,
          binding_tutorialBalls);
    }
    // Only ids at this level reach here, for example R.id.layout_stake when that view is absent.
    // Failures inside included layouts were already thrown by their own bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
