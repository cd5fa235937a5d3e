/*
 * Shows one spin-da-bottle bet in a list row: a summary line plus a details panel that opens and
 * closes. bind only stores the item and wires the details toggle; it fills nothing itself, so the
 * caller fills the row with fillListDetail and fillDetails. The toggle flips the item's isExpanded
 * flag and runs fillDetails again. The open state is kept on the item rather than on the row, so a
 * reused row shows the state of whichever item it now holds.
 */
package com.velravio.pelnobex.views.adapter.viewholders

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.GiftAmountText
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.pelnobex.remote.models.DraveNorItem
import com.velravio.sglibrary.databinding.BottleDravenorItemBinding

/** One row of the spin-da-bottle bet history: the summary line and its expandable details. */
class DraveNorItemViewHolder(val binding: BottleDravenorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var dataItem: DraveNorItem

    fun bind(data: DraveNorItem, context: Activity) {
        this.dataItem = data
        // The listener reads the field rather than the data argument, so it always acts on the
        // item bound last.
        binding.details.setOnClickListener {
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context)
        }
    }

    @SuppressLint("SetTextI18n")
    fun fillListDetail(data: DraveNorItem) {
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt)
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount)
        // A payout above 0 counts as a win. Each branch sets the win image's visibility because a
        // reused row keeps the previous item's settings.
        if (data.payoutAmount > 0.0) {
            binding.winImage.visibility = View.VISIBLE
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount)
        } else {
            // The fixed "Lost" text is set before this view goes through the same CMSUpdate pass
            // that fillDetails runs on its labels.
            binding.statusItemView.text = "Lost"
            CMSUpdate.updateTextView(arrayListOf(binding.statusItemView), null)
            binding.winImage.visibility = View.GONE
        }
        // Only bets with a gift amount above 0 get the gift icon.
        binding.giftIcon.visibility = if (data.giftAmount > 0.0) View.VISIBLE else View.GONE
    }

    fun fillDetails(data: DraveNorItem, context: Activity) {
        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            // The gift breakdown appears only for a gift bet; otherwise it is hidden.
            if (data.giftAmount > 0.0) fillGiftDetails(data) else binding.giftDetail.visibility = View.GONE
            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.ticketNumber.text = data.ticketId
            binding.yourPickTxt.text = data.userPick
            binding.result.text = data.houseDraw
            // Tapping the ticket id opens that ticket's transaction.
            binding.ticketNumber.setOnClickListener { DraveNorUtility.goToTransaction(data.ticketId) }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        } else {
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }
        // This pass runs whether the panel is open or closed, and after the button text has been
        // set.
        CMSUpdate.updateTextView(
            arrayListOf(
                binding.buttonItemView, binding.totalStakeTv, binding.freeBetGiftTv, binding.youPaidTv,
                binding.yourPickPrefix, binding.totalWinTv, binding.freeBetGiftWinTv, binding.youWinTv
            ),
            null
        )
    }

    private fun fillGiftDetails(item: DraveNorItem) {
        binding.giftDetail.visibility = View.VISIBLE
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount)
        // The gift appears as a deduction: the full stake, then minus the gift, then
        // actualDebitedAmount as what was really paid.
        GiftAmountText.setPrefixedText("- ", AmountFormat.amountDisplay(item.giftAmount), binding.fbgAmountTv)
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount)
        if (item.payoutAmount > 0.0) {
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount)
            // A win repeats the same deduction: the total payout, minus the gift, then
            // actualCreditedAmount.
            GiftAmountText.setPrefixedText("- ", AmountFormat.amountDisplay(item.giftAmount), binding.fbgWinAmountTv)
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount)
        } else {
            binding.giftWinDetail.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The row is inflated without attaching it to the parent, because the RecyclerView
         * attaches rows itself.
         */
        fun from(parent: ViewGroup): DraveNorItemViewHolder =
            DraveNorItemViewHolder(BottleDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
