/*
 * Shows the bet slip's selections as rows, plus one summary row after them while system options
 * are set. The screen pushes state through the setters, and each setter rebinds the rows it
 * affects. Binding reads the adapter's fields (selections, editable, focusedId, systemOptions).
 * Row taps go to the selection callback with the row's current adapter position.
 */
package slip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;

import java.util.ArrayList;
import java.util.List;

import betslipwidgets.SelectionPanel;
import betslipwidgets.StakeInputPanel;
import jalvedor.JalvedorHelper;
import xl.DorroTia;

/**
 * The bet slip's selection rows: each selection (its match, market, pick and odds, a check box that counts it in
 * the multiple, a remove button), then, on the system tab, the summary row of the combination sizes chosen. Rows
 * report to the screen through {@link SelectionPanel.Callback}.
 */
public class BetslipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types split the positions: any position below selections.size() is a selection
     * row, and the one position past them is the summary.
     */
    private static final int TYPE_SELECTION = 0;
    private static final int TYPE_SUMMARY = 1;

    /**
     * This is the adapter's own list. setData clears and refills it, so later changes to the
     * caller's list do not change the rows until setData runs again.
     */
    private final List<DorroTia> selections = new ArrayList<>();
    @Nullable private SelectionPanel.Callback selectionCallback;
    @Nullable private StakeInputPanel.Listener stakeCallback;
    @Nullable private List<Integer> systemOptions;
    private boolean editable = true;
    private boolean maxWinShown;
    /**
     * The focused row is kept by id, not by object. A selection rebuilt by a later setData with
     * the same id stays marked.
     */
    @Nullable private String focusedId;

    public void setData(@NonNull List<DorroTia> data) {
        selections.clear();
        selections.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectionCallback(@Nullable SelectionPanel.Callback callback) {
        this.selectionCallback = callback;
    }

    public void setStakeCallback(@Nullable StakeInputPanel.Listener callback) {
        this.stakeCallback = callback;
    }

    /** Off while a bet is placed or simulated: the rows' check boxes and remove buttons do nothing. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public boolean hasSystemOptions() {
        return systemOptions != null;
    }

    /** The system bet's combination sizes, shown in the summary row; null takes the row away. */
    public void setSystemOptions(@Nullable List<Integer> options) {
        this.systemOptions = options;
        notifyDataSetChanged();
    }

    public boolean isMaxWinShown() {
        return maxWinShown;
    }

    public void setMaxWinShown(boolean shown) {
        this.maxWinShown = shown;
        // Only the summary row is rebound, and only when it exists. Without system options,
        // getSummaryPosition would point one past the last row.
        if (hasSystemOptions()) notifyItemChanged(getSummaryPosition());
    }

    /** Marks [target]'s row (a selection another one conflicts with); null marks none. */
    public void focusItem(@Nullable DorroTia target) {
        focusedId = target == null ? null : target.getId();
        notifyDataSetChanged();
    }

    /** The summary row comes after the selections. */
    public int getSummaryPosition() {
        return selections.size();
    }

    public int getTotalItemCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        // For example, three selections with system options give four rows, and the summary sits
        // at position 3. With no system options there are three rows.
        return selections.size() + (hasSystemOptions() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < selections.size() ? TYPE_SELECTION : TYPE_SUMMARY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SUMMARY) {
            return new SummaryHolder(inflater.inflate(R.layout.item_betslip_list_row, parent, false));
        }
        return new SelectionHolder(inflater.inflate(R.layout.item_betslip_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The summary is checked first because calling selections.get at the summary position
        // would be out of range.
        if (holder instanceof SummaryHolder) {
            bindSummary((SummaryHolder) holder);
            return;
        }
        SelectionHolder row = (SelectionHolder) holder;
        DorroTia selection = selections.get(position);
        row.match.setText(selection.event.homeTeamName + " - " + selection.event.awayTeamName);
        row.market.setText(selection.market.desc);
        row.outcome.setText(selection.outcome.desc);
        row.odds.setText(selection.outcome.odds);
        // When focusedId is null, equals is false, so no row is marked.
        row.itemView.setSelected(selection.getId().equals(focusedId));
        row.itemView.setAlpha(JalvedorHelper.isSelectable(selection) ? 1f : 0.5f);
        // The listener is removed before setChecked. Otherwise a recycled holder's old listener
        // would fire onSelectionChecked for the bind itself.
        row.check.setOnCheckedChangeListener(null);
        // The box shows JalvedorHelper.isSelectable rather than the last tap. Whatever was tapped,
        // a rebind shows what the helper says.
        row.check.setChecked(JalvedorHelper.isSelectable(selection));
        // When editable is off, the check box and remove button are disabled, but the row's own
        // click is still set and still reports onSelectionPicked.
        row.check.setEnabled(editable);
        row.check.setOnCheckedChangeListener((button, checked) -> {
            // The position is read when the click happens, not when the row was bound, so it stays
            // right after rows are inserted or removed. During a removal it can be
            // RecyclerView.NO_POSITION, and the callback gets that value as it is.
            if (selectionCallback != null) selectionCallback.onSelectionChecked(row.getBindingAdapterPosition(), checked);
        });
        row.remove.setEnabled(editable);
        row.remove.setOnClickListener(v -> {
            if (selectionCallback != null) selectionCallback.onSelectionDeleted(row.getBindingAdapterPosition());
        });
        row.itemView.setOnClickListener(v -> {
            if (selectionCallback != null) selectionCallback.onSelectionPicked(row.getBindingAdapterPosition());
        });
    }

    private void bindSummary(SummaryHolder row) {
        StringBuilder text = new StringBuilder();
        if (systemOptions != null) {
            for (Integer size : systemOptions) {
                if (text.length() > 0) text.append(", ");
                // Each chosen size is shown over the selection count. For example, options [2, 3]
                // with four selections read "2/4, 3/4". An empty options list leaves the text
                // empty.
                text.append(size).append('/').append(selections.size());
            }
        }
        row.text.setText(text);
        row.itemView.setOnClickListener(v -> {
            // The summary row always reports true, along with its current position.
            if (selectionCallback != null) selectionCallback.onSummaryToggled(true, row.getBindingAdapterPosition());
        });
    }

    /**
     * Each holder looks up its views once, when it is created, so binding only sets values.
     */
    static class SelectionHolder extends RecyclerView.ViewHolder {
        final TextView match;
        final TextView market;
        final TextView outcome;
        final TextView odds;
        final CheckBox check;
        final ImageView remove;

        SelectionHolder(@NonNull View itemView) {
            super(itemView);
            match = itemView.findViewById(R.id.selectionMatch);
            market = itemView.findViewById(R.id.selectionMarket);
            outcome = itemView.findViewById(R.id.selectionOutcome);
            odds = itemView.findViewById(R.id.selectionOdds);
            check = itemView.findViewById(R.id.selectionCheck);
            remove = itemView.findViewById(R.id.selectionRemove);
        }
    }

    static class SummaryHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SummaryHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rowText);
        }
    }
}
