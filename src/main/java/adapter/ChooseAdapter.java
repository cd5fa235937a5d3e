/*
 * Shows order entries in a RecyclerView: an OrderListItem becomes a bet row drawn by
 * RSportsHistoryBetFragment.bindBetRow, any other entry a bare view. getItemViewType and
 * onBindViewHolder both test the entry's type, so binding runs only for OrderListItem entries.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.data.ROrderEntity;
import com.elnetia.plugin.elmelio.fragments.RSportsHistoryBetFragment;
import com.renvato.app.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import orderlist.OrderEntry;
import orderlist.OrderListItem;

/**
 * The rows of ChooseActivity: each order's time, stake and status; a tap passes the order's share code to the
 * listener. The page entry after the rows takes no room.
 */
public class ChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told the share code of the tapped order. */
    public interface ItemClickListener {
        void onItemClick(String shareCode);
    }

    private static final int ROW = 0;
    private static final int PAGE = 1;

    private final Context context;
    /**
     * Owned by the adapter: the constructor and setData copy items in, so edits to the caller's
     * list show only after setData.
     */
    private final List<OrderEntry> entries = new ArrayList<>();
    /**
     * One format for every row, e.g. 5 March 14:07 shows as 05/03 14:07.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm", Locale.US);
    private ItemClickListener listener;
    private int pageSize;
    private boolean loadMoreEnabled;

    public ChooseAdapter(Context context, List<OrderEntry> entries) {
        this.context = context;
        this.entries.addAll(entries);
    }

    public void setData(List<OrderEntry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        // The whole list is redrawn; old and new entries are not compared.
        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position) instanceof OrderListItem ? ROW : PAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated unattached, as RecyclerView attaches it; a PAGE entry gets an
        // empty View with nothing to bind.
        View view = viewType == ROW
                ? LayoutInflater.from(context).inflate(R.layout.spr_item_sports_bet, parent, false)
                : new View(context);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(entries.get(position) instanceof OrderListItem)) return;
        final ROrderEntity order = ((OrderListItem) entries.get(position)).order;
        RSportsHistoryBetFragment.bindBetRow(holder.itemView, order, dateFormat);
        // Set again on each bind so a reused holder reports its current order; the listener is
        // read at tap time, so one set later still works, and with none a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(order.shareCode);
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
