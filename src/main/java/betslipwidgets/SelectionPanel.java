package betslipwidgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;

import calc.SingleStakes;
import features.BetFeature;
import jalvedor.JalvedorHelper;
import stake.MultipleStake;
import xl.DorroTia;

/**
 * The bet slip's selection list: the slip's selections first, then the recommended ones. Its rows report to the
 * screen through {@link Callback}.
 */
public class SelectionPanel extends RecyclerView {

    /** What the list's rows ask of the bet slip. */
    public interface Callback {
        void onSelectionPicked(int position);

        boolean hasTwoUpSelection();

        void refreshJalvedorView();

        boolean isSelectionPending(DorroTia selection);

        /** The row's remove button. */
        void onSelectionDeleted(int position);

        /** The system bets' summary row opened or closed. */
        void onSummaryToggled(boolean shouldAnimate, int position);

        /** The row's check box: the selection counts in the multiple or not. */
        void onSelectionChecked(int position, boolean checked);

        /** A row grew from [previousCount] to [newCount] lines. */
        void onItemExpanded(int previousCount, int newCount);

        /** A market feature of the row toggled on or off. */
        void onSelectionAction(boolean selected, DorroTia selection, BetFeature action);
    }

    public SelectionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rows after the slip's own selections: the recommended selections. */
    public int getRecommendSelectionItemCount() {
        Adapter<?> adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        return Math.max(0, adapter.getItemCount() - JalvedorHelper.getSelections().size());
    }

    public void scrollToSelection(@NonNull DorroTia selection) {
        List<DorroTia> selections = JalvedorHelper.getSelections();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.get(i).getId().equals(selection.getId())) {
                smoothScrollToPosition(i);
                return;
            }
        }
    }

    /** The stake the slip's rows hold for [betType]: the singles' stakes added up, or the multiple's one stake. */
    public BigDecimal getSelectionSummary(int betType, long bonusId) {
        return betType == 1 ? SingleStakes.getTotalStake() : MultipleStake.getStake();
    }

    /** A stake typed for the single (1) or outright (2) bets: the rows show it again. */
    public void applyStake(int betMode, BigDecimal totalStake, long selectionTime) {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
