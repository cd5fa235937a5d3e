/*
 * Binds the digit_text_view layout's two TextViews, currentTextView and nextTextView, under a
 * ConstraintLayout root. inflate creates the tree and bind checks both children before building
 * the object.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DigitTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTextView;

  @NonNull
  public final TextView nextTextView;

  /**
   * Reached only from bind, after both views have been found.
   */
  private DigitTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTextView, @NonNull TextView nextTextView) {
    this.rootView = rootView;
    this.currentTextView = currentTextView;
    this.nextTextView = nextTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches the view, so inflate returns
    // the layout's root, which bind expects.
    View root = inflater.inflate(R.layout.digit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitTextViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.currentTextView;
      TextView currentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTextView == null) {
        break missingId;
      }

      id = R.id.nextTextView;
      TextView nextTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DigitTextViewBinding((ConstraintLayout) rootView, currentTextView, nextTextView);
    }
    // If both TextViews are missing, only currentTextView is named, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
