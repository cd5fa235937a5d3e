package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.GiftToastBinding

/** The bar a game shows over its bet panel when the player holds free-bet gifts (or finished a campaign). */
class GiftToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding = GiftToastBinding.inflate(LayoutInflater.from(context), this, true)

    /** "You have {currency}{amount} in free-bet gifts", from the CMS when it has the text. */
    fun setToastText(currency: String, amount: Double) {
        val amountText = AmountFormat.amountDisplay(amount)
        binding.fbgText.text = CMSUpdate.findValue(
            context.getString(R.string.fbg_toast_text_cms),
            context.getString(R.string.fbg_toast_text, currency, amountText),
            hashMapOf("{currency}" to currency, "{amount}" to amountText),
        )
    }

    fun setCampaignCompletedText() {
        binding.fbgText.text = CMSUpdate.findValue(
            context.getString(R.string.fbg_campaign_completed_text_cms),
            context.getString(R.string.fbg_campaign_completed_text),
        )
    }
}
