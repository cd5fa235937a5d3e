/*
 * Fills a turn's result panel from the place-bet response and the request that placed the bet. It
 * shows the drawn card's colour and a gift row, then either the win texts with the payout or a
 * loss text naming the player's pick.
 */
package com.velravio.redblack.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.sglibrary.databinding.RedblackRoundResultBinding

/** A turn's result under the card: the card drawn, the player's pick, and the win or the loss. */
class RoundResult @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = RedblackRoundResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun showMessage(response: PlaceBetResponse, request: PlaceBetRequest?) {
        binding.resultCardName.text = response.userCard?.color.orEmpty()
        // winStatus alone drives the win message and the trophy, and both are hidden on a loss.
        binding.roundYouWinMessage.isVisible = response.winStatus
        binding.winTrophy.isVisible = response.winStatus
        // The gift row appears only when the request carried a gift id, but the amount is
        // formatted either way.
        binding.giftRoundDetail.isVisible = request?.giftId != null
        binding.giftAmount.text = AmountFormat.amountDisplay(request?.giftAmount)
        if (response.winStatus) {
            // One formatted payout fills all three win fields, so they always show the same
            // amount.
            val win = AmountFormat.amountDisplay(response.payoutAmount)
            binding.messageWin.text = context.getString(R.string.redblack_result_win, win)
            binding.winAmount.text = win
            binding.totalWinAmount.text = win
            // Each branch clears the text the other branch sets, so a view reused across turns
            // never shows a stale win message next to a loss message.
            binding.message.text = ""
        } else {
            binding.messageWin.text = ""
            // With a null request or pick, the pick's name in the loss message is empty.
            binding.message.text = context.getString(R.string.redblack_result_lose, request?.betCardDecision?.name.orEmpty())
        }
    }
}
