/*
 * Maps the views of the sh_range_container_v2 layout to typed fields. The fields are two
 * RangeComponent views from the sportyherov2 package, a nested ShTabOuV2Binding for the tab and a
 * plain view. inflate builds the tree and passes its root to bind. bind looks up each child by id
 * in a fixed order and returns the binding, or throws naming the first missing id. Unlike
 * ShRangeContainerBinding, the root here is a ConstraintLayout rather than a CardView.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.sportyherov2.components.RangeComponent;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShRangeContainerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RangeComponent rangeComponent1;

  @NonNull
  public final RangeComponent rangeComponent2;

  /**
   * Nested binding made from the view with id tab_button, so the tab's children are reached
   * through it.
   */
  @NonNull
  public final ShTabOuV2Binding tabButton;

  @NonNull
  public final View view1;

  /**
   * Private; bind is the only caller, and it calls this only once all four children are found.
   */
  private ShRangeContainerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RangeComponent rangeComponent1, @NonNull RangeComponent rangeComponent2,
      @NonNull ShTabOuV2Binding tabButton, @NonNull View view1) {
    this.rootView = rootView;
    this.rangeComponent1 = rangeComponent1;
    this.rangeComponent2 = rangeComponent2;
    this.tabButton = tabButton;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRangeContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRangeContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to ConstraintLayout; a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.sh_range_container_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRangeContainerV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is set before each lookup, a break leaves it naming the absent view. If
      // range_component1 is missing, the message names it and the other three lookups never run.
      id = R.id.range_component1;
      RangeComponent rangeComponent1 = (RangeComponent) ViewBindings.findChildViewById(rootView, id);
      if (rangeComponent1 == null) {
        break missingId;
      }

      id = R.id.range_component2;
      RangeComponent rangeComponent2 = (RangeComponent) ViewBindings.findChildViewById(rootView, id);
      if (rangeComponent2 == null) {
        break missingId;
      }

      id = R.id.tab_button;
      View tabButton = ViewBindings.findChildViewById(rootView, id);
      if (tabButton == null) {
        break missingId;
      }
      // Any exception from ShTabOuV2Binding.bind passes out unchanged, skipping the missing-id
      // message.
      ShTabOuV2Binding binding_tabButton = ShTabOuV2Binding.bind(tabButton);

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ShRangeContainerV2Binding((ConstraintLayout) rootView, rangeComponent1,
          rangeComponent2, binding_tabButton, view1);
    }
    // Reached only by a break; the full resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
