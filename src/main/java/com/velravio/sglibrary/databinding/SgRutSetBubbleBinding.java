/*
 * Binds the sg_rut_set_bubble layout, a LinearLayout root with a single required close image.
 * inflate creates the tree and calls bind, which finds close by id or throws a
 * NullPointerException naming it.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutSetBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Private; built only by bind after the close view has been found.
   */
  private SgRutSetBubbleBinding(@NonNull LinearLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutSetBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutSetBubbleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. It is added afterwards
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_rut_set_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutSetBubbleBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. With one lookup, a break can only mean close is
    // absent.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new SgRutSetBubbleBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, not a resource error, so callers catching it see
    // the missing id's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
