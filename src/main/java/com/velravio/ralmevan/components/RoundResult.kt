/*
 * Shows a spin-match round's outcome panel. It starts hidden, setResult fills its texts from the
 * bet response, and visibilityManage shows or hides it; setResult does not show the panel by
 * itself.
 */
package com.velravio.ralmevan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import com.velravio.sglibrary.databinding.RoundResultBinding

/** The result of a spin-match round: the colour the wheels matched (or a free spin) and what the bet won. */
class RoundResult @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = RoundResultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The gift-round line is hidden here and nothing in this class shows it again.
        binding.giftRoundDetail.visibility = View.GONE
        visibilityManage(false)
    }

    fun setResult(currencySymbol: String, response: MatchPlaceBetResponse) {
        val won = response.actualCreditedAmount ?: 0.0
        // A free spin gets its own message. Otherwise the result's colour is put into the format,
        // or an empty string when the result or its colour is missing.
        binding.message.text = if (response.isFreeSpin == true) {
            context.getString(R.string.sg_spin_match_free_spin_result)
        } else {
            context.getString(R.string.sg_spin_match_result, response.result?.colour.orEmpty())
        }
        binding.messageWin.text = context.getString(
            when {
                response.isFreeSpin == true -> R.string.sg_spin_match_stakes_back
                won > 0 -> R.string.sg_spin_match_you_won
                else -> R.string.sg_spin_match_no_win
            },
        )
        // A missing credited amount is shown as 0 after the symbol.
        binding.totalWinAmount.text = currencySymbol + " " + AmountFormat.addCommas(won)
        binding.messageWinAmount.visibility = View.GONE
    }

    fun visibilityManage(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden panel takes no room in the layout.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
