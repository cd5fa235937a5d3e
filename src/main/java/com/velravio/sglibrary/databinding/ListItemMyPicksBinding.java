/*
 * Binds the views of the list_item_my_picks layout to typed fields, so callers can reach the bet
 * amount, win amount, status views and selected tile without repeated lookups. Both inflate
 * overloads end in bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when all seven are found. The first missing ID stops the search with a
 * NullPointerException that names it. The instance holds final references, and getRoot returns the
 * ConstraintLayout at the top of the inflated layout.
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

public final class ListItemMyPicksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betAmount;

  @NonNull
  public final TextView betStatusLost;

  @NonNull
  public final ImageView betStatusWin;

  @NonNull
  public final TextView selectedTile;

  @NonNull
  public final ConstraintLayout selectedTileContainer;

  @NonNull
  public final View whiteLine;

  @NonNull
  public final TextView winAmount;

  private ListItemMyPicksBinding(@NonNull ConstraintLayout rootView, @NonNull TextView betAmount,
      @NonNull TextView betStatusLost, @NonNull ImageView betStatusWin,
      @NonNull TextView selectedTile, @NonNull ConstraintLayout selectedTileContainer,
      @NonNull View whiteLine, @NonNull TextView winAmount) {
    this.rootView = rootView;
    this.betAmount = betAmount;
    this.betStatusLost = betStatusLost;
    this.betStatusWin = betStatusWin;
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
  public static ListItemMyPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMyPicksBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the inflater returns the layout's own
    // root rather than the parent. The parent is still passed so the root's layout params are
    // built for it. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_my_picks, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyPicksBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id holding the first ID not found. For example, if bet_amount exists but bet_status_lost
    // does not, id ends as the bet_status_lost ID and the later lookups are skipped.
    missingId: {
      id = R.id.bet_amount;
      // A view that exists under this ID but has another type fails the cast with a
      // ClassCastException, not with the missing-ID error.
      TextView betAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_status_lost;
      TextView betStatusLost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betStatusLost == null) {
        break missingId;
      }

      id = R.id.bet_status_win;
      ImageView betStatusWin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (betStatusWin == null) {
        break missingId;
      }

      id = R.id.selected_tile;
      TextView selectedTile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTile == null) {
        break missingId;
      }

      id = R.id.selected_tile_container;
      ConstraintLayout selectedTileContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedTileContainer == null) {
        break missingId;
      }

      id = R.id.white_line;
      View whiteLine = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine == null) {
        break missingId;
      }

      id = R.id.win_amount;
      TextView winAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; a root of any other type fails this cast even
      // when every child was found.
      return new ListItemMyPicksBinding((ConstraintLayout) rootView, betAmount, betStatusLost,
          betStatusWin, selectedTile, selectedTileContainer, whiteLine, winAmount);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
