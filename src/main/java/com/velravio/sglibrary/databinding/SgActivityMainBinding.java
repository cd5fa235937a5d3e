/*
 * Binds the main screen layout, whose root is a RelativeLayout, to typed fields. inflate builds
 * the tree from the main layout resource, optionally attaches it, and then calls bind. bind finds
 * eight child views by id in a fixed order and wraps the included placeholder layout in
 * FragmentOnBoardingBinding. The first missing id stops the lookups and raises a
 * NullPointerException with that id's resource name.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

public final class SgActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast from the view given to bind, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Nested binding for the included placeholder layout, not the raw included view.
   */
  @NonNull
  public final FragmentOnBoardingBinding placeHolderFragment;

  @NonNull
  public final Toolbar sgToolbarMain;

  @NonNull
  public final NestedScrollView sgWebScrollLayout;

  @NonNull
  public final WebView sgWebView;

  @NonNull
  public final FrameLayout sgWebWrapper;

  @NonNull
  public final ImageView spinImage;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * Private; only bind creates instances, after every argument has been found.
   */
  private SgActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull FragmentOnBoardingBinding placeHolderFragment,
      @NonNull Toolbar sgToolbarMain, @NonNull NestedScrollView sgWebScrollLayout,
      @NonNull WebView sgWebView, @NonNull FrameLayout sgWebWrapper, @NonNull ImageView spinImage,
      @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.placeHolderFragment = placeHolderFragment;
    this.sgToolbarMain = sgToolbarMain;
    this.sgWebScrollLayout = sgWebScrollLayout;
    this.sgWebView = sgWebView;
    this.sgWebWrapper = sgWebWrapper;
    this.spinImage = spinImage;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the layout root is returned; a non-null parent only provides layout
    // params at this point.
    View root = inflater.inflate(R.layout.sg_activity_main, parent, false);
    if (attachToParent) {
      // Attached manually so bind gets the layout root. When the flag is true, parent must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.place_holder_fragment;
      // Found as a plain View because its children are resolved by FragmentOnBoardingBinding.bind
      // on the next step.
      View placeHolderFragment = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderFragment == null) {
        break missingId;
      }
      FragmentOnBoardingBinding binding_placeHolderFragment = FragmentOnBoardingBinding.bind(placeHolderFragment);

      id = R.id.sg_toolbar_main;
      Toolbar sgToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (sgToolbarMain == null) {
        break missingId;
      }

      id = R.id.sg_web_scroll_layout;
      NestedScrollView sgWebScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (sgWebScrollLayout == null) {
        break missingId;
      }

      id = R.id.sg_web_view;
      WebView sgWebView = ViewBindings.findChildViewById(rootView, id);
      if (sgWebView == null) {
        break missingId;
      }

      id = R.id.sg_web_wrapper;
      FrameLayout sgWebWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sgWebWrapper == null) {
        break missingId;
      }

      id = R.id.spin_image;
      ImageView spinImage = ViewBindings.findChildViewById(rootView, id);
      if (spinImage == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SgActivityMainBinding((RelativeLayout) rootView, backIcon,
          binding_placeHolderFragment, sgToolbarMain, sgWebScrollLayout, sgWebView, sgWebWrapper,
          spinImage, spinKit);
    }
    // Runs only after a break, with id still holding the id that failed, for example
    // R.id.sg_web_view if the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
