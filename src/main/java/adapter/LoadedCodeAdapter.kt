/*
 * Lists loaded booking codes through a ListAdapter whose Diff matches rows by share code and
 * redraws a row when its BookingData differs. Each row is a padded TextView built in code, and a
 * tap hands that row's BookingData to the onClick given at construction.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.data.BookingData
import com.renvato.app.android.R

/** The load-code page's list of codes loaded: a row each (the code and its number of selections); a tap opens it. */
class LoadedCodeAdapter(private val onClick: (BookingData) -> Unit) :
    ListAdapter<BookingData, LoadedCodeAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * 12dp turned into pixels, e.g. 36 px at density 3.0.
             */
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val booking = getItem(position)
        // Counts every outcome of every market of every event; null lists count as zero, e.g.
        // markets with 2 and 1 outcomes give 3.
        val count = booking.outcomes.sumOf { event -> event.markets.orEmpty().sumOf { it.outcomes.orEmpty().size } }
        holder.text.text = holder.text.context.getString(R.string.page_load_code__loaded_code_row, booking.code, count)
        holder.text.setOnClickListener { onClick(booking) }
    }

    private object Diff : DiffUtil.ItemCallback<BookingData>() {
        override fun areItemsTheSame(oldItem: BookingData, newItem: BookingData) = oldItem.shareCode == newItem.shareCode

        override fun areContentsTheSame(oldItem: BookingData, newItem: BookingData) = oldItem == newItem
    }
}
