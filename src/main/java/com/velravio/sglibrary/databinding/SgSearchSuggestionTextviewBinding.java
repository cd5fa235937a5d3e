/*
 * Binds the sg_search_suggestion_textview layout, whose root is itself the only view: a TextView.
 * There are no child lookups, so bind only checks for null and casts the root.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;

public final class SgSearchSuggestionTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SgSearchSuggestionTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSearchSuggestionTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached TextView binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSearchSuggestionTextviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_search_suggestion_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSearchSuggestionTextviewBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through the cast below, since casting null succeeds. This
    // check throws instead, so getRoot never returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new SgSearchSuggestionTextviewBinding((TextView) rootView);
  }
}
