/*
 * Binds the close button and message text of the spin-to-win snackbar layout. inflate adds the
 * layout's views directly into the given parent and then binds that parent, so the binding's root
 * is the parent itself. bind can also be called on any view that already contains both children.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinToWinSnackbarBinding implements ViewBinding {
  @NonNull
  public final ImageButton snackbarClose;

  @NonNull
  public final TextView snackbarText;

  private SpinToWinSnackbarBinding(@NonNull View rootView, @NonNull ImageButton snackbarClose,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarClose = snackbarClose;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final View rootView;

  @NonNull
  public static SpinToWinSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null annotation at runtime, because the children are added straight into
    // parent, which also becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The binding is then made over parent, because that is
    // where both children now live.
    inflater.inflate(R.layout.spin_to_win_snackbar, parent);
    return bind(parent);
  }

  @NonNull
  public static SpinToWinSnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.snackbar_close;
      ImageButton snackbarClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (snackbarClose == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new SpinToWinSnackbarBinding((View) rootView, snackbarClose, snackbarText);
    }
    // id holds the first missing of snackbar_close and snackbar_text, checked in that order, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
