/*
 * A custom layout that inflates its own binding and fills it from a PlaceBetResponse in
 * showMessage. A win shows the trophy and puts the payout in three places. A loss clears the win
 * text and names the house decision.
 */
package com.velravio.evenodd.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.evenodd.remote.models.PlaceBetResponse
import com.velravio.sglibrary.databinding.EvenoddRoundResultBinding

/** A throw's result under the dice: their sum and what it decides, the player's pick, and the win or the loss. */
class RoundResult @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this view at construction, so the child views exist before
     * showMessage runs.
     */
    private val binding = EvenoddRoundResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun showMessage(response: PlaceBetResponse) {
        // A null winStatus counts as a loss.
        val win = response.winStatus == true
        // A null sum shows 0 and a null decision shows nothing. For example, a sum of 13 and ODD
        // give "13, ODD".
        binding.resultCardName.text = "${response.houseDrawSum ?: 0}, ${response.houseDrawDecision.orEmpty()}"
        binding.roundYouWinMessage.isVisible = win
        binding.winTrophy.isVisible = win
        // The gift row shows only for a gift above zero; a null gift counts as zero.
        binding.giftRoundDetail.isVisible = (response.giftAmount ?: 0.0) > 0.0
        binding.giftAmount.text = AmountFormat.amountDisplay(response.giftAmount)
        if (win) {
            val payout = AmountFormat.amountDisplay(response.payoutAmount)
            binding.messageWin.text = context.getString(R.string.evenodd_result_win, payout)
            binding.winAmount.text = payout
            binding.totalWinAmount.text = payout
            // Each branch clears the other branch's message, so a reused view keeps no stale text
            // from an earlier throw.
            binding.message.text = ""
        } else {
            binding.messageWin.text = ""
            binding.message.text = context.getString(R.string.evenodd_result_lose, response.houseDrawDecision.orEmpty())
        }
    }
}
