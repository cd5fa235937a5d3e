/*
 * Binds the sh_categories_tab_v2 layout, rooted in a ConstraintLayout, to typed references for
 * fifteen required child views. They fall into three tabs named classic, ou and range, and each
 * tab has the same five parts: a button text, a bet count text, an ImageView glow, a
 * LineAnimationView and a ConstraintLayout container. Inflating through either overload ends in
 * bind, which can also be used directly on a root inflated elsewhere. Every lookup must succeed
 * before the constructor runs, so a binding either holds all fifteen views or is never created,
 * and its fields stay fixed from then on.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.commons.utils.LineAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShCategoriesTabV2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout; it shares its type with the tab
   * containers but is the layout root, not any one tab.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clasicButton;

  @NonNull
  public final TextView classicBetCount;

  @NonNull
  public final ImageView classicGlow;

  @NonNull
  public final LineAnimationView classicLine;

  @NonNull
  public final ConstraintLayout classicTab;

  @NonNull
  public final TextView ouBetCount;

  @NonNull
  public final TextView ouButton;

  @NonNull
  public final ImageView ouGlow;

  @NonNull
  public final LineAnimationView ouLine;

  @NonNull
  public final ConstraintLayout ouTab;

  @NonNull
  public final TextView rangeBetCount;

  @NonNull
  public final TextView rangeButton;

  @NonNull
  public final ImageView rangeGlow;

  @NonNull
  public final LineAnimationView rangeLine;

  @NonNull
  public final ConstraintLayout rangeTab;

  private ShCategoriesTabV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clasicButton, @NonNull TextView classicBetCount,
      @NonNull ImageView classicGlow, @NonNull LineAnimationView classicLine,
      @NonNull ConstraintLayout classicTab, @NonNull TextView ouBetCount,
      @NonNull TextView ouButton, @NonNull ImageView ouGlow, @NonNull LineAnimationView ouLine,
      @NonNull ConstraintLayout ouTab, @NonNull TextView rangeBetCount,
      @NonNull TextView rangeButton, @NonNull ImageView rangeGlow,
      @NonNull LineAnimationView rangeLine, @NonNull ConstraintLayout rangeTab) {
    this.rootView = rootView;
    this.clasicButton = clasicButton;
    this.classicBetCount = classicBetCount;
    this.classicGlow = classicGlow;
    this.classicLine = classicLine;
    this.classicTab = classicTab;
    this.ouBetCount = ouBetCount;
    this.ouButton = ouButton;
    this.ouGlow = ouGlow;
    this.ouLine = ouLine;
    this.ouTab = ouTab;
    this.rangeBetCount = rangeBetCount;
    this.rangeButton = rangeButton;
    this.rangeGlow = rangeGlow;
    this.rangeLine = rangeLine;
    this.rangeTab = rangeTab;
  }

  /**
   * Overrides the interface method with the narrower ConstraintLayout return type, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShCategoriesTabV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShCategoriesTabV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root itself; a non-null parent only
    // lends layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.sh_categories_tab_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShCategoriesTabV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the view that was missing.
    int id;
    // Each step stores the id first, then searches, and on null it breaks out to the throw, so
    // later ids are not looked up. With classic_glow and ou_glow both absent, the search stops at
    // classic_glow, third in order, and the error names only that one.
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

      id = R.id.classic_glow;
      ImageView classicGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (classicGlow == null) {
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

      // Every tab's glow is required, so a root lacking ou_glow fails here even if the other tabs
      // are complete.
      id = R.id.ou_glow;
      ImageView ouGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ouGlow == null) {
        break missingId;
      }

      id = R.id.ou_line;
      LineAnimationView ouLine = (LineAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ouLine == null) {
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

      id = R.id.range_glow;
      ImageView rangeGlow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rangeGlow == null) {
        break missingId;
      }

      id = R.id.range_line;
      LineAnimationView rangeLine = (LineAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (rangeLine == null) {
        break missingId;
      }

      id = R.id.range_tab;
      ConstraintLayout rangeTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rangeTab == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views; a root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      return new ShCategoriesTabV2Binding((ConstraintLayout) rootView, clasicButton,
          classicBetCount, classicGlow, classicLine, classicTab, ouBetCount, ouButton, ouGlow,
          ouLine, ouTab, rangeBetCount, rangeButton, rangeGlow, rangeLine, rangeTab);
    }
    // Only a break reaches here, since the labelled block otherwise returns; getResourceName
    // converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
