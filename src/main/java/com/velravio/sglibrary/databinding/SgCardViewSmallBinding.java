/*
 * Binds the views of the sg_card_view_small layout, seven views found by id including an
 * AppCompatTextView, after inflating them into a caller's parent that then serves as root. inflate
 * attaches the layout to the parent and passes the parent on. bind fetches each required view in
 * turn and builds the binding only when none is absent, otherwise throwing with the missing view's
 * resource name.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

public final class SgCardViewSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout cardBackFace;

  @NonNull
  public final ConstraintLayout cardFrontFace;

  @NonNull
  public final RelativeLayout cardFrontFaceLayer;

  @NonNull
  public final AppCompatTextView cardNumber;

  @NonNull
  public final ConstraintLayout cardSuitLayer;

  @NonNull
  public final FrameLayout rbCardCenter;

  /**
   * Like every public field here, set once in the constructor and never reassigned, so a binding
   * keeps pointing at the views found when bind ran.
   */
  @NonNull
  public final ImageView suitImage;

  private SgCardViewSmallBinding(@NonNull View rootView, @NonNull RelativeLayout cardBackFace,
      @NonNull ConstraintLayout cardFrontFace, @NonNull RelativeLayout cardFrontFaceLayer,
      @NonNull AppCompatTextView cardNumber, @NonNull ConstraintLayout cardSuitLayer,
      @NonNull FrameLayout rbCardCenter, @NonNull ImageView suitImage) {
    this.rootView = rootView;
    this.cardBackFace = cardBackFace;
    this.cardFrontFace = cardFrontFace;
    this.cardFrontFaceLayer = cardFrontFaceLayer;
    this.cardNumber = cardNumber;
    this.cardSuitLayer = cardSuitLayer;
    this.rbCardCenter = rbCardCenter;
    this.suitImage = suitImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgCardViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The runtime check backs up the annotation: a null parent throws with the message parent
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the root that bind and getRoot work with, not a new view
    // from the layout.
    inflater.inflate(R.layout.sg_card_view_small, parent);
    return bind(parent);
  }

  @NonNull
  public static SgCardViewSmallBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // If card_back_face and card_front_face resolve but card_front_face_layer does not, the
      // block exits with id set to R.id.card_front_face_layer and the four remaining lookups are
      // skipped.
      id = R.id.card_back_face;
      RelativeLayout cardBackFace = ViewBindings.findChildViewById(rootView, id);
      if (cardBackFace == null) {
        break missingId;
      }

      id = R.id.card_front_face;
      ConstraintLayout cardFrontFace = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontFace == null) {
        break missingId;
      }

      id = R.id.card_front_face_layer;
      RelativeLayout cardFrontFaceLayer = ViewBindings.findChildViewById(rootView, id);
      if (cardFrontFaceLayer == null) {
        break missingId;
      }

      id = R.id.card_number;
      // The AppCompatTextView local adds a cast of the generic lookup result, so a view under
      // card_number that is not an AppCompatTextView at run time throws ClassCastException instead
      // of being reported missing.
      AppCompatTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_suit_layer;
      ConstraintLayout cardSuitLayer = ViewBindings.findChildViewById(rootView, id);
      if (cardSuitLayer == null) {
        break missingId;
      }

      id = R.id.rb_card_center;
      FrameLayout rbCardCenter = ViewBindings.findChildViewById(rootView, id);
      if (rbCardCenter == null) {
        break missingId;
      }

      id = R.id.suit_image;
      ImageView suitImage = ViewBindings.findChildViewById(rootView, id);
      if (suitImage == null) {
        break missingId;
      }

      return new SgCardViewSmallBinding(rootView, cardBackFace, cardFrontFace, cardFrontFaceLayer,
          cardNumber, cardSuitLayer, rbCardCenter, suitImage);
    }
    // id still holds the failed lookup's id here; getResourceName gives its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
