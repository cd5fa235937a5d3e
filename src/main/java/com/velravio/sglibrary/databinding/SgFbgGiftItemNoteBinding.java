/*
 * Inflates the sg_fbg_gift_item_note layout, whose root must be a ConstraintLayout, and holds its
 * two required children. Both inflate methods hand the root to bind, which looks up each child by
 * id. bind throws naming the first missing one, so a returned binding always has both fields set.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgFbgGiftItemNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a plain View with no cast, so any view class under full_layout is accepted.
   */
  @NonNull
  public final View fullLayout;

  @NonNull
  public final TextView fullRedeemOnlyNotice;

  private SgFbgGiftItemNoteBinding(@NonNull ConstraintLayout rootView, @NonNull View fullLayout,
      @NonNull TextView fullRedeemOnlyNotice) {
    this.rootView = rootView;
    this.fullLayout = fullLayout;
    this.fullRedeemOnlyNotice = fullRedeemOnlyNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFbgGiftItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFbgGiftItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. addView then attaches it by hand,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_fbg_gift_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFbgGiftItemNoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.full_layout;
      View fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.full_redeem_only_notice;
      TextView fullRedeemOnlyNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullRedeemOnlyNotice == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      return new SgFbgGiftItemNoteBinding((ConstraintLayout) rootView, fullLayout,
          fullRedeemOnlyNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
