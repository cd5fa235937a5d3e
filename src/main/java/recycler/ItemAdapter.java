package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;

import java.util.ArrayList;
import java.util.List;

import gameitems.GameItem;

/**
 * The bet slip's plain lists (the simulated bets' my games, the bottom sheet): one row per item, shown by its text;
 * a tap goes to the listener. The slices call it ItemAdapter, GameListAdapter and SelectionListAdapter.
 */
public class ItemAdapter<T extends GameItem> extends RecyclerView.Adapter<ItemAdapter.RowHolder> {

    private final List<T> items = new ArrayList<>();
    @Nullable private ItemActionListener listener;

    public void setListener(@Nullable ItemActionListener listener) {
        this.listener = listener;
    }

    public void setCallback(@Nullable ItemActionListener listener) {
        setListener(listener);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(@NonNull List<? extends T> more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Shows [list] in place of the rows shown. */
    public void submit(@NonNull List<? extends T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_betslip_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T item = items.get(position);
        holder.text.setText(item.toString());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item, v);
        });
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rowText);
        }
    }
}
