/*
 * Binds the child views of the fh_container_chips layout to final fields: a CardView, a
 * ComposeView, a RecyclerView, a plain View, and text and image views. The inflate overloads
 * inflate the layout and hand the root to bind. bind resolves each id in a fixed order and returns
 * the holder, or throws a NullPointerException naming the first absent id. The root is exposed
 * only through getRoot; no field holds it under another name.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class FhContainerChipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clObviVo;

  /**
   * Kept as the ComposeView itself; bind sets no content on it.
   */
  @NonNull
  public final ComposeView composeObviVo;

  /**
   * Typed as a ConstraintLayout, not an image; the image inside it is bound separately as
   * ivStakeArrowImage.
   */
  @NonNull
  public final ConstraintLayout ivStakeArrow;

  @NonNull
  public final AppCompatImageView ivStakeArrowImage;

  @NonNull
  public final RecyclerView rvBetChips;

  @NonNull
  public final View scrollBlocker;

  @NonNull
  public final AppCompatTextView tvSelectStakes;

  /**
   * Private; instances come only from bind, after all seven children have been found.
   */
  private FhContainerChipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clObviVo, @NonNull ComposeView composeObviVo,
      @NonNull ConstraintLayout ivStakeArrow, @NonNull AppCompatImageView ivStakeArrowImage,
      @NonNull RecyclerView rvBetChips, @NonNull View scrollBlocker,
      @NonNull AppCompatTextView tvSelectStakes) {
    this.rootView = rootView;
    this.clObviVo = clObviVo;
    this.composeObviVo = composeObviVo;
    this.ivStakeArrow = ivStakeArrow;
    this.ivStakeArrowImage = ivStakeArrowImage;
    this.rvBetChips = rvBetChips;
    this.scrollBlocker = scrollBlocker;
    this.tvSelectStakes = tvSelectStakes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FhContainerChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FhContainerChipsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root. When attachToParent is
    // true, the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fh_container_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the final return casts it. Each child must exist
   * and have its declared class.
   */
  @NonNull
  public static FhContainerChipsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.clObviVo;
      // The CardView cast happens before the null check, so a child with this id but a different
      // class throws ClassCastException instead of the missing-view error.
      CardView clObviVo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clObviVo == null) {
        break missingId;
      }

      id = R.id.composeObviVo;
      ComposeView composeObviVo = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeObviVo == null) {
        break missingId;
      }

      id = R.id.ivStakeArrow;
      ConstraintLayout ivStakeArrow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivStakeArrow == null) {
        break missingId;
      }

      id = R.id.ivStakeArrowImage;
      AppCompatImageView ivStakeArrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStakeArrowImage == null) {
        break missingId;
      }

      id = R.id.rvBetChips;
      RecyclerView rvBetChips = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBetChips == null) {
        break missingId;
      }

      id = R.id.scrollBlocker;
      View scrollBlocker = ViewBindings.findChildViewById(rootView, id);
      if (scrollBlocker == null) {
        break missingId;
      }

      id = R.id.tvSelectStakes;
      AppCompatTextView tvSelectStakes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStakes == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root cast here is the only check
      // of rootView's own type.
      return new FhContainerChipsBinding((ConstraintLayout) rootView, clObviVo, composeObviVo,
          ivStakeArrow, ivStakeArrowImage, rvBetChips, scrollBlocker, tvSelectStakes);
    }
    // id still holds the last value assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
