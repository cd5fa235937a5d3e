/*
 * Binds the sg_search_tooltip layout, a ConstraintLayout root with one required text view. inflate
 * creates the tree and calls bind, which looks up sg_search_tooltip_text by id. bind returns the
 * binding if that view is found, or throws a NullPointerException naming it if not.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgSearchTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sgSearchTooltipText;

  /**
   * Private; bind is the only caller and passes a non-null text view.
   */
  private SgSearchTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sgSearchTooltipText) {
    this.rootView = rootView;
    this.sgSearchTooltipText = sgSearchTooltipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSearchTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSearchTooltipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true it attaches the root
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_search_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSearchTooltipBinding bind(@NonNull View rootView) {
    // With a single lookup, the only way to reach the throw is that sg_search_tooltip_text is
    // absent.
    int id;
    missingId: {
      id = R.id.sg_search_tooltip_text;
      TextView sgSearchTooltipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchTooltipText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SgSearchTooltipBinding((ConstraintLayout) rootView, sgSearchTooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
