/*
 * Binds lobby_notification_view, exposing an image, an inner ConstraintLayout, a VerticalViewPager
 * for the notification list and a LobbyBannerPlaceHolder used as a shimmer placeholder. bind
 * checks the four children in the order not_image, notification_layout, notification_list,
 * notification_shimmer. The first absent one ends the search with a NullPointerException carrying
 * its resource name. getRoot returns the outer ConstraintLayout, while notificationLayout is a
 * child found by ID beneath it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.lobby.utils.VerticalViewPager;
import com.velravio.lobby.views.LobbyBannerPlaceHolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LobbyNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView notImage;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final VerticalViewPager notificationList;

  @NonNull
  public final LobbyBannerPlaceHolder notificationShimmer;

  private LobbyNotificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView notImage, @NonNull ConstraintLayout notificationLayout,
      @NonNull VerticalViewPager notificationList,
      @NonNull LobbyBannerPlaceHolder notificationShimmer) {
    this.rootView = rootView;
    this.notImage = notImage;
    this.notificationLayout = notificationLayout;
    this.notificationList = notificationList;
    this.notificationShimmer = notificationShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LobbyNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LobbyNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lobby_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LobbyNotificationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, not the root itself, so every
      // ID here must belong to a descendant.
      id = R.id.not_image;
      ImageView notImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notImage == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      // The inner notification_layout is a separate ConstraintLayout from the root; the later cast
      // of rootView concerns only the outer one.
      ConstraintLayout notificationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_list;
      VerticalViewPager notificationList = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notification_shimmer;
      // A view with this ID that is not a LobbyBannerPlaceHolder throws ClassCastException instead
      // of reaching the missing-ID path.
      LobbyBannerPlaceHolder notificationShimmer =
          (LobbyBannerPlaceHolder) ViewBindings.findChildViewById(rootView, id);
      if (notificationShimmer == null) {
        break missingId;
      }

      // The binding is built only after all four lookups succeed, so none of its fields can be
      // null.
      return new LobbyNotificationViewBinding((ConstraintLayout) rootView, notImage,
          notificationLayout, notificationList, notificationShimmer);
    }
    // For example, if only notification_list is missing, not_image and notification_layout pass,
    // and the message names notification_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
