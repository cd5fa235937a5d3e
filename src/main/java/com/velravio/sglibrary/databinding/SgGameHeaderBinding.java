/*
 * Binds the sg_game_header layout to nine typed child views. Unlike the other bindings here,
 * inflate needs a parent, inflates the layout straight into it and then binds that parent. As a
 * result the binding's root is the caller's ViewGroup, not a view the layout created. bind
 * searches rootView for each id in a fixed order and throws on the first one that is absent; the
 * constructor only stores what bind found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgGameHeaderBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever was passed to bind; after inflate it is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backicon;

  @NonNull
  public final AppCompatImageView chat;

  @NonNull
  public final AppCompatImageView circle;

  /**
   * Plain View, so bind does no cast for it; view and view1 below are handled the same way.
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

  private SgGameHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView backicon,
      @NonNull AppCompatImageView chat, @NonNull AppCompatImageView circle,
      @NonNull View container, @NonNull TextView mainTitle,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException named "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is given, the two-argument inflate attaches the inflated content to
    // parent. Its return value is not needed, since binding works from parent.
    inflater.inflate(R.layout.sg_game_header, parent);
    // The lookups then run over everything under parent, including any children it already held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static SgGameHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // On failure id holds the id that was not found. For example, if backicon, chat and circle
    // resolve but container does not, id ends as R.id.container and the remaining five ids are
    // never searched.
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
      // Without a cast, any View subclass that carries this id is accepted.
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

      // rootView is stored uncast, so any root type passes, unlike the bindings that cast the root
      // to a concrete layout class.
      return new SgGameHeaderBinding(rootView, backicon, chat, circle, container, mainTitle,
          navigation, spinKit, view, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
