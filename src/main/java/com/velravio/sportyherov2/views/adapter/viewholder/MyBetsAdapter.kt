/*
 * Adapts a nullable list of bet items into RecyclerView rows that use the shared all-bets layout.
 * onCreateViewHolder inflates a binding, and onBindViewHolder passes the item at that position to
 * bind. bind formats coefficient, payout and stake with Utility.round, uses the round id as the
 * row name, and hides the avatar icon.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.ShItemAllBetsV2Binding
import com.velravio.sportyherov2.remote.models.DraveNorItem

class MyBetsAdapter(private val data: List<DraveNorItem>?) : RecyclerView.Adapter<MyBetsAdapter.MyBetsViewHolder>() {

    inner class MyBetsViewHolder(private val binding: ShItemAllBetsV2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DraveNorItem?) {
            // A missing coefficient becomes 0.0 and shows "--". Any nonzero value is rounded, for
            // example 1.5 goes through Utility.round(1.5).
            binding.tvCoeff.text = (item?.cashoutCoefficient ?: 0.0).let {
                if (it == 0.0) {
                    "--"
                } else {
                    Utility.round(it)
                }
            }
            // A zero or missing payout shows "0" rather than "--".
            binding.tvWin.text = (item?.payoutAmount ?: 0.0).let {
                if (it == 0.0) {
                    "0"
                } else {
                    Utility.round(it)
                }
            }
            // A missing stake shows "--".
            binding.tvBetWin.text = item?.stakeAmount?.let { Utility.round(it) } ?: "--"
            binding.tvName.text = item?.roundId?.toString() ?: "--"
            // This adapter always hides the icon, and TopWinsAdapter always shows it on the same
            // layout.
            binding.accountIcon.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyBetsViewHolder, position: Int) {
        holder.bind(data?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBetsViewHolder {
        val binding = ShItemAllBetsV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyBetsViewHolder(binding)
    }
}
