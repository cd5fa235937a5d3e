/*
 * Binds R.layout.sg_rain_claimed_notification (two images and a claim-result text under a
 * ConstraintLayout root) to final fields. inflate creates the tree and passes its root to bind.
 * bind resolves the three children by id in the order image1, image2, rain_claim_result. It
 * returns the binding, or throws an exception with the name of the first id it cannot find.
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

public final class SgRainClaimedNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView rainClaimResult;

  /**
   * Reachable only from bind, which passes the constructor non-null views only.
   */
  private SgRainClaimedNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull TextView rainClaimResult) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.rainClaimResult = rainClaimResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRainClaimedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRainClaimedNotificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent
    // while returning the root itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sg_rain_claimed_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRainClaimedNotificationBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw, so if both images were missing, only
    // image1 would be reported.
    missingId: {
      id = R.id.image1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.rain_claim_result;
      TextView rainClaimResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainClaimResult == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new SgRainClaimedNotificationBinding((ConstraintLayout) rootView, image1, image2,
          rainClaimResult);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
