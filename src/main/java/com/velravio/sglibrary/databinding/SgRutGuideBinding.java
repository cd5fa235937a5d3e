/*
 * Wraps the views of the sg_rut_guide layout in one object. Its public final fields give typed
 * access to a close image, three step images, two guide texts, five market texts, a scroll view
 * and a title. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every child by id and only
 * then calls the private constructor. A binding therefore never exists with a null field: the
 * first missing view stops construction with a NullPointerException naming that id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are fixed holders: each field is set once in the private constructor, and the root is
 * exposed only through getRoot.
 */
public final class SgRutGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView guideXx;

  @NonNull
  public final TextView guideYy;

  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  @NonNull
  public final TextView market11;

  @NonNull
  public final TextView market22;

  @NonNull
  public final TextView market33;

  @NonNull
  public final TextView market44;

  @NonNull
  public final TextView market55;

  @NonNull
  public final ScrollView scrollGuide;

  @NonNull
  public final TextView title;

  private SgRutGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView guideXx, @NonNull TextView guideYy, @NonNull ImageView imgStep1,
      @NonNull ImageView imgStep2, @NonNull ImageView imgStep3, @NonNull TextView market11,
      @NonNull TextView market22, @NonNull TextView market33, @NonNull TextView market44,
      @NonNull TextView market55, @NonNull ScrollView scrollGuide, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.guideXx = guideXx;
    this.guideYy = guideYy;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.market11 = market11;
    this.market22 = market22;
    this.market33 = market33;
    this.market44 = market44;
    this.market55 = market55;
    this.scrollGuide = scrollGuide;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no layout params from a container and
    // stays detached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent for
    // the new root without adding it yet. The attach step below stays under this method's control,
    // and bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.sg_rut_guide, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutGuideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any step jumps past the return to the error code below, with id still holding
    // the id that failed. Lookups run in the order written, so when several views are absent only
    // the first in this order is reported: with both guide_yy and title missing, the message names
    // guide_yy.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.guide_xx;
      TextView guideXx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideXx == null) {
        break missingId;
      }

      id = R.id.guide_yy;
      TextView guideYy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideYy == null) {
        break missingId;
      }

      id = R.id.img_step_1;
      ImageView imgStep1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.img_step_2;
      ImageView imgStep2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.img_step_3;
      ImageView imgStep3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.market_11;
      TextView market11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (market11 == null) {
        break missingId;
      }

      id = R.id.market_22;
      TextView market22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (market22 == null) {
        break missingId;
      }

      id = R.id.market_33;
      TextView market33 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (market33 == null) {
        break missingId;
      }

      id = R.id.market_44;
      TextView market44 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (market44 == null) {
        break missingId;
      }

      id = R.id.market_55;
      TextView market55 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (market55 == null) {
        break missingId;
      }

      id = R.id.scroll_guide;
      ScrollView scrollGuide = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollGuide == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only presence is checked above. A view with a matching id but another class, or a root
      // that is not a FrameLayout, fails at the casts with a ClassCastException rather than the
      // NullPointerException below.
      return new SgRutGuideBinding((FrameLayout) rootView, close, guideXx, guideYy, imgStep1,
          imgStep2, imgStep3, market11, market22, market33, market44, market55, scrollGuide, title);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so the message ends in id/close when the close image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
