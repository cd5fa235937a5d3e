/*
 * Feeds a RecyclerView with one plain TextView row per ticket kept in its own list, with each row
 * built in code rather than inflated from a layout. setTickets and setAllExpanded redraw every row
 * through notifyDataSetChanged. setLoading only stores the flag for callers to read back through
 * isLoading and redraws nothing.
 */
package cashout;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket;

import java.util.ArrayList;
import java.util.List;

import di.AmountFormatter;

/**
 * The simulated bets' results list of the bet slip: a row per ticket (its id and total return; expanded, also how many
 * scores it holds), whether they load, and whether every ticket is drawn expanded.
 */
public final class CashOutState extends RecyclerView.Adapter<CashOutState.Row> {

    /**
     * The adapter keeps its own list: setTickets clears it and refills it, so later adds or
     * removes on the caller's list do not change the rows.
     */
    private final List<SimScoreTicket> tickets = new ArrayList<>();
    private boolean loading;
    /**
     * This is boxed and so may be null; onBindViewHolder tests it with Boolean.TRUE.equals, so
     * null draws rows collapsed, the same as FALSE.
     */
    private Boolean allExpanded = Boolean.FALSE;

    static final class Row extends RecyclerView.ViewHolder {
        final TextView text;

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public void setTickets(List<SimScoreTicket> list) {
        tickets.clear();
        // A null list leaves the adapter empty, so it shows zero rows.
        if (list != null) tickets.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // No redraw is needed here, since no row draws this flag.
        this.loading = loading;
    }

    public void expandAll() {
        setAllExpanded(Boolean.TRUE);
    }

    public void setAllExpanded(Boolean expanded) {
        allExpanded = expanded;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        SimScoreTicket ticket = tickets.get(position);
        String line = ticket.getTicketId() + "  " + AmountFormatter.format(ticket.getTotalReturn());
        // Expanding appends the score count, so a ticket "A7" holding 3 scores reads "A7  <amount>
        // (3)", while collapsed it stops after the amount.
        if (Boolean.TRUE.equals(allExpanded)) line += "  (" + ticket.getScores().size() + ")";
        row.text.setText(line);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
