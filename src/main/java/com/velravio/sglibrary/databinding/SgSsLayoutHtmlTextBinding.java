/*
 * Wraps the sg_ss_layout_html_text layout, whose root is an HtmlTextLayout holding two required
 * TextViews, index and text. Callers either use inflate, which creates the tree and passes it to
 * bind, or call bind on an existing root; either way every field is filled or an exception is
 * thrown.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;
import com.elnetia.plugin.flickball.widget.HtmlTextLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutHtmlTextBinding implements ViewBinding {
  @NonNull
  private final HtmlTextLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView text;

  private SgSsLayoutHtmlTextBinding(@NonNull HtmlTextLayout rootView, @NonNull TextView index,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.index = index;
    this.text = text;
  }

  @Override
  @NonNull
  public HtmlTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutHtmlTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutHtmlTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_ss_layout_html_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutHtmlTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; if index exists but text does not, the message names R.id.text.
    missingId: {
      id = R.id.index;
      TextView index = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an HtmlTextLayout, even when both
      // children are found.
      return new SgSsLayoutHtmlTextBinding((HtmlTextLayout) rootView, index, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
