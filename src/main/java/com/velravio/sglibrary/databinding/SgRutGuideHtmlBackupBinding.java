/*
 * Binds the sg_rut_guide_html_backup layout, exposing its close image, title text and web view
 * through final fields and its FrameLayout root through getRoot. Both inflate overloads end in
 * bind, which looks up the three children in a fixed order and constructs the binding only when
 * all are found.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgRutGuideHtmlBackupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webViewHtp;

  private SgRutGuideHtmlBackupBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull TextView title, @NonNull WebView webViewHtp) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
    this.webViewHtp = webViewHtp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutGuideHtmlBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutGuideHtmlBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached here. Adding it is left to the
    // attachToParent branch, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sg_rut_guide_html_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutGuideHtmlBackupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order matters for error reporting: with close present but title and web_view_htp both
    // absent, the exception names title, since the first break ends the search.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view_htp;
      WebView webViewHtp = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewHtp == null) {
        break missingId;
      }

      return new SgRutGuideHtmlBackupBinding((FrameLayout) rootView, close, title, webViewHtp);
    }
    // Reached only through a break; the NullPointerException carries the resource name of the id
    // assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
