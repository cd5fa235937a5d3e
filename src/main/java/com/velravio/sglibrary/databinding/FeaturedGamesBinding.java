/*
 * Wraps the featured_games layout, a ConstraintLayout root holding two RecyclerViews exposed as
 * categoryList and gameList. inflate builds the tree and passes it to bind, which finds both lists
 * under the root. If either is not found, bind throws a NullPointerException naming the first
 * missing one.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView gameList;

  private FeaturedGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView gameList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.gameList = gameList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedGamesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params match it. Adding happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.featured_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedGamesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_list;
      RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.game_list;
      RecyclerView gameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FeaturedGamesBinding((ConstraintLayout) rootView, categoryList, gameList);
    }
    // id still holds the id of the list that was missing, for example game_list when only
    // categoryList was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
