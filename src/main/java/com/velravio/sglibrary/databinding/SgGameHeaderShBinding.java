/*
 * Binds the sg_game_header_sh layout. It holds the pp header's children plus a CardView,
 * icRainAnim, and a rainTagLine image and rainTagText label, eleven views in all. inflate turns
 * the resource into a tree, attaches it only on request and calls bind. bind resolves each id in a
 * fixed order and builds the binding only once every view is present and of its declared type.
 * Because all fields are final, a new tree needs a new binding. A missing id ends bind with a
 * NullPointerException that names it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgGameHeaderShBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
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

  /**
   * Cast to CardView in bind, so a different view class under ic_rain_anim throws
   * ClassCastException.
   */
  @NonNull
  public final CardView icRainAnim;

  /**
   * A ConstraintLayout, not a progress widget; bind requires that type.
   */
  @NonNull
  public final ConstraintLayout loader;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView navigation;

  /**
   * A plain ImageView here, while the header icons are AppCompatImageViews; the cast in bind
   * accepts either.
   */
  @NonNull
  public final ImageView rainTagLine;

  @NonNull
  public final TextView rainTagText;

  private SgGameHeaderShBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatImageView backicon,
      @NonNull AppCompatImageView chat, @NonNull AppCompatImageView circle,
      @NonNull AppCompatTextView currencyCode, @NonNull CardView icRainAnim,
      @NonNull ConstraintLayout loader, @NonNull TextView mainTitle,
      @NonNull AppCompatImageView navigation, @NonNull ImageView rainTagLine,
      @NonNull TextView rainTagText) {
    this.rootView = rootView;
    this.amount = amount;
    this.backicon = backicon;
    this.chat = chat;
    this.circle = circle;
    this.currencyCode = currencyCode;
    this.icRainAnim = icRainAnim;
    this.loader = loader;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
    this.rainTagLine = rainTagLine;
    this.rainTagText = rainTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgGameHeaderShBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root keeps no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgGameHeaderShBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes layout params. Attaching happens
    // below only when the flag is true, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.sg_game_header_sh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgGameHeaderShBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Eleven lookups run in order, each setting id first. For example, if rain_tag_line is absent,
    // the nine before it succeed, id is left at R.id.rain_tag_line, and rain_tag_text is never
    // checked.
    missingId: {
      id = R.id.amount;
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

      id = R.id.ic_rain_anim;
      // The cast happens before the null check, so a wrongly typed view fails here with
      // ClassCastException rather than reaching the missing-view error.
      CardView icRainAnim = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (icRainAnim == null) {
        break missingId;
      }

      id = R.id.loader;
      ConstraintLayout loader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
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

      id = R.id.rain_tag_line;
      ImageView rainTagLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rainTagLine == null) {
        break missingId;
      }

      id = R.id.rain_tag_text;
      TextView rainTagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rainTagText == null) {
        break missingId;
      }

      // Only reached with all eleven views found; the root cast needs a ConstraintLayout at the
      // top of the layout.
      return new SgGameHeaderShBinding((ConstraintLayout) rootView, amount, backicon, chat, circle,
          currencyCode, icRainAnim, loader, mainTitle, navigation, rainTagLine, rainTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For the case above the message ends in "...:id/rain_tag_line", naming the first view in
    // lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
