package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.data.ROrderEntity;
import com.renvato.app.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import di.AmountFormatter;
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
    private final List<OrderEntry> entries = new ArrayList<>();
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
        View view = viewType == ROW
                ? LayoutInflater.from(context).inflate(R.layout.spr_item_sports_bet, parent, false)
                : new View(context);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(entries.get(position) instanceof OrderListItem)) return;
        final ROrderEntity order = ((OrderListItem) entries.get(position)).order;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.bet_time)).setText(dateFormat.format(new Date(order.createTime)));
        ((TextView) row.findViewById(R.id.bet_stake)).setText(
                context.getString(R.string.bet_history__stake_var, AmountFormatter.format(order.totalStake)));
        ((TextView) row.findViewById(R.id.bet_status)).setText(statusText(order.winningStatus));
        row.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(order.shareCode);
        });
    }

    private int statusText(int winningStatus) {
        switch (winningStatus) {
            case 5: return R.string.bet_history__partial_win;
            case 20: return R.string.bet_history__won;
            case 30: return R.string.bet_history__lost;
            case 40: return R.string.bet_history__void;
            default: return R.string.bet_history__running;
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
