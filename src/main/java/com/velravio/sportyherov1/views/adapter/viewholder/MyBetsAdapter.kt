/*
 * Shows the user's own bets in a RecyclerView, one row per list entry, through an inner holder
 * that reuses the shared bet-row layout. A null list yields zero rows. A null entry is still bound
 * and shows only placeholder values.
 */
package com.velravio.sportyherov1.views.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.ShItemAllBetsBinding
import com.velravio.sportyherov2.remote.models.DraveNorItem

class MyBetsAdapter(private val data: List<DraveNorItem?>?) : RecyclerView.Adapter<MyBetsAdapter.MyBetsViewHolder>() {

    inner class MyBetsViewHolder(private val binding: ShItemAllBetsBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DraveNorItem?) {
            // A null coefficient counts as 0.0 and shows "--". A null payout counts as 0.0 and
            // shows "0". A null stake shows "--", but a stake of exactly 0.0 is rounded and shown.
            val cashoutCoefficient = item?.cashoutCoefficient ?: 0.0
            binding.tvCoeff.text = if (cashoutCoefficient == 0.0) "--" else Utility.round(cashoutCoefficient)

            val payoutAmount = item?.payoutAmount ?: 0.0
            binding.tvWin.text = if (payoutAmount == 0.0) "0" else Utility.round(payoutAmount)

            binding.tvBetWin.text = item?.stakeAmount?.let { Utility.round(it) } ?: "--"

            binding.tvName.text = item?.roundId ?: "--"
            // The shared layout holds an avatar icon that this list never fills, so it is hidden
            // here.
            binding.accountIcon.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return this.data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyBetsViewHolder, position: Int) {
        // The list is non-null whenever this runs, because getItemCount returns 0 for a null list.
        holder.bind(this.data?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyBetsViewHolder {
        return MyBetsViewHolder(
            ShItemAllBetsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
