/*
 * Connects the client_seed_item layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind finds the six named children under that root and passes them to the private
 * constructor. Every field is final and is set once, so a binding keeps the views that existed
 * when bind ran; callers reach them through getRoot and the public fields.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClientSeedItemBinding implements ViewBinding {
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
   * Private, so an instance can only come from bind, which calls this only after all six lookups
   * have returned non-null views.
   */
  private ClientSeedItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ClientSeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout parameters declared on the XML root,
    // so whoever later adds getRoot() to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with attachToRoot true it would return the
    // parent instead of the layout's own root, and bind needs the layout's root. addView attaches
    // it afterwards, so a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.client_seed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSeedItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.player;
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ClientSeedItemBinding((ConstraintLayout) rootView, player, playerLayout,
          playerName, seed, seedLayout, seedName);
    }
    // id still holds the lookup that failed. For example, if player is found but player_layout is
    // absent, the message ends with the full resource name of player_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
