/*
 * Wraps the top_win_list_item card layout in an object that holds typed references to its thirteen
 * child views and the card root, so callers can reach them without repeated lookups. Callers go
 * through either inflate overload, which inflates the layout and hands the root to bind. bind
 * resolves every id under the root, fails with the first missing id, and otherwise calls the
 * private constructor. getRoot gives back the card for use as the row view.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every reference is final and set once in the constructor, so one instance stays tied to exactly
 * one inflated card for its whole life.
 */
public final class TopWinListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout coeffLayout;

  @NonNull
  public final AppCompatTextView coeffValue;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ConstraintLayout nameLayout;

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

  /**
   * Private, so bind is the only way to build an instance, and bind checks every view for null
   * before calling it.
   */
  private TopWinListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout coeffLayout, @NonNull AppCompatTextView coeffValue,
      @NonNull AppCompatTextView date, @NonNull ConstraintLayout dateLayout,
      @NonNull AppCompatTextView name, @NonNull ConstraintLayout nameLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatImageView rocketImage,
      @NonNull ConstraintLayout rocketLayout, @NonNull ConstraintLayout statusLayout,
      @NonNull AppCompatTextView statusRocket, @NonNull ConstraintLayout wilLayout,
      @NonNull AppCompatTextView wilValue) {
    this.rootView = rootView;
    this.coeffLayout = coeffLayout;
    this.coeffValue = coeffValue;
    this.date = date;
    this.dateLayout = dateLayout;
    this.name = name;
    this.nameLayout = nameLayout;
    this.parentLayout = parentLayout;
    this.rocketImage = rocketImage;
    this.rocketLayout = rocketLayout;
    this.statusLayout = statusLayout;
    this.statusRocket = statusRocket;
    this.wilLayout = wilLayout;
    this.wilValue = wilValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopWinListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned View is the card itself rather than the
    // parent; attaching is then done by hand below. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.top_win_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated card whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static TopWinListItemBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first missing one breaks out and is reported by id.
    int id;
    // A break from this labeled block skips the return and lands at the error path, with id still
    // holding the id whose lookup failed.
    missingId: {
      // id is reassigned before each lookup so that, on failure, it names that exact view.
      id = R.id.coeff_layout;
      // findChildViewById searches the root's descendants, so the view may sit at any depth under
      // the card.
      ConstraintLayout coeffLayout = ViewBindings.findChildViewById(rootView, id);
      if (coeffLayout == null) {
        break missingId;
      }

      id = R.id.coeff_value;
      AppCompatTextView coeffValue = ViewBindings.findChildViewById(rootView, id);
      if (coeffValue == null) {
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

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rocket_image;
      AppCompatImageView rocketImage = ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
        break missingId;
      }

      id = R.id.rocket_layout;
      ConstraintLayout rocketLayout = ViewBindings.findChildViewById(rootView, id);
      if (rocketLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_rocket;
      AppCompatTextView statusRocket = ViewBindings.findChildViewById(rootView, id);
      if (statusRocket == null) {
        break missingId;
      }

      id = R.id.wil_layout;
      ConstraintLayout wilLayout = ViewBindings.findChildViewById(rootView, id);
      if (wilLayout == null) {
        break missingId;
      }

      id = R.id.wil_value;
      AppCompatTextView wilValue = ViewBindings.findChildViewById(rootView, id);
      if (wilValue == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null views.
      return new TopWinListItemBinding((MaterialCardView) rootView, coeffLayout, coeffValue, date,
          dateLayout, name, nameLayout, parentLayout, rocketImage, rocketLayout, statusLayout,
          statusRocket, wilLayout, wilValue);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of these ids therefore fails here, at bind time, rather than later when
    // a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
