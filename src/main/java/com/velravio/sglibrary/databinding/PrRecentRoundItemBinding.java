/*
 * Binds the pr_recent_round_item layout, whose root is a MaterialCardView. It exposes typed final
 * fields for the blue, purple and red value texts, a date, and several ConstraintLayout sections,
 * including a fairness section. inflate builds the tree and passes its root to bind. bind finds
 * each child by id in a fixed order, throws naming the first absent one, and otherwise builds the
 * instance. The root is held only privately and reached through getRoot, while parentLayout is
 * looked up as a child rather than taken from the root.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrRecentRoundItemBinding implements ViewBinding {
  /**
   * Root card; no public field refers to it, so getRoot is the only access.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout blueLayout;

  @NonNull
  public final AppCompatTextView blueValue;

  @NonNull
  public final ConstraintLayout coeffLayout;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ConstraintLayout fairnessLayout;

  /**
   * Looked up by the parent_layout id under the root, not the MaterialCardView returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView purpleValue;

  @NonNull
  public final AppCompatTextView redRocket;

  /**
   * Private, so only bind creates instances, after checking every view.
   */
  private PrRecentRoundItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout blueLayout, @NonNull AppCompatTextView blueValue,
      @NonNull ConstraintLayout coeffLayout, @NonNull AppCompatTextView date,
      @NonNull ConstraintLayout dateLayout, @NonNull ConstraintLayout fairnessLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView purpleValue,
      @NonNull AppCompatTextView redRocket) {
    this.rootView = rootView;
    this.blueLayout = blueLayout;
    this.blueValue = blueValue;
    this.coeffLayout = coeffLayout;
    this.date = date;
    this.dateLayout = dateLayout;
    this.fairnessLayout = fairnessLayout;
    this.parentLayout = parentLayout;
    this.purpleValue = purpleValue;
    this.redRocket = redRocket;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrRecentRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the caller attaches the root itself and no container layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrRecentRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the card root, while a given parent supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.pr_recent_round_item, parent, false);
    // parent must be non-null here. The add happens after inflation, so bind receives the card
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrRecentRoundItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it identifies the missing view.
    int id;
    // A break leaves this block for the error path, while a full pass returns from inside it.
    missingId: {
      id = R.id.blue_layout;
      ConstraintLayout blueLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueLayout == null) {
        break missingId;
      }

      id = R.id.blue_value;
      AppCompatTextView blueValue = ViewBindings.findChildViewById(rootView, id);
      if (blueValue == null) {
        break missingId;
      }

      id = R.id.coeff_layout;
      ConstraintLayout coeffLayout = ViewBindings.findChildViewById(rootView, id);
      if (coeffLayout == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.fairness_layout;
      ConstraintLayout fairnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (fairnessLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.purple_value;
      AppCompatTextView purpleValue = ViewBindings.findChildViewById(rootView, id);
      if (purpleValue == null) {
        break missingId;
      }

      id = R.id.red_rocket;
      AppCompatTextView redRocket = ViewBindings.findChildViewById(rootView, id);
      if (redRocket == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only after all lookups, so a missing child is
      // reported before a wrong root type.
      return new PrRecentRoundItemBinding((MaterialCardView) rootView, blueLayout, blueValue,
          coeffLayout, date, dateLayout, fairnessLayout, parentLayout, purpleValue, redRocket);
    }
    // Runs only on a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
