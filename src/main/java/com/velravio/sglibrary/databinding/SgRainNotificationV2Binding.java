/*
 * Binds R.layout.sg_rain_notification_v2 to final fields: the active and upcoming rain texts, a
 * claim text, a nested claim-button ConstraintLayout, an arrow, two cloud icons and two
 * ConstraintLayout Guidelines. Both inflate overloads create the view tree and pass its root to
 * bind, which can also be called on an already inflated root. bind resolves the nine children by
 * id in a fixed order. It either returns a binding whose fields are all non-null or throws an
 * exception naming the first id it could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRainNotificationV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeRainText;

  @NonNull
  public final ImageView blackArrow;

  @NonNull
  public final TextView claimRain;

  /**
   * Guideline is a ConstraintLayout helper view; it is found by id like any other child, so the
   * layout must declare it or bind fails.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * Looked up right after guideline1; if both were missing, only guideline1 would be named in the
   * exception.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * A nested ConstraintLayout found by id, a separate view from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutClaimButton;

  @NonNull
  public final ImageView rainIconCloud;

  @NonNull
  public final ImageView rainIconHalfCloud;

  @NonNull
  public final TextView upcomingRainText;

  /**
   * Private; bind is its only caller and passes it views already checked for null.
   */
  private SgRainNotificationV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeRainText, @NonNull ImageView blackArrow, @NonNull TextView claimRain,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout layoutClaimButton, @NonNull ImageView rainIconCloud,
      @NonNull ImageView rainIconHalfCloud, @NonNull TextView upcomingRainText) {
    this.rootView = rootView;
    this.activeRainText = activeRainText;
    this.blackArrow = blackArrow;
    this.claimRain = claimRain;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.layoutClaimButton = layoutClaimButton;
    this.rainIconCloud = rainIconCloud;
    this.rainIconHalfCloud = rainIconHalfCloud;
    this.upcomingRainText = upcomingRainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRainNotificationV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRainNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives the root layout params suited to parent while
    // returning the root itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sg_rain_notification_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRainNotificationV2Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out to the throw, and later ids are never checked. For example,
    // a missing claim_rain is reported even if guideline2 is missing too.
    missingId: {
      id = R.id.active_rain_text;
      TextView activeRainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeRainText == null) {
        break missingId;
      }

      id = R.id.black_arrow;
      ImageView blackArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blackArrow == null) {
        break missingId;
      }

      id = R.id.claim_rain;
      TextView claimRain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (claimRain == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // The cast throws ClassCastException, not the missing-view exception, if this id is on a
      // view that is not a Guideline.
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.layout_claim_button;
      ConstraintLayout layoutClaimButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutClaimButton == null) {
        break missingId;
      }

      id = R.id.rain_icon_cloud;
      ImageView rainIconCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rainIconCloud == null) {
        break missingId;
      }

      id = R.id.rain_icon_half_cloud;
      ImageView rainIconHalfCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rainIconHalfCloud == null) {
        break missingId;
      }

      id = R.id.upcoming_rain_text;
      TextView upcomingRainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upcomingRainText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, after all nine lookups have
      // succeeded.
      return new SgRainNotificationV2Binding((ConstraintLayout) rootView, activeRainText, blackArrow,
          claimRain, guideline1, guideline2, layoutClaimButton, rainIconCloud, rainIconHalfCloud,
          upcomingRainText);
    }
    // Converts the id of the failed lookup into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
