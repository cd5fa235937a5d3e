/*
 * Binds the sg_ss_layout_status_bar layout, a StatusBarLayout root with four required children:
 * the info and streak TextViews, the infoContainer LinearLayout and the leaderBoardIcon ImageView.
 * inflate produces the tree and passes it to bind, which resolves the children one after another
 * and builds the binding only when all four are present. Once built, the binding's final fields
 * let callers update these views without further lookups.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.velravio.aldaza.widget.StatusBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutStatusBarBinding implements ViewBinding {
  @NonNull
  private final StatusBarLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView leaderBoardIcon;

  @NonNull
  public final TextView streak;

  private SgSsLayoutStatusBarBinding(@NonNull StatusBarLayout rootView, @NonNull TextView info,
      @NonNull LinearLayout infoContainer, @NonNull ImageView leaderBoardIcon,
      @NonNull TextView streak) {
    this.rootView = rootView;
    this.info = info;
    this.infoContainer = infoContainer;
    this.leaderBoardIcon = leaderBoardIcon;
    this.streak = streak;
  }

  @Override
  @NonNull
  public StatusBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; it is added to explicitly below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_ss_layout_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching; a break skips the constructor call and leaves the
    // failing id for the message, e.g. a layout lacking leader_board_icon reports that id even
    // though info and info_container were found.
    missingId: {
      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.leader_board_icon;
      ImageView leaderBoardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardIcon == null) {
        break missingId;
      }

      id = R.id.streak;
      TextView streak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streak == null) {
        break missingId;
      }

      return new SgSsLayoutStatusBarBinding((StatusBarLayout) rootView, info, infoContainer,
          leaderBoardIcon, streak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
