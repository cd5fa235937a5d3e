/*
 * Binds the bet chip container layout, inflated directly into a parent the caller supplies, to
 * typed fields. inflate adds the layout's views to that parent and binds the parent, so getRoot
 * returns the caller's container. bind finds seven child views by id in a fixed order, covering a
 * RecyclerView, the min and max amount texts with their layouts, and a CircularCardView. The first
 * missing id ends the lookups with a NullPointerException naming that resource.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;
import com.velravio.commons.utils.CircularCardView;

public final class SgBetChipContainerSoldevoBinding implements ViewBinding {
  /**
   * Plain View and never cast, so it may be the caller's parent or any view that contains all
   * seven ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView betchipListview;

  /**
   * A child ConstraintLayout found by the id main; it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final ConstraintLayout maxLayout;

  @NonNull
  public final TextView minAmount;

  @NonNull
  public final ConstraintLayout minLayout;

  @NonNull
  public final CircularCardView roundedBetContainerLinear;

  /**
   * Private; only bind constructs this, after all seven views are found.
   */
  private SgBetChipContainerSoldevoBinding(@NonNull View rootView,
      @NonNull RecyclerView betchipListview, @NonNull ConstraintLayout main,
      @NonNull TextView maxAmount, @NonNull ConstraintLayout maxLayout,
      @NonNull TextView minAmount, @NonNull ConstraintLayout minLayout,
      @NonNull CircularCardView roundedBetContainerLinear) {
    this.rootView = rootView;
    this.betchipListview = betchipListview;
    this.main = main;
    this.maxAmount = maxAmount;
    this.maxLayout = maxLayout;
    this.minAmount = minAmount;
    this.minLayout = minLayout;
    this.roundedBetContainerLinear = roundedBetContainerLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only offered with a parent because the views are added into an existing container, not
   * returned as a standalone tree.
   */
  @NonNull
  public static SgBetChipContainerSoldevoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", since @NonNull does not stop null at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the result is not used because bind finds the
    // children by searching under parent.
    inflater.inflate(R.layout.sg_bet_chip_container_soldevo, parent);
    return bind(parent);
  }

  /**
   * Lookups run in a fixed order, so if several views are missing, only the first one in that
   * order is reported.
   */
  @NonNull
  public static SgBetChipContainerSoldevoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves the failing id in place for the
      // message.
      id = R.id.betchip_listview;
      RecyclerView betchipListview = ViewBindings.findChildViewById(rootView, id);
      if (betchipListview == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.max_amount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.max_layout;
      ConstraintLayout maxLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxLayout == null) {
        break missingId;
      }

      id = R.id.min_amount;
      TextView minAmount = ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.min_layout;
      ConstraintLayout minLayout = ViewBindings.findChildViewById(rootView, id);
      if (minLayout == null) {
        break missingId;
      }

      id = R.id.rounded_bet_container_linear;
      CircularCardView roundedBetContainerLinear = ViewBindings.findChildViewById(rootView, id);
      if (roundedBetContainerLinear == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is stored without a cast.
      return new SgBetChipContainerSoldevoBinding(rootView, betchipListview, main, maxAmount,
          maxLayout, minAmount, minLayout, roundedBetContainerLinear);
    }
    // Runs only after a break. For example, a missing min_layout ends here with id equal to
    // R.id.min_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
