/*
 * Binds the layout sg_spr_item_key_board. inflate builds the view tree, and bind finds the image
 * view rl_del and the text view tv_key below the FrameLayout root. If either is absent, bind
 * throws an exception. The fields match those of the bigger key binding, but each class is tied to
 * its own layout resource.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSprItemKeyBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView rlDel;

  @NonNull
  public final TextView tvKey;

  private SgSprItemKeyBoardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView rlDel, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.rlDel = rlDel;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSprItemKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSprItemKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind always receives the inflated
    // FrameLayout.
    View root = inflater.inflate(R.layout.sg_spr_item_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSprItemKeyBoardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.rl_del;
      // The cast expects the view with id rl_del to be an AppCompatImageView. Any other type under
      // that id fails with ClassCastException.
      AppCompatImageView rlDel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new SgSprItemKeyBoardBinding((FrameLayout) rootView, rlDel, tvKey);
    }
    // Reached only after a break. id then names the first absent view, for example R.id.tv_key
    // when rl_del exists but tv_key does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
