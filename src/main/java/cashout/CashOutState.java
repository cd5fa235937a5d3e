package cashout;

import com.elnetia.plugin.elmelio.data.sim.SimScoreTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The simulated bets' results list as the bet slip shows it: its tickets, whether they load, and whether every ticket
 * is drawn expanded.
 */
public final class CashOutState {

    private final List<SimScoreTicket> tickets = new ArrayList<>();
    private boolean loading;
    private Boolean allExpanded = Boolean.FALSE;

    public List<SimScoreTicket> getTickets() {
        return Collections.unmodifiableList(tickets);
    }

    public void setTickets(List<SimScoreTicket> list) {
        tickets.clear();
        if (list != null) tickets.addAll(list);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void expandAll() {
        allExpanded = Boolean.TRUE;
    }

    public Boolean isAllExpanded() {
        return allExpanded;
    }

    public void setAllExpanded(Boolean expanded) {
        allExpanded = expanded;
    }
}
