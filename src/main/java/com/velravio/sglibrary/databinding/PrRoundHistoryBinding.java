/*
 * Binds the views of the pr_round_history layout to typed final fields, including a RecyclerView,
 * three rocket images and a SpinKitView. inflate builds the tree from the layout and passes its
 * root to bind. bind checks each required child in turn, then either constructs the binding or
 * throws naming the first missing id. prRoundHistory is not looked up but taken from the root
 * itself, so it is the same object as rootView.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrRoundHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout biggestCoeff;

  @NonNull
  public final AppCompatImageView blueRocketImage;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView list;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout prRoundHistory;

  @NonNull
  public final AppCompatImageView purpleRocketImage;

  @NonNull
  public final AppCompatImageView redRocketImage;

  @NonNull
  public final SpinKitView spinKit;

  private PrRoundHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout biggestCoeff, @NonNull AppCompatImageView blueRocketImage,
      @NonNull CardView container, @NonNull TextView date, @NonNull RecyclerView list,
      @NonNull ConstraintLayout prRoundHistory, @NonNull AppCompatImageView purpleRocketImage,
      @NonNull AppCompatImageView redRocketImage, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.biggestCoeff = biggestCoeff;
    this.blueRocketImage = blueRocketImage;
    this.container = container;
    this.date = date;
    this.list = list;
    this.prRoundHistory = prRoundHistory;
    this.purpleRocketImage = purpleRocketImage;
    this.redRocketImage = redRocketImage;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrRoundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the root's layout params fit it. Attachment, when asked for, is done by
   * addView after inflation, so bind receives the layout root and not the parent. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static PrRoundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pr_round_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrRoundHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block to the exception below, and id keeps the value
    // of the failed lookup. For instance, a missing list view is reported under R.id.list even if
    // later views are missing too.
    missingId: {
      id = R.id.biggest_coeff;
      ConstraintLayout biggestCoeff = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) {
        break missingId;
      }

      id = R.id.blue_rocket_image;
      AppCompatImageView blueRocketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (blueRocketImage == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById looks only beneath the root and
      // never returns the root itself. The cast fails if the root is not a ConstraintLayout.
      ConstraintLayout prRoundHistory = (ConstraintLayout) rootView;

      id = R.id.purple_rocket_image;
      AppCompatImageView purpleRocketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (purpleRocketImage == null) {
        break missingId;
      }

      id = R.id.red_rocket_image;
      AppCompatImageView redRocketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redRocketImage == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // rootView and prRoundHistory are the same view, passed once as the private root and once as
      // the public field.
      return new PrRoundHistoryBinding((ConstraintLayout) rootView, biggestCoeff, blueRocketImage,
          container, date, list, prRoundHistory, purpleRocketImage, redRocketImage, spinKit);
    }
    // getResourceName converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
