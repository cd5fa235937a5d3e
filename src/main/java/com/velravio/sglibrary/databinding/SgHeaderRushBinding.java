/*
 * Binds the header layout sg_header_rush to typed references for eleven child views and its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind, and
 * bind alone can wrap a view inflated elsewhere. bind checks each id in order and stops at the
 * first missing view with a NullPointerException naming it. It calls the private constructor only
 * when all eleven were found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgHeaderRushBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final FrameLayout amountFrame;

  @NonNull
  public final TextView cashAddTxt;

  @NonNull
  public final TextView cashMinusTxt;

  @NonNull
  public final AppCompatImageView chat;

  @NonNull
  public final AppCompatImageView circle;

  @NonNull
  public final AppCompatTextView currencyCode;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView navigation;

  @NonNull
  public final SpinKitView spinKitLoader;

  /**
   * cashAddTxt, cashMinusTxt and mainTitle are all TextViews, and several other parameters share
   * AppCompat types. Swapping arguments of the same type would compile but bind the wrong view, so
   * the call in bind must follow this order.
   */
  private SgHeaderRushBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull FrameLayout amountFrame,
      @NonNull TextView cashAddTxt, @NonNull TextView cashMinusTxt, @NonNull AppCompatImageView chat,
      @NonNull AppCompatImageView circle, @NonNull AppCompatTextView currencyCode,
      @NonNull AppCompatImageView icBack, @NonNull TextView mainTitle,
      @NonNull AppCompatImageView navigation, @NonNull SpinKitView spinKitLoader) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountFrame = amountFrame;
    this.cashAddTxt = cashAddTxt;
    this.cashMinusTxt = cashMinusTxt;
    this.chat = chat;
    this.circle = circle;
    this.currencyCode = currencyCode;
    this.icBack = icBack;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
    this.spinKitLoader = spinKitLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgHeaderRushBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgHeaderRushBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches. A given parent is used only to create layout
    // params for the root.
    View root = inflater.inflate(R.layout.sg_header_rush, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgHeaderRushBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break keeps the id of the first view
    // that was not found. For example, if amount and amountFrame exist but cashAddTxt does not, id
    // is R.id.cashAddTxt and the remaining lookups are skipped.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase, as here, and snake_case, as in R.id.currency_code. Each
      // lookup must use the id exactly as the layout declares it, even though every field name is
      // camelCase.
      id = R.id.amountFrame;
      FrameLayout amountFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountFrame == null) {
        break missingId;
      }

      id = R.id.cashAddTxt;
      TextView cashAddTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashAddTxt == null) {
        break missingId;
      }

      id = R.id.cashMinusTxt;
      TextView cashMinusTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashMinusTxt == null) {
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

      id = R.id.icBack;
      AppCompatImageView icBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.navigation;
      AppCompatImageView navigation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.spinKitLoader;
      SpinKitView spinKitLoader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKitLoader == null) {
        break missingId;
      }

      // Runs only after all eleven lookups returned a view. The root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new SgHeaderRushBinding((ConstraintLayout) rootView, amount, amountFrame, cashAddTxt,
          cashMinusTxt, chat, circle, currencyCode, icBack, mainTitle, navigation, spinKitLoader);
    }
    // Turns the leftover id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
