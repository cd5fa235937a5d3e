/*
 * Binds the archive "view more" card layout, whose root CardView also serves as the
 * archiveViewmore field and holds one text view. inflate builds the tree and passes it to bind,
 * which performs a single id lookup and throws a NullPointerException naming archive_viewmore_btn
 * if that view is absent.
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

public final class RushDravenorArchiveViewmoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up: bind assigns the root, so this is the same CardView getRoot returns.
   */
  @NonNull
  public final CardView archiveViewmore;

  @NonNull
  public final TextView archiveViewmoreBtn;

  private RushDravenorArchiveViewmoreBinding(@NonNull CardView rootView,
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
  public static RushDravenorArchiveViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RushDravenorArchiveViewmoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so the inflater can still derive layout params from
    // parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.rush_dravenor_archive_viewmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RushDravenorArchiveViewmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no id check since it is the root; the cast throws ClassCastException unless the
      // layout's root is a CardView.
      CardView archiveViewmore = (CardView) rootView;

      id = R.id.archive_viewmore_btn;
      TextView archiveViewmoreBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (archiveViewmoreBtn == null) {
        break missingId;
      }

      return new RushDravenorArchiveViewmoreBinding((CardView) rootView, archiveViewmore, archiveViewmoreBtn);
    }
    // The only way here is a failed archive_viewmore_btn lookup, so id always holds
    // R.id.archive_viewmore_btn when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
