/*
 * Gives typed access to five child views of the R.layout.sg_free_bet_gift_dialog tree, whose root
 * is a CoordinatorLayout. inflate builds the tree, optionally adds it to a parent, and passes it
 * to bind. bind looks up close_icon, gift_item_list, layout, title and water_mark in that order
 * and calls the private constructor only when all five are found, so every field of a returned
 * instance holds a view.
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

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgFreeBetGiftDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView giftItemList;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView waterMark;

  private SgFreeBetGiftDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView giftItemList,
      @NonNull ConstraintLayout layout2, @NonNull TextView title, @NonNull ImageView waterMark) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.giftItemList = giftItemList;
    this.layout2 = layout2;
    this.title = title;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgFreeBetGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgFreeBetGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the dialog's own root is returned and bound; attaching is done
    // by hand, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sg_free_bet_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgFreeBetGiftDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // If title is missing, for example, close_icon, gift_item_list and layout are found, id is
    // left at R.id.title, and the error below names that resource.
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

      // R.id.layout is stored under the name layout2.
      id = R.id.layout;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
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

      // The CoordinatorLayout cast comes after all five lookups, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new SgFreeBetGiftDialogBinding((CoordinatorLayout) rootView, closeIcon, giftItemList,
          layout2, title, waterMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
