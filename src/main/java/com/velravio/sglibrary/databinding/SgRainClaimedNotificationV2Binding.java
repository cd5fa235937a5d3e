/*
 * Binds R.layout.sg_rain_claimed_notification_v2, which has a claim-result text and a half-cloud
 * icon under a ConstraintLayout root, to final fields. inflate creates the tree and hands its root
 * to bind. bind looks up the text first and then the icon, and either returns the binding or
 * throws an exception naming the first id it could not find.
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

public final class SgRainClaimedNotificationV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rainClaimResult;

  @NonNull
  public final ImageView rainIconHalfCloud;

  /**
   * Private; bind is the only caller, and it passes non-null views only.
   */
  private SgRainClaimedNotificationV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rainClaimResult, @NonNull ImageView rainIconHalfCloud) {
    this.rootView = rootView;
    this.rainClaimResult = rainClaimResult;
    this.rainIconHalfCloud = rainIconHalfCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRainClaimedNotificationV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so it gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRainClaimedNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater build matching layout params while still
    // returning the root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.sg_rain_claimed_notification_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRainClaimedNotificationV2Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Lookups run in order and the first null breaks out, so if both views were missing, the
    // message would name rain_claim_result.
    missingId: {
      id = R.id.rain_claim_result;
      TextView rainClaimResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainClaimResult == null) {
        break missingId;
      }

      id = R.id.rain_icon_half_cloud;
      ImageView rainIconHalfCloud = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rainIconHalfCloud == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SgRainClaimedNotificationV2Binding((ConstraintLayout) rootView, rainClaimResult,
          rainIconHalfCloud);
    }
    // Only reached after a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
