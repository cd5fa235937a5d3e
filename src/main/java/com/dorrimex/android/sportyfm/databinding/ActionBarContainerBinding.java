/*
 * Binds the action bar row layout, whose LinearLayout root holds back, title, navigate, primary
 * action and close texts and a divider. inflate creates the row and hands it to bind, which looks
 * up each child by id in a fixed order and builds the binding only when all six are found. Other
 * bindings in this package call bind on a row they find by id, so the cast to LinearLayout and the
 * checks here apply to those rows too.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;

/** Binding of layout/action_bar_container.xml: the back, title, link and close row of the media screens */
public final class ActionBarContainerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView backButton;
  @NonNull public final TextView titleView;
  @NonNull public final TextView navigateText;
  @NonNull public final TextView primaryAction;
  @NonNull public final TextView closeButton;
  @NonNull public final View divider;

  private ActionBarContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView titleView, @NonNull TextView navigateText, @NonNull TextView primaryAction, @NonNull TextView closeButton, @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.navigateText = navigateText;
    this.primaryAction = primaryAction;
    this.closeButton = closeButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens below, so the
    // view is added once. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the failing view's id, which is reported below
    // by resource name; e.g. a row with back_button but no title_view throws naming title_view.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.navigate_text;
      TextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }
      id = R.id.primary_action;
      TextView primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, including when the
      // row is bound from another layout's view.
      return new ActionBarContainerBinding((LinearLayout) rootView, backButton, titleView, navigateText, primaryAction, closeButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
