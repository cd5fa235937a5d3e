/*
 * Binds one turn of an ended round into a list row: a text of card value, colour and pick, the
 * payout, a star when it paid, and the turn number in the footer. from inflates the row without
 * attaching it to the parent, as RecyclerView requires.
 */
package com.velravio.redblack.views.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.utils.AmountFormat
import com.velravio.redblack.remote.models.EndRoundStatsItem
import com.velravio.sglibrary.databinding.RedblackEndRoundStatsListitemBinding

/** One turn of the ended round: its card and pick, and what it paid (a star when it won). */
class EndRoundStatsViewHolder(private val binding: RedblackEndRoundStatsListitemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun fillDetails(item: EndRoundStatsItem) {
        // Null parts are dropped before joining, so a turn with no card shows only the pick.
        binding.redblackStatsTxt.text = listOfNotNull(item.userCard?.value, item.userCard?.color, item.decision)
            .joinToString(" ")
        binding.redblackStatsAmt.text = AmountFormat.amountDisplay(item.payoutAmount ?: 0.0)
        // A null payout counts as zero, so the star shows only for a payout above zero.
        binding.redblackStatsStar.isVisible = (item.payoutAmount ?: 0.0) > 0.0
        // A missing turn id leaves the footer empty.
        binding.redblackStatsDialogFooter.text = item.turnId?.toString().orEmpty()
    }

    companion object {
        fun from(parent: ViewGroup) = EndRoundStatsViewHolder(
            RedblackEndRoundStatsListitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
