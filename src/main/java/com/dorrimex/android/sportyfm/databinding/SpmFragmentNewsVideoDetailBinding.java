/*
 * Binds the video article page under a FrameLayout root: a header row, a media3 PlayerView with
 * its own error view, the headline, byline and tags texts, a WebView body, a share button, and
 * nested error and loading views for the whole page. inflate creates the page and calls bind. bind
 * looks up the ten children in a fixed order, binds the nested ones through their own bind methods
 * as each is found, and throws naming the first id it cannot find.
 */
package com.dorrimex.android.sportyfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorrimex.android.sportyfm.R;

/** Binding of layout/spm_fragment_news_video_detail.xml: a video with its article */
public final class SpmFragmentNewsVideoDetailBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ActionBarContainerBinding header;
  @NonNull public final PlayerView playerView;
  /**
   * This view is bound from video_error_view, apart from errorView, which is bound from
   * error_view; if the two shared one id, both fields would bind the same view.
   */
  @NonNull public final SpmMessageBinding videoErrorView;
  @NonNull public final TextView headline;
  @NonNull public final TextView byLine;
  @NonNull public final TextView tagsView;
  @NonNull public final WebView bodyWebView;
  @NonNull public final TextView shareButton;
  @NonNull public final SpmMessageBinding errorView;
  @NonNull public final SpmLoadingBinding detailLoadingView;

  private SpmFragmentNewsVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull ActionBarContainerBinding header, @NonNull PlayerView playerView, @NonNull SpmMessageBinding videoErrorView, @NonNull TextView headline, @NonNull TextView byLine, @NonNull TextView tagsView, @NonNull WebView bodyWebView, @NonNull TextView shareButton, @NonNull SpmMessageBinding errorView, @NonNull SpmLoadingBinding detailLoadingView) {
    this.rootView = rootView;
    this.header = header;
    this.playerView = playerView;
    this.videoErrorView = videoErrorView;
    this.headline = headline;
    this.byLine = byLine;
    this.tagsView = tagsView;
    this.bodyWebView = bodyWebView;
    this.shareButton = shareButton;
    this.errorView = errorView;
    this.detailLoadingView = detailLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpmFragmentNewsVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and it stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpmFragmentNewsVideoDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The page is inflated detached, so attachToParent alone decides the addView below; true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.spm_fragment_news_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpmFragmentNewsVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding its id, so the message names the first absent view;
    // e.g. a page with header and player_view but no video_error_view reports video_error_view.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header must be a LinearLayout with all six row children; otherwise
      // ActionBarContainerBinding.bind throws before player_view is looked up.
      ActionBarContainerBinding header = ActionBarContainerBinding.bind(headerView);
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.video_error_view;
      View videoErrorViewView = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorViewView == null) {
        break missingId;
      }
      SpmMessageBinding videoErrorView = SpmMessageBinding.bind(videoErrorViewView);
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
      id = R.id.tags_view;
      TextView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }
      id = R.id.body_web_view;
      WebView bodyWebView = ViewBindings.findChildViewById(rootView, id);
      if (bodyWebView == null) {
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
      SpmMessageBinding errorView = SpmMessageBinding.bind(errorViewView);
      // detail_loading_view is checked last, so it is reported only when every earlier view was
      // found.
      id = R.id.detail_loading_view;
      View detailLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingViewView == null) {
        break missingId;
      }
      SpmLoadingBinding detailLoadingView = SpmLoadingBinding.bind(detailLoadingViewView);
      // This line is reached only when all ten lookups and the nested binds succeeded; the cast
      // requires a FrameLayout root.
      return new SpmFragmentNewsVideoDetailBinding((FrameLayout) rootView, header, playerView, videoErrorView, headline, byLine, tagsView, bodyWebView, shareButton, errorView, detailLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
