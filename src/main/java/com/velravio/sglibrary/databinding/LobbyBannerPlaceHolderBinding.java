/*
 * Wraps the lobby_banner_place_holder layout, exposing its ConstraintLayout root and the
 * shimmer_card CardView. Inflation goes through bind, which requires that single child and throws
 * a NullPointerException naming shimmer_card when it is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LobbyBannerPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView shimmerCard;

  private LobbyBannerPlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView shimmerCard) {
    this.rootView = rootView;
    this.shimmerCard = shimmerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LobbyBannerPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyBannerPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind then searches. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lobby_banner_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyBannerPlaceHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_card;
      CardView shimmerCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view tree whose root has another type throws
      // ClassCastException even when shimmer_card is present.
      return new LobbyBannerPlaceHolderBinding((ConstraintLayout) rootView, shimmerCard);
    }
    // id can only hold the shimmer_card ID here, since that is the only lookup that breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
