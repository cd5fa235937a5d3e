/*
 * Binds one tutorial page: a title, a message, an image and a content container. bind treats the
 * content container as the root view itself, so only image, message and title are looked up by id.
 * inflate loads sg_ss_fragment_tutorial and passes the result to bind. bind throws, naming the
 * first of those three ids it cannot find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsFragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private SgSsFragmentTutorialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull ImageView image, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sg_ss_fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsFragmentTutorialBinding bind(@NonNull View rootView) {
    // The root view doubles as the content container.
    FrameLayout content = (FrameLayout) rootView;

    // The content cast above runs before any lookup. A root that is not a FrameLayout therefore
    // fails with a ClassCastException even when image, message and title all exist.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This second cast cannot fail, since the same cast already succeeded for content.
      return new SgSsFragmentTutorialBinding((FrameLayout) rootView, content, image, message,
          title);
    }
    // For example, with title absent, id holds R.id.title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
