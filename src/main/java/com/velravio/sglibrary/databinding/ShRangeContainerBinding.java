/*
 * Binds the sh_range_container layout, whose root is a CardView, to typed fields. The fields are
 * its two RangeComponent views, a nested binding for the tab view and a plain view. inflate
 * creates the tree and passes the root to bind. bind resolves each child by id in order and either
 * returns the filled binding or throws naming the first id it could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.velravio.aggregator.R;
import com.velravio.sportyherov1.components.RangeComponent;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShRangeContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RangeComponent rangeComponent1;

  @NonNull
  public final RangeComponent rangeComponent2;

  /**
   * Nested binding produced by ShTabOuBinding.bind from the view with id tab_button, not that view
   * itself.
   */
  @NonNull
  public final ShTabOuBinding tabButton;

  @NonNull
  public final View view1;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private ShRangeContainerBinding(@NonNull CardView rootView,
      @NonNull RangeComponent rangeComponent1, @NonNull RangeComponent rangeComponent2,
      @NonNull ShTabOuBinding tabButton, @NonNull View view1) {
    this.rootView = rootView;
    this.rangeComponent1 = rangeComponent1;
    this.rangeComponent2 = rangeComponent2;
    this.tabButton = tabButton;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShRangeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShRangeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the return value, which bind then casts to
    // CardView; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sh_range_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShRangeContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the lookup in progress, so after a break it holds the missing view's id. If
      // range_component2 is absent, the message names it, and tab_button and view_1 are not
      // searched.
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
      // An exception from this nested bind passes out unchanged, without the missing-id message
      // below.
      ShTabOuBinding binding_tabButton = ShTabOuBinding.bind(tabButton);

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ShRangeContainerBinding((CardView) rootView, rangeComponent1, rangeComponent2,
          binding_tabButton, view1);
    }
    // Reached only via a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
