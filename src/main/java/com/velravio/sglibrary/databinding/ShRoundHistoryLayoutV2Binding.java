/*
 * Inflates or binds the second round-history panel layout: a ConstraintLayout root with an arrow
 * image in a RelativeLayout, a card and a list. Either inflate overload builds the panel and hands
 * its root to bind, which resolves the four children in order and throws at the first missing one,
 * or else returns an immutable holder.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class ShRoundHistoryLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final RecyclerView list;

  private ShRoundHistoryLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout arrowLayout,
      @NonNull ConstraintLayout card, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowLayout = arrowLayout;
    this.card = card;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRoundHistoryLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRoundHistoryLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the panel root, which bind requires.
    View root = inflater.inflate(R.layout.sh_round_history_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRoundHistoryLayoutV2Binding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block to the error below.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; with arrow_image
    // and arrow_layout present but card absent, the message names card and list is skipped.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      RelativeLayout arrowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass; a root of another type throws
      // ClassCastException here.
      return new ShRoundHistoryLayoutV2Binding((ConstraintLayout) rootView, arrowImage, arrowLayout,
          card, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
