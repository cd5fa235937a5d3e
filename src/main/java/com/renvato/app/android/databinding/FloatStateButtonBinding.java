/*
 * Finds the button, progress bar and shimmer layout of the float-state button layout inside a
 * given view and keeps them as fields. The layout's views are merged into a parent instead of
 * having a root of their own, so inflate adds them to the parent and binds on that parent. bind
 * checks each id in turn and throws on the first one it cannot find.
 */
package com.renvato.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvato.app.android.R;

/** Binding of layout/float_state_button.xml: a button that shows its loading, shimmer and disabled states */
public final class FloatStateButtonBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final Button mainButton;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ShimmerFrameLayout shimmerLayout;

  private FloatStateButtonBinding(@NonNull View rootView, @NonNull Button mainButton, @NonNull ProgressBar progressBar, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent, which is this binding's root. */
  @NonNull
  public static FloatStateButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the merged views to the parent at once. A merge layout
    // cannot be inflated without a parent to receive its views.
    inflater.inflate(R.layout.float_state_button, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatStateButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path, with id still
    // holding the id of the view that was missing.
    missingId: {
      id = R.id.main_button;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      return new FloatStateButtonBinding((View) rootView, mainButton, progressBar, shimmerLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
