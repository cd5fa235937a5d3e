/*
 * Shows a list of placed bets as RecyclerView rows. onCreateViewHolder inflates one
 * ListItemMyBetsBinding per row, and onBindViewHolder passes the BetList at each position to
 * BetListViewHolder.bind. bind fills in the title, the amount, the icFbg marker, the win or loss
 * status and the tile colours. Rows come from the mutable list given to the constructor, which
 * updateData empties and refills in place before redrawing.
 */
package com.velravio.soldevo.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.sglibrary.databinding.ListItemMyBetsBinding
import com.velravio.soldevo.model.local.BetList
import com.velravio.soldevo.util.SoldeVoConstants

class SoldeVoBetListAdapter(
    private var data: MutableList<BetList>
) : RecyclerView.Adapter<SoldeVoBetListAdapter.BetListViewHolder>() {

    override fun getItemCount() = data.size

    /**
     * A null list is ignored and the current rows stay. Any other list, even an empty one,
     * replaces every row. clear and addAll act on the list object passed to the constructor, so
     * the caller's list changes too.
     */
    fun updateData(list: List<BetList>?) {
        list?.let {
            data.clear()
            data.addAll(it)
            // Redraws all rows at once, with no per-item change events.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BetListViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetListViewHolder {
        val binding: ListItemMyBetsBinding =
            ListItemMyBetsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BetListViewHolder(binding)
    }

    class BetListViewHolder(
        private val binding: ListItemMyBetsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each status branch below sets the visibility of all three status views. Holders are
         * reused for other positions, so a view left unset would keep the previous row's state.
         */
        fun bind(data: BetList) {

            val context = binding.root.context

            binding.selectedTile.text = SoldeVoConstants.getTitleForBetList(data.tileText)

            binding.betAmount.text = data.betAmount

            if (data.isFbgApplied) {
                binding.icFbg.visibility = View.VISIBLE
            } else {
                binding.icFbg.visibility = View.GONE
            }

            // Status matching is exact and case-sensitive. Any value other than "Lost" or "Win",
            // such as "lost" or null, hides both labels. winAmount is INVISIBLE rather than GONE,
            // so it keeps its space in the row.
            if (data.betStatus == "Lost") {
                binding.betStatusWin.visibility = View.GONE
                binding.betStatusLost.visibility = View.VISIBLE
                binding.winAmount.visibility = View.INVISIBLE
                binding.betStatusLost.text = context.getString(R.string.sg_soldevo_lost)
            } else if (data.betStatus == "Win") {
                binding.betStatusWin.visibility = View.VISIBLE
                binding.betStatusLost.visibility = View.GONE
                binding.winAmount.visibility = View.VISIBLE
                binding.winAmount.text = data.winAmount
            }else {
                binding.betStatusWin.visibility = View.GONE
                binding.betStatusLost.visibility = View.GONE
                binding.winAmount.visibility = View.INVISIBLE
            }
            // Only "BLACK", "RED" and "GREEN" get white title text on their own background. Any
            // other bgColor, null included, gets the sg_color_dcdee5 background with sb_black_100
            // text.
            when (data.bgColor) {
                "BLACK" -> {
                    binding.selectedTileContainer.background = context.getDrawable(R.color.sg_color_1c1e25)
                    binding.selectedTile.setTextColor(context.getColor(R.color.white))
                }

                "RED" -> {
                    binding.selectedTileContainer.background = context.getDrawable(R.color.sg_color_e41826)
                    binding.selectedTile.setTextColor(context.getColor(R.color.white))
                }

                "GREEN" -> {
                    binding.selectedTileContainer.background = context.getDrawable(R.color.sg_color_109737)
                    binding.selectedTile.setTextColor(context.getColor(R.color.white))
                }

                else -> {
                    binding.selectedTileContainer.background = context.getDrawable(R.color.sg_color_dcdee5)
                    binding.selectedTile.setTextColor(context.getColor(R.color.sb_black_100))
                }
            }
            CMSUpdate.updateTextView(listOf(binding.selectedTile), null)
        }
    }
}
