/*
 * Shows client seeds as a fixed number of numbered rows, adding empty rows when there are fewer
 * seeds than the requested count.
 */
package com.velravio.sportyherov2.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov2.remote.models.FairnessResponse
import com.velravio.sportyherov2.views.adapter.viewholder.ClientViewHolder

class ClientSeedAdapter(
    private val roundStatsList: List<FairnessResponse.ClientSeed>,
    private val context: Context,
    private val count: Int
) : RecyclerView.Adapter<ClientViewHolder>() {

    /**
     * The row count comes from count, not from the list size. Seeds past count are never shown,
     * and rows past the list still appear.
     */
    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
        // Rows are numbered from 1. For example, with count 3 and two seeds, row 3 is bound with
        // position 3 and a null seed.
        if (position < roundStatsList.size) {
            holder.fillDetails(position + 1, roundStatsList[position])

        } else {
            holder.fillDetails(position + 1, null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
        return ClientViewHolder.from(parent, context)
    }
}
