/*
 * Shows one row of the bet history in a RecyclerView. from inflates the row, fillListDetail fills
 * the always-visible summary, and bind sets the row backgrounds and a details button. That button
 * flips isExpanded on the bound item and calls fillDetails again, which shows or hides the
 * expanded part and, when a gift applies, uses fillGiftDetails for the stake and win breakdown.
 * The expanded state lives on the data item, not on the holder.
 */
package com.velravio.crashInitiated.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.Utility
import com.velravio.crashInitiated.model.response.DraveNorItem
import com.velravio.sglibrary.databinding.RushDravenorItemBinding

class DraveNorItemViewHolder(val binding: RushDravenorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RushDravenorItemBinding.inflate(inflater, parent, false)
            return DraveNorItemViewHolder(binding)
        }
    }
    /**
     * Set by bind; the click listener reads it, so a press always toggles the item bound last.
     */
    private lateinit var dataItem: DraveNorItem

    fun bind(data: DraveNorItem, context: Context){
        dataItem = data
        binding.details.setBackgroundResource(R.drawable.crash_initiated_details_button)
                binding.draveNorItemRootView.setBackgroundColor(context.getColor(R.color.color_180e15));

        // Sends the analytics event, flips the item's flag and redraws the row from it.
        binding.details.setOnClickListener {
            Analytics.sendEvents("DraveNorDetailClicked", "Rush")
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context)
        }
    }
    @SuppressLint("SetTextI18n")
    private fun fillGiftDetails(item: DraveNorItem) {
        binding.giftDetail.visibility = View.VISIBLE
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount ?: 0.0)
        binding.fbgAmountTv.text = "- " + AmountFormat.amountDisplay(item.giftAmount ?: 0.0)
          binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount ?: 0.0)
        if(item.houseCoefficient?:0.0 >= (item.userCoefficient?:0.0)){
            binding.giftWinDetail.visibility = VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount?:0.0)
            binding.fbgWinAmountTv.text = "- " + AmountFormat.amountDisplay(item.giftAmount ?: 0.0)
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount ?: 0.0)
        }else{
            binding.giftWinDetail.visibility = GONE
        }

    }

    @SuppressLint("SetTextI18n")
    fun fillDetails(data: DraveNorItem, context: Context) {
        if(data.isExpanded){
            binding.moreDetailContent.visibility = VISIBLE
            if((data.giftAmount?:0.0) > 0.0){
                fillGiftDetails(data)
            }else{
                binding.giftDetail.visibility = GONE
            }

            binding.imageArrowDown.visibility=View.GONE
            binding.imageArrowUp.visibility=View.VISIBLE
            binding.ticketNumber.text = data.ticketId?.toString()
            binding.houseCoeff.setTextAppearance(context, R.style.TextPrimaryBold)
            binding.userCoeff.setTextAppearance(context, R.style.TextPrimaryBold)
            binding.userCoeff.text =
                data.userCoefficient?.let { Utility.round(it, "0.00") + "x" } ?: ""
            binding.houseCoeff.text =
                data.houseCoefficient?.let { Utility.round(it, "0.00") + "x" } ?: ""
            binding.ticketNumber.setOnClickListener {
                Analytics.sendEvents("TransactionTicketClicked", "Rush")
                // A missing ticket id sends an empty string.
                DraveNorUtility.goToTransaction(data.ticketId?.toString()?: "" )
            }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        }else{
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }

        if(data.houseCoefficient?:0.0 < (data.userCoefficient?:0.0)){
            binding.userCoeff.setTextColor(context.getColor(R.color.sg_rush_target_color_red))
        }else{
            binding.userCoeff.setTextColor(context.getColor(R.color.sg_rush_target_color_green))
        }
        // CMS text replacement runs on every call, for the labels in both states.
        CMSUpdate.updateTextView(
            listOf(
                binding.buttonItemView, binding.tvHouseCoeff, binding.tvUserCoeff,
                binding.totalStakeTv, binding.freeBetGiftTv, binding.youPaidTv,
                binding.totalWinTv, binding.freeBetGiftWinTv, binding.youWinTv,
            ),
            null
        )
    }

    @SuppressLint("SetTextI18n")
    fun fillListDetail(data: DraveNorItem) {
        // A missing time or stake falls back to an empty string or 0.0.
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt ?: "")
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(amount = data.stakeAmount ?: 0.0)
        // A missing or zero payout shows as "Lost" with no win icon, and only that text goes
        // through CMS replacement; otherwise the status shows the payout amount.
        if(data.payoutAmount?:0.0 <= 0.0){
            binding.statusItemView.text = "Lost"
            binding.winImage.visibility = GONE
            CMSUpdate.updateTextView(
                listOf(
                    binding.statusItemView
                ),
                null
            )
        }else {
            binding.winImage.visibility = VISIBLE
            binding.statusItemView.text =
                DraveNorUtility.draveNorAmount(amount = data.payoutAmount ?: 0.0)
        }
        // The gift icon shows only when a gift above 0 was used.
        binding.giftIcon.visibility = if ((data.giftAmount?:0.0) > 0.0) VISIBLE else GONE
    }
}
