/*
 * Base of the two round lists. Both subclasses hold the participant and history lists with their
 * cursors; rows() and hasNext() pick which one is shown. Collapsed, it shows at most PREVIEW_ROWS
 * rows plus a more row that opens TotalDetailActivity with both lists and cursors. Expanded, it
 * shows every row. Binding the last row asks the subclass for the next page, and pageCallback
 * appends that page and stores the cursor through a PageReader.
 */
package com.elnetia.plugin.yyg.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.yyg.activities.TotalDetailActivity;
import com.elnetia.plugin.yyg.data.History;
import com.elnetia.plugin.yyg.data.PageExtra;
import com.elnetia.plugin.yyg.data.Participant;
import com.renvato.app.android.R;

import java.util.ArrayList;
import java.util.List;

import di.Navigator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The participants and past rounds of a round, as the detail and full-list screens show them. Both lists are
 * held by both adapters, so that the full-list screen opened from either gets both. Collapsed, the first rows
 * are shown with a row that opens the full list; expanded, every row, and the next page is loaded when the
 * last row shows.
 */
abstract class RoundListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The most rows shown while collapsed, before the more row.
     */
    static final int PREVIEW_ROWS = 5;
    private static final int TYPE_ROW = 0;
    private static final int TYPE_MORE = 1;

    final Context context;
    final String roundId;
    final String goodsId;
    final int detailStatus;
    /**
     * Both lists live in every subclass so the full-list screen always receives both, whichever
     * adapter opened it.
     */
    ArrayList<Participant.ParticipantData> participants = new ArrayList<>();
    ArrayList<History.HistoryData> histories = new ArrayList<>();
    String lastParticipantId;
    boolean participantsHasNext;
    String lastHistoryId;
    boolean historyHasNext;
    /**
     * Set from outside through setExpanded; getItemCount and paging both read it.
     */
    boolean expanded;
    /**
     * Keeps at most one page request in flight. It is set before loadNextPage and cleared in both
     * callback outcomes.
     */
    private boolean loading;

    RoundListAdapter(Context context, String roundId, String goodsId, int detailStatus) {
        this.context = context;
        this.roundId = roundId;
        this.goodsId = goodsId;
        this.detailStatus = detailStatus;
    }

    /** The list this adapter shows. */
    abstract List<T> rows();

    abstract boolean hasNext();

    abstract boolean isHistory();

    abstract void bind(RowHolder holder, T row);

    /** Asks for the page after the shown rows. */
    abstract void loadNextPage();

    public void setParticipants(List<Participant.ParticipantData> list) {
        participants = new ArrayList<>(list);
    }

    public void setHistories(List<History.HistoryData> list) {
        histories = new ArrayList<>(list);
    }

    public void setParticipantsPaging(String lastId, boolean hasNext) {
        lastParticipantId = lastId;
        participantsHasNext = hasNext;
    }

    public void setHistoryPaging(String lastId, boolean hasNext) {
        lastHistoryId = lastId;
        historyHasNext = hasNext;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    private boolean showsMoreRow() {
        // The more row appears only while collapsed, and only if there are rows beyond the preview
        // or more pages on the server.
        return !expanded && (rows().size() > PREVIEW_ROWS || hasNext());
    }

    @Override
    public int getItemCount() {
        if (expanded) return rows().size();
        // For example, 8 rows collapsed gives min(8,5)+1 = 6 items. Three rows with hasNext false
        // gives 3, and three rows with hasNext true gives 4.
        return Math.min(rows().size(), PREVIEW_ROWS) + (showsMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The more row is always the last position; with 6 items, position 5 is TYPE_MORE.
        return showsMoreRow() && position == getItemCount() - 1 ? TYPE_MORE : TYPE_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MORE) {
            View view = inflater.inflate(R.layout.yyg_item_more, parent, false);
            // Tapping the more row opens the full list, not an inline expansion.
            view.setOnClickListener(v -> openFullList());
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new RowHolder(inflater.inflate(R.layout.yyg_item_round_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The more row has no data to bind.
        if (!(holder instanceof RowHolder)) return;
        bind((RowHolder) holder, rows().get(position));
        // Only when expanded does the last data row trigger a fetch. The loading flag stops
        // repeated binds of that row from starting a second request.
        if (expanded && position == rows().size() - 1 && hasNext() && !loading) {
            loading = true;
            loadNextPage();
        }
    }

    /** Appends a loaded page and keeps its paging. */
    <P> Callback<BaseResponse<P>> pageCallback(PageReader<P, T> reader) {
        return new Callback<BaseResponse<P>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<P>> call, @NonNull Response<BaseResponse<P>> response) {
                // Cleared before the checks, so a bad response still lets the next bind of the
                // last row retry.
                loading = false;
                BaseResponse<P> body = response.body();
                // An unsuccessful status, a null body or an empty payload leaves the rows and the
                // cursor unchanged.
                if (!response.isSuccessful() || body == null || !body.hasData()) return;
                // The start position is taken before addAll. For example, 20 rows plus a page of
                // 20 notifies positions 20 to 39.
                int start = rows().size();
                List<T> page = reader.rows(body.data);
                rows().addAll(page);
                PageExtra extra = reader.extra(body.data);
                // A missing extra clears the cursor and sets hasNext to false, which stops further
                // paging.
                reader.paging(extra == null ? null : extra.lastId, extra != null && extra.hasNext);
                notifyItemRangeInserted(start, page.size());
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<P>> call, @NonNull Throwable t) {
                loading = false;
            }
        };
    }

    private void openFullList() {
        Intent intent = new Intent(context, TotalDetailActivity.class);
        Bundle b = new Bundle();
        // The extras carry both lists, both cursors and the round identifiers, so the new screen
        // can page either list itself.
        b.putParcelableArrayList("participants_list", participants);
        b.putParcelableArrayList("history_list", histories);
        b.putString("product_round", roundId);
        b.putString("goods_id", goodsId);
        b.putInt("detail_status", detailStatus);
        b.putString("last_his_id", lastHistoryId);
        b.putString("last_part_id", lastParticipantId);
        b.putBoolean("has_his_next", historyHasNext);
        b.putBoolean("has_part_next", participantsHasNext);
        // Tells the full-list screen which of the two lists this adapter was showing.
        b.putBoolean("is_history", isHistory());
        intent.putExtras(b);
        Navigator.startActivity(context, intent);
    }

    /** How a page of type P gives its rows and paging. */
    interface PageReader<P, T> {
        /**
         * Extracts the rows of one page. The returned list is appended to rows() and its size
         * gives the notify range.
         */
        List<T> rows(P page);

        PageExtra extra(P page);

        void paging(String lastId, boolean hasNext);
    }

    /**
     * Row views looked up once, by fixed ids, and shared with ParticipationAdapter.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;
        final TextView third;

        RowHolder(View view) {
            super(view);
            first = view.findViewById(R.id.row_first);
            second = view.findViewById(R.id.row_second);
            third = view.findViewById(R.id.row_third);
        }
    }
}
