/*
 * Binds the shimmer placeholder layout, a ConstraintLayout root holding a card and an image line,
 * to typed fields. Both inflate overloads inflate the layout resource and pass the root to bind.
 * bind looks up each required child by id and throws if either one is absent, so a constructed
 * instance never carries a null view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgLobbyItemsShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView shimmerBlackLine;

  private SgLobbyItemsShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView shimmerBlackLine) {
    this.rootView = rootView;
    this.card = card;
    this.shimmerBlackLine = shimmerBlackLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgLobbyItemsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgLobbyItemsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // left to the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_lobby_items_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgLobbyItemsShimmerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break out of this block, it still names the
    // view that was not found.
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.shimmer_black_line;
      ImageView shimmerBlackLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerBlackLine == null) {
        break missingId;
      }

      // The root is cast only after both children were found. A root of another class throws
      // ClassCastException here.
      return new SgLobbyItemsShimmerBinding((ConstraintLayout) rootView, card, shimmerBlackLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
