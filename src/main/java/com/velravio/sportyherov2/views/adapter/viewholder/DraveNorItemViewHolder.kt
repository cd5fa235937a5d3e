/*
 * Binds one row of the bet history. fillListDetail writes the summary that is always visible, and
 * fillDetails fills the part that expands and wires the fairness and chat buttons. The two
 * overloads that take a CoefficientViewModel only build a fairness callback that opens
 * ShFairness's full dialog for the round id, then call the callback versions. bind keeps the item
 * and makes the details button flip the item's own isExpanded and redraw, so the open or closed
 * state lives on the data item and not on the holder.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.chat.views.ChatActivity
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.DraveNorUtility
import com.velravio.sportyherov2.components.ShFairness
import com.velravio.sportyherov2.remote.models.DraveNorItem
import com.velravio.sportyherov2.viewmodels.CoefficientViewModel
import com.velravio.sglibrary.databinding.ShDravenorItemBinding

/**
 * One row of the hero bet history: the summary (time, stake, cash-out or "Lost") and the
 * details (round, bet, the round's multiplier, gift). Fairness opens the round's proof (v2's ShFairness, on
 * the game's coefficient view model); chat opens the room with this bet. v1's row is this one with v1's proof.
 */
open class DraveNorItemViewHolder(val binding: ShDravenorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set in bind and read by the details click listener, so after a rebind the toggle acts on the
     * newly bound item.
     */
    private lateinit var dataItem: DraveNorItem

    /**
     * The round id comes as a string and goes through toLong() before ShFairness receives it.
     */
    fun bind(data: DraveNorItem, context: Activity, coefficientViewModel: CoefficientViewModel, viewLifecycleOwner: LifecycleOwner, botId: String, roomId: String) =
        bind(data, context, botId, roomId) { ShFairness(context, coefficientViewModel, viewLifecycleOwner, it.toLong()).fullDialog() }

    fun fillDetails(data: DraveNorItem, context: Activity, coefficientViewModel: CoefficientViewModel, viewLifecycleOwner: LifecycleOwner, botId: String, roomId: String) =
        fillDetails(data, context, botId, roomId) { ShFairness(context, coefficientViewModel, viewLifecycleOwner, it.toLong()).fullDialog() }

    fun bind(
        data: DraveNorItem,
        context: Activity,
        botId: String,
        roomId: String,
        onFairnessClick: (roundId: String) -> Unit
    ) {
        dataItem = data
        // Only the expandable part is redrawn on a toggle; the summary written by fillListDetail
        // stays as it is.
        binding.details.setOnClickListener {
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context, botId, roomId, onFairnessClick)
        }
    }

    fun fillListDetail(context: Context, data: DraveNorItem, roomId: String) {
        binding.timeItemView.text = data.createTime?.let { DraveNorUtility.draveNorTime(it) } ?: ""
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount ?: 0.0)
        // A bet counts as won only when payoutAmount is above zero, and a null payout counts as
        // 0.0. For example, stake 10.0 with payout 25.0 shows the coefficient, the win image and
        // 25.0 as the status, while payout 0.0 shows "Lost".
        if ((data.payoutAmount ?: 0.0) > 0.0) {
            binding.coeffItem.text = context.getString(R.string.coeff, data.cashoutCoefficient.toString())
            binding.coeffItem.visibility = View.VISIBLE
            binding.winImage.visibility = View.VISIBLE
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount ?: 0.0)
            // Chat shows only for a won bet and only when roomId is not empty.
            binding.chat.visibility = if (roomId.isEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.coeffItem.visibility = View.GONE
            binding.winImage.visibility = View.GONE
            binding.chat.visibility = View.GONE
            binding.statusItemView.text = "Lost"
            CMSUpdate.updateTextView(listOf(binding.statusItemView), null)
        }
        // The gift icon follows the same rule as the gift details: giftAmount must be above zero,
        // and null counts as zero.
        binding.giftIcon.visibility = if ((data.giftAmount ?: 0.0) > 0.0) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun fillDetails(
        data: DraveNorItem,
        context: Activity,
        botId: String,
        roomId: String,
        onFairnessClick: (roundId: String) -> Unit
    ) {
        // The expanded branch also sets the arrows and the toggle button's text, so the button
        // always names the opposite action.
        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.roundNumber.text = data.roundId
            binding.ticketNumber.text = data.betId?.toString()
            // A null betId passes an empty string to goToTransaction.
            binding.ticketNumber.setOnClickListener { DraveNorUtility.goToTransaction(data.betId?.toString() ?: "") }
            // Shows the round's own multiplier, not the coefficient the bet cashed out at. A null
            // multiplier leaves the text null.
            binding.yourPickTxt.text = data.roundMultiplier?.let { context.getString(R.string.coeff, it) }
            if ((data.giftAmount ?: 0.0) > 0.0) {
                binding.giftDetail.visibility = View.VISIBLE
                binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(data.stakeAmount ?: 0.0)
                binding.fbgAmountTv.text = "- " + AmountFormat.amountDisplay(data.giftAmount ?: 0.0)
                // The amount paid is stake minus gift: a stake of 10.0 with a gift of 4.0 gives
                // 6.0 before formatting.
                binding.youPaidAmountTv.text = AmountFormat.amountDisplay((data.stakeAmount ?: 0.0) - (data.giftAmount ?: 0.0))
            } else {
                binding.giftDetail.visibility = View.GONE
            }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        } else {
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }
        // These listeners are set on every call, open or closed, so fairness and chat work in both
        // states. A null roundId makes fairness do nothing.
        binding.fairness.setOnClickListener { data.roundId?.let(onFairnessClick) }
        binding.chat.setOnClickListener {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("botId", botId)
            intent.putExtra("share_data_type", "bet_history")
            context.startActivity(intent)
        }
        // Runs after buttonItemView's text was just set, so the toggle button's new text is among
        // the views passed to CMSUpdate.
        CMSUpdate.updateTextView(
            listOf(
                binding.buttonItemView, binding.totalStakeTv, binding.freeBetGiftTv, binding.youPaidTv,
                binding.yourPickPrefix, binding.roundId, binding.ticketId, binding.coeffPrefix
            ),
            null
        )
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the row itself.
         */
        fun from(parent: ViewGroup): DraveNorItemViewHolder =
            DraveNorItemViewHolder(ShDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
