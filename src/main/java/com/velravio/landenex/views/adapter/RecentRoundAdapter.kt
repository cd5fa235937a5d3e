/*
 * Lists recent round multipliers with the newest first and passes each row the shared click
 * listener.
 */
package com.velravio.landenex.views.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.landenex.model.response.RecentRoundMultiplier
import com.velravio.landenex.views.adapter.viewholder.RecentRoundViewHolder

class RecentRoundAdapter(
    private val roundStatsList: MutableList<RecentRoundMultiplier.Coefficients>,
    private val context: Context,
    private var itemClickListener: ItemClickListener,
) : RecyclerView.Adapter<RecentRoundViewHolder>() {

    override fun getItemCount(): Int {
        return roundStatsList.size
    }

    /**
     * Inserting at index 0 puts the newest round at the top; notifyDataSetChanged rebinds every
     * row.
     */
    fun setBetList(update: RecentRoundMultiplier.Coefficients) {
        roundStatsList.add(0, update)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecentRoundViewHolder, position: Int) {
        holder.fillDetails(roundStatsList[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentRoundViewHolder {
        return RecentRoundViewHolder.from(parent, context)
    }

    interface ItemClickListener {
        fun onItemClick(value: Long)
    }
}
