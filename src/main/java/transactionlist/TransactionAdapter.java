/*
 * Lays out the transaction list as an optional hint row at position 0, one row per transaction,
 * and an optional footer at the end. When the hint shows, every transaction's position is shifted
 * by one. The footer shows loading text until setNoMoreData marks the end, and then the text from
 * setNoMoreDataText. setData and setShowFixStatus do not notify, so their changes appear at the
 * next refresh.
 */
package transactionlist;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.data.Transaction;
import com.renvato.app.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The rows of the transaction list: a fix-status hint first when asked for, the statements, and a
 * footer that tells whether more pages follow.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {

    private static final int TYPE_FIX_STATUS = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private List<Transaction> data;
    private boolean showFixStatus;
    private boolean showFooter;
    private boolean noMoreData;
    private String noMoreDataText;
    /**
     * Mode 1 hides the footer until the end is reached; any other value shows it whenever
     * showFooter is set.
     */
    private int footerMode;

    public TransactionAdapter(Context context, List<Transaction> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<Transaction> data) {
        this.data = data;
    }

    public void setShowFixStatus(boolean showFixStatus) {
        this.showFixStatus = showFixStatus;
    }

    public void setNoMoreDataText(String text) {
        noMoreDataText = text;
    }

    /** 1: the footer shows only once the end is reached. */
    public void setFooterMode(int mode) {
        footerMode = mode;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        notifyDataSetChanged();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    private boolean footerShown() {
        // For example, showFooter true, mode 1 and noMoreData false give no footer, while mode 0
        // with the same flags shows the loading footer.
        return showFooter && (footerMode != 1 || noMoreData);
    }

    @Override
    public int getItemCount() {
        // For example, the hint, 10 transactions and a footer give 12 rows.
        return (showFixStatus ? 1 : 0) + data.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showFixStatus && position == 0) {
            return TYPE_FIX_STATUS;
        }
        // Any position past the transactions is the footer. With the hint on, position 11 of 12
        // rows maps to index 10, which is past the 10 transactions, so it is the footer.
        return position - (showFixStatus ? 1 : 0) < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the transaction rows use the item layout. The hint and the footer share the footer
        // layout and fill only its title.
        int layout = viewType == TYPE_ITEM ? R.layout.spr_transaction_item : R.layout.spr_transaction_footer;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FIX_STATUS) {
            holder.title.setText(R.string.page_transaction__fix_status_hint);
        } else if (type == TYPE_FOOTER) {
            // Once the end is reached the footer shows the text given to setNoMoreDataText; before
            // that it shows the loading text.
            holder.title.setText(noMoreData ? noMoreDataText : context.getString(R.string.page_transaction__loading_more));
        } else {
            Transaction transaction = data.get(position - (showFixStatus ? 1 : 0));
            holder.title.setText(transaction.title);
            // The creation time is shown as day/month and 24-hour time.
            holder.time.setText(DateFormat.format("dd/MM HH:mm", transaction.createTime));
            String amount = amountText(transaction.amount);
            // Only positive amounts get a plus sign. Negative ones keep their own minus, and zero
            // shows without a sign.
            holder.amount.setText(transaction.amount > 0 ? "+" + amount : amount);
            holder.balance.setText(context.getString(R.string.page_transaction__balance, amountText(transaction.balance)));
        }
    }

    /** An amount as the back end sends it (scaled by 10000), with two decimals. */
    static String amountText(long scaled) {
        // The value is read as having four decimals and then cut, not rounded, to two. For
        // example, 123456 becomes 12.3456 and shows as 12.34, and -123456 shows as -12.34, because
        // DOWN cuts towards zero.
        return BigDecimal.valueOf(scaled, 4).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView amount;
        final TextView balance;

        Holder(View view) {
            super(view);
            // Every holder looks up all four views. Hint and footer rows use only the title.
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            amount = view.findViewById(R.id.amount);
            balance = view.findViewById(R.id.balance);
        }
    }
}
