/*
 * Binds the exit_popup layout, exposing eleven child views through final fields: text views, an
 * image, a RecyclerView, a plain View and several ConstraintLayout containers. inflate creates the
 * view tree and passes it to bind. bind looks up each id in a fixed order, stops at the first
 * missing one and throws with its resource name, and constructs the binding only when all are
 * present. The class only holds references and sets no listeners, adapter or text on any view.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout confirmLayout;

  @NonNull
  public final ConstraintLayout errorHeader;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  /**
   * Only the view reference is kept. With no layout manager or adapter set here, the list shows
   * nothing until the caller supplies both.
   */
  @NonNull
  public final RecyclerView gameList;

  /**
   * Typed as plain View, so bind accepts any view class with the grey_view id and applies no cast.
   */
  @NonNull
  public final View greyView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView youMayText;

  /**
   * Reachable only through bind, which has null-checked each argument first.
   */
  private ExitPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout confirmLayout,
      @NonNull ConstraintLayout errorHeader, @NonNull ImageView errorImage,
      @NonNull TextView errorMessage, @NonNull RecyclerView gameList, @NonNull View greyView,
      @NonNull ConstraintLayout layout, @NonNull TextView youMayText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.errorHeader = errorHeader;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.gameList = gameList;
    this.greyView = greyView;
    this.layout = layout;
    this.youMayText = youMayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the view is not attached, and the layout_ attributes on the XML root
    // are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitPopupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-typed LayoutParams but still returns
    // the popup root, which bind needs.
    View root = inflater.inflate(R.layout.exit_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here, skipping construction, and id keeps the value of the failed
    // lookup for the message below.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      ConstraintLayout confirmLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.error_header;
      ConstraintLayout errorHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.grey_view;
      View greyView = ViewBindings.findChildViewById(rootView, id);
      if (greyView == null) {
        break missingId;
      }

      // Searches the root's children, so it matches a descendant carrying the layout id, never the
      // root itself. The cast means that descendant must be a ConstraintLayout in this layout.
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.you_may_text;
      TextView youMayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youMayText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views. The root cast happens here,
      // after the child checks.
      return new ExitPopupBinding((ConstraintLayout) rootView, buttonLayout, cancelButton,
          confirmButton, confirmLayout, errorHeader, errorImage, errorMessage, gameList, greyView,
          layout, youMayText);
    }
    // Resolves the failing id to its full resource name so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
