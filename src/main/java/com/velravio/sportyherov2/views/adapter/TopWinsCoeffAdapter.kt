/*
 * Shows each TopWinResponse in the given list as one TopWinsCoeffViewHolder row, with a single
 * view type and the row count taken straight from the list size.
 */
package com.velravio.sportyherov2.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.views.adapter.viewholder.TopWinsCoeffViewHolder

class TopWinsCoeffAdapter(
    private val roundStatsList: MutableList<TopWinResponse>,
    private val context: Context
) :
    RecyclerView.Adapter<TopWinsCoeffViewHolder>() {
    override fun getItemCount(): Int {
        return roundStatsList.size
    }
    override fun onBindViewHolder(holder: TopWinsCoeffViewHolder, position: Int) {
        // The item is read by position at bind time, and the holder alone decides how it is
        // displayed.
        holder.fillDetails(roundStatsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopWinsCoeffViewHolder {
        return TopWinsCoeffViewHolder.from(parent, context)
    }
}
