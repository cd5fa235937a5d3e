/*
 * Maps the activity_on_boarding layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first view it could not find. Callers then read the public fields and show getRoot().
 * The constructor is private and only bind calls it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a game's onboarding screen: the pager of pages, the next/done and skip buttons, and
 * the arrow hints over the game's controls.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts rather than looks up by id. A root of another type fails
   * that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout arrowLayout;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final ViewPager2 onboardingPager;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arrowLayout, @NonNull AppCompatTextView btnNext,
      @NonNull AppCompatTextView btnSkip, @NonNull ViewPager2 onboardingPager) {
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.onboardingPager = onboardingPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root rather than the
    // parent. Attaching is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // at the view that was not found. Because the lookups run in order, the message names the
    // first missing view.
    missingId: {
      id = R.id.arrow_layout;
      ConstraintLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager2 onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, arrowLayout, btnNext,
          btnSkip, onboardingPager);
    }
    // getResourceName turns the int id into its package:type/name text for the message. For
    // example, if only btn_skip is absent, the message carries btn_skip's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
