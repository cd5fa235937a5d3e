/*
 * Binds the sg_ss_layout_tutoral_welcome layout, whose root is a plain LinearLayout holding the
 * dialogCross ImageView, two Buttons and two TextViews. inflate creates the tree and calls bind,
 * which resolves five children by id, reuses the root for tutorialWelcome, and either returns a
 * binding with all six fields set or throws on the first missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsLayoutTutoralWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCross;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button sgPositiveButton;

  @NonNull
  public final TextView ssMessage;

  @NonNull
  public final TextView ssTitle;

  /**
   * Always the same object as getRoot(), exposed under its own name, so a change made through one
   * is seen through the other.
   */
  @NonNull
  public final LinearLayout tutorialWelcome;

  private SgSsLayoutTutoralWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCross, @NonNull Button negativeButton,
      @NonNull Button sgPositiveButton, @NonNull TextView ssMessage, @NonNull TextView ssTitle,
      @NonNull LinearLayout tutorialWelcome) {
    this.rootView = rootView;
    this.dialogCross = dialogCross;
    this.negativeButton = negativeButton;
    this.sgPositiveButton = sgPositiveButton;
    this.ssMessage = ssMessage;
    this.ssTitle = ssTitle;
    this.tutorialWelcome = tutorialWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsLayoutTutoralWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsLayoutTutoralWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent during inflation; the root is added to it only on
    // request, and such a request needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_ss_layout_tutoral_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsLayoutTutoralWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: a layout without dialog_cross reports dialog_cross even if
    // later ids are also absent, since the block is left at the first null.
    missingId: {
      id = R.id.dialog_cross;
      ImageView dialogCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCross == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.sg_positive_button;
      Button sgPositiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sgPositiveButton == null) {
        break missingId;
      }

      id = R.id.ss_message;
      TextView ssMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssMessage == null) {
        break missingId;
      }

      id = R.id.ss_title;
      TextView ssTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssTitle == null) {
        break missingId;
      }

      // The root layout doubles as the tutorial_welcome view.
      LinearLayout tutorialWelcome = (LinearLayout) rootView;

      // No findChildViewById call is made for tutorialWelcome because that helper searches only
      // the root's descendants, so the root's own id would not be found there; the cast above
      // shares the root reference instead.
      return new SgSsLayoutTutoralWelcomeBinding((LinearLayout) rootView, dialogCross,
          negativeButton, sgPositiveButton, ssMessage, ssTitle, tutorialWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
