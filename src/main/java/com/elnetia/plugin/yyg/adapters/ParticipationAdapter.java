/*
 * Lists one participant's purchases in a round with the same row layout as RoundListAdapter. The
 * rows are filtered once in the constructor and never change afterwards. Each row shows the share
 * numbers and count, then the stake for the owner or the purchase time for anyone else.
 */
package com.elnetia.plugin.yyg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.yyg.data.ParticipationDetailsData;
import com.elnetia.plugin.yyg.data.ShareData;
import com.renvato.app.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import di.AmountFormatter;

/**
 * A participant's purchases in a round: the share numbers, the shares and, for the owner, the stake. Others see
 * only the placed purchases (order status 1), as the totals count them.
 */
public class ParticipationAdapter extends RecyclerView.Adapter<RoundListAdapter.RowHolder> {
    private final Context context;
    private final boolean isOwner;
    /**
     * Holds only the purchases kept by the constructor's filter; getItemCount and binding read
     * this list.
     */
    private final List<ShareData> rows = new ArrayList<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    public ParticipationAdapter(Context context, ParticipationDetailsData details, boolean isOwner) {
        this.context = context;
        this.isOwner = isOwner;
        for (ShareData data : details.entityList) {
            // For example, with order statuses [1, 0, 1], a non-owner gets 2 rows and the owner
            // gets all 3.
            if (isOwner || data.orderStatus == 1) rows.add(data);
        }
    }

    @NonNull
    @Override
    public RoundListAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses RoundListAdapter's row holder, so the layout must contain row_first, row_second
        // and row_third.
        return new RoundListAdapter.RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yyg_item_round_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoundListAdapter.RowHolder holder, int position) {
        ShareData data = rows.get(position);
        holder.first.setText(data.numbers);
        holder.second.setText(context.getResources().getQuantityString(
                R.plurals.sporty_bingo__n_shares, data.boughtAmount, data.boughtAmount));
        // The third column depends on isOwner: the formatted stake for the owner, the purchase
        // time otherwise.
        holder.third.setText(isOwner ? AmountFormatter.formatAmount(data.stake) : dateFormat.format(new Date(data.createTime)));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
