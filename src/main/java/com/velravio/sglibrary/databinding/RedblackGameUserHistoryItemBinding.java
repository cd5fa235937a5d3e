/*
 * Wraps one entry of the user history layout: a RelativeLayout root holding a DeckCard. inflate
 * builds the entry and passes it to bind, which finds the DeckCard by ID, wraps it with the root
 * and throws, naming the ID, if it is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.velravio.commons.components.DeckCard;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedblackGameUserHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DeckCard userHistoryCardItem;

  private RedblackGameUserHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DeckCard userHistoryCardItem) {
    this.rootView = rootView;
    this.userHistoryCardItem = userHistoryCardItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackGameUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so root layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackGameUserHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in all cases; the parent only lends LayoutParams, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.redblack_game_user_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackGameUserHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_history_card_item;
      // The found view must be a DeckCard; a view of another type under this ID raises
      // ClassCastException here.
      DeckCard userHistoryCardItem = (DeckCard) ViewBindings.findChildViewById(rootView, id);
      if (userHistoryCardItem == null) {
        break missingId;
      }

      return new RedblackGameUserHistoryItemBinding((RelativeLayout) rootView,
          userHistoryCardItem);
    }
    // Reached only through the break above, with id still set to user_history_card_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
