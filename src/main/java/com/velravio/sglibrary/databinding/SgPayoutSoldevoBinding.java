/*
 * Binds the views of R.layout.sg_payout_soldevo to final fields, so callers reach each border,
 * payout text, the close button and the containers without repeated id lookups. inflate builds the
 * view tree and hands its root to bind, which can also be called directly. bind resolves eighteen
 * children by id in a fixed order and takes the root itself as parentContainer. It then either
 * returns a complete binding or throws an exception naming the first id it could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.sg_payout_soldevo: seven borders, eight payout texts and their
 * containers. parentContainer is the root itself, so it and getRoot() always return the same
 * object.
 */
public final class SgPayoutSoldevoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout border1;

  @NonNull
  public final FrameLayout border2;

  @NonNull
  public final FrameLayout border3;

  @NonNull
  public final FrameLayout border4;

  @NonNull
  public final FrameLayout border5;

  @NonNull
  public final FrameLayout border6;

  @NonNull
  public final FrameLayout border7;

  /**
   * The close control is a Material FloatingActionButton, so the layout must declare that exact
   * widget class under this id, or the cast in bind fails.
   */
  @NonNull
  public final FloatingActionButton close;

  /**
   * Typed as plain View and stored without a cast, so the layout may put any widget under this id
   * without breaking bind.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView payout1;

  @NonNull
  public final TextView payout2;

  @NonNull
  public final TextView payout3;

  @NonNull
  public final TextView payout4;

  @NonNull
  public final TextView payout5;

  @NonNull
  public final TextView payout6;

  @NonNull
  public final TextView payout7;

  @NonNull
  public final TextView payout8;

  /**
   * Found by its own id among the root's views, unlike parentContainer, which is taken from the
   * root without a lookup.
   */
  @NonNull
  public final ConstraintLayout payoutContainer;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private SgPayoutSoldevoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout border1, @NonNull FrameLayout border2, @NonNull FrameLayout border3,
      @NonNull FrameLayout border4, @NonNull FrameLayout border5, @NonNull FrameLayout border6,
      @NonNull FrameLayout border7, @NonNull FloatingActionButton close, @NonNull View emptyView,
      @NonNull ConstraintLayout parentContainer, @NonNull TextView payout1,
      @NonNull TextView payout2, @NonNull TextView payout3, @NonNull TextView payout4,
      @NonNull TextView payout5, @NonNull TextView payout6, @NonNull TextView payout7,
      @NonNull TextView payout8, @NonNull ConstraintLayout payoutContainer) {
    this.rootView = rootView;
    this.border1 = border1;
    this.border2 = border2;
    this.border3 = border3;
    this.border4 = border4;
    this.border5 = border5;
    this.border6 = border6;
    this.border7 = border7;
    this.close = close;
    this.emptyView = emptyView;
    this.parentContainer = parentContainer;
    this.payout1 = payout1;
    this.payout2 = payout2;
    this.payout3 = payout3;
    this.payout4 = payout4;
    this.payout5 = payout5;
    this.payout6 = payout6;
    this.payout7 = payout7;
    this.payout8 = payout8;
    this.payoutContainer = payoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgPayoutSoldevoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgPayoutSoldevoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false makes the inflater derive layout params from parent but
    // return the new root, not parent; attaching happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sg_payout_soldevo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgPayoutSoldevoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    // Checks run top to bottom and stop at the first null. For example, if both border_3 and
    // payout_2 were missing, the exception would name only border_3, and payout_2 would show up
    // only after border_3 was restored.
    missingId: {
      id = R.id.border_1;
      FrameLayout border1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.border_2;
      FrameLayout border2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border2 == null) {
        break missingId;
      }

      id = R.id.border_3;
      FrameLayout border3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border3 == null) {
        break missingId;
      }

      id = R.id.border_4;
      FrameLayout border4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border4 == null) {
        break missingId;
      }

      id = R.id.border_5;
      FrameLayout border5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border5 == null) {
        break missingId;
      }

      id = R.id.border_6;
      FrameLayout border6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border6 == null) {
        break missingId;
      }

      id = R.id.border_7;
      FrameLayout border7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (border7 == null) {
        break missingId;
      }

      id = R.id.close;
      // The cast throws ClassCastException, not the missing-view exception, if the id exists but
      // belongs to a different widget class; the same holds for every typed lookup here.
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root serves as parentContainer without a lookup, so id is not updated and no null
      // check is needed. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any payout text is looked up.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.payout_1;
      TextView payout1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout1 == null) {
        break missingId;
      }

      id = R.id.payout_2;
      TextView payout2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout2 == null) {
        break missingId;
      }

      id = R.id.payout_3;
      TextView payout3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout3 == null) {
        break missingId;
      }

      id = R.id.payout_4;
      TextView payout4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout4 == null) {
        break missingId;
      }

      id = R.id.payout_5;
      TextView payout5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout5 == null) {
        break missingId;
      }

      id = R.id.payout_6;
      TextView payout6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout6 == null) {
        break missingId;
      }

      id = R.id.payout_7;
      TextView payout7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout7 == null) {
        break missingId;
      }

      id = R.id.payout_8;
      TextView payout8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payout8 == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all eighteen ids were found.
      id = R.id.payout_container;
      ConstraintLayout payoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (payoutContainer == null) {
        break missingId;
      }

      // rootView is passed both as the root and, via parentContainer, as a named field, so the two
      // references are the same object.
      return new SgPayoutSoldevoBinding((ConstraintLayout) rootView, border1, border2, border3,
          border4, border5, border6, border7, close, emptyView, parentContainer, payout1, payout2,
          payout3, payout4, payout5, payout6, payout7, payout8, payoutContainer);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
