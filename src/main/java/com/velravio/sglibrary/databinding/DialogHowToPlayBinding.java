/*
 * Binds the dialog_how_to_play layout: a card, a close FloatingActionButton, a title TextView and
 * a WebView, all under a ConstraintLayout root. inflate produces the tree and bind turns it into
 * an instance. bind finds four children by id and reuses the root itself as clMainLayout. No
 * lookup runs again after bind, so later changes to the tree are not reflected in the fields.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogHowToPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewHtp;

  /**
   * Holds the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final FloatingActionButton fabHtpClose;

  @NonNull
  public final TextView tvHtpTitle;

  @NonNull
  public final WebView webViewHtp;

  /**
   * Private; bind is the only path that fills these fields, and only after every required view is
   * present.
   */
  private DialogHowToPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewHtp, @NonNull ConstraintLayout clMainLayout,
      @NonNull FloatingActionButton fabHtpClose, @NonNull TextView tvHtpTitle,
      @NonNull WebView webViewHtp) {
    this.rootView = rootView;
    this.cardViewHtp = cardViewHtp;
    this.clMainLayout = clMainLayout;
    this.fabHtpClose = fabHtpClose;
    this.tvHtpTitle = tvHtpTitle;
    this.webViewHtp = webViewHtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowToPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowToPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but never attaches through the inflater. That
    // keeps the returned view as this layout's root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_how_to_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowToPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.card_view_htp;
      CardView cardViewHtp = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewHtp == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check, because findChildViewById looks
      // only at descendants and never at the root. The cast would throw first if the root were of
      // another type.
      ConstraintLayout clMainLayout = (ConstraintLayout) rootView;

      id = R.id.fab_htp_close;
      FloatingActionButton fabHtpClose = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabHtpClose == null) {
        break missingId;
      }

      id = R.id.tv_htp_title;
      TextView tvHtpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHtpTitle == null) {
        break missingId;
      }

      id = R.id.web_view_htp;
      WebView webViewHtp = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewHtp == null) {
        break missingId;
      }

      // Reached only when card, button, title and WebView are all found.
      return new DialogHowToPlayBinding((ConstraintLayout) rootView, cardViewHtp, clMainLayout,
          fabHtpClose, tvHtpTitle, webViewHtp);
    }
    // For example, if card_view_htp and fab_htp_close are found but tv_htp_title is not, id was
    // last set to tv_htp_title, so that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
