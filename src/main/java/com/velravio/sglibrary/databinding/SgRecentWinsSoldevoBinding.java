/*
 * Gives typed access to the views of the sg_recent_wins_soldevo layout through final fields, so
 * callers do not repeat ID lookups. Both inflate overloads end in bind, which resolves each child
 * by ID from the inflated root. Only after all of them are found does bind call the private
 * constructor, so a binding object never holds a missing view. getRoot returns the same root that
 * bind received, cast to ConstraintLayout.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of sg_recent_wins_soldevo; all seven children are required,
 * so a layout lacking any of them cannot be bound.
 */
public final class SgRecentWinsSoldevoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view passed to bind, not a copy or a
   * child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton closeDialog;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final RecyclerView recentWins;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every
   * argument has been checked for null.
   */
  private SgRecentWinsSoldevoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton closeDialog, @NonNull ConstraintLayout container,
      @NonNull SpinKitView progressBar, @NonNull RecyclerView recentWins,
      @NonNull TextView tvAmount, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.container = container;
    this.progressBar = progressBar;
    this.recentWins = recentWins;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRecentWinsSoldevoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRecentWinsSoldevoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies matching layout params; attaching is done once, below, and only on request.
    View root = inflater.inflate(R.layout.sg_recent_wins_soldevo, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException here, so a parent is
      // required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRecentWinsSoldevoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup skip the constructor and fall through to the
    // throw. id keeps the last ID tried, so if close_dialog and container are found but
    // progress_bar is not, the error names progress_bar.
    missingId: {
      id = R.id.close_dialog;
      FloatingActionButton closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recent_wins;
      RecyclerView recentWins = ViewBindings.findChildViewById(rootView, id);
      if (recentWins == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // seven children were found.
      return new SgRecentWinsSoldevoBinding((ConstraintLayout) rootView, closeDialog, container,
          progressBar, recentWins, tvAmount, tvName, tvTime);
    }
    // The numeric ID is turned into its resource name, so the exception message names the absent
    // view readably instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
