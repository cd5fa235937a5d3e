/*
 * Turns one past round into a row: fillDetails writes the three rocket multipliers and wires the
 * row's tap to the adapter's listener, and from inflates the row's layout for RecyclerView to
 * attach.
 */
package com.velravio.landenex.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.landenex.model.response.RecentRoundMultiplier
import com.velravio.landenex.views.adapter.RecentRoundAdapter
import com.velravio.sglibrary.databinding.PrRecentRoundItemBinding

/** A past round: where each rocket stopped; a tap asks for the round's details. */
class RecentRoundViewHolder(val binding: PrRecentRoundItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun fillDetails(item: RecentRoundMultiplier.Coefficients, itemClickListener: RecentRoundAdapter.ItemClickListener) {
        // A null multiplier leaves the text empty rather than showing nullx; 2.5 reads 2.5x.
        binding.redRocket.text = item.redMultiplier?.let { "${it}x" }.orEmpty()
        binding.purpleValue.text = item.purpleMultiplier?.let { "${it}x" }.orEmpty()
        binding.blueValue.text = item.blueMultiplier?.let { "${it}x" }.orEmpty()
        // Set again on each bind, so a recycled row reports the round it now holds.
        binding.parentLayout.setOnClickListener { itemClickListener.onItemClick(item.roundId) }
    }

    companion object {
        fun from(parent: ViewGroup, context: Context): RecentRoundViewHolder =
            RecentRoundViewHolder(PrRecentRoundItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
