/*
 * Lists recent wins as RecyclerView rows, each showing a time formatted by
 * DraveNorUtility.draveNorTime, a rounded amount and a name. A null list is accepted in place of
 * an empty one.
 */
package com.velravio.soldevo.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.RecentWinsItemBinding
import com.velravio.soldevo.model.local.RecentWins

class SoldeVoRecentWinsAdapter(
    private val data: java.util.ArrayList<RecentWins>?
) : RecyclerView.Adapter<SoldeVoRecentWinsAdapter.RecentWinsViewHolder>() {

    /**
     * A null list counts as zero rows, so onBindViewHolder is not called and data?.get only
     * guards.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: RecentWinsViewHolder, position: Int) {
        holder.bind(data?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWinsViewHolder {
        val binding: RecentWinsItemBinding =
            RecentWinsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentWinsViewHolder(binding)
    }

    class RecentWinsViewHolder(
        private val binding: RecentWinsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null item or a null field becomes an empty string, so no view is set from a null
         * value. A missing time still passes through draveNorTime as an empty string.
         */
        fun bind(wins: RecentWins?) {
            binding.timeItemView.text = DraveNorUtility.draveNorTime(wins?.time ?: "")
            binding.tvAmount.text = wins?.amount?.let { Utility.round(it) } ?: ""
            binding.tvName.text = wins?.name ?: ""
        }
    }
}
