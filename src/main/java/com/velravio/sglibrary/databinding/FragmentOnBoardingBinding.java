/*
 * Wraps the fragment_on_boarding layout in a typed holder. The inflate methods build the view tree
 * and pass its root to bind. bind looks up the placeholder image and keeps the root both as
 * getRoot() and as onboardingViewContainer. If the placeholder id is not found below the root,
 * bind throws a NullPointerException naming that id, so callers never get a holder with a null
 * view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView obPlaceholder;

  @NonNull
  public final ConstraintLayout onboardingViewContainer;

  private FragmentOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView obPlaceholder,
      @NonNull ConstraintLayout onboardingViewContainer) {
    this.rootView = rootView;
    this.obPlaceholder = obPlaceholder;
    this.onboardingViewContainer = onboardingViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below only on request. So
    // parent may be null when attachToParent is false, but must be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ob_placeholder;
      AppCompatImageView obPlaceholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (obPlaceholder == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child lookup, so it needs no null
      // check; this cast fails if the layout's root is not a ConstraintLayout.
      ConstraintLayout onboardingViewContainer = (ConstraintLayout) rootView;

      return new FragmentOnBoardingBinding((ConstraintLayout) rootView, obPlaceholder,
          onboardingViewContainer);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
