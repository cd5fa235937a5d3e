/*
 * Gives typed, final references to the views of the recent_wins_item layout so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class RecentWinsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icTrophy;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final TextView timeItemView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  private RecentWinsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icTrophy,
      @NonNull ConstraintLayout nameContainer, @NonNull TextView timeItemView,
      @NonNull TextView tvAmount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icTrophy = icTrophy;
    this.nameContainer = nameContainer;
    this.timeItemView = timeItemView;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentWinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentWinsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root rather than the parent, while
    // parent still supplies fitting layout params. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.recent_wins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentWinsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, which
    // skips the return and falls through to the throw. Lookups run in field order, so the first
    // absent view is the one reported.
    missingId: {
      id = R.id.ic_trophy;
      ImageView icTrophy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icTrophy == null) {
        break missingId;
      }

      id = R.id.name_container;
      ConstraintLayout nameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.time_item_view;
      TextView timeItemView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeItemView == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecentWinsItemBinding((ConstraintLayout) rootView, icTrophy, nameContainer,
          timeItemView, tvAmount, tvName);
    }
    // For example, a layout without tv_amount yields a message ending in id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
