/*
 * Fills one bet row from BetDetails. The companion from inflates the item layout against the
 * parent without attaching it. fillDetails rewrites every view on each bind, so a recycled row
 * carries nothing over.
 */
package com.velravio.landenex.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.utils.AmountFormat
import com.velravio.landenex.model.response.BetDetails
import com.velravio.sglibrary.databinding.AllBetListItemBinding

/** A row of the player's own bets: the rocket, the stake, and what it paid at which coefficient (or its state). */
class PrUserBetViewHolder(val context: Context, val binding: AllBetListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun fillDetails(data: BetDetails) {
        binding.date.text = data.rocketType.orEmpty()
        binding.statusRocket.text = AmountFormat.trailingOneDecimalZero(data.stakeAmount)
        // Only the exact status "WIN" counts as won. Any other value shows the status text instead
        // (blank for null) and "- -" as the coefficient.
        val won = data.ticketStatus == "WIN"
        binding.winImage.visibility = if (won) View.VISIBLE else View.GONE
        binding.wilValue.text = if (won) AmountFormat.trailingOneDecimalZero(data.payoutAmount) else data.ticketStatus.orEmpty()
        binding.coeffValue.text = if (won) AmountFormat.trailingWithDecimal(data.cashoutCoefficient) + "x" else "- -"
    }

    companion object {
        fun from(parent: ViewGroup, context: Context): PrUserBetViewHolder =
            PrUserBetViewHolder(context, AllBetListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
