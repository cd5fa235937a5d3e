/*
 * Binds the sg_free_bet_gift_dialog_v2 layout to typed fields. inflate builds the view tree from
 * the layout resource and hands the root to bind, which looks up six child views by id and passes
 * them with the root to the private constructor. All fields are final and set once, so a binding
 * describes exactly one inflated tree. The root must be a CoordinatorLayout and every child must
 * exist with its declared type; otherwise bind throws rather than return a partial binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgFreeBetGiftDialogV2Binding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView giftItemList;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView waterMark;

  private SgFreeBetGiftDialogV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView giftItemList,
      @NonNull ConstraintLayout layout, @NonNull SpinKitView loader, @NonNull TextView title,
      @NonNull ImageView waterMark) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.giftItemList = giftItemList;
    this.layout = layout;
    this.loader = loader;
    this.title = title;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFreeBetGiftDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFreeBetGiftDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is only used so the inflater can build matching layout params; attaching is left
    // to addView below. A null parent is fine when attachToParent is false, but with true it fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.sg_free_bet_gift_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFreeBetGiftDialogV2Binding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that was not found
    // and skips every later id. If close_icon is found but gift_item_list is not, the block exits
    // with id equal to R.id.gift_item_list.
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.gift_item_list;
      RecyclerView giftItemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftItemList == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.water_mark;
      ImageView waterMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new SgFreeBetGiftDialogV2Binding((CoordinatorLayout) rootView, closeIcon,
          giftItemList, layout, loader, title, waterMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, such as "...:id/gift_item_list" in the case
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
