/*
 * Binds the header layout sg_game_header_sm to typed references for nine child views and its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind,
 * which also works on a view inflated elsewhere. bind checks the ids in a fixed order and throws
 * at the first one that is absent, so every public field of a returned instance is non-null.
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

public final class SgGameHeaderSmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backicon;

  @NonNull
  public final AppCompatImageView chat;

  @NonNull
  public final AppCompatImageView circle;

  /**
   * Typed as plain View, like view and view1, so bind applies no cast and accepts any view class
   * under this id.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView navigation;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Parameter order must match the call in bind. Several parameters share the AppCompatImageView
   * and View types, so swapping them would still compile but bind the wrong views.
   */
  private SgGameHeaderSmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backicon, @NonNull AppCompatImageView chat,
      @NonNull AppCompatImageView circle, @NonNull View container, @NonNull TextView mainTitle,
      @NonNull AppCompatImageView navigation, @NonNull SpinKitView spinKit, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.backicon = backicon;
    this.chat = chat;
    this.circle = circle;
    this.container = container;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
    this.spinKit = spinKit;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgGameHeaderSmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgGameHeaderSmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.sg_game_header_sm, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgGameHeaderSmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view. With
    // backicon and chat present but circle absent, id is R.id.circle and the lookups from
    // container onward never run.
    missingId: {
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

      id = R.id.container;
      // No cast, unlike the typed lookups above, which throw ClassCastException when the view has
      // another class.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new SgGameHeaderSmBinding((ConstraintLayout) rootView, backicon, chat, circle,
          container, mainTitle, navigation, spinKit, view, view1);
    }
    // getResourceName turns the id left by the failed lookup into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
