/*
 * Binds the pp_round_history_layout views, from a ConstraintLayout root, to typed final fields,
 * among them a FadingEdgeLayout from the app's utils package alongside standard widgets. inflate
 * produces a detached root and passes it to bind, which looks up arrow_image, arrow_layout, card,
 * fade, list and round in that order. The first id not found becomes a NullPointerException with
 * its resource name, so no field of a built binding is null.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;
import com.velravio.sportyherov2.utils.FadingEdgeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("Warnings")
public final class PpRoundHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Declared with the FadingEdgeLayout type, so the view under id fade must be that class or a
   * subclass, or the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final FadingEdgeLayout fade;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView round;

  private PpRoundHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout arrowLayout,
      @NonNull ConstraintLayout card, @NonNull FadingEdgeLayout fade, @NonNull RecyclerView list,
      @NonNull TextView round) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowLayout = arrowLayout;
    this.card = card;
    this.fade = fade;
    this.list = list;
    this.round = round;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpRoundHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpRoundHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind casts to
    // ConstraintLayout; attaching happens by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.pp_round_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpRoundHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are set before each lookup, so after a break id names the absent view; with list missing
    // and round present, the exception reports list.
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      RelativeLayout arrowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fade;
      FadingEdgeLayout fade = (FadingEdgeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      return new PpRoundHistoryLayoutBinding((ConstraintLayout) rootView, arrowImage, arrowLayout,
          card, fade, list, round);
    }
    // The resource name includes package and type, for example a name ending in id/fade when fade
    // is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
