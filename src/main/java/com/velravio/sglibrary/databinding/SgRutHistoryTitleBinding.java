/*
 * Binds the sg_rut_history_title layout, a LinearLayout whose single TextView is exposed as stake.
 * Both inflate overloads finish in bind, which either returns a binding with that view set or
 * throws.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutHistoryTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stake;

  private SgRutHistoryTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView stake) {
    this.rootView = rootView;
    this.stake = stake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.sg_rut_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutHistoryTitleBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block: a null result is turned straight into a
    // NullPointerException carrying the full resource name from getResourceName.
    int id = R.id.stake;
    TextView stake = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (stake == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast relies on the root's type; bind on a view of another type that happens
    // to contain a stake child throws a ClassCastException here.
    return new SgRutHistoryTitleBinding((LinearLayout) rootView, stake);
  }
}
