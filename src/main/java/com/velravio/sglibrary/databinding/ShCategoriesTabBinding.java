/*
 * Binds the sh_categories_tab layout, whose root is a CardView, to typed references for fourteen
 * required child views grouped into three tabs named classic, ou and range. Each tab contributes a
 * button text, a bet count text, a LineAnimationView and a ConstraintLayout container. Only ou and
 * range add a CardView new tag, so classic has four fields and the other two tabs have five. Both
 * inflate overloads finish in bind, and lookups run in a fixed order, so the first missing id
 * aborts the bind and an instance never holds a partial set of views.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.commons.utils.LineAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShCategoriesTabBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a CardView; bind fills it
   * by casting the root passed in.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clasicButton;

  @NonNull
  public final TextView classicBetCount;

  @NonNull
  public final LineAnimationView classicLine;

  @NonNull
  public final ConstraintLayout classicTab;

  @NonNull
  public final TextView ouBetCount;

  @NonNull
  public final TextView ouButton;

  @NonNull
  public final LineAnimationView ouLine;

  @NonNull
  public final CardView ouNewTag;

  @NonNull
  public final ConstraintLayout ouTab;

  @NonNull
  public final TextView rangeBetCount;

  @NonNull
  public final TextView rangeButton;

  @NonNull
  public final LineAnimationView rangeLine;

  @NonNull
  public final CardView rangeNewTag;

  @NonNull
  public final ConstraintLayout rangeTab;

  private ShCategoriesTabBinding(@NonNull CardView rootView, @NonNull TextView clasicButton,
      @NonNull TextView classicBetCount, @NonNull LineAnimationView classicLine,
      @NonNull ConstraintLayout classicTab, @NonNull TextView ouBetCount,
      @NonNull TextView ouButton, @NonNull LineAnimationView ouLine, @NonNull CardView ouNewTag,
      @NonNull ConstraintLayout ouTab, @NonNull TextView rangeBetCount,
      @NonNull TextView rangeButton, @NonNull LineAnimationView rangeLine,
      @NonNull CardView rangeNewTag, @NonNull ConstraintLayout rangeTab) {
    this.rootView = rootView;
    this.clasicButton = clasicButton;
    this.classicBetCount = classicBetCount;
    this.classicLine = classicLine;
    this.classicTab = classicTab;
    this.ouBetCount = ouBetCount;
    this.ouButton = ouButton;
    this.ouLine = ouLine;
    this.ouNewTag = ouNewTag;
    this.ouTab = ouTab;
    this.rangeBetCount = rangeBetCount;
    this.rangeButton = rangeButton;
    this.rangeLine = rangeLine;
    this.rangeNewTag = rangeNewTag;
    this.rangeTab = rangeTab;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShCategoriesTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated CardView receives no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShCategoriesTabBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CardView itself, not the parent; the
    // parent, when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.sh_categories_tab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent ends in
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShCategoriesTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the view that was missing.
    int id;
    // Lookups follow the field order, and each sets id before searching, so a null result breaks
    // straight to the throw with that id. For example, a root lacking both ou_new_tag and
    // range_tab stops at ou_new_tag, and range_tab is never searched.
    missingId: {
      id = R.id.clasic_button;
      TextView clasicButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clasicButton == null) {
        break missingId;
      }

      id = R.id.classic_bet_count;
      TextView classicBetCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (classicBetCount == null) {
        break missingId;
      }

      id = R.id.classic_line;
      LineAnimationView classicLine = (LineAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (classicLine == null) {
        break missingId;
      }

      id = R.id.classic_tab;
      ConstraintLayout classicTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (classicTab == null) {
        break missingId;
      }

      id = R.id.ou_bet_count;
      TextView ouBetCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ouBetCount == null) {
        break missingId;
      }

      id = R.id.ou_button;
      TextView ouButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ouButton == null) {
        break missingId;
      }

      id = R.id.ou_line;
      LineAnimationView ouLine = (LineAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ouLine == null) {
        break missingId;
      }

      // New-tag CardViews are looked up only for the ou and range groups, so the classic group
      // needs none to bind.
      id = R.id.ou_new_tag;
      CardView ouNewTag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ouNewTag == null) {
        break missingId;
      }

      id = R.id.ou_tab;
      ConstraintLayout ouTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ouTab == null) {
        break missingId;
      }

      id = R.id.range_bet_count;
      TextView rangeBetCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeBetCount == null) {
        break missingId;
      }

      id = R.id.range_button;
      TextView rangeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rangeButton == null) {
        break missingId;
      }

      id = R.id.range_line;
      LineAnimationView rangeLine = (LineAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (rangeLine == null) {
        break missingId;
      }

      id = R.id.range_new_tag;
      CardView rangeNewTag = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (rangeNewTag == null) {
        break missingId;
      }

      id = R.id.range_tab;
      ConstraintLayout rangeTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rangeTab == null) {
        break missingId;
      }

      // Runs only when all fourteen references are non-null; casting a root that is not a CardView
      // throws ClassCastException.
      return new ShCategoriesTabBinding((CardView) rootView, clasicButton, classicBetCount,
          classicLine, classicTab, ouBetCount, ouButton, ouLine, ouNewTag, ouTab, rangeBetCount,
          rangeButton, rangeLine, rangeNewTag, rangeTab);
    }
    // Reachable only via a break, because the block above ends in a return; the resource name
    // makes the message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
