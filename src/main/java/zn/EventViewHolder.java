package zn;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.widget.EventListener;
import com.renvato.app.android.R;

import jalvedor.JalvedorHelper;
import xl.DorroTia;

/**
 * One live event row of the live panel: the teams, the row's label, and an odds cell per outcome of the market shown,
 * selected while the outcome is in the bet slip.
 */
public class EventViewHolder extends RecyclerView.ViewHolder {
    private final TextView teams;
    private final TextView label;
    private final LinearLayout outcomes;

    public EventViewHolder(@NonNull ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        final LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.VERTICAL);
        teams = new TextView(parent.getContext());
        label = new TextView(parent.getContext());
        outcomes = new LinearLayout(parent.getContext());
        row.addView(teams);
        row.addView(label);
        row.addView(outcomes);
    }

    /** Shows [event] with the outcomes of [market] (none when the event does not offer it). */
    public void bind(@NonNull Event event, @Nullable Market market, @Nullable String labelText,
        @Nullable EventListener listener) {
        teams.setText(event.homeTeamName + " vs " + event.awayTeamName);
        label.setText(labelText);
        label.setVisibility(labelText == null ? View.GONE : View.VISIBLE);
        outcomes.removeAllViews();
        if (market == null) return;
        for (Outcome outcome : market.outcomes) {
            final TextView cell = new TextView(itemView.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(outcome.odds);
            cell.setEnabled(outcome.isActive == 1);
            // a cell shows selected while its outcome is in the bet slip; a tap picks it or takes it out
            cell.setBackgroundResource(R.drawable.spr_detail_outcome_bg_none);
            cell.setSelected(isPicked(new DorroTia(event, market, outcome).getId()));
            if (listener != null) {
                cell.setOnClickListener(v -> {
                    v.setSelected(!v.isSelected());
                    listener.onOutcomeClicked(event, market, outcome);
                });
            }
            outcomes.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private static boolean isPicked(String id) {
        for (DorroTia selection : JalvedorHelper.getSelections()) {
            if (selection.getId().equals(id)) return true;
        }
        return false;
    }

    public void onViewRecycled() {
        outcomes.removeAllViews();
    }
}
