/*
 * Binds a jackpot ticket's detail rows to a recycler view. Each row's type code picks its layout:
 * the delete row has its own layout, and every other type uses the shared text row. The same type
 * code then picks how the row's text is built. The adapter keeps its own copy of the rows, which
 * only updateItems replaces. The delete row's click goes back to the hosting details activity.
 */
package xj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.jackpot.activities.RSportsBetTicketDetailsActivity;
import com.elnetia.plugin.jackpot.data.RBetDataBase;
import com.elnetia.plugin.jackpot.data.RJackpotDTitleItem;
import com.elnetia.plugin.jackpot.data.RJackpotDeleteTicItem;
import com.elnetia.plugin.jackpot.data.RJackpotElementItem;
import com.elnetia.plugin.jackpot.data.RJackpotOrderWinningsItem;
import com.elnetia.plugin.jackpot.data.RJackpotPWinTitleItem;
import com.elnetia.plugin.jackpot.data.RJackpotPeriodWinningsItem;
import com.renvato.app.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a jackpot ticket's details: header, won prizes, the period's events, its prize table and, when the
 * ticket may be deleted, the delete row (which asks the screen to confirm).
 */
public class TicketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final boolean deletable;
    private final List<RBetDataBase> items = new ArrayList<>();
    /**
     * The fixed pattern and US locale keep the ticket time's digits and layout the same on every
     * device.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

    public TicketDetailsAdapter(Context context, boolean deletable, List<RBetDataBase> items) {
        this.context = context;
        this.deletable = deletable;
        // The rows are copied, so later changes to the caller's list do not reach the adapter.
        this.items.addAll(items);
    }

    public void updateItems(List<RBetDataBase> items) {
        this.items.clear();
        this.items.addAll(items);
        // The whole list is redrawn with no diffing, so any change, however small, rebinds every
        // row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is made to wrap the inflated
        // view.
        int layout = viewType == RBetDataBase.TYPE_DELETE ? R.layout.jap_item_ticket_delete : R.layout.jap_item_ticket_row;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RBetDataBase item = items.get(position);
        // Both layouts must have a TextView as their root view, or this cast throws.
        TextView text = (TextView) holder.itemView;
        switch (item.getType()) {
            case RBetDataBase.TYPE_TITLE: {
                RJackpotDTitleItem title = (RJackpotDTitleItem) item;
                // A winningStatus of 1 shows won, 2 shows lost, and any other value shows running.
                text.setText(context.getString(R.string.jackpot__ticket_title, title.shortId,
                        dateFormat.format(new Date(title.createTime)), context.getString(title.winningStatus == 1
                                ? R.string.jackpot__won : title.winningStatus == 2 ? R.string.jackpot__lost : R.string.jackpot__running)));
                break;
            }
            case RBetDataBase.TYPE_ORDER_WINNINGS: {
                RJackpotOrderWinningsItem won = (RJackpotOrderWinningsItem) item;
                text.setText(context.getString(R.string.jackpot__won_prize, String.valueOf(won.winnings.hits), won.winnings.amount));
                break;
            }
            case RBetDataBase.TYPE_PERIOD_TITLE: {
                RJackpotPWinTitleItem title = (RJackpotPWinTitleItem) item;
                // The bottom title row shows the period's maximum winnings, and any other title
                // row shows the period number.
                text.setText(title.isBottom ? context.getString(R.string.jackpot__max_winnings, title.maxWinnings)
                        : context.getString(R.string.jackpot__period, title.periodNumber));
                break;
            }
            case RBetDataBase.TYPE_ELEMENT: {
                RJackpotElementItem element = (RJackpotElementItem) item;
                // The result is added in parentheses only once it is non-null.
                text.setText(element.element.home + " - " + element.element.away + "  " + element.element.picks
                        + (element.element.result == null ? "" : "  (" + element.element.result + ")"));
                break;
            }
            case RBetDataBase.TYPE_PERIOD_WINNINGS: {
                RJackpotPeriodWinningsItem row = (RJackpotPeriodWinningsItem) item;
                // The row at index 0 is the prize table's heading, and its winnings are not read.
                text.setText(row.index == 0 ? context.getString(R.string.jackpot__prize_table)
                        : context.getString(R.string.jackpot__prize_row, String.valueOf(row.winnings.hits),
                        String.valueOf(row.winnings.count), row.winnings.amount));
                break;
            }
            // Any type not matched above is cast to the delete row.
            default: {
                RJackpotDeleteTicItem delete = (RJackpotDeleteTicItem) item;
                text.setEnabled(deletable);
                // The listener is cleared when the ticket can't be deleted. Clicking calls
                // confirmDelete, which requires the adapter's context to be the ticket details
                // activity.
                text.setOnClickListener(deletable ? (View v) -> ((RSportsBetTicketDetailsActivity) context).confirmDelete(delete.id) : null);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
