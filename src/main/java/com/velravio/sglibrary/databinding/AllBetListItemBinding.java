/*
 * Gives typed, non-null access to the views of the all_bet_list_item layout, whose root is a
 * MaterialCardView. Both inflate overloads end in bind, which is also the entry point for a view
 * that is already inflated. bind resolves twelve children by id, reuses the root as a thirteenth
 * field, and only then calls the private constructor. Every field is final, so once bind returns
 * the references never change and need no further lookups.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AllBetListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * it.
   */
  @NonNull
  public final MaterialCardView allUserParentLayout;

  @NonNull
  public final ConstraintLayout coeffLayout;

  @NonNull
  public final AppCompatTextView coeffValue;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView rocketImage;

  @NonNull
  public final ConstraintLayout rocketLayout;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final AppCompatTextView statusRocket;

  @NonNull
  public final ConstraintLayout wilLayout;

  @NonNull
  public final AppCompatTextView wilValue;

  @NonNull
  public final AppCompatImageView winImage;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that have been
   * checked.
   */
  private AllBetListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView allUserParentLayout, @NonNull ConstraintLayout coeffLayout,
      @NonNull AppCompatTextView coeffValue, @NonNull AppCompatTextView date,
      @NonNull ConstraintLayout dateLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatImageView rocketImage, @NonNull ConstraintLayout rocketLayout,
      @NonNull ConstraintLayout statusLayout, @NonNull AppCompatTextView statusRocket,
      @NonNull ConstraintLayout wilLayout, @NonNull AppCompatTextView wilValue,
      @NonNull AppCompatImageView winImage) {
    this.rootView = rootView;
    this.allUserParentLayout = allUserParentLayout;
    this.coeffLayout = coeffLayout;
    this.coeffValue = coeffValue;
    this.date = date;
    this.dateLayout = dateLayout;
    this.parentLayout = parentLayout;
    this.rocketImage = rocketImage;
    this.rocketLayout = rocketLayout;
    this.statusLayout = statusLayout;
    this.statusRocket = statusRocket;
    this.wilLayout = wilLayout;
    this.wilValue = wilValue;
    this.winImage = winImage;
  }

  /**
   * Returns the root as a MaterialCardView, which is narrower than the View type the interface
   * declares.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllBetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllBetListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here. With attachToRoot true the inflater would return parent,
    // and bind would then search the wrong view. parent still supplies layout params, and the view
    // is attached just below.
    View root = inflater.inflate(R.layout.all_bet_list_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllBetListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // skips the return and reaches the throw below.
    missingId: {
      // The root is cast rather than searched for, because the child lookup scans only the root's
      // descendants. A root of another type throws ClassCastException.
      MaterialCardView allUserParentLayout = (MaterialCardView) rootView;

      // id is set before each lookup, and the lookups run in a fixed order. So if both date and
      // win_image are absent, only date is reported.
      id = R.id.coeff_layout;
      ConstraintLayout coeffLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coeffLayout == null) {
        break missingId;
      }

      id = R.id.coeff_value;
      AppCompatTextView coeffValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coeffValue == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_layout;
      ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rocket_image;
      AppCompatImageView rocketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
        break missingId;
      }

      id = R.id.rocket_layout;
      ConstraintLayout rocketLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rocketLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_rocket;
      AppCompatTextView statusRocket = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusRocket == null) {
        break missingId;
      }

      id = R.id.wil_layout;
      ConstraintLayout wilLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (wilLayout == null) {
        break missingId;
      }

      id = R.id.wil_value;
      AppCompatTextView wilValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (wilValue == null) {
        break missingId;
      }

      id = R.id.win_image;
      AppCompatImageView winImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (winImage == null) {
        break missingId;
      }

      return new AllBetListItemBinding((MaterialCardView) rootView, allUserParentLayout,
          coeffLayout, coeffValue, date, dateLayout, parentLayout, rocketImage, rocketLayout,
          statusLayout, statusRocket, wilLayout, wilValue, winImage);
    }
    // The message carries the full package:type/entry name, so a missing win_image gives a message
    // ending in id/win_image. No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
