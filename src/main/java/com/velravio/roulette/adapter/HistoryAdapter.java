/*
 * Keeps its own copy of the past spins and shows one row for each. setTickets replaces the whole
 * copy and redraws every row. Each row's layout is inflated in onCreateViewHolder, filled by
 * Rows.bind, and a tap on it calls Rows.open with the ticket bound to that row.
 */
package com.velravio.roulette.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.roulette.api.RouletteApi;
import com.velravio.sglibrary.databinding.SgRutHistoryItemBinding;

import java.util.ArrayList;
import java.util.List;

/** The rows of the bet history (SgRutHistoryItemBinding): one past spin each; a tap opens its details. */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /** Fills a row from its spin, and opens a spin's details. */
    public interface Rows {
        void bind(SgRutHistoryItemBinding row, RouletteApi.Ticket ticket);

        void open(RouletteApi.Ticket ticket);
    }

    /**
     * The adapter's own list, so later changes to the list passed to setTickets do not change the
     * rows until it is called again.
     */
    private final List<RouletteApi.Ticket> tickets = new ArrayList<>();
    private final Rows rows;

    public HistoryAdapter(Rows rows) {
        this.rows = rows;
    }

    public void setTickets(List<RouletteApi.Ticket> list) {
        tickets.clear();
        tickets.addAll(list);
        // The whole list may have changed, so every row is redrawn rather than only the changed
        // positions.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SgRutHistoryItemBinding row;

        ViewHolder(SgRutHistoryItemBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SgRutHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RouletteApi.Ticket ticket = tickets.get(position);
        rows.bind(holder.row, ticket);
        // The listener is set again on every bind, so a recycled row opens the ticket it now shows
        // and not the one it showed before.
        holder.itemView.setOnClickListener(v -> rows.open(ticket));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
