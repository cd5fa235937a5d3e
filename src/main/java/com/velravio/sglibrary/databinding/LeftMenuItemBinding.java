/*
 * Binds the left_menu_item layout, whose toggle_button child is bound again by
 * SgToggleButtonBinding, so callers reach that control through the toggleButton field instead of a
 * raw view. inflate creates the tree and calls bind. bind finds the icon, its container and the
 * label by id, then finds the toggle view and passes it to SgToggleButtonBinding.bind. If any of
 * these four ids is missing, bind throws a NullPointerException that names it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LeftMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconMenu;

  @NonNull
  public final LinearLayoutCompat iconMenuLayout;

  @NonNull
  public final TextView menuTxt;

  /**
   * A nested binding rather than a view; its root is the view found under toggle_button, and its
   * own fields give access to what lies inside that view.
   */
  @NonNull
  public final SgToggleButtonBinding toggleButton;

  private LeftMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconMenu, @NonNull LinearLayoutCompat iconMenuLayout,
      @NonNull TextView menuTxt, @NonNull SgToggleButtonBinding toggleButton) {
    this.rootView = rootView;
    this.iconMenu = iconMenu;
    this.iconMenuLayout = iconMenuLayout;
    this.menuTxt = menuTxt;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.left_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_menu;
      AppCompatImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.icon_menu_layout;
      LinearLayoutCompat iconMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconMenuLayout == null) {
        break missingId;
      }

      id = R.id.menu_txt;
      TextView menuTxt = ViewBindings.findChildViewById(rootView, id);
      if (menuTxt == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      // Held as a plain View because only its presence under this id is checked here; its inner
      // structure is left to the nested bind.
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view, and
      // only after the other three lookups have passed.
      SgToggleButtonBinding binding_toggleButton = SgToggleButtonBinding.bind(toggleButton);

      return new LeftMenuItemBinding((ConstraintLayout) rootView, iconMenu, iconMenuLayout,
          menuTxt, binding_toggleButton);
    }
    // Only this binding's own ids reach this point; an exception thrown inside the nested bind
    // passes straight out of this method and does not come through this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
