/*
 * Binds the reminders list layout under a LinearLayout root: an action bar row, a ConstraintLayout
 * title bar, a ToggleButton, a swipe-to-refresh container, a RecyclerView, and nested loading and
 * error views. inflate creates the layout and calls bind. bind looks up the seven children in
 * order, binds the nested ones through their own bind methods, and throws naming the first id it
 * cannot find.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;

/** Binding of layout/spm_fragment_notification_list.xml: my TV programme reminders */
public final class SpmFragmentNotificationListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * This row is bound from the id action_bar, unlike the detail pages, whose row is found under
   * header.
   */
  @NonNull public final ActionBarContainerBinding actionBar;
  @NonNull public final ConstraintLayout programTitleBar;
  @NonNull public final ToggleButton toggleButton;
  @NonNull public final SwipeRefreshLayout swipeToRefresh;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final SpmLoadingBinding listLoadingView;
  @NonNull public final SpmMessageBinding listErrorView;

  private SpmFragmentNotificationListBinding(@NonNull LinearLayout rootView, @NonNull ActionBarContainerBinding actionBar, @NonNull ConstraintLayout programTitleBar, @NonNull ToggleButton toggleButton, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RecyclerView recyclerView, @NonNull SpmLoadingBinding listLoadingView, @NonNull SpmMessageBinding listErrorView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.programTitleBar = programTitleBar;
    this.toggleButton = toggleButton;
    this.swipeToRefresh = swipeToRefresh;
    this.recyclerView = recyclerView;
    this.listLoadingView = listLoadingView;
    this.listErrorView = listErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmFragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmFragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the view when asked, and
    // fails when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.spm_fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmFragmentNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding its id, so the first absent view in this order is
    // reported; e.g. a layout with action_bar but no program_title_bar throws naming
    // program_title_bar.
    missingId: {
      id = R.id.action_bar;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }
      // The row must be a LinearLayout with its six children; otherwise the nested bind throws
      // before program_title_bar is looked up.
      ActionBarContainerBinding actionBar = ActionBarContainerBinding.bind(actionBarView);
      id = R.id.program_title_bar;
      ConstraintLayout programTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (programTitleBar == null) {
        break missingId;
      }
      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }
      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.list_loading_view;
      View listLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (listLoadingViewView == null) {
        break missingId;
      }
      // The loading and error views are bound as they are found, so a fault in the loading view is
      // thrown before list_error_view is checked.
      SpmLoadingBinding listLoadingView = SpmLoadingBinding.bind(listLoadingViewView);
      id = R.id.list_error_view;
      View listErrorViewView = ViewBindings.findChildViewById(rootView, id);
      if (listErrorViewView == null) {
        break missingId;
      }
      SpmMessageBinding listErrorView = SpmMessageBinding.bind(listErrorViewView);
      // This line is reached only when every lookup and nested bind succeeded; the cast requires a
      // LinearLayout root.
      return new SpmFragmentNotificationListBinding((LinearLayout) rootView, actionBar, programTitleBar, toggleButton, swipeToRefresh, recyclerView, listLoadingView, listErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
