/*
 * Wraps one level indicator item: a LinearLayoutCompat root with an ImageView exposed as
 * indicatorItem. inflate creates the item and passes it to bind, which finds the image, wraps it
 * with the root, or throws, naming the ID, when the image is absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedblackListItemLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView indicatorItem;

  private RedblackListItemLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView indicatorItem) {
    this.rootView = rootView;
    this.indicatorItem = indicatorItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackListItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so root layout attributes that need parent LayoutParams are not
    // applied, and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackListItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; addView below handles attachment only when asked, and
    // requires a non-null parent then.
    View root = inflater.inflate(R.layout.redblack_list_item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackListItemLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_item;
      // Any ImageView subclass passes this cast; another view type under indicator_item throws
      // ClassCastException.
      ImageView indicatorItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after the image is found.
      return new RedblackListItemLevelBinding((LinearLayoutCompat) rootView, indicatorItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
