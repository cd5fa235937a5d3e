/*
 * A RecyclerView adapter with one row per BiggestResponse in the fixed list; each holder is
 * created from the parent and context and is filled with its item and the shared click listener.
 */
package com.velravio.sportyherov1.views.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sportyherov1.viewmodels.CoefficientViewModel
import com.velravio.sportyherov1.views.adapter.viewholder.BiggestCoeffViewHolder
import com.velravio.sportyherov2.remote.models.BiggestResponse

class BiggestCoeffAdapter(
    private val roundStatsList: List<BiggestResponse>,
    private val context: Context,
    private val coefficientViewModel: CoefficientViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val itemClickListener: ItemClickListener
) :  RecyclerView.Adapter<BiggestCoeffViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: String)
    }

    override fun onBindViewHolder(holder: BiggestCoeffViewHolder, position: Int) {
        // The position always falls below the list size, because getItemCount returns that size.
        holder.fillDetails(roundStatsList[position], itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiggestCoeffViewHolder {
        return BiggestCoeffViewHolder.from(parent, context)
    }

    override fun getItemCount(): Int {
        return roundStatsList.size
    }
}
