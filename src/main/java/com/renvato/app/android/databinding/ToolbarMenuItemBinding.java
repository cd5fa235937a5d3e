/*
 * Binds a toolbar menu item layout, with a FrameLayout root, to its icon and red-dot views. It can
 * be inflated alone or into a parent. RaldaTroToolbarBinding also binds it for its navigation
 * item, where bind receives a view that is already inflated.
 */
package com.renvato.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Binding of layout/toolbar_menu_item.xml: one icon of a toolbar, with its red dot */
public final class ToolbarMenuItemBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView imageIcon;
  @NonNull public final View imageRedDot;

  private ToolbarMenuItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageIcon, @NonNull View imageRedDot) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageRedDot = imageRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout parameters resolve against parent,
    // while attaching stays optional. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.toolbar_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path can name whichever view was missing.
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }
      id = R.id.image_red_dot;
      View imageRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imageRedDot == null) {
        break missingId;
      }
      // bind must be given this layout's FrameLayout root. Any other root type fails at this cast.
      return new ToolbarMenuItemBinding((FrameLayout) rootView, imageIcon, imageRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
