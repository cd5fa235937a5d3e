/*
 * Wraps featured_games_item, a ConstraintLayout whose children include the featured image, the
 * name and online texts, a person image, and a notification area built on VerticalViewPager.
 * inflate creates the tree, and bind resolves the views once into typed fields. bind throws a
 * NullPointerException naming the first absent id. gameLayout is the root itself rather than a
 * child, so it and getRoot return the same view.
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
import com.velravio.lobby.utils.VerticalViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedGamesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView featuredGameImage;

  @NonNull
  public final ConstraintLayout gameLayout;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout notificationLayout;

  /**
   * Because it is typed as VerticalViewPager, the child with id notification_list must be that
   * class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final VerticalViewPager notificationList;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final ImageView personImage;

  private FeaturedGamesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featuredGameImage, @NonNull ConstraintLayout gameLayout,
      @NonNull TextView gameName, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout notificationLayout,
      @NonNull VerticalViewPager notificationList, @NonNull TextView onlineTv,
      @NonNull ImageView personImage) {
    this.rootView = rootView;
    this.featuredGameImage = featuredGameImage;
    this.gameLayout = gameLayout;
    this.gameName = gameName;
    this.layout2 = layout2;
    this.notificationLayout = notificationLayout;
    this.notificationList = notificationList;
    this.onlineTv = onlineTv;
    this.personImage = personImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedGamesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedGamesItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the root's layout params. addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.featured_games_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedGamesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view. For
    // example, a missing notification_layout is the one reported even if notification_list and
    // later views are also missing.
    missingId: {
      id = R.id.featured_game_image;
      ImageView featuredGameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featuredGameImage == null) {
        break missingId;
      }

      // Unlike the other fields, gameLayout is not searched for, because findChildViewById looks
      // only below the root. The root view is reused here by cast and needs no null check.
      ConstraintLayout gameLayout = (ConstraintLayout) rootView;

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // layout2 is bound from the id layout.
      id = R.id.layout;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      ConstraintLayout notificationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_list;
      VerticalViewPager notificationList = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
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

      return new FeaturedGamesItemBinding((ConstraintLayout) rootView, featuredGameImage,
          gameLayout, gameName, layout2, notificationLayout, notificationList, onlineTv,
          personImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
