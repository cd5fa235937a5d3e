/*
 * Binds the sg_ss_layout_title layout, a TitleLayout root with a back ImageView and a title
 * TextView. inflate creates the tree and passes its root to bind, which resolves both children and
 * wraps them in a binding with final fields, or throws if either is missing.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.TitleLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final TitleLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  private SgSsLayoutTitleBinding(@NonNull TitleLayout rootView, @NonNull ImageView back,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public TitleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but the root is attached separately, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_ss_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back is checked first, so when both ids are absent the message names back, not title.
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a TitleLayout.
      return new SgSsLayoutTitleBinding((TitleLayout) rootView, back, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
