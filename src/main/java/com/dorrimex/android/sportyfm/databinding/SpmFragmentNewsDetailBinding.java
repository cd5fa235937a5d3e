/*
 * Binds the article page layout under a FrameLayout root: a header row, preview image, headline,
 * byline, tags, a WebView body, a share button, and nested bindings for the error and loading
 * views. inflate creates the page and calls bind. bind looks up the nine children in a fixed
 * order, binds the header, error and loading views through their own bind methods, and throws
 * naming the first id it cannot find.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;

/** Binding of layout/spm_fragment_news_detail.xml: an article */
public final class SpmFragmentNewsDetailBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ActionBarContainerBinding header;
  /**
   * This field is found under the id preview_image, so its name and the id differ; the layout has
   * to keep that id for bind to succeed.
   */
  @NonNull public final ImageView image;
  @NonNull public final TextView headline;
  @NonNull public final TextView byLine;
  @NonNull public final TextView tags;
  @NonNull public final WebView webView;
  @NonNull public final TextView shareButton;
  @NonNull public final SpmMessageBinding errorView;
  @NonNull public final SpmLoadingBinding loadingView;

  private SpmFragmentNewsDetailBinding(@NonNull FrameLayout rootView, @NonNull ActionBarContainerBinding header, @NonNull ImageView image, @NonNull TextView headline, @NonNull TextView byLine, @NonNull TextView tags, @NonNull WebView webView, @NonNull TextView shareButton, @NonNull SpmMessageBinding errorView, @NonNull SpmLoadingBinding loadingView) {
    this.rootView = rootView;
    this.header = header;
    this.image = image;
    this.headline = headline;
    this.byLine = byLine;
    this.tags = tags;
    this.webView = webView;
    this.shareButton = shareButton;
    this.errorView = errorView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmFragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmFragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.spm_fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmFragmentNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id holding its id, so the message names the
    // first absent view in this order; e.g. a page with header and preview_image but no headline
    // reports headline.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view must be a LinearLayout holding the row's six children; otherwise
      // ActionBarContainerBinding.bind throws before the remaining ids are checked.
      ActionBarContainerBinding header = ActionBarContainerBinding.bind(headerView);
      id = R.id.preview_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }
      id = R.id.by_line;
      TextView byLine = ViewBindings.findChildViewById(rootView, id);
      if (byLine == null) {
        break missingId;
      }
      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.error_view;
      View errorViewView = ViewBindings.findChildViewById(rootView, id);
      if (errorViewView == null) {
        break missingId;
      }
      // Nested views are bound as soon as they are found, so a fault inside the error view
      // surfaces before loading_view is looked up.
      SpmMessageBinding errorView = SpmMessageBinding.bind(errorViewView);
      id = R.id.loading_view;
      View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView == null) {
        break missingId;
      }
      SpmLoadingBinding loadingView = SpmLoadingBinding.bind(loadingViewView);
      return new SpmFragmentNewsDetailBinding((FrameLayout) rootView, header, image, headline, byLine, tags, webView, shareButton, errorView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
