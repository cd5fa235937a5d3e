/*
 * Binds the sg_soldevo_header layout, a ConstraintLayout root, to one public final field per child
 * view. The children are a mix of AppCompat text and image views, plain TextViews, a FrameLayout
 * and a SpinKitView. Both inflate overloads build the tree and pass its root to bind. bind looks
 * the ids up in a fixed order, then either builds the binding through the private constructor or
 * throws at the first absent id. Fields are set once and never reassigned.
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

/**
 * Holds the views of R.layout.sg_soldevo_header. All twelve children must exist for bind to
 * succeed.
 */
public final class SgSoldevoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final FrameLayout amountFrame;

  @NonNull
  public final TextView cashAddText;

  @NonNull
  public final TextView cashMinusText;

  @NonNull
  public final AppCompatImageView chat;

  @NonNull
  public final AppCompatTextView currencyBg;

  @NonNull
  public final AppCompatTextView currencyCode;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView navigation;

  @NonNull
  public final AppCompatImageView redMark;

  @NonNull
  public final SpinKitView spinKitLoader;

  /**
   * Private, and called only from bind after each lookup has returned non-null. Four
   * AppCompatImageView and three AppCompatTextView parameters share types, so the arguments in
   * bind must follow this order exactly; a swap still compiles but binds the wrong views.
   */
  private SgSoldevoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull FrameLayout amountFrame,
      @NonNull TextView cashAddText, @NonNull TextView cashMinusText,
      @NonNull AppCompatImageView chat, @NonNull AppCompatTextView currencyBg,
      @NonNull AppCompatTextView currencyCode, @NonNull AppCompatImageView icBack,
      @NonNull TextView mainTitle, @NonNull AppCompatImageView navigation,
      @NonNull AppCompatImageView redMark, @NonNull SpinKitView spinKitLoader) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountFrame = amountFrame;
    this.cashAddText = cashAddText;
    this.cashMinusText = cashMinusText;
    this.chat = chat;
    this.currencyBg = currencyBg;
    this.currencyCode = currencyCode;
    this.icBack = icBack;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
    this.redMark = redMark;
    this.spinKitLoader = spinKitLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSoldevoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, so
    // the inflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSoldevoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself, which
    // bind casts. A non-null parent still lends it matching layout params.
    View root = inflater.inflate(R.layout.sg_soldevo_header, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSoldevoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This order decides which id is named when several are absent. With both chat and red_mark
      // missing, the message reports chat and red_mark is never searched.
      id = R.id.amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_frame;
      FrameLayout amountFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountFrame == null) {
        break missingId;
      }

      id = R.id.cash_add_text;
      TextView cashAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashAddText == null) {
        break missingId;
      }

      id = R.id.cash_minus_text;
      TextView cashMinusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashMinusText == null) {
        break missingId;
      }

      id = R.id.chat;
      AppCompatImageView chat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.currency_bg;
      AppCompatTextView currencyBg =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyBg == null) {
        break missingId;
      }

      id = R.id.currency_code;
      AppCompatTextView currencyCode =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.ic_back;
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
      AppCompatImageView navigation =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.red_mark;
      AppCompatImageView redMark =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redMark == null) {
        break missingId;
      }

      id = R.id.spinKitLoader;
      SpinKitView spinKitLoader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKitLoader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, and
      // this happens only after every lookup has passed.
      return new SgSoldevoHeaderBinding((ConstraintLayout) rootView, amount, amountFrame,
          cashAddText, cashMinusText, chat, currencyBg, currencyCode, icBack, mainTitle, navigation,
          redMark, spinKitLoader);
    }
    // id still holds the lookup that failed. getResourceName expands it to the full
    // package:id/entry name; for example, the message ends in id/currency_code when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
