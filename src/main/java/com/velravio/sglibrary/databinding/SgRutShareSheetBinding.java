/*
 * Binds the sg_rut_share_sheet layout: a ConstraintLayout root with a close icon, a share text and
 * three layout/icon pairs named facebook, twitter and whatsApp. inflate produces the tree and
 * passes it to bind. bind checks all eight children one by one in the fixed order crossIcon,
 * facebookIcon, facebookLayout, shareText, twitterIcon, twitterLayout, whatsAppLayout,
 * whatsappIcon. It throws on the first absent one, so a returned binding always has all eight.
 * Field and id names mix whatsApp and whatsapp spellings, and code that uses them must match each
 * as written.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutShareSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ConstraintLayout facebookLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final ConstraintLayout twitterLayout;

  @NonNull
  public final ConstraintLayout whatsAppLayout;

  @NonNull
  public final ImageView whatsappIcon;

  /**
   * Private; bind supplies the arguments in the same order as the fields and only after every
   * lookup has succeeded.
   */
  private SgRutShareSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crossIcon, @NonNull ImageView facebookIcon,
      @NonNull ConstraintLayout facebookLayout, @NonNull TextView shareText,
      @NonNull ImageView twitterIcon, @NonNull ConstraintLayout twitterLayout,
      @NonNull ConstraintLayout whatsAppLayout, @NonNull ImageView whatsappIcon) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.facebookIcon = facebookIcon;
    this.facebookLayout = facebookLayout;
    this.shareText = shareText;
    this.twitterIcon = twitterIcon;
    this.twitterLayout = twitterLayout;
    this.whatsAppLayout = whatsAppLayout;
    this.whatsappIcon = whatsappIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is this layout's root, which bind
    // needs. The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.sg_rut_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutShareSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.crossIcon;
      ImageView crossIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebookLayout;
      // Each layout lookup is cast to ConstraintLayout, so that id must belong to a
      // ConstraintLayout in the XML, or the cast throws ClassCastException.
      ConstraintLayout facebookLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      ImageView twitterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.twitterLayout;
      ConstraintLayout twitterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (twitterLayout == null) {
        break missingId;
      }

      // The layout id uses a capital A, whatsAppLayout, while the icon id below uses whatsappIcon;
      // the two ids are spelled differently.
      id = R.id.whatsAppLayout;
      ConstraintLayout whatsAppLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (whatsAppLayout == null) {
        break missingId;
      }

      id = R.id.whatsappIcon;
      ImageView whatsappIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (whatsappIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the top view is not a ConstraintLayout.
      return new SgRutShareSheetBinding((ConstraintLayout) rootView, crossIcon, facebookIcon,
          facebookLayout, shareText, twitterIcon, twitterLayout, whatsAppLayout, whatsappIcon);
    }
    // For example, with facebookLayout and twitterIcon both missing, the third check breaks first,
    // so the message names facebookLayout and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
