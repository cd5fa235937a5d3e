/*
 * Binds the three text views of the sg_rut_round layout, whose root is a ConstraintLayout.
 * Inflating and binding follow one path: either inflate method inflates the layout and then calls
 * bind, which checks play, prize and round in that order and throws on the first one that is
 * absent.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView play;

  @NonNull
  public final TextView prize;

  @NonNull
  public final TextView round;

  private SgRutRoundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView play,
      @NonNull TextView prize, @NonNull TextView round) {
    this.rootView = rootView;
    this.play = play;
    this.prize = prize;
    this.round = round;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutRoundBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for it. Adding happens by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sg_rut_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutRoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.play;
      TextView play = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; the cast throws ClassCastException if it is
      // not.
      return new SgRutRoundBinding((ConstraintLayout) rootView, play, prize, round);
    }
    // Only reached by a break, so id holds the first missing view's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
