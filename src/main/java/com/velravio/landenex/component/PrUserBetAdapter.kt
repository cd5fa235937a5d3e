/*
 * Shows a list of bet details in a RecyclerView, binding each row through PrUserBetViewHolder. The
 * three rocket methods mark matching ongoing bets among the first three entries as "Lost" and
 * redraw, while setBetList swaps in a new backing list.
 */
package com.velravio.landenex.component

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.landenex.model.response.BetDetails

class PrUserBetAdapter(
    private var roundStatsList: MutableList<BetDetails>,
    private val context: Context,
) : RecyclerView.Adapter<PrUserBetViewHolder>() {

    private var updatedUserList: List<BetDetails> = ArrayList()

    fun blueRocketFired() {
        // Only the first three entries are checked; for example, with five bets indices 0 to 2 are
        // scanned, and with two bets both are.
        val items = if (roundStatsList.size >= 3) {
            roundStatsList.subList(0, 3)
        } else {
            roundStatsList
        }
        items.forEach {
            if (it.rocketType == "BLUE" && it.ticketStatus == "ONGOING") {
                // Updates the first entry in the whole list with the same betId, then leaves the
                // status as "Lost" so later calls skip it.
                roundStatsList.find { detail -> it.betId == detail.betId }?.ticketStatus = "Lost"
            }
        }
        // Redraws all rows, since any of the first three may have changed.
        notifyDataSetChanged()
    }

    fun redRocketFired() {
        val items = if (roundStatsList.size >= 3) {
            roundStatsList.subList(0, 3)
        } else {
            roundStatsList
        }
        items.forEach {
            // Same rule as blueRocketFired, for RED bets.
            if (it.rocketType == "RED" && it.ticketStatus == "ONGOING") {
                roundStatsList.find { detail -> it.betId == detail.betId }?.ticketStatus = "Lost"
            }
        }
        notifyDataSetChanged()
    }

    fun purpleRocketFired() {
        val items = if (roundStatsList.size >= 3) {
            roundStatsList.subList(0, 3)
        } else {
            roundStatsList
        }
        items.forEach {
            // Same rule again, for PURPLE bets.
            if (it.rocketType == "PURPLE" && it.ticketStatus == "ONGOING") {
                roundStatsList.find { detail -> it.betId == detail.betId }?.ticketStatus = "Lost"
            }
        }
        notifyDataSetChanged()
    }

    fun setBetList(updatedUserList: List<BetDetails>) {
        this.updatedUserList = updatedUserList
        // The adapter keeps the caller's list object itself, so the rocket methods change entries
        // the caller also holds.
        roundStatsList = updatedUserList as MutableList<BetDetails>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return roundStatsList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PrUserBetViewHolder {
        return PrUserBetViewHolder.from(parent, context)
    }

    override fun onBindViewHolder(holder: PrUserBetViewHolder, position: Int) {
        holder.fillDetails(roundStatsList[position])
    }
}
