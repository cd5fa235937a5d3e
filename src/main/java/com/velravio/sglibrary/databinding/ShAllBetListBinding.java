/*
 * Binds the sh_all_bet_list layout: header labels and their row, a chip image, a loader, an
 * empty-state block with its text, the bets RecyclerView, and the ConstraintLayout root. inflate
 * builds the tree from the layout, optionally adds it to parent, then hands the root to bind. bind
 * resolves ten children by ID in field order and throws on the first one that is absent, so a
 * returned binding always has every field set.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class ShAllBetListBinding implements ViewBinding {
  /**
   * The same object as subParentBets, since bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerBetWin;

  @NonNull
  public final TextView headerCoeff;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final TextView headerWin;

  @NonNull
  public final ImageView imgPokerChips;

  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final LinearLayout noBetsLayout;

  @NonNull
  public final RecyclerView recyclerViewBets;

  @NonNull
  public final ConstraintLayout subParentBets;

  @NonNull
  public final TextView tvNoBets;

  private ShAllBetListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerBetWin,
      @NonNull TextView headerCoeff, @NonNull TextView headerName, @NonNull LinearLayout headerRow,
      @NonNull TextView headerWin, @NonNull ImageView imgPokerChips, @NonNull SpinKitView loader,
      @NonNull LinearLayout noBetsLayout, @NonNull RecyclerView recyclerViewBets,
      @NonNull ConstraintLayout subParentBets, @NonNull TextView tvNoBets) {
    this.rootView = rootView;
    this.headerBetWin = headerBetWin;
    this.headerCoeff = headerCoeff;
    this.headerName = headerName;
    this.headerRow = headerRow;
    this.headerWin = headerWin;
    this.imgPokerChips = imgPokerChips;
    this.loader = loader;
    this.noBetsLayout = noBetsLayout;
    this.recyclerViewBets = recyclerViewBets;
    this.subParentBets = subParentBets;
    this.tvNoBets = tvNoBets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShAllBetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShAllBetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding it; the optional add follows.
    View root = inflater.inflate(R.layout.sh_all_bet_list, parent, false);
    // A true flag with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShAllBetListBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so that, after a break out of the labelled block, the message
    // names the view that was not found.
    int id;
    // Each lookup uses ViewBindings.findChildViewById, which searches rootView's descendants
    // rather than rootView itself; a match of the wrong class fails its cast with
    // ClassCastException.
    missingId: {
      id = R.id.header_bet_win;
      TextView headerBetWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerBetWin == null) {
        break missingId;
      }

      id = R.id.header_coeff;
      TextView headerCoeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerCoeff == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.header_win;
      TextView headerWin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerWin == null) {
        break missingId;
      }

      id = R.id.img_poker_chips;
      ImageView imgPokerChips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPokerChips == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_bets_layout;
      LinearLayout noBetsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noBetsLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_bets;
      RecyclerView recyclerViewBets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBets == null) {
        break missingId;
      }

      // id is left unchanged because the root needs no lookup; if the root is not a
      // ConstraintLayout this cast throws ClassCastException rather than reaching the message
      // below.
      ConstraintLayout subParentBets = (ConstraintLayout) rootView;

      id = R.id.tv_no_bets;
      TextView tvNoBets = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoBets == null) {
        break missingId;
      }

      return new ShAllBetListBinding((ConstraintLayout) rootView, headerBetWin, headerCoeff,
          headerName, headerRow, headerWin, imgPokerChips, loader, noBetsLayout, recyclerViewBets,
          subParentBets, tvNoBets);
    }
    // Example: if recycler_view_bets is absent, id still holds R.id.recycler_view_bets, so the
    // message ends in a name of the form package:id/recycler_view_bets.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
