/*
 * Shows a fixed list of TopWinResponse entries. Each row is filled only through
 * TopWinsCoeffViewHolder.fillDetails, and the adapter adds no click handling or room context of
 * its own.
 */
package com.velravio.sportyherov1.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov1.views.adapter.viewholder.TopWinsCoeffViewHolder
import com.velravio.sportyherov2.remote.models.TopWinResponse

class TopWinsCoeffAdapter(
    private val roundStatsList: List<TopWinResponse>,
    private val context: Context
) : RecyclerView.Adapter<TopWinsCoeffViewHolder>() {

    override fun getItemCount(): Int = roundStatsList.size

    override fun onBindViewHolder(holder: TopWinsCoeffViewHolder, position: Int) {
        holder.fillDetails(roundStatsList[position])
    }


    /**
     * Every row uses the same holder type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopWinsCoeffViewHolder {
        return TopWinsCoeffViewHolder.from(parent, context)
    }
}
