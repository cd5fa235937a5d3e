/*
 * Wraps the featured_encore_games_item layout so callers reach its child views through typed
 * fields instead of repeated lookups. Both inflate methods build the view tree and pass it to
 * bind, which resolves each child once and fails fast if any is absent. Callers that already hold
 * an inflated view can call bind directly. The root is a CardView and is exposed both by getRoot
 * and by featuredGameCardView, so the two always refer to the same view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedEncoreGamesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView featuredGameCardView;

  @NonNull
  public final ImageView featuredGameImage;

  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final ImageView personImage;

  private FeaturedEncoreGamesItemBinding(@NonNull CardView rootView,
      @NonNull CardView featuredGameCardView, @NonNull ImageView featuredGameImage,
      @NonNull ConstraintLayout gameLayout, @NonNull TextView gameName,
      @NonNull ConstraintLayout layout2, @NonNull TextView onlineTv,
      @NonNull ImageView personImage) {
    this.rootView = rootView;
    this.featuredGameCardView = featuredGameCardView;
    this.featuredGameImage = featuredGameImage;
    this.gameLayout = gameLayout;
    this.gameName = gameName;
    this.layout2 = layout2;
    this.onlineTv = onlineTv;
    this.personImage = personImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedEncoreGamesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedEncoreGamesItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout params be built for that
    // parent without adding it. Attachment is done only by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.featured_encore_games_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedEncoreGamesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a null result breaks out with id naming that
    // first missing view. For example, if game_name is absent, the search stops there, the
    // exception names game_name, and later views are never checked.
    missingId: {
      // The card is the root itself, taken by cast rather than looked up. A root that is not a
      // CardView fails here with a ClassCastException instead of the missing-view message.
      CardView featuredGameCardView = (CardView) rootView;

      id = R.id.featured_game_image;
      ImageView featuredGameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featuredGameImage == null) {
        break missingId;
      }

      id = R.id.game_layout;
      ConstraintLayout gameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // layout2 is filled from the view whose id is layout.
      id = R.id.layout;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.person_image;
      ImageView personImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      return new FeaturedEncoreGamesItemBinding((CardView) rootView, featuredGameCardView,
          featuredGameImage, gameLayout, gameName, layout2, onlineTv, personImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
