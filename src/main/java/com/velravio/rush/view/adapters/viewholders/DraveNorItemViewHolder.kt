/*
 * Fills one Rush history row from a DraveNorItem. The row has a summary line and a detail section
 * that expands or collapses. The detail section adds a gift breakdown when a gift amount is
 * present. The expanded state lives in the item's isExpanded flag, not in the holder. Because of
 * that, toggling in bind's click listener and rebinding through fillDetails both render the same
 * state for that item.
 */
package com.velravio.rush.view.adapters.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.Utility
import com.velravio.rush.model.response.DraveNorItem
import com.velravio.sglibrary.databinding.RushDravenorItemBinding

class DraveNorItemViewHolder(val binding: RushDravenorItemBinding) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Set in bind before the click listener exists, so the listener always toggles the item bound
     * most recently.
     */
    private lateinit var dataItem: DraveNorItem

    @SuppressLint("SetTextI18n")
    private fun fillGiftDetails(item: DraveNorItem){
        binding.giftDetail.visibility = View.VISIBLE
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount ?: 0.0)
        binding.fbgAmountTv.text = "- ${AmountFormat.amountDisplay(item.giftAmount ?: 0.0)}"
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount ?: 0.0)
        if((item.houseCoefficient ?: 0.0) >= (item.userCoefficient ?: 0.0)) {
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount ?: 0.0)
            binding.fbgWinAmountTv.text = "- ${AmountFormat.amountDisplay(item.giftAmount ?: 0.0)}"
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount ?: 0.0)
        }else{
            binding.giftWinDetail.visibility = View.GONE
        }
    }

    fun bind(data: DraveNorItem, context: Context) {
        dataItem = data
        binding.details.setOnClickListener {
            com.velravio.commons.utils.Analytics.sendEvents("DraveNorDetailClicked", "Rush")
            // Changing the model flag means the row stays expanded or collapsed after it is
            // recycled and rebound.
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem,context)
        }
    }

    @SuppressLint("SetTextI18n")
    fun fillDetails(data: DraveNorItem, context: Context) {
        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            // Only a positive gift amount shows the gift block; a null or zero gift hides it.
            if ((data.giftAmount ?: 0.0) > 0.0) {
                fillGiftDetails(data)
            } else {
                binding.giftDetail.visibility = View.GONE
            }
            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.ticketNumber.text = data.ticketId?.toString()
            binding.userCoeff.text = "${data.userCoefficient?.let { Utility.round(it, "0.00") }} X"
            binding.houseCoeff.text = "${data.houseCoefficient?.let { Utility.round(it, "0.00") }} X"
            binding.ticketNumber.setOnClickListener {
                Analytics.sendEvents("TransactionTicketClicked", "Rush")
                // A missing ticket id is passed as an empty string.
                DraveNorUtility.goToTransaction(data.ticketId?.toString() ?: "")
            }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        } else {
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }
        // Runs whether or not the row is expanded. Equal coefficients count as green, matching the
        // win rule in fillGiftDetails. For example, house 1.8 and user 2.0 give red.
        if ((data.houseCoefficient ?: 0.0) < (data.userCoefficient ?: 0.0)) {
            binding.userCoeff.setTextColor(context.getColor(R.color.sg_rush_target_color_red))
        } else {
            binding.userCoeff.setTextColor(context.getColor(R.color.sg_rush_target_color_green))
        }
        CMSUpdate.updateTextView(listOf(binding.buttonItemView, binding.tvHouseCoeff,
            binding.tvUserCoeff, binding.totalStakeTv,
            binding.freeBetGiftTv, binding.youPaidTv,
            binding.totalWinTv, binding.freeBetGiftWinTv,
            binding.youWinTv), null)
    }

    @SuppressLint("SetTextI18n")
    fun fillListDetail(data: DraveNorItem) {
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt ?: "")
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount ?: 0.0)
        // A null, zero or negative payout is shown as "Lost" with no win image. Only this branch
        // passes the status text to CMSUpdate; a positive payout shows the formatted amount
        // instead.
        if ((data.payoutAmount ?: 0.0) <= 0.0) {
            binding.statusItemView.text = "Lost"
            binding.winImage.visibility = View.GONE
            CMSUpdate.updateTextView(listOf(binding.statusItemView), null)
        } else {
            binding.winImage.visibility = View.VISIBLE
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount ?: 0.0)
        }
        // The gift icon follows the same rule as the detail block: visible only for a gift amount
        // above zero.
        binding.giftIcon.visibility = if ((data.giftAmount ?: 0.0) > 0.0) View.VISIBLE else View.GONE
    }

    companion object {
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            val binding = RushDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DraveNorItemViewHolder(binding)
        }
    }
}
