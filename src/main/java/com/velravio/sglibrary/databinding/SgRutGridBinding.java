/*
 * Binds the sg_rut_grid layout, which is inflated straight into a caller-supplied parent rather
 * than into a root of its own, so the binding's root is that parent. bind then finds a bet
 * TextView, a stake TextView and five ImageViews, c1 to c5, among the parent's descendants. It
 * throws a NullPointerException naming the first id that is missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bet;

  @NonNull
  public final ImageView c1;

  @NonNull
  public final ImageView c2;

  @NonNull
  public final ImageView c3;

  @NonNull
  public final ImageView c4;

  @NonNull
  public final ImageView c5;

  @NonNull
  public final TextView stake;

  private SgRutGridBinding(@NonNull View rootView, @NonNull TextView bet, @NonNull ImageView c1,
      @NonNull ImageView c2, @NonNull ImageView c3, @NonNull ImageView c4, @NonNull ImageView c5,
      @NonNull TextView stake) {
    this.rootView = rootView;
    this.bet = bet;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.stake = stake;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the two-argument inflate attaches the layout's views to
   * parent and returns parent, and the binding is built over parent.
   */
  @NonNull
  public static SgRutGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception naming it, since the layout has nowhere
    // to be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sg_rut_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static SgRutGridBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.bet;
      TextView bet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet == null) {
        break missingId;
      }

      id = R.id.c1;
      ImageView c1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      ImageView c2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      ImageView c3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      ImageView c4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.c5;
      ImageView c5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.stake;
      TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stake == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View containing these ids works. If parent
      // already held views with the same ids, the child search may return those rather than the
      // newly inflated ones.
      return new SgRutGridBinding(rootView, bet, c1, c2, c3, c4, c5, stake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
