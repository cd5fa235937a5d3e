/*
 * Shows a fixed list of BiggestResponse records in a RecyclerView, one row per record. Each row is
 * built by BiggestCoeffViewHolder.from and filled by its fillDetails method. That method also
 * receives the click listener, so row clicks reach the adapter's owner as a String.
 */
package com.velravio.sportyherov2.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov2.remote.models.BiggestResponse
import com.velravio.sportyherov2.viewmodels.CoefficientViewModel
import com.velravio.sportyherov2.views.adapter.viewholder.BiggestCoeffViewHolder

class BiggestCoeffAdapter(
    private val roundStatsList: List<BiggestResponse>,
    private val context: Context,
    private val coefficientViewModel: CoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<BiggestCoeffViewHolder>() {

    override fun getItemCount(): Int {
        return roundStatsList.size
    }

    override fun onBindViewHolder(holder: BiggestCoeffViewHolder, position: Int) {
        val data = roundStatsList[position]
        holder.fillDetails(data, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiggestCoeffViewHolder {
        return BiggestCoeffViewHolder.from(parent, context)
    }

    /**
     * The owner implements this callback. The adapter never calls it itself and only hands it to
     * each holder it binds.
     */
    interface ItemClickListener {
        fun onItemClick(item: String)
    }
}
