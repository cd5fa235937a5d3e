/*
 * Shows who joined a round through RoundListAdapter. It binds the participants list as nickname,
 * share count and purchase time, and loads further pages by round id. Each loaded page is appended
 * and its cursor stored in lastParticipantId and participantsHasNext. The detail status is kept so
 * the full-list screen receives it.
 */
package com.elnetia.plugin.yyg.adapters;

import android.content.Context;

import com.elnetia.plugin.yyg.data.PageExtra;
import com.elnetia.plugin.yyg.data.Participant;
import com.renvato.app.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.ServiceLocator;

/**
 * The participants of a round: who bought how many shares, and when.
 */
public class ParticipantListAdapter extends RoundListAdapter<Participant.ParticipantData> {
    /**
     * Each adapter has its own formatter. Locale.US fixes the digits and separators, for example
     * 05/03/2024 14:07:09 style output.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    public ParticipantListAdapter(Context context, String roundId, String goodsId, int detailStatus) {
        super(context, roundId, goodsId, detailStatus);
    }

    /** The list this adapter shows (the full-list screen hands it over). */
    public void setData(List<Participant.ParticipantData> list) {
        // Null is ignored; setParticipants copies the list into a new ArrayList.
        if (list != null) setParticipants(list);
    }

    /** The paging of the shown list. */
    public void setPaging(String lastId, boolean hasNext) {
        setParticipantsPaging(lastId, hasNext);
    }

    @Override
    List<Participant.ParticipantData> rows() {
        return participants;
    }

    @Override
    boolean hasNext() {
        return participantsHasNext;
    }

    @Override
    boolean isHistory() {
        return false;
    }

    @Override
    void bind(RowHolder holder, Participant.ParticipantData row) {
        holder.first.setText(row.nickName);
        // The plural form is picked by boughtAmount, and the same number fills the format. For
        // example, 1 selects the one form and 3 selects the other form showing 3.
        holder.second.setText(context.getResources().getQuantityString(
                R.plurals.sporty_bingo__n_shares, row.boughtAmount, row.boughtAmount));
        // Date(long) reads createTime as milliseconds since the epoch.
        holder.third.setText(dateFormat.format(new Date(row.createTime)));
    }

    @Override
    void loadNextPage() {
        // Participants are paged by roundId, unlike histories, which use goodsId. Pages hold 20
        // rows after lastParticipantId.
        ServiceLocator.Companion.getParticipationApi().getParticipants(roundId, 20, lastParticipantId)
                .enqueue(pageCallback(new PageReader<Participant, Participant.ParticipantData>() {
                    @Override
                    public List<Participant.ParticipantData> rows(Participant page) {
                        return page.entityList;
                    }

                    @Override
                    public PageExtra extra(Participant page) {
                        return page.extra;
                    }

                    @Override
                    public void paging(String lastId, boolean hasNext) {
                        // Updates the participant cursor and its has-next flag for the next
                        // request.
                        setParticipantsPaging(lastId, hasNext);
                    }
                }));
    }
}
