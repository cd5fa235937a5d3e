/*
 * Feeds a RecyclerView with three kinds of rows: a message, code cards and a footer. Submitted
 * lists are diffed with cards matched by share code and other rows by equality. Message and footer
 * rows are centred TextViews built in code. Cards are ImpressiveItemDisplayView instances that get
 * their margins and action callback once, at creation, and are bound with the adapter's current
 * mode. Setting mode rebinds every row, because the diff does not see the mode.
 */
package fy

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import com.elnetia.plugin.personal.ui.widget.ImpressiveItemAction
import com.elnetia.plugin.personal.ui.widget.ImpressiveItemDisplayView
import com.elnetia.plugin.personal.ui.widget.ImpressiveListItem
import com.elnetia.plugin.personal.ui.widget.ImpressiveMode

/**
 * ImpressiveListView's rows: a message, the code cards (each with [itemMargin] at its sides and [itemSpacing] below
 * it; -1: none) whose button taps go to [onAction], and the footer.
 */
class ImpressiveListAdapter(
    private val itemMargin: Int,
    private val itemSpacing: Int,
    private val onAction: (ImpressiveItemAction) -> Unit,
) : ListAdapter<ImpressiveListItem, RecyclerView.ViewHolder>(Diff) {

    /** The cards show their buttons by the mode; changing it binds them again. */
    var mode: ImpressiveMode = ImpressiveMode.Default
        set(value) {
            field = value
            // Every row is rebound even when the new mode equals the old one.
            notifyDataSetChanged()
        }

    /**
     * One holder class serves all three row kinds; the view type decides which view it wraps.
     */
    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /**
     * The when covers the three item kinds, with the footer matched as a single object.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ImpressiveListItem.Message -> MESSAGE
        is ImpressiveListItem.Item -> ITEM
        ImpressiveListItem.Footer -> FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Message and footer rows share the plain TextView. The footer text is fixed here, while
        // message text is set at bind time.
        if (viewType != ITEM) {
            return Holder(TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = android.view.Gravity.CENTER
                // These are raw pixels, not density-scaled.
                setPadding(0, 48, 0, 48)
                if (viewType == FOOTER) setText(R.string.impressive_list_footer)
            })
        }
        val card = ImpressiveItemDisplayView(context)
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                // A negative value leaves that margin as it was. For example, itemMargin 16 with
                // itemSpacing -1 gives 16 px at both sides and no bottom margin; itemMargin -1
                // with itemSpacing 8 gives only an 8 px bottom margin.
                if (itemMargin >= 0) setMargins(itemMargin, 0, itemMargin, 0)
                if (itemSpacing >= 0) bottomMargin = itemSpacing
            }
        // The callback is attached once per card view, so binding does not set it again.
        card.actionListener = onAction
        return Holder(card)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ImpressiveListItem.Message -> (holder.itemView as TextView).text = item.text
            is ImpressiveListItem.Item -> (holder.itemView as ImpressiveItemDisplayView).bind(item, mode)
            // Nothing to bind; the footer's text was set when its view was created.
            ImpressiveListItem.Footer -> Unit
        }
    }

    private object Diff : DiffUtil.ItemCallback<ImpressiveListItem>() {
        override fun areItemsTheSame(oldItem: ImpressiveListItem, newItem: ImpressiveListItem): Boolean =
            if (oldItem is ImpressiveListItem.Item && newItem is ImpressiveListItem.Item) {
                // Matching cards by share code lets a card whose other fields changed be rebound
                // in place instead of removed and inserted.
                oldItem.code.shareCode == newItem.code.shareCode
            } else {
                // Messages match by value; the Footer object always matches itself.
                oldItem == newItem
            }

        /**
         * Any field difference triggers a rebind of that row.
         */
        override fun areContentsTheSame(oldItem: ImpressiveListItem, newItem: ImpressiveListItem): Boolean =
            oldItem == newItem
    }

    private companion object {
        /**
         * Row view type ids, returned by getItemViewType and read by onCreateViewHolder.
         */
        const val MESSAGE = 0
        const val ITEM = 1
        const val FOOTER = 2
    }
}
