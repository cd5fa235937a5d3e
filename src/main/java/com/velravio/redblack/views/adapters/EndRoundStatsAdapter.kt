package com.velravio.redblack.views.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.redblack.remote.models.EndRoundStatsItem
import com.velravio.redblack.views.adapters.viewholders.EndRoundStatsViewHolder

/**
 * Shows one stats row per list entry; the list is read by index, so changes to it need a notify
 * call from the owner.
 */
class EndRoundStatsAdapter(
    private val roundStatsList: MutableList<EndRoundStatsItem>,
    private var context: Context
) : RecyclerView.Adapter<EndRoundStatsViewHolder>() {

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EndRoundStatsViewHolder = EndRoundStatsViewHolder.from(parent)

    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    override fun getItemCount(): Int {
        // An empty list shows no rows.
        return roundStatsList.size
    }

    override fun onBindViewHolder(holder: EndRoundStatsViewHolder, position: Int) {
        holder.fillDetails(roundStatsList[position])
    }
}
