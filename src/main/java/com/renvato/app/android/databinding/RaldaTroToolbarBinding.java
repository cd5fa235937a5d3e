/*
 * Binds a toolbar layout's navigation item, title and menu container within a view. The navigation
 * item is itself a toolbar menu item layout, so the view found for it is bound again with
 * ToolbarMenuItemBinding, which must find its own icon and red dot. As with the other merge
 * layouts, inflate attaches the views to the parent and binds that parent.
 */
package com.renvato.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Binding of layout/ralda_tro_toolbar.xml: a title between the navigation icon and the menu icons */
public final class RaldaTroToolbarBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * Holds the nested binding rather than a plain view, which gives direct access to the navigation
   * item's icon and red dot.
   */
  @NonNull public final ToolbarMenuItemBinding navigation;
  @NonNull public final TextView textTitle;
  @NonNull public final LinearLayout menu;

  private RaldaTroToolbarBinding(@NonNull View rootView, @NonNull ToolbarMenuItemBinding navigation, @NonNull TextView textTitle, @NonNull LinearLayout menu) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.textTitle = textTitle;
    this.menu = menu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent, which is this binding's root. */
  @NonNull
  public static RaldaTroToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.ralda_tro_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static RaldaTroToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the navigation item lacks its icon or red dot.
      // That happens before the title and menu are checked.
      ToolbarMenuItemBinding navigation = ToolbarMenuItemBinding.bind(navigationView);
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      return new RaldaTroToolbarBinding((View) rootView, navigation, textTitle, menu);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
