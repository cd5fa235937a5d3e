/*
 * Binds the searchable dropdown layout: a title TextView, an input TextView and a CheckedTextView
 * arrow under a LinearLayout root. The inflate overloads differ only in whether and where the root
 * is attached, and all of them finish in bind(). bind() checks the ids in order, title, input,
 * arrow, and builds the binding only when all three are present.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.searchable_view; bind() looks each one up by id and throws when one is missing. */
public final class SearchableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dropdownTitle;

  @NonNull
  public final TextView dropdownInput;

  /**
   * Its lookup is cast to CheckedTextView, so a plain TextView with this id throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final CheckedTextView dropdownArrow;

  private SearchableViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dropdownTitle, @NonNull TextView dropdownInput, @NonNull CheckedTextView dropdownArrow) {
    this.rootView = rootView;
    this.dropdownTitle = dropdownTitle;
    this.dropdownInput = dropdownInput;
    this.dropdownArrow = dropdownArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Convenience form that always attaches; parent must be non-null.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static SearchableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; attachment is done by hand after
    // this line.
    View root = inflater.inflate(R.layout.searchable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableViewBinding bind(@NonNull View rootView) {
    // The label lets the first failed lookup skip straight to the exception with this id still
    // set.
    int id;
    missingId: {
      id = R.id.dropdown_title;
      TextView dropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTitle == null) {
        break missingId;
      }
      id = R.id.dropdown_input;
      TextView dropdownInput = ViewBindings.findChildViewById(rootView, id);
      if (dropdownInput == null) {
        break missingId;
      }
      id = R.id.dropdown_arrow;
      CheckedTextView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }
      // All three views were found; the cast needs a LinearLayout root and throws
      // ClassCastException for any other type.
      return new SearchableViewBinding((LinearLayout) rootView, dropdownTitle, dropdownInput, dropdownArrow);
    }
    // If both dropdown_input and dropdown_arrow are missing, checking stops at dropdown_input, so
    // that is the only name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
