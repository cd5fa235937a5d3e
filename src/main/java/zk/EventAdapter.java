/*
 * Holds one sport's live event rows and the market currently shown, and binds each row to an
 * EventViewHolder with that event's matching market, the label stored for its position and the
 * event listener. The panel feeds it through setItems, setMarkets and setMarket. findItem derives
 * the title bar's column labels from the first event that offers the shown market, using the same
 * marketOf lookup as binding. Labels are keyed by adapter position, so they stay with positions,
 * not with events, when the rows change.
 */
package zk;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.data.BoostInfo;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.home.LivePanelBase;
import com.elnetia.plugin.elmelio.type.RegularMarketRule;
import com.elnetia.plugin.elmelio.widget.EventListener;
import com.elnetia.plugin.elmelio.widget.PanelListener;

import java.util.ArrayList;
import java.util.List;

import s7.JsonParser2;
import yn.TitleBarItem;
import zn.EventViewHolder;

/**
 * The live panel's event rows of one sport: each event with the outcomes of the market shown and their odds. The panel
 * binds the rows into its own container; {@link #findItem} with {@link #TITLE_BAR} gives the title bar over them.
 */
public class EventAdapter extends RecyclerView.Adapter<EventViewHolder> {
    /**
     * The only id findItem answers; any other id gives null.
     */
    public static final int TITLE_BAR = -938;

    private final Context context;
    private final String sportId;
    @Nullable
    private EventListener eventListener;
    @Nullable
    private PanelListener panelListener;
    private final JsonParser2 jsonParser;
    /**
     * setItems replaces this with a copy of the caller's list, so later changes to that list do
     * not reach the rows; getData hands out this list itself.
     */
    private List<LivePanelBase.EventViewItem> data = new ArrayList<>();
    private List<RegularMarketRule> markets = new ArrayList<>();
    @Nullable
    private RegularMarketRule market;
    @Nullable
    private BoostInfo boostInfo;
    /**
     * A position with no entry binds a null label, which hides the row's label view.
     */
    private final SparseArray<String> labels = new SparseArray<>();

    public EventAdapter(Context context, String sportId, @Nullable EventListener eventListener,
        @Nullable PanelListener panelListener, JsonParser2 jsonParser) {
        this.context = context;
        this.sportId = sportId;
        this.eventListener = eventListener;
        this.panelListener = panelListener;
        this.jsonParser = jsonParser;
    }

    public String getSportId() { return sportId; }

    public List<LivePanelBase.EventViewItem> getData() { return data; }

    public void setItems(List<LivePanelBase.EventViewItem> items) { data = new ArrayList<>(items); }

    @Nullable
    public RegularMarketRule getMarket() { return market; }

    public void setMarket(@Nullable RegularMarketRule market) { this.market = market; }

    public void setMarkets(List<RegularMarketRule> markets) { this.markets = new ArrayList<>(markets); }

    @Nullable
    public BoostInfo getBoostInfo() { return boostInfo; }

    public void setBoostInfo(@Nullable BoostInfo boostInfo) { this.boostInfo = boostInfo; }

    /**
     * Rebinds only that row; a second call for the same position replaces the earlier text.
     */
    public void setItemLabel(int position, String labelText) {
        labels.put(position, labelText);
        notifyItemChanged(position);
    }

    /** The title bar ({@link #TITLE_BAR}): the market's name and its outcomes' names as column labels. */
    @Nullable
    public TitleBarItem findItem(int id) {
        final RegularMarketRule rule = market;
        // With no market chosen there is no title bar, so even TITLE_BAR gives null.
        if (id != TITLE_BAR || rule == null) return null;
        // At most three columns. They stay null when no event offers the market, or when it has
        // fewer outcomes: a two-outcome market fills columns 0 and 1 and leaves 2 null.
        final String[] columns = new String[3];
        for (Event event : data) {
            final Market m = marketOf(event, rule);
            if (m == null) continue;
            for (int i = 0; i < columns.length && i < m.outcomes.size(); i++) columns[i] = m.outcomes.get(i).desc;
            // Only the first event offering the market names the columns; later events are not
            // read.
            break;
        }
        return new TitleBarItem(rule.name, rule, columns[0], columns[1], columns[2]);
    }

    public void release() {
        eventListener = null;
        panelListener = null;
    }

    @Override
    public int getItemCount() { return data.size(); }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        final LivePanelBase.EventViewItem event = data.get(position);
        // With no market chosen the row gets no odds cells; otherwise it gets the event's own
        // matching market, null when the event lacks it.
        holder.bind(event, market == null ? null : marketOf(event, market), labels.get(position), eventListener);
    }

    @Nullable
    private static Market marketOf(Event event, RegularMarketRule rule) {
        // A null specifier is matched as the empty string, and the first matching market wins.
        for (Market m : event.markets) {
            if (m.match(rule.marketId, rule.specifier == null ? "" : rule.specifier)) return m;
        }
        return null;
    }
}
