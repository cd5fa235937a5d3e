/*
 * Gives typed access to layout activity_verified_info: a LinearLayout root with an included
 * header, two TextViews, a RecyclerView, a StateLayout and a Button. inflate passes the new view
 * to bind, which looks up each child by id in the order written. bind creates the object through
 * the private constructor only when every child is found.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.user.verifiedinfo.StateLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.activity_verified_info; bind() looks each one up by id and throws when one is missing. */
public final class ActivityVerifiedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included header layout, built from the view found under R.id.header rather than
   * held as a plain view reference.
   */
  @NonNull
  public final VerifiedInfoHeaderBinding header;

  @NonNull
  public final TextView groupNoVerifiedYet;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Button homeButton;

  private ActivityVerifiedInfoBinding(@NonNull LinearLayout rootView, @NonNull VerifiedInfoHeaderBinding header, @NonNull TextView groupNoVerifiedYet, @NonNull TextView emptyHint, @NonNull RecyclerView recycler, @NonNull StateLayout stateLayout, @NonNull Button homeButton) {
    this.rootView = rootView;
    this.header = header;
    this.groupNoVerifiedYet = groupNoVerifiedYet;
    this.emptyHint = emptyHint;
    this.recycler = recycler;
    this.stateLayout = stateLayout;
    this.homeButton = homeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verified_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the first child not found. If the
      // header is missing, id stays R.id.header, the message names it, and none of the later views
      // are searched.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view found above is handed to VerifiedInfoHeaderBinding.bind before the
      // remaining lookups, so that binding is built even when a later view turns out missing and
      // this method throws.
      VerifiedInfoHeaderBinding header = VerifiedInfoHeaderBinding.bind(headerView);
      id = R.id.group_no_verified_yet;
      TextView groupNoVerifiedYet = ViewBindings.findChildViewById(rootView, id);
      if (groupNoVerifiedYet == null) {
        break missingId;
      }
      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityVerifiedInfoBinding((LinearLayout) rootView, header, groupNoVerifiedYet, emptyHint, recycler, stateLayout, homeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
