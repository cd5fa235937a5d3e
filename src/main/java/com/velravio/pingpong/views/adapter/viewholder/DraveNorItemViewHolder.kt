/*
 * Fills one bet-history row from a DraveNorItem and opens or closes its detail panel on tap. bind
 * only stores the item and hooks the details view; each tap flips isExpanded on the stored item
 * and redraws the panel through fillDetails. fillListDetail draws the summary on its own. The two
 * overloads that take a PpCoefficientViewModel wrap the generic bind and fillDetails, turning the
 * round id into a Long for ShFairness. The open or closed state lives on the data item, not in the
 * view holder.
 */
package com.velravio.pingpong.views.adapter.viewholder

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
import com.velravio.pingpong.components.ShFairness
import com.velravio.pingpong.remote.models.DraveNorItem
import com.velravio.pingpong.viewmodels.PpCoefficientViewModel
import com.velravio.sglibrary.databinding.PpDravenorItemBinding

/**
 * One row of the ping-pong bet history: the summary (time, stake, cash-out or "Lost") and the
 * details (ticket, the round's coefficient, gift). Fairness hands the round to the caller; chat opens
 * the room with this bet. Ping-pong's adapter binds it with the game's coefficient view model, and its
 * fairness button opens the round's proof (ping-pong's ShFairness).
 */
class DraveNorItemViewHolder(val binding: PpDravenorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read only inside the details tap listener, so a tap always flips the item
     * most recently bound to this holder.
     */
    private lateinit var dataItem: DraveNorItem

    /**
     * If roundId is not a decimal number, toLong throws when the fairness button is tapped, not
     * when the row is bound.
     */
    fun bind(data: DraveNorItem, context: Activity, coefficientViewModel: PpCoefficientViewModel, viewLifecycleOwner: LifecycleOwner, botId: String, roomId: String) =
        bind(data, context, botId, roomId) { ShFairness(context, coefficientViewModel, viewLifecycleOwner, it.toLong()).fullDialog() }

    /**
     * Draws the panel directly with the same fairness handler as bind, so the row looks right
     * before the first tap.
     */
    fun fillDetails(data: DraveNorItem, context: Activity, coefficientViewModel: PpCoefficientViewModel, viewLifecycleOwner: LifecycleOwner, botId: String, roomId: String) =
        fillDetails(data, context, botId, roomId) { ShFairness(context, coefficientViewModel, viewLifecycleOwner, it.toLong()).fullDialog() }

    /**
     * Draws nothing itself; it records the item and the handler, so the row's first look must come
     * from fillListDetail and fillDetails.
     */
    fun bind(
        data: DraveNorItem,
        context: Activity,
        botId: String,
        roomId: String,
        onFairnessClick: (roundId: String) -> Unit
    ) {
        dataItem = data
        binding.details.setOnClickListener {
            // Flips the flag on the item, then redraws with the same ids and fairness handler that
            // were passed to bind.
            dataItem.isExpanded = !dataItem.isExpanded
            fillDetails(dataItem, context, botId, roomId, onFairnessClick)
        }
    }

    fun fillListDetail(context: Context, data: DraveNorItem, roomId: String) {
        binding.timeItemView.text = DraveNorUtility.draveNorTime(data.createdAt)
        binding.stakeTv.text = DraveNorUtility.draveNorAmount(data.stakeAmount)
        // Only a payout above zero counts as a win; a payout of 0.0 takes the "Lost" branch and
        // hides the coefficient, the win image and chat.
        if (data.payoutAmount > 0.0) {
            binding.coeffItem.text = context.getString(R.string.coeff, data.cashoutCoefficient.toString())
            binding.coeffItem.visibility = View.VISIBLE
            binding.winImage.visibility = View.VISIBLE
            binding.statusItemView.text = DraveNorUtility.draveNorAmount(data.payoutAmount)
            // Chat shows only on a winning row whose roomId is not empty.
            binding.chat.visibility = if (roomId.isEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.coeffItem.visibility = View.GONE
            binding.winImage.visibility = View.GONE
            binding.chat.visibility = View.GONE
            binding.statusItemView.text = "Lost"
            // The literal "Lost" is set first, so CMSUpdate.updateTextView receives the view
            // already holding it.
            CMSUpdate.updateTextView(listOf(binding.statusItemView), null)
        }
        // The gift icon depends only on giftAmount, whether the bet won or lost.
        binding.giftIcon.visibility = if (data.giftAmount > 0.0) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun fillDetails(
        data: DraveNorItem,
        context: Activity,
        botId: String,
        roomId: String,
        onFairnessClick: (roundId: String) -> Unit
    ) {
        if (data.isExpanded) {
            binding.moreDetailContent.visibility = View.VISIBLE
            binding.imageArrowDown.visibility = View.GONE
            binding.imageArrowUp.visibility = View.VISIBLE
            binding.ticketNumber.text = data.ticketId
            // Each call sets a new listener, so the ticket link always uses the ticketId of the
            // data drawn last.
            binding.ticketNumber.setOnClickListener { DraveNorUtility.goToTransaction(data.ticketId) }
            binding.yourPickTxt.text = context.getString(R.string.coeff, data.houseCoefficient.toString())
            // Shows stake, gift with a leading "- ", and actualDebitedAmount as given, not
            // computed here; for example, a stake of 10 with a gift of 3 shows 10, "- 3" and the
            // debited value.
            if (data.giftAmount > 0.0) {
                binding.giftDetail.visibility = View.VISIBLE
                binding.totalStakeAmountTv.text = AmountFormat.amountDisplay(data.stakeAmount)
                binding.fbgAmountTv.text = "- " + AmountFormat.amountDisplay(data.giftAmount)
                binding.youPaidAmountTv.text = AmountFormat.amountDisplay(data.actualDebitedAmount)
            } else {
                binding.giftDetail.visibility = View.GONE
            }
            binding.buttonItemView.setText(R.string.bet_history_hide_detail)
        } else {
            // Collapsing hides the container but leaves the ticket and gift texts as they were
            // last set.
            binding.moreDetailContent.visibility = View.GONE
            binding.imageArrowDown.visibility = View.VISIBLE
            binding.imageArrowUp.visibility = View.GONE
            binding.buttonItemView.setText(R.string.bet_history_show_detail)
        }
        // The fairness and chat listeners are set in both states, so they work whether or not the
        // panel is open.
        binding.fairness.setOnClickListener { onFairnessClick(data.roundId) }
        binding.chat.setOnClickListener {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("botId", botId)
            // The chat screen receives the room, the bot and the share type "bet_history" as
            // intent extras.
            intent.putExtra("share_data_type", "bet_history")
            context.startActivity(intent)
        }
        // Runs on every call after the texts are set, including the button text chosen above.
        CMSUpdate.updateTextView(
            listOf(
                binding.buttonItemView, binding.totalStakeTv, binding.freeBetGiftTv, binding.youPaidTv,
                binding.yourPickPrefix
            ),
            null
        )
    }

    companion object {
        /**
         * Inflates with the parent's context and without attaching, since RecyclerView adds the
         * row itself.
         */
        fun from(parent: ViewGroup): DraveNorItemViewHolder =
            DraveNorItemViewHolder(PpDravenorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
