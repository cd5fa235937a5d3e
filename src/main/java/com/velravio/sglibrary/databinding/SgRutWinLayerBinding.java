/*
 * Binds the sg_rut_win_layer layout, whose root is a WinningView, with a win text and a win_bg
 * image inside it. inflate builds the tree and calls bind. bind finds win and win_bg in that
 * order, throwing on the first one that is absent, and otherwise wraps the root and both children
 * in an immutable binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.velravio.roulette.widget.WinningView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutWinLayerBinding implements ViewBinding {
  @NonNull
  private final WinningView rootView;

  @NonNull
  public final TextView win;

  @NonNull
  public final ImageView winBg;

  private SgRutWinLayerBinding(@NonNull WinningView rootView, @NonNull TextView win,
      @NonNull ImageView winBg) {
    this.rootView = rootView;
    this.win = win;
    this.winBg = winBg;
  }

  @Override
  @NonNull
  public WinningView getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutWinLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutWinLayerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point. Attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_rut_win_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutWinLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.win;
      TextView win = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      id = R.id.win_bg;
      ImageView winBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (winBg == null) {
        break missingId;
      }

      // The layout's root must be a WinningView; otherwise the cast throws ClassCastException.
      return new SgRutWinLayerBinding((WinningView) rootView, win, winBg);
    }
    // For example, if win is found but win_bg is not, id still holds win_bg at the break, so that
    // is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
