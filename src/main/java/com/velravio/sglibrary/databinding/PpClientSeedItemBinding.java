/*
 * Wraps one inflated pp_client_seed_item view tree and keeps direct references to its six
 * id-bearing children, with a ConstraintLayout as root. inflate() builds the tree from the layout
 * and hands its root to bind(). bind() resolves every child before the private constructor runs,
 * so no instance exists with a child left unset. Callers holding a tree inflated elsewhere can
 * call bind() directly, as long as its root is a ConstraintLayout and it contains all six ids.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PpClientSeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView player;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final AppCompatTextView playerName;

  @NonNull
  public final AppCompatTextView seed;

  @NonNull
  public final ConstraintLayout seedLayout;

  @NonNull
  public final AppCompatTextView seedName;

  /**
   * Private, so bind() is the only caller, and it passes only views it has already checked against
   * null.
   */
  private PpClientSeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView player, @NonNull ConstraintLayout playerLayout,
      @NonNull AppCompatTextView playerName, @NonNull AppCompatTextView seed,
      @NonNull ConstraintLayout seedLayout, @NonNull AppCompatTextView seedName) {
    this.rootView = rootView;
    this.player = player;
    this.playerLayout = playerLayout;
    this.playerName = playerName;
    this.seed = seed;
    this.seedLayout = seedLayout;
    this.seedName = seedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpClientSeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpClientSeedItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while attach stays false.
    // addView below does the attaching, so bind() always receives the inflated root rather than
    // parent. With attachToParent true and parent null, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pp_client_seed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpClientSeedItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.player;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // rather than the missing-view error.
      AppCompatTextView player = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.player_name;
      AppCompatTextView playerName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.seed;
      AppCompatTextView seed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (seed == null) {
        break missingId;
      }

      id = R.id.seed_layout;
      ConstraintLayout seedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (seedLayout == null) {
        break missingId;
      }

      id = R.id.seed_name;
      AppCompatTextView seedName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (seedName == null) {
        break missingId;
      }

      return new PpClientSeedItemBinding((ConstraintLayout) rootView, player, playerLayout,
          playerName, seed, seedLayout, seedName);
    }
    // id still holds the lookup that failed. For example, if only seed is absent, the first three
    // lookups succeed, id is R.id.seed, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
