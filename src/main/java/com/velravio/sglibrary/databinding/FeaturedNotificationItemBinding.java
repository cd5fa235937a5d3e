/*
 * Wraps featured_notification_item, a ConstraintLayout with two TextViews exposed as
 * noticationName and noticationNumber. inflate creates the tree, and bind looks up both views
 * under the root. If either is missing, bind throws a NullPointerException with the resource name
 * of the first one not found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noticationName;

  @NonNull
  public final TextView noticationNumber;

  private FeaturedNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noticationName, @NonNull TextView noticationNumber) {
    this.rootView = rootView;
    this.noticationName = noticationName;
    this.noticationNumber = noticationNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent shapes only the layout params. Attachment
    // happens through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.featured_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name is looked up before the number. If both are missing, only notication_name is
      // reported, since the first break ends the search.
      id = R.id.notication_name;
      TextView noticationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticationName == null) {
        break missingId;
      }

      id = R.id.notication_number;
      TextView noticationNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticationNumber == null) {
        break missingId;
      }

      // The cast means a root other than a ConstraintLayout throws ClassCastException here, after
      // both children were already found.
      return new FeaturedNotificationItemBinding((ConstraintLayout) rootView, noticationName,
          noticationNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
