/*
 * Binds the views of the sg_betchip_container layout, which is inflated straight into a
 * caller-given parent so that the parent itself becomes the binding's root. inflate attaches the
 * layout's views to the parent and passes the parent to bind. bind looks up six required views by
 * id in a fixed order, and either builds a binding holding all of them or throws, naming the first
 * one it could not find.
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

public final class SgBetchipContainerBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the parent, not a newly created view, and
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView betchipListview;

  @NonNull
  public final View container;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView minAmount;

  @NonNull
  public final ConstraintLayout minMaxLayout;

  @NonNull
  public final CircularCardView roundedBetContainerLinear;

  private SgBetchipContainerBinding(@NonNull View rootView, @NonNull RecyclerView betchipListview,
      @NonNull View container, @NonNull ConstraintLayout main, @NonNull TextView minAmount,
      @NonNull ConstraintLayout minMaxLayout,
      @NonNull CircularCardView roundedBetContainerLinear) {
    this.rootView = rootView;
    this.betchipListview = betchipListview;
    this.container = container;
    this.main = main;
    this.minAmount = minAmount;
    this.minMaxLayout = minMaxLayout;
    this.roundedBetContainerLinear = roundedBetContainerLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgBetchipContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflation despite the annotation, so a caller that passes null gets a
    // NullPointerException with the message parent and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload with a non-null parent attaches the new views to parent, which is why
    // parent is what bind searches next.
    inflater.inflate(R.layout.sg_betchip_container, parent);
    return bind(parent);
  }

  @NonNull
  public static SgBetchipContainerBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // id is set before each lookup: if betchip_listview is found but container is not, the block
      // exits with id equal to R.id.container and the last four views are never searched.
      id = R.id.betchip_listview;
      RecyclerView betchipListview = ViewBindings.findChildViewById(rootView, id);
      if (betchipListview == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.min_amount;
      TextView minAmount = ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.min_max_layout;
      ConstraintLayout minMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (minMaxLayout == null) {
        break missingId;
      }

      id = R.id.rounded_bet_container_linear;
      CircularCardView roundedBetContainerLinear = ViewBindings.findChildViewById(rootView, id);
      if (roundedBetContainerLinear == null) {
        break missingId;
      }

      return new SgBetchipContainerBinding(rootView, betchipListview, container, main, minAmount,
          minMaxLayout, roundedBetContainerLinear);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
