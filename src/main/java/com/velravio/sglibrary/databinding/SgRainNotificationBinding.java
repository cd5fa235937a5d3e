/*
 * Binds R.layout.sg_rain_notification to final fields: the active and upcoming rain texts, a claim
 * text, a nested claim-button ConstraintLayout, an arrow and two cloud icons, all under a
 * ConstraintLayout root. Both inflate overloads create the view tree and hand its root to bind,
 * which can also be used on a root inflated elsewhere. bind looks the seven children up by id in a
 * fixed order and builds the binding only when all are present. Otherwise it throws an exception
 * naming the first id it could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRainNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeRainText;

  @NonNull
  public final ImageView blackArrow;

  @NonNull
  public final TextView claimRain;

  /**
   * A ConstraintLayout nested inside the root, found by its own id; it is a separate view from the
   * object getRoot returns.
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
   * Private and called only from bind, which has already checked every argument against null.
   */
  private SgRainNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeRainText, @NonNull ImageView blackArrow, @NonNull TextView claimRain,
      @NonNull ConstraintLayout layoutClaimButton, @NonNull ImageView rainIconCloud,
      @NonNull ImageView rainIconHalfCloud, @NonNull TextView upcomingRainText) {
    this.rootView = rootView;
    this.activeRainText = activeRainText;
    this.blackArrow = blackArrow;
    this.claimRain = claimRain;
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
  public static SgRainNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root with no container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRainNotificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With parent given but attach false, the inflater uses parent only to build layout params and
    // returns the new root; attaching is then done below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sg_rain_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRainNotificationBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before it runs, and a null breaks straight to the throw. So if
    // black_arrow and upcoming_rain_text were both missing, only black_arrow would be reported.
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

      id = R.id.layout_claim_button;
      // The cast fails with ClassCastException, not the missing-view exception, if this id is on a
      // widget that is not a ConstraintLayout; the same applies to each typed lookup.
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

      // The root must itself be a ConstraintLayout, or this cast throws after all seven lookups
      // succeed.
      return new SgRainNotificationBinding((ConstraintLayout) rootView, activeRainText, blackArrow,
          claimRain, layoutClaimButton, rainIconCloud, rainIconHalfCloud, upcomingRainText);
    }
    // id still holds the lookup that returned null; getResourceName turns it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
