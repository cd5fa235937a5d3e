/*
 * Binds the views of the common button layout, a merge layout whose children go straight into a
 * given parent. inflate adds those views to the parent, then bind looks up each required child by
 * id inside that parent, which becomes the binding's root. bind stops at the first id it cannot
 * find and throws with that id's resource name, so every binding it returns holds all seven views.
 */
package com.dorrimex.android.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** Binding of layout/common_button.xml: a button with icons, a description and a number tag */
public final class CommonButtonBinding implements ViewBinding {
  /**
   * The parent passed to inflate or bind; it is typed as View because a merge layout has no root
   * element of its own.
   */
  @NonNull private final View rootView;
  @NonNull public final LinearLayout content;
  @NonNull public final ImageView iconStart;
  @NonNull public final TextView text;
  @NonNull public final TextView description;
  @NonNull public final TextView numberTag;
  @NonNull public final ImageView iconEnd;
  @NonNull public final ProgressBar progress;

  private CommonButtonBinding(@NonNull View rootView, @NonNull LinearLayout content, @NonNull ImageView iconStart, @NonNull TextView text, @NonNull TextView description, @NonNull TextView numberTag, @NonNull ImageView iconEnd, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.content = content;
    this.iconStart = iconStart;
    this.text = text;
    this.description = description;
    this.numberTag = numberTag;
    this.iconEnd = iconEnd;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go into the parent, which is this binding's root. */
  @NonNull
  public static CommonButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, the inflater attaches the merged views to the
    // parent, which a merge layout requires.
    inflater.inflate(R.layout.common_button, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call with id still holding the id that failed;
    // e.g. if content and icon_start are found but text is not, the exception names the resource
    // for R.id.text.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.number_tag;
      TextView numberTag = ViewBindings.findChildViewById(rootView, id);
      if (numberTag == null) {
        break missingId;
      }
      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      return new CommonButtonBinding((View) rootView, content, iconStart, text, description, numberTag, iconEnd, progress);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
