/*
 * Gives typed access to the child views of one inflated sg_howtoplay_soldevo layout, so callers
 * use fields instead of repeated ID lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves each required child in a fixed order, then either returns a
 * binding that holds all eight children or throws, naming the first ID it could not find. The
 * instance keeps nothing beyond these final references.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

/**
 * The views of the sg_howtoplay_soldevo layout (spin-to-win's own how-to-play dialog, SoldeVoHowToPlay): its
 * container, close button, title, three texts and two images.
 */
public final class SgHowtoplaySoldevoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout howtoplayWebviewContainer;

  @NonNull
  public final ImageView howtoplayClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private SgHowtoplaySoldevoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout howtoplayWebviewContainer, @NonNull ImageView howtoplayClose,
      @NonNull TextView title, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull ImageView image1, @NonNull ImageView image2) {
    this.rootView = rootView;
    this.howtoplayWebviewContainer = howtoplayWebviewContainer;
    this.howtoplayClose = howtoplayClose;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.image1 = image1;
    this.image2 = image2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgHowtoplaySoldevoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgHowtoplaySoldevoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent only
    // supplies layout params here, so the inflater returns the layout's own root rather than the
    // parent. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.sg_howtoplay_soldevo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgHowtoplaySoldevoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id = R.id.howtoplay_webview_container;
    // Each failed lookup breaks out of this block. The success path returns from inside it, so the
    // code after the block runs only on a miss.
    missingId: {
      ConstraintLayout howtoplayWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayWebviewContainer == null) break missingId;
      id = R.id.howtoplay_close;
      ImageView howtoplayClose = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayClose == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) break missingId;
      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) break missingId;
      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) break missingId;
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) break missingId;
      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) break missingId;
      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new SgHowtoplaySoldevoBinding((ConstraintLayout) rootView, howtoplayWebviewContainer,
          howtoplayClose, title, tv1, tv2, tv3, image1, image2);
    }
    // Turns the numeric ID into its resource name. For example, if the container and close button
    // are found but title is not, id holds R.id.title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
