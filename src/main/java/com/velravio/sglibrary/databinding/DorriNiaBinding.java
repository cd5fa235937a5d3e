/*
 * Binds the bet_config layout, whose root is a LinearLayout, to a single RecyclerView field found
 * by the id bet_config_list. The field name differs from both the layout name and the id. inflate
 * inflates the layout and, if asked, attaches it, then bind looks up the list and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class DorriNiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dorriNiaList;

  private DorriNiaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dorriNiaList) {
    this.rootView = rootView;
    this.dorriNiaList = dorriNiaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DorriNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorriNiaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bet_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorriNiaBinding bind(@NonNull View rootView) {
    int id = R.id.bet_config_list;
    // A view at that id that is not a RecyclerView throws ClassCastException before the null
    // check.
    RecyclerView dorriNiaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (dorriNiaList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the list has been
    // found.
    return new DorriNiaBinding((LinearLayout) rootView, dorriNiaList);
  }
}
