/*
 * Binds the layout sg_spr_item_bigger_key_board, a FrameLayout holding an image view and a text
 * view. inflate produces the tree, and bind resolves both children by id before building the
 * binding, whose fields never change afterwards.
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

public final class SgSprItemBiggerKeyBoardBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so this binding can only wrap a FrameLayout
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView rlDel;

  @NonNull
  public final TextView tvKey;

  private SgSprItemBiggerKeyBoardBinding(@NonNull FrameLayout rootView,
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
  public static SgSprItemBiggerKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSprItemBiggerKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards so that bind gets the new root.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.sg_spr_item_bigger_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSprItemBiggerKeyBoardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.rl_del;
      // rl_del is checked first, so when both ids are absent the exception names rl_del.
      AppCompatImageView rlDel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // Both lookups succeeded at this point, so no field of the new binding is null.
      return new SgSprItemBiggerKeyBoardBinding((FrameLayout) rootView, rlDel, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
