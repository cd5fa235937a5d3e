/*
 * Holds the views of one list_item_my_bets row: amounts, a lost-status text, a win-status image,
 * an icon, a selected tile with its container, and a divider view. inflate builds a row,
 * optionally attaches it to a parent, and passes it to bind. bind can also wrap a row inflated
 * elsewhere. bind checks all eight children in a fixed order and throws at the first one missing,
 * so a returned binding always has every field set.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemMyBetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betAmount;

  /**
   * The lost status is a TextView while the win status is an ImageView, so code that updates them
   * must handle each by its own type.
   */
  @NonNull
  public final TextView betStatusLost;

  @NonNull
  public final ImageView betStatusWin;

  @NonNull
  public final ImageView icFbg;

  @NonNull
  public final TextView selectedTile;

  @NonNull
  public final ConstraintLayout selectedTileContainer;

  /**
   * Typed as a plain View, so any view type under white_line satisfies the lookup.
   */
  @NonNull
  public final View whiteLine;

  @NonNull
  public final TextView winAmount;

  private ListItemMyBetsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView betAmount,
      @NonNull TextView betStatusLost, @NonNull ImageView betStatusWin,
      @NonNull ImageView icFbg, @NonNull TextView selectedTile,
      @NonNull ConstraintLayout selectedTileContainer, @NonNull View whiteLine,
      @NonNull TextView winAmount) {
    this.rootView = rootView;
    this.betAmount = betAmount;
    this.betStatusLost = betStatusLost;
    this.betStatusWin = betStatusWin;
    this.icFbg = icFbg;
    this.selectedTile = selectedTile;
    this.selectedTileContainer = selectedTileContainer;
    this.whiteLine = whiteLine;
    this.winAmount = winAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyBetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyBetsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the root gets layout parameters that fit that parent but stays
    // detached unless attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_my_bets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyBetsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id a failure reports; for example, if ic_fbg and white_line
    // are both absent, the message names ic_fbg.
    missingId: {
      id = R.id.bet_amount;
      TextView betAmount = ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_status_lost;
      TextView betStatusLost = ViewBindings.findChildViewById(rootView, id);
      if (betStatusLost == null) {
        break missingId;
      }

      id = R.id.bet_status_win;
      ImageView betStatusWin = ViewBindings.findChildViewById(rootView, id);
      if (betStatusWin == null) {
        break missingId;
      }

      id = R.id.ic_fbg;
      ImageView icFbg = ViewBindings.findChildViewById(rootView, id);
      if (icFbg == null) {
        break missingId;
      }

      id = R.id.selected_tile;
      TextView selectedTile = ViewBindings.findChildViewById(rootView, id);
      if (selectedTile == null) {
        break missingId;
      }

      id = R.id.selected_tile_container;
      ConstraintLayout selectedTileContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedTileContainer == null) {
        break missingId;
      }

      id = R.id.white_line;
      View whiteLine = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine == null) {
        break missingId;
      }

      id = R.id.win_amount;
      TextView winAmount = ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child has been found.
      return new ListItemMyBetsBinding((ConstraintLayout) rootView, betAmount, betStatusLost,
          betStatusWin, icFbg, selectedTile, selectedTileContainer, whiteLine, winAmount);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the view's resources;
    // otherwise it gives the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
