/*
 * Binds the roulette toolbar layout: back and hamburger areas, a wallet section with balance text
 * and image, a red marker image and a SpinKitView. inflate produces the view tree and passes it to
 * bind. bind uses the root as container and fills eight more fields by looking up child ids in a
 * fixed order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RouletteToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, assigned in bind without an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ham;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ConstraintLayout ivHamburger;

  @NonNull
  public final AppCompatImageView redMark;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final AppCompatImageView walletImage;

  @NonNull
  public final ConstraintLayout walletLayout;

  private RouletteToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ham,
      @NonNull ConstraintLayout ivBack, @NonNull ConstraintLayout ivHamburger,
      @NonNull AppCompatImageView redMark, @NonNull SpinKitView spinKit,
      @NonNull TextView textBalance, @NonNull AppCompatImageView walletImage,
      @NonNull ConstraintLayout walletLayout) {
    this.rootView = rootView;
    this.container = container;
    this.ham = ham;
    this.ivBack = ivBack;
    this.ivHamburger = ivHamburger;
    this.redMark = redMark;
    this.spinKit = spinKit;
    this.textBalance = textBalance;
    this.walletImage = walletImage;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree unattached and without parent-derived layout params; the caller must
    // place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params; attaching happens
    // below. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.roulette_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from rootView before any id is set. That is allowed because every break
      // below comes after an id assignment, and the cast needs a ConstraintLayout root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // ids here mix camelCase and snake_case resource names, so a rename in the layout must match
      // the R.id name used in each lookup.
      id = R.id.ham;
      AppCompatImageView ham = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ham == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHamburger;
      ConstraintLayout ivHamburger = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivHamburger == null) {
        break missingId;
      }

      id = R.id.redMark;
      AppCompatImageView redMark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redMark == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.wallet_image;
      AppCompatImageView walletImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (walletImage == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      ConstraintLayout walletLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // Runs only when all eight lookups found a view; rootView fills both the private root and
      // container.
      return new RouletteToolbarBinding((ConstraintLayout) rootView, container, ham, ivBack,
          ivHamburger, redMark, spinKit, textBalance, walletImage, walletLayout);
    }
    // Example: if spin_kit is missing, ham, ivBack, ivHamburger and redMark pass, id is
    // R.id.spin_kit, and that resource name appears in the message. The remaining lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
