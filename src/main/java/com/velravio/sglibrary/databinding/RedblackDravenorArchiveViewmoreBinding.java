/*
 * Binds the archive view-more card layout, exposing its card root and the text view it contains.
 * inflate builds the tree and hands the root to bind. bind casts the root and looks up its single
 * required child, throwing a NullPointerException with that id's resource name when the child is
 * absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the redblack_dravenor_archive_viewmore layout, whose root is itself the
 * archiveViewmore card.
 */
public final class RedblackDravenorArchiveViewmoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView archiveViewmore;

  @NonNull
  public final TextView archiveViewmoreBtn;

  private RedblackDravenorArchiveViewmoreBinding(@NonNull CardView rootView,
      @NonNull CardView archiveViewmore, @NonNull TextView archiveViewmoreBtn) {
    this.rootView = rootView;
    this.archiveViewmore = archiveViewmore;
    this.archiveViewmoreBtn = archiveViewmoreBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackDravenorArchiveViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackDravenorArchiveViewmoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root. addView then attaches it when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.redblack_dravenor_archive_viewmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackDravenorArchiveViewmoreBinding bind(@NonNull View rootView) {
    // The root is the archiveViewmore card itself, so it is cast instead of looked up. A root of
    // another class throws ClassCastException here, before any lookup.
    CardView archiveViewmore = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.archive_viewmore_btn;
      TextView archiveViewmoreBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (archiveViewmoreBtn == null) {
        break missingId;
      }

      return new RedblackDravenorArchiveViewmoreBinding((CardView) rootView, archiveViewmore,
          archiveViewmoreBtn);
    }
    // Reached only through the break above, so id is archive_viewmore_btn and the message ends in
    // id/archive_viewmore_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
