/*
 * showMessage fills the inflated result layout from one bet response. Both branches write every
 * message field, so text from an earlier round does not stay on this reused view.
 */
package com.velravio.pelnobex.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.sglibrary.databinding.SpinRoundResultBinding

/** A spin's result under the bottle: the side it showed, the player's pick, and the win or the loss. */
class RoundResult @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = SpinRoundResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun showMessage(response: PlaceBetResponse) {
        // A null winStatus counts as a loss.
        val win = response.winStatus == true
        binding.resultCardName.text = response.houseDraw.orEmpty()
        binding.roundYouWinMessage.isVisible = win
        binding.winTrophy.isVisible = win
        // The gift row shows only for a gift above zero, with null taken as zero; its amount text
        // is set either way.
        binding.giftRoundDetail.isVisible = (response.giftAmount ?: 0.0) > 0.0
        binding.giftAmount.text = AmountFormat.amountDisplay(response.giftAmount)
        if (win) {
            val payout = AmountFormat.amountDisplay(response.payoutAmount)
            binding.messageWin.text = context.getString(R.string.bottle_result_win, payout)
            binding.winAmount.text = payout
            binding.totalWinAmount.text = payout
            // The loss message is cleared so a previous loss doesn't show beside this win.
            binding.message.text = ""
        } else {
            // The win message is cleared, while the win amounts keep their earlier text.
            binding.messageWin.text = ""
            binding.message.text = context.getString(R.string.bottle_result_lose, response.houseDraw.orEmpty())
        }
    }
}
