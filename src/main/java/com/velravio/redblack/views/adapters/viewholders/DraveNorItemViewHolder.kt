/*
 * Shows one row of a history list built from a DraveNorItem. fillListDetail writes the collapsed
 * summary: time, stake, payout or "Lost", and the gift icon. fillDetails shows or hides the
 * expandable section according to the item's isExpanded flag, and fills the gift breakdown through
 * fillGiftDetails only when giftAmount is positive. bind stores the item and wires the details
 * view to flip that flag and redraw, so bind must run before any click.
 */
package com.velravio.redblack.views.adapters.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.GiftAmountText
import com.velravio.commons.models.CardDetail
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.redblack.remote.models.DraveNorItem
import com.velravio.sglibrary.databinding.RedblackDravenorItemBinding

class DraveNorItemViewHolder(val binding: RedblackDravenorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object{
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
         */
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = RedblackDravenorItemBinding.inflate(layoutInflater, parent, false)
            return DraveNorItemViewHolder(binding)
        }
    }

    /**
     * Set only in bind and read by the click listener, so a click before bind would hit an
     * uninitialised property.
     */
    private lateinit var dataItem :DraveNorItem
    private var context: Activity? = null
    fun bind(data: DraveNorItem, context: Activity) {
        this.dataItem=data
        this.context = context
        // Toggles the expanded state and redraws the details
        binding.details.setOnClickListener {
            // The flag is flipped on the item object rather than on the holder, so the open or
            // closed state travels with the data when holders are recycled.
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context)
        }
    }

    fun fillDetails(data: DraveNorItem, context: Activity) {
        this.context = context
        if(data.isExpanded) {
            binding.moreDetailContent.visibility=View.VISIBLE
            // A giftAmount of 0.0 hides the gift block, while any positive amount shows stake,
            // gift deduction and amount paid.
            if(data.giftAmount > 0.0) {
                fillGiftDetails(data)
            }else{
                binding.giftDetail.visibility=View.GONE
            }
            binding.imageArrowDown.visibility=View.GONE
            binding.imageArrowUp.visibility=View.VISIBLE
            binding.ticketNumber.text = data.ticketId
            binding.yourPickTxt.text = data.decision.uppercase()
            binding.userCardSelect.setCardDraw(CardDetail(data.userCard))
            // The listener is re-set on every expanded redraw, replacing the previous one, so it
            // always uses the current item's ticketId.
            binding.ticketNumber.setOnClickListener {
                DraveNorUtility.goToTransaction(data.ticketId)
            }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        }else {
            binding.moreDetailContent.visibility=View.GONE
            binding.imageArrowDown.visibility=View.VISIBLE
            binding.imageArrowUp.visibility=View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }
        // Runs in both branches after all texts are set, so the call receives the final show or
        // hide label.
        CMSUpdate.updateTextView(listOf(binding.buttonItemView, binding.totalStakeTv, binding.freeBetGiftTv, binding.youPaidTv, binding.yourPickPrefix,binding.ticketNumber,binding.totalWinTv,binding.yourPickTxt,binding.freeBetGiftWinTv,binding.youWinTv,binding.yourCard), null)

    }

    private fun fillGiftDetails(item: DraveNorItem) {
        binding.giftDetail.visibility=View.VISIBLE
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount)
        GiftAmountText.setPrefixedText("- ", AmountFormat.amountDisplay(item.giftAmount),binding.fbgAmountTv)
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount)
        // The win breakdown depends on winStatus alone, so it stays hidden for a lost gift bet.
        if(item.winStatus) {
            binding.giftWinDetail.visibility=View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount)
            GiftAmountText.setPrefixedText("- ", AmountFormat.amountDisplay(item.giftAmount),binding.fbgWinAmountTv)
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount)
        }else{
            binding.giftWinDetail.visibility=View.GONE
        }
    }

    fun fillListDetail(data: DraveNorItem) {
        binding.timeItemView.text =DraveNorUtility.draveNorTime(data.createTime)
        binding.stakeTv.text =DraveNorUtility.draveNorAmount(data.stakeAmount)
        // Here a win is judged by payoutAmount above zero. A payout of 0.0 shows "Lost" and hides
        // the win image.
        if(data.payoutAmount > 0.0){
            binding.winImage.visibility=View.VISIBLE
            binding.statusItemView.text =DraveNorUtility.draveNorAmount(data.payoutAmount)
        }else{
            binding.statusItemView.text ="Lost"
            CMSUpdate.updateTextView(listOf(binding.statusItemView),null)
            binding.winImage.visibility=View.GONE
        }
        // Set in both cases so a recycled row never keeps the previous item's gift icon.
        binding.giftIcon.visibility=if(data.giftAmount > 0.0) View.VISIBLE else View.GONE
    }
}
