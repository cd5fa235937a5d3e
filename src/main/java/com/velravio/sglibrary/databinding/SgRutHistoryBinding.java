/*
 * Binds the sg_rut_history layout, which, unlike the other bindings here, is inflated directly
 * into a caller-supplied container that then becomes the root. Besides a close image and a
 * RecyclerView it holds two nested bindings. These are built by handing the found detail and
 * error_view views to SgRutBetDetailBinding.bind and SgRutLoadingItemBinding.bind, and an
 * exception from a nested bind propagates out of this one.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SgRutBetDetailBinding detail;

  @NonNull
  public final SgRutLoadingItemBinding errorView;

  @NonNull
  public final RecyclerView rec;

  private SgRutHistoryBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull SgRutBetDetailBinding detail, @NonNull SgRutLoadingItemBinding errorView,
      @NonNull RecyclerView rec) {
    this.rootView = rootView;
    this.close = close;
    this.detail = detail;
    this.errorView = errorView;
    this.rec = rec;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a caller from passing null, so this check fails fast with
    // the message "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated content to parent; this class offers no way to
    // get a detached copy of the layout.
    inflater.inflate(R.layout.sg_rut_history, parent);
    // bind receives parent, so getRoot returns the caller's container, and the lookups below
    // search everything it contains, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static SgRutHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.detail;
      // Found as a plain View because it is wrapped in its own binding on the next step rather
      // than cast.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      SgRutBetDetailBinding binding_detail = SgRutBetDetailBinding.bind(detail);

      id = R.id.error_view;
      // SgRutLoadingItemBinding.bind also looks up an error_view id, but it starts from the view
      // found here. ViewBindings.findChildViewById does not match the start view itself, so that
      // inner search only sees this view's descendants.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      SgRutLoadingItemBinding binding_errorView = SgRutLoadingItemBinding.bind(errorView);

      id = R.id.rec;
      RecyclerView rec = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      return new SgRutHistoryBinding(rootView, close, binding_detail, binding_errorView, rec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
