/*
 * Binds the layout sg_spr_layout_key_board. Unlike the other bindings here, it is inflated
 * straight into a parent: inflate adds the layout's views to the given ViewGroup, and bind then
 * searches that parent for ten required children. The parent, not a view from the layout, becomes
 * the root returned by getRoot, which is why rootView is a plain View and is never cast. A missing
 * id stops binding with an exception that names it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSprLayoutKeyBoardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, this is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView defaultStakeCheckbox;

  @NonNull
  public final LinearLayout defaultStakeContainer;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrameLayout layoutUpperSpace;

  @NonNull
  public final AppCompatTextView quickBtn1;

  @NonNull
  public final AppCompatTextView quickBtn2;

  @NonNull
  public final AppCompatTextView quickBtn3;

  @NonNull
  public final LinearLayout quickToolBar;

  @NonNull
  public final View quickToolBarDivider;

  @NonNull
  public final RecyclerView recyclerView;

  private SgSprLayoutKeyBoardBinding(@NonNull View rootView,
      @NonNull ImageView defaultStakeCheckbox, @NonNull LinearLayout defaultStakeContainer,
      @NonNull TextView done, @NonNull FrameLayout layoutUpperSpace,
      @NonNull AppCompatTextView quickBtn1, @NonNull AppCompatTextView quickBtn2,
      @NonNull AppCompatTextView quickBtn3, @NonNull LinearLayout quickToolBar,
      @NonNull View quickToolBarDivider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.defaultStakeCheckbox = defaultStakeCheckbox;
    this.defaultStakeContainer = defaultStakeContainer;
    this.done = done;
    this.layoutUpperSpace = layoutUpperSpace;
    this.quickBtn1 = quickBtn1;
    this.quickBtn2 = quickBtn2;
    this.quickBtn3 = quickBtn3;
    this.quickToolBar = quickToolBar;
    this.quickToolBarDivider = quickToolBarDivider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent and always attaches to it; this binding has no way to inflate detached.
   */
  @NonNull
  public static SgSprLayoutKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException with message
    // parent, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent. The
    // result is therefore ignored, and bind is given parent directly.
    inflater.inflate(R.layout.sg_spr_layout_key_board, parent);
    // bind searches all of parent's children in order. If parent already held views with one of
    // these ids, those may be found instead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static SgSprLayoutKeyBoardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.default_stake_checkbox;
      ImageView defaultStakeCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultStakeCheckbox == null) {
        break missingId;
      }

      id = R.id.default_stake_container;
      LinearLayout defaultStakeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultStakeContainer == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.layout_upper_space;
      FrameLayout layoutUpperSpace = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUpperSpace == null) {
        break missingId;
      }

      id = R.id.quick_btn_1;
      AppCompatTextView quickBtn1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickBtn1 == null) {
        break missingId;
      }

      id = R.id.quick_btn_2;
      AppCompatTextView quickBtn2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickBtn2 == null) {
        break missingId;
      }

      id = R.id.quick_btn_3;
      AppCompatTextView quickBtn3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quickBtn3 == null) {
        break missingId;
      }

      id = R.id.quick_tool_bar;
      LinearLayout quickToolBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quickToolBar == null) {
        break missingId;
      }

      id = R.id.quick_tool_bar_divider;
      // No cast: the divider is kept as a plain View, so any view type with this id is accepted.
      View quickToolBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickToolBarDivider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this works for any parent type given to inflate.
      return new SgSprLayoutKeyBoardBinding(rootView, defaultStakeCheckbox, defaultStakeContainer,
          done, layoutUpperSpace, quickBtn1, quickBtn2, quickBtn3, quickToolBar, quickToolBarDivider,
          recyclerView);
    }
    // Example: if quick_btn_2 is absent, id still holds R.id.quick_btn_2. Later ids such as
    // quick_btn_3 are never checked, even if they are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
