/*
 * Binds the header layout sg_game_header_sh_v2 to typed references for ten child views plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout and end in bind. bind can also
 * be called directly on a view inflated elsewhere. It looks up every child by id and calls the
 * private constructor only when all ten were found, so no instance ever holds a null view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgGameHeaderShV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatImageView backicon;

  @NonNull
  public final AppCompatImageView chat;

  @NonNull
  public final AppCompatImageView circle;

  @NonNull
  public final AppCompatTextView currencyCode;

  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final ImageView mainTitle;

  @NonNull
  public final AppCompatImageView navigation;

  @NonNull
  public final FrameLayout walletContainer;

  @NonNull
  public final ConstraintLayout walletFrame;

  /**
   * Being private, this constructor is reached only through bind. It stores the views without
   * checking them and relies on bind having rejected nulls first.
   */
  private SgGameHeaderShV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatImageView backicon,
      @NonNull AppCompatImageView chat, @NonNull AppCompatImageView circle,
      @NonNull AppCompatTextView currencyCode, @NonNull SpinKitView loader,
      @NonNull ImageView mainTitle, @NonNull AppCompatImageView navigation,
      @NonNull FrameLayout walletContainer, @NonNull ConstraintLayout walletFrame) {
    this.rootView = rootView;
    this.amount = amount;
    this.backicon = backicon;
    this.chat = chat;
    this.circle = circle;
    this.currencyCode = currencyCode;
    this.loader = loader;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
    this.walletContainer = walletContainer;
    this.walletFrame = walletFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgGameHeaderShV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgGameHeaderShV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching as a separate step. A non-null parent is used by the inflater
    // only to build layout params for the root.
    View root = inflater.inflate(R.layout.sg_game_header_sh_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgGameHeaderShV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out leaves id holding the
    // first view that was not found. For example, if amount is found but backicon is not, the
    // block exits with id equal to R.id.backicon, and later views are never looked up.
    missingId: {
      id = R.id.amount;
      // If the view under this id is not an AppCompatTextView, the cast throws ClassCastException.
      // Only a null result leads to the missing-view error below.
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.backicon;
      AppCompatImageView backicon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backicon == null) {
        break missingId;
      }

      id = R.id.chat;
      AppCompatImageView chat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.circle;
      AppCompatImageView circle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.currency_code;
      AppCompatTextView currencyCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main_title;
      ImageView mainTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.navigation;
      AppCompatImageView navigation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.wallet_container;
      FrameLayout walletContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.wallet_frame;
      ConstraintLayout walletFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletFrame == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new SgGameHeaderShV2Binding((ConstraintLayout) rootView, amount, backicon, chat,
          circle, currencyCode, loader, mainTitle, navigation, walletContainer, walletFrame);
    }
    // Converts the numeric id kept by the failed lookup into its package:type/entry resource name,
    // so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
