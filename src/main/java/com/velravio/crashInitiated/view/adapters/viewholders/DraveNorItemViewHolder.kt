/*
 * Renders one crash-initiated history entry as a collapsible row: a summary of time, stake and
 * result, plus a detail panel with ticket number, coefficients and an optional gift breakdown. The
 * expanded flag lives on the DraveNorItem itself, so a recycled holder redraws whatever state its
 * new item carries. The details button flips that flag and redraws through fillDetails. Null
 * amounts and coefficients count as 0.0 in every comparison and amount text.
 */
package com.velravio.crashInitiated.view.adapters.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.GiftAmountText
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.commons.utils.Utility
import com.velravio.crashInitiated.model.response.DraveNorItem
import com.velravio.sglibrary.databinding.RushDravenorItemBinding
import text.AnimatedTextSetter

class DraveNorItemViewHolder(
    val binding: RushDravenorItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var dataItem: DraveNorItem

    companion object {
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            val binding = RushDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return DraveNorItemViewHolder(binding)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillGiftDetails(item: DraveNorItem) {
        // Called only when the row is expanded and giftAmount is above zero; it shows the stake,
        // the gift deducted and the amount actually debited.
        binding.giftDetail.visibility = View.VISIBLE
        binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(item.stakeAmount ?: 0.0)
        GiftAmountText.setPrefixedText("- ", AmountFormat.amountDisplay(item.giftAmount ?: 0.0), binding.fbgAmountTv)
        binding.youPaidAmountTv.text = AmountFormat.amountDisplay(item.actualDebitedAmount ?: 0.0)

        // The win breakdown shows when the house coefficient is at least the user's. For example,
        // house 2.5 with user 2.0 shows it, user 3.0 hides it, and equal values show it.
        if ((item.houseCoefficient ?: 0.0) >= (item.userCoefficient ?: 0.0)) {
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.totalWinAmountTv.text = AmountFormat.amountDisplay(item.payoutAmount ?: 0.0)
            GiftAmountText.setPrefixedText("- ", AmountFormat.amountDisplay(item.giftAmount ?: 0.0), binding.fbgWinAmountTv)
            binding.youWinAmountTv.text = AmountFormat.amountDisplay(item.actualCreditedAmount ?: 0.0)
        } else {
            binding.giftWinDetail.visibility = View.GONE
        }
    }

    fun bind(data: DraveNorItem, context: Context) {
        dataItem = data
        binding.details.setBackgroundResource(R.drawable.crash_initiated_details_button)
        binding.draveNorItemRootView.setBackgroundColor(context.getColor(R.color.color_180e15))
        binding.details.setOnClickListener {
            Analytics.sendEvents("DraveNorDetailClicked", "Rush")
            // Flipping the flag on the model rather than in the view keeps the choice when the row
            // scrolls away and is bound again.
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context)
        }
    }

    @SuppressLint("SetTextI18n")
    fun fillDetails(data: DraveNorItem, context: Context) {
        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            if ((data.giftAmount ?: 0.0) > 0.0) {
                fillGiftDetails(data)
            } else {
                binding.giftDetail.visibility = View.GONE
            }
            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.ticketNumber.text = data.ticketId?.toString()
            // The style is applied before the colour choice further down, so the red or green set
            // there is not overwritten by it.
            binding.houseCoeff.setTextAppearance(context, R.style.TextPrimaryBold)
            binding.userCoeff.setTextAppearance(context, R.style.TextPrimaryBold)
            // A null coefficient is passed to setTextWithSuffix as null; a present one is rounded
            // with the pattern "0.00" first.
            AnimatedTextSetter.setTextWithSuffix(
                data.userCoefficient?.let { Utility.round(it, "0.00") },
                "x",
                binding.userCoeff,
            )
            AnimatedTextSetter.setTextWithSuffix(
                data.houseCoefficient?.let { Utility.round(it, "0.00") },
                "x",
                binding.houseCoeff,
            )

            // The listener is replaced on each expanded bind, and a null ticketId reaches
            // goToTransaction as an empty string.
            binding.ticketNumber.setOnClickListener {
                Analytics.sendEvents("TransactionTicketClicked", "Rush")
                DraveNorUtility.goToTransaction(data.ticketId?.toString() ?: "")
            }

            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        } else {
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }

        // Colour is decided in both states: red when house is below user, such as 1.8 against 2.0,
        // and green otherwise, including when both are null.
        if ((data.houseCoefficient ?: 0.0) < (data.userCoefficient ?: 0.0)) {
            binding.userCoeff.setTextColor(context.getColor(R.color.sg_rush_target_color_red))
        } else {
            binding.userCoeff.setTextColor(context.getColor(R.color.sg_rush_target_color_green))
        }

        // Runs last on every call, after buttonItemView's show or hide text is set, and includes
        // the gift labels even when that block is hidden.
        CMSUpdate.updateTextView(
            listOf(
                binding.buttonItemView,
                binding.tvHouseCoeff,
                binding.tvUserCoeff,
                binding.totalStakeTv,
                binding.freeBetGiftTv,
                binding.youPaidTv,
                binding.totalWinTv,
                binding.freeBetGiftWinTv,
                binding.youWinTv,
            ),
            null,
        )
    }

    @SuppressLint("SetTextI18n")
    fun fillListDetail(data: DraveNorItem) {
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt ?: "")
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount ?: 0.0)

        // A payout of zero, below zero or null marks the row as lost, and only that literal "Lost"
        // text goes through CMSUpdate.updateTextView. A win shows the formatted payout and the win
        // image instead.
        if ((data.payoutAmount ?: 0.0) <= 0.0) {
            binding.statusItemView.text = "Lost"
            binding.winImage.visibility = View.GONE
            CMSUpdate.updateTextView(listOf(binding.statusItemView), null)
        } else {
            binding.winImage.visibility = View.VISIBLE
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount ?: 0.0)
        }
        // The gift icon shows on the summary whenever giftAmount is above zero, whether or not the
        // row is expanded.
        binding.giftIcon.visibility = if ((data.giftAmount ?: 0.0) > 0.0) View.VISIBLE else View.GONE
    }
}
