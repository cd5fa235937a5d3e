/*
 * Shows individual picks as RecyclerView rows, one ListItemMyPicksBinding per
 * IndividualBetDetails, from a list that no method here replaces. bind takes the title from
 * betType through SoldeVoConstants and rounds the stake and payout with Utility.round. It sets the
 * status views from the nullable winStatus. It colours the tile from colour, or from betType when
 * colour is missing.
 */
package com.velravio.soldevo.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.ListItemMyPicksBinding
import com.velravio.soldevo.model.IndividualBetDetails
import com.velravio.soldevo.util.SoldeVoConstants

class SoldeVoPickListAdapter(
    private var data: List<IndividualBetDetails>
) : RecyclerView.Adapter<SoldeVoPickListAdapter.BetListViewHolder>() {
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BetListViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetListViewHolder {
        val binding: ListItemMyPicksBinding =
            ListItemMyPicksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BetListViewHolder(binding)
    }
    class BetListViewHolder(private val binding: ListItemMyPicksBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: IndividualBetDetails) {

            val context = binding.root.context

            binding.selectedTile.text = SoldeVoConstants.getTitleForPickList(data.betType)

            // A null stake shows as blank text instead of being passed to Utility.round.
            binding.betAmount.text = data.stakeAmount?.let { Utility.round(it) } ?: ""

            // Compared against true and false explicitly because winStatus is nullable; null
            // matches neither branch and hides the status views.
            if (data.winStatus == false) {
                binding.betStatusWin.visibility = View.GONE
                binding.betStatusLost.visibility = View.VISIBLE
                // Unlike the bet list rows, winAmount is GONE rather than INVISIBLE here, so the
                // row gives up its space when no payout shows.
                binding.winAmount.visibility = View.GONE
                // The lost label goes through CMSUpdate.findValue with the key_lost string and the
                // bundled sg_soldevo_lost text. The bet list adapter sets the bundled text
                // directly instead.
                binding.betStatusLost.text = CMSUpdate.findValue(context.getString(R.string.key_lost),
                    context.getString(R.string.sg_soldevo_lost))
            } else if (data.winStatus == true) {
                binding.betStatusWin.visibility = View.VISIBLE
                binding.betStatusLost.visibility = View.GONE
                binding.winAmount.visibility = View.VISIBLE
                // A null payout shows a blank here.
                binding.winAmount.text = data.payoutAmount?.let { Utility.round(it) } ?: ""
            } else {
                binding.betStatusWin.visibility = View.GONE
                binding.betStatusLost.visibility = View.GONE
                binding.winAmount.visibility = View.GONE
            }
            // With a null or empty colour, both colours come from betType. The background resource
            // id from getBgColorByBetType is also fed to getTextColorByColor to choose the title
            // colour. A non-empty colour sets the background through getBgColorByColor and always
            // uses white text.
            if (data.colour.isNullOrEmpty()) {
                binding.selectedTileContainer.background =
                    context.getDrawable(SoldeVoConstants.getBgColorByBetType(data.betType))
                binding.selectedTile.setTextColor(
                    context.getColor(
                        SoldeVoConstants.getTextColorByColor(
                            SoldeVoConstants.getBgColorByBetType(data.betType)
                        )
                    )
                )
            }else{
                binding.selectedTileContainer.background =
                    context.getDrawable(SoldeVoConstants.getBgColorByColor(data.colour))
                binding.selectedTile.setTextColor(context.getColor(R.color.white))
            }
            CMSUpdate.updateTextView(listOf(binding.selectedTile), null)
        }
    }
}
