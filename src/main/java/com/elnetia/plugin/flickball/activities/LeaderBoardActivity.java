/*
 * Shows a high-score leaderboard with a pinned row for the signed-in user. onStart attaches a
 * LeaderBoardAdapter to the activity's records list, requests the top entries, and registers
 * pull-to-refresh to repeat that request. loadLeaderBoard enqueues getHighScore with retry. On
 * success it refills records in place, fills or hides the pinned row, and passes the current user
 * to the adapter before asking it to rebind. The adapter keeps a reference to the same list
 * object, so every update must mutate records rather than replace it.
 */
package com.elnetia.plugin.flickball.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvato.app.android.R;
import com.velravio.aldaza.activities.BaseActivity;
import com.velravio.aldaza.api.APIHelper;
import com.velravio.aldaza.api.AldaZaApiManager;
import com.velravio.aldaza.api.AldaZaApiServiceCallback;
import com.velravio.aldaza.model.LeaderBoard;
import com.velravio.aldaza.model.LeaderBoardData;
import com.elnetia.plugin.flickball.widget.TitleLayout;

import cc.ConfigFlags;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LeaderBoardActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TitleLayout titleLayout;
    private SwipeRefreshLayout swipeRefresh;

    // My Leader board
    private RelativeLayout myLeaderBoardLayout;
    private TextView myRankView;
    private TextView myScoreView;
    private ImageView myCountryView;
    private TextView myNameView;

    private LeaderBoardAdapter adapter;

    /**
     * Passed as the limit of every getHighScore request, both on start and on each
     * pull-to-refresh.
     */
    private final int pageSize = 10;
    /**
     * Shared by reference with the adapter; reassigning this field would leave the adapter drawing
     * the old list.
     */
    private List<LeaderBoardData> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.sg_ss_activity_leaderboard);

        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipeToRefresh);

        myLeaderBoardLayout = findViewById(R.id.my_leader_board);
        myRankView = findViewById(R.id.my_rank);
        myScoreView = findViewById(R.id.my_score);
        myCountryView = findViewById(R.id.my_country);
        myNameView = findViewById(R.id.my_name);

        titleLayout = findViewById(R.id.title_layout);
        titleLayout.setup(this, getString(R.string.sporty_soccer__leaderboard));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back to the screen builds a fresh adapter over the same
        // records list, reloads the data and re-registers the refresh listener.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaderBoardAdapter(this, records);
        recyclerView.setAdapter(adapter);
        loadLeaderBoard(pageSize);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLeaderBoard(pageSize);
                // The swipe spinner is cleared as soon as the request is handed off, not when the
                // response arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void loadLeaderBoard(int limit) {
        showLoadingLayout(0);
        Call<LeaderBoard> call = AldaZaApiManager.getInstance().getAPI().getHighScore(limit);
        APIHelper.enqueueWithRetry(call, new AldaZaApiServiceCallback<LeaderBoard>() {
            @Override
            public void processSuccessful(Call<LeaderBoard> call, LeaderBoard response) {
                super.processSuccessful(call, response);
                hideLoadingLayout();
                // A null response or an empty top list changes nothing, so the previous rows,
                // pinned row and highlight stay on screen.
                if (response != null && response.geTopRecords().size() > 0) {

                    // Clearing and refilling the shared list replaces the rows without giving the
                    // adapter a new list; notifyDataSetChanged below then redraws them.
                    records.clear();
                    records.addAll(response.geTopRecords());

                    // Ranks 1 to 10 already appear in the list, so the pinned row is only shown
                    // for a user ranked below them; otherwise it is hidden.
                    if (response.getCurrentUser() != null && response.getCurrentUser().getRank() > 10) {
                        myLeaderBoardLayout.setVisibility(View.VISIBLE);
                        // Scores below 2 use the singular string, for example 1 gives the pt form
                        // and 5 gives the pts form; the score is also passed as the format
                        // argument.
                        myScoreView.setText(
                                getResources().getString(
                                        response.getCurrentUser().getScore() < 2 ? R.string.sporty_soccer__score_pt : R.string.sporty_soccer__score_pts,
                                        response.getCurrentUser().getScore()
                                )
                        );
                        myRankView.setText(String.valueOf(response.getCurrentUser().getRank()));
                        myCountryView.setImageResource(ConfigFlags.getCountryFlagResource(response.getCurrentUser().getCountry()));
                        myNameView.setText(response.getCurrentUser().getUserName());

                        // Ranks of three or more digits, e.g. 150, get the rounded rectangle
                        // background, while ranks 11 to 99 use the blue coin.
                        if (response.getCurrentUser().getRank() > 99) {
                            myRankView.setBackgroundResource(R.drawable.bg_bule_rect_round);
                        } else {
                            myRankView.setBackgroundResource(R.drawable.coin_blue);
                        }
                    } else {
                        myLeaderBoardLayout.setVisibility(View.GONE);
                    }

                    // Called even when the current user is null, which clears any earlier
                    // highlight before the rebind.
                    adapter.setCurrentUser(response.getCurrentUser());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Binds each LeaderBoardData to a row. It shows medal coins for ranks 1 to 3 and tints the row
     * whose userId matches the current user.
     */
    static class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardItemHolder> {

        private List<LeaderBoardData> records = null;
        private final LayoutInflater inflater;
        private Context context;

        private LeaderBoardData currentUser;

        LeaderBoardAdapter(Context context, List<LeaderBoardData> records) {
            this.records = records;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Reads the list passed to the constructor, so the count always follows the activity's
            // records contents.
            return this.records.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LeaderBoardItemHolder holder, int position) {
            LeaderBoardData data = records.get(position);

            // Rank 1 gets gold, 2 silver, 3 copper and every other rank green; the current-user
            // check below may then override the green.
            if (data.getRank() == 1) {
                holder.rankView.setBackgroundResource(R.drawable.coin_gold);
            } else if (data.getRank() == 2) {
                holder.rankView.setBackgroundResource(R.drawable.coin_silver);
            } else if (data.getRank() == 3) {
                holder.rankView.setBackgroundResource(R.drawable.coin_copper);
            } else {
                holder.rankView.setBackgroundResource(R.drawable.coin_green);
            }

            // The current user's row is tinted light blue. Its coin turns blue only above rank 3,
            // so a user ranked 1 to 3 keeps the medal.
            if (currentUser != null && currentUser.getUserId().equals(data.getUserId())) {
                holder.rowLayout.setBackgroundColor(Color.rgb(221, 231, 249));
                if (data.getRank() > 3) {
                    holder.rankView.setBackgroundResource(R.drawable.coin_blue);
                }
            } else {
                // Recycled holders keep their last background, so non-matching rows must be reset
                // to white explicitly or a stale highlight would show.
                holder.rowLayout.setBackgroundColor(Color.rgb(255, 255, 255));
            }

            holder.rankView.setText(String.valueOf(data.getRank()));
            holder.nameView.setText(data.getUserName());
            holder.countryView.setImageResource(ConfigFlags.getCountryFlagResource(data.getCountry()));
            holder.scoreView.setText(
                    context.getResources().getString(
                            data.getScore() < 2 ? R.string.sporty_soccer__score_pt : R.string.sporty_soccer__score_pts,
                            data.getScore()
                    )
            );
        }

        @NonNull
        @Override
        public LeaderBoardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // only used to resolve the layout params.
            return new LeaderBoardItemHolder(inflater.inflate(R.layout.sg_ss_list_item_leader_board, parent, false));
        }

        /**
         * Takes effect only on the next bind, so the caller must trigger a rebind afterwards, as
         * loadLeaderBoard does with notifyDataSetChanged.
         */
        void setCurrentUser(LeaderBoardData data) {
            this.currentUser = data;
        }

        /**
         * Looks up the row's child views once per inflated layout so binding does not repeat
         * findViewById.
         */
        class LeaderBoardItemHolder extends RecyclerView.ViewHolder {

            TextView rankView, nameView, scoreView;
            ImageView countryView;
            RelativeLayout rowLayout;

            LeaderBoardItemHolder(@NonNull View itemView) {
                super(itemView);

                rankView = itemView.findViewById(R.id.rank);
                nameView = itemView.findViewById(R.id.name);
                countryView = itemView.findViewById(R.id.country);
                scoreView = itemView.findViewById(R.id.score);
                rowLayout = itemView.findViewById(R.id.leader_board_layout);
            }
        }
    }
}
