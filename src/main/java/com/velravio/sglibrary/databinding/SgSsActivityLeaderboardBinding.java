/*
 * Binds the leaderboard screen's views so callers can reach them as typed fields. These are the
 * player's own rank row (country image, name, rank and score), the list, its swipe-to-refresh
 * wrapper and the title section. inflate builds the tree from sg_ss_activity_leaderboard and
 * always routes it through bind. bind checks eight ids in a fixed order and returns a binding only
 * when all of them resolve; otherwise it throws, naming the first gap.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgSsActivityLeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView myCountry;

  /**
   * The generic lookup in bind casts to this declared type. A view of some other class under
   * my_leader_board therefore fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final RelativeLayout myLeaderBoard;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView myRank;

  @NonNull
  public final TextView myScore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * A nested binding built over the view found under title_layout.
   */
  @NonNull
  public final SgSsLayoutTitleBinding titleLayout;

  private SgSsActivityLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView myCountry, @NonNull RelativeLayout myLeaderBoard, @NonNull TextView myName,
      @NonNull TextView myRank, @NonNull TextView myScore, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull SgSsLayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.myCountry = myCountry;
    this.myLeaderBoard = myLeaderBoard;
    this.myName = myName;
    this.myRank = myRank;
    this.myScore = myScore;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgSsActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgSsActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation. Attaching happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_ss_activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgSsActivityLeaderboardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups stop at the first gap, so only the earliest missing id is reported. If my_rank and
      // my_score are both absent, the message names my_rank.
      id = R.id.my_country;
      ImageView myCountry = ViewBindings.findChildViewById(rootView, id);
      if (myCountry == null) {
        break missingId;
      }

      id = R.id.my_leader_board;
      RelativeLayout myLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (myLeaderBoard == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.my_rank;
      TextView myRank = ViewBindings.findChildViewById(rootView, id);
      if (myRank == null) {
        break missingId;
      }

      id = R.id.my_score;
      TextView myScore = ViewBindings.findChildViewById(rootView, id);
      if (myScore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after all seven plain views were found, so a failure inside this call comes
      // after every earlier check has passed.
      SgSsLayoutTitleBinding binding_titleLayout = SgSsLayoutTitleBinding.bind(titleLayout);

      // The cast requires the root to be a RelativeLayout.
      return new SgSsActivityLeaderboardBinding((RelativeLayout) rootView, myCountry,
          myLeaderBoard, myName, myRank, myScore, recyclerView, swipeToRefresh,
          binding_titleLayout);
    }
    // getResourceName turns the numeric id left by the failed step into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
