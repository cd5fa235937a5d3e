/*
 * Shows a goods item's past rounds through RoundListAdapter. It points the shared machinery at the
 * histories list and its cursor, binds each row as round number, winning number and winner, and
 * fetches further pages by goods id. Results are appended through pageCallback.
 */
package com.elnetia.plugin.yyg.adapters;

import android.content.Context;

import com.elnetia.plugin.yyg.data.History;
import com.elnetia.plugin.yyg.data.PageExtra;
import com.renvato.app.android.R;

import java.util.List;

import network.ServiceLocator;

/**
 * The past rounds of a goods item: round number, winning number and winner.
 */
public class HistoryListAdapter extends RoundListAdapter<History.HistoryData> {

    public HistoryListAdapter(Context context, String roundId, String goodsId) {
        // Past rounds carry no detail status, so 0 is passed on to the full-list extras.
        super(context, roundId, goodsId, 0);
    }

    /** The list this adapter shows (the full-list screen hands it over). */
    public void setData(List<History.HistoryData> list) {
        // A null list leaves the current rows as they are; setHistories stores a copy, not the
        // caller's list.
        if (list != null) setHistories(list);
    }

    /** The paging of the shown list. */
    public void setPaging(String lastId, boolean hasNext) {
        setHistoryPaging(lastId, hasNext);
    }

    @Override
    List<History.HistoryData> rows() {
        // This returns the base class's own list, so pageCallback's rows().addAll appends straight
        // into histories.
        return histories;
    }

    @Override
    boolean hasNext() {
        return historyHasNext;
    }

    @Override
    boolean isHistory() {
        return true;
    }

    @Override
    void bind(RowHolder holder, History.HistoryData row) {
        holder.first.setText(context.getString(R.string.jackpot__round_no_dot) + row.roundNo);
        holder.second.setText(row.winnerNumber);
        holder.third.setText(row.winner);
    }

    @Override
    void loadNextPage() {
        // Fetches 20 rows after lastHistoryId. The cursor is null until paging has been set,
        // either from outside or by an earlier page.
        ServiceLocator.Companion.getParticipationApi().getHistory(goodsId, 20, lastHistoryId)
                .enqueue(pageCallback(new PageReader<History, History.HistoryData>() {
                    @Override
                    public List<History.HistoryData> rows(History page) {
                        return page.entityList;
                    }

                    @Override
                    public PageExtra extra(History page) {
                        return page.extra;
                    }

                    @Override
                    public void paging(String lastId, boolean hasNext) {
                        // Stores the new cursor, so the next loadNextPage asks for the rows after
                        // the page just appended.
                        setHistoryPaging(lastId, hasNext);
                    }
                }));
    }
}
