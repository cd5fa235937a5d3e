/*
 * Renders one SoldeVo bet row in two layers: fillListDetail fills the always-visible summary
 * (time, stake, lost/win status, gift icon), and fillDetails draws the expandable section from the
 * item's isExpanded flag. bind stores the item in dataItem and sets the details click listener,
 * which flips isExpanded and redraws through fillDetails. bind does not call fillDetails itself,
 * so the expanded or collapsed views are drawn only when fillDetails runs, either from the caller
 * or on a click. fillGiftDetails is reached only from the expanded branch, and only when the gift
 * amount is positive.
 */
package com.velravio.soldevo.view.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.sglibrary.databinding.SoldevoDravenorItemBinding
import com.velravio.soldevo.model.DraveNorItem
import com.velravio.soldevo.view.adapters.SoldeVoPickListAdapter

/**
 * Row view holder for one SoldeVo bet; the same instance is rebound as the list recycles, so
 * every visibility set on one branch is reset on the other.
 */
class DraveNorItemViewHolder(val binding: SoldevoDravenorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind and read by the click listener, so after the holder is rebound a click toggles
     * the newly bound item rather than the earlier one.
     */
    private lateinit var dataItem: DraveNorItem
    companion object {
        fun from(parent: ViewGroup): DraveNorItemViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = SoldevoDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DraveNorItemViewHolder(binding)
        }
    }

    fun bind(data: DraveNorItem, context: Context) {
        dataItem = data
        binding.details.setOnClickListener {
            Analytics.sendEvents("DraveNorDetailClicked", "SoldeVo")
            // The flag is kept on the model, not the holder, so a recycled holder shows each
            // item's own state whenever fillDetails is run for that item.
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context)
        }
    }

    fun fillDetails(data: DraveNorItem, context: Context) {

        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            /** gift details */
            if ((data.giftAmount ?: 0.0) > 0.0) {
                fillGiftDetails(data)
            } else {
                binding.giftDetail.visibility = View.GONE
            }

            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.ticketNumber.text = data.ticketId.orEmpty()
            // This listener captures the data parameter, not dataItem, and is replaced on every
            // expanded fill.
            binding.ticketNumber.setOnClickListener {
                Analytics.sendEvents("TransactionTicketClicked", "SoldeVo")
                DraveNorUtility.goToTransaction(data.ticketId.orEmpty())
            }

            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
            binding.picks.setText("Picks")
            // A new two-column layout manager and adapter are created every time the row is drawn
            // expanded; a null pick list becomes an empty grid.
            val pickListManager = GridLayoutManager(context, 2)
            binding.pickList.layoutManager = pickListManager
            binding.pickList.adapter = SoldeVoPickListAdapter(
                data.individualBetDetailsList.orEmpty()
            )
        } else {
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }

        // Runs on both branches, after buttonItemView and picks have received their text above.
        CMSUpdate.updateTextView(
            listOf(
                binding.buttonItemView,
                binding.totalStakeTv,
                binding.freeBetGiftTv,
                binding.youPaidTv,
                binding.totalWinTv,
                binding.freeBetGiftWinTv,
                binding.youWinTv,
                binding.picks
            ),
            null
        )

        // The label is the text CMSUpdate.findValue returns for the two result string resources,
        // followed by a space and houseDraw.
        binding.resultLayout.text = "${CMSUpdate.findValue(context.getString(R.string.key_result), context.getString(R.string.sg_result), null)} ${data.houseDraw}"
    }

    private fun fillGiftDetails(item: DraveNorItem) {
        binding.giftDetail.visibility = View.VISIBLE
        binding.totalStakeAmountTv.text =
            AmountFormat.amountDisplay(item.totalStake ?: 0.0)
        // The gift appears as a deduction line between stake and paid; for example, a gift of 4.0
        // shows "- " followed by AmountFormat's display of 4.0.
        binding.fbgAmountTv.text =
            "- " + AmountFormat.amountDisplay(item.giftAmount ?: 0.0)
        binding.youPaidAmountTv.text =
            AmountFormat.amountDisplay(item.actualPaidAmount ?: 0.0)

        // A null or zero payout hides the win breakdown, so a lost gifted bet shows only the stake
        // section.
        if ((item.totalPayout ?: 0.0) > 0.0) {
            binding.giftWinDetail.visibility = View.VISIBLE
            binding.totalWinAmountTv.text =
                AmountFormat.amountDisplay(item.totalPayout ?: 0.0)

            binding.fbgWinAmountTv.text =
                "- " + AmountFormat.amountDisplay(item.giftAmount ?: 0.0)
            binding.youWinAmountTv.text =
                AmountFormat.amountDisplay(item.actualPayoutAmount ?: 0.0)
        } else {
            binding.giftWinDetail.visibility = View.GONE
        }
    }

    /**
     * Fills the summary line shown whether or not the row is expanded; it does not read
     * isExpanded.
     */
    fun fillListDetail(data: DraveNorItem) {
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.startTime.orEmpty())
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.totalStake ?: 0.0)

        // A null or zero payout is treated as lost, and the literal "Lost" is then passed through
        // CMSUpdate.
        if ((data.totalPayout ?: 0.0) <= 0.0) {
            binding.statusItemView.setText("Lost")
            binding.winImage.visibility = View.GONE
            CMSUpdate.updateTextView(listOf(binding.statusItemView), null)
        } else {
            binding.winImage.visibility = View.VISIBLE
            // The test above uses totalPayout, but the shown amount is actualPayoutAmount.
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.actualPayoutAmount ?: 0.0)
        }

        // Uses the same positive-gift rule as fillDetails, so the icon and the gift breakdown
        // appear together.
        binding.giftIcon.visibility = if ((data.giftAmount ?: 0.0) > 0.0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
