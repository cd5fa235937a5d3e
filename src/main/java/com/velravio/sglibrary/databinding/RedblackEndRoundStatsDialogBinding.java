/*
 * Resolves the end-round stats dialog layout into a holder for its close button, stats list,
 * status layer and title. inflate builds the ConstraintLayout tree and passes it to bind. bind
 * looks up each child in a fixed order and builds the holder only when every lookup succeeds; the
 * first absent child ends the search with an exception naming it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedblackEndRoundStatsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton rbEndroundClose;

  @NonNull
  public final RecyclerView rbEndroundStatsList;

  @NonNull
  public final RelativeLayout rbEndroundStatusLayer;

  @NonNull
  public final TextView title;

  private RedblackEndRoundStatsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton rbEndroundClose, @NonNull RecyclerView rbEndroundStatsList,
      @NonNull RelativeLayout rbEndroundStatusLayer, @NonNull TextView title) {
    this.rootView = rootView;
    this.rbEndroundClose = rbEndroundClose;
    this.rbEndroundStatsList = rbEndroundStatsList;
    this.rbEndroundStatusLayer = rbEndroundStatusLayer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackEndRoundStatsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: root layout attributes that need a parent's LayoutParams are
    // dropped, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackEndRoundStatsDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's LayoutParams while leaving
    // attachment to the flag; a null parent with the flag set fails at addView.
    View root = inflater.inflate(R.layout.redblack_end_round_stats_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackEndRoundStatsDialogBinding bind(@NonNull View rootView) {
    // Only the ID being looked up when a lookup fails is left in id, which is what the error
    // message reports.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both the close button and the title are absent the
      // exception names only rb_endround_close.
      id = R.id.rb_endround_close;
      // A view that exists under this ID but is not a FloatingActionButton fails the cast with
      // ClassCastException, not the missing-view exception.
      FloatingActionButton rbEndroundClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEndroundClose == null) {
        break missingId;
      }

      id = R.id.rb_endround_stats_list;
      RecyclerView rbEndroundStatsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rbEndroundStatsList == null) {
        break missingId;
      }

      id = R.id.rb_endround_status_layer;
      RelativeLayout rbEndroundStatusLayer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rbEndroundStatusLayer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a layout with a missing child
      // reports that child even if its root is not a ConstraintLayout.
      return new RedblackEndRoundStatsDialogBinding((ConstraintLayout) rootView, rbEndroundClose,
          rbEndroundStatsList, rbEndroundStatusLayer, title);
    }
    // getResourceName gives the full package:type/entry form, so a missing title yields a name
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
