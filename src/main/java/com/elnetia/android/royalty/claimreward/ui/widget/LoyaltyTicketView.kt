/*
 * Fills the amount and ticket type texts of a ticket layout. The binding is created in
 * onFinishInflate, so setTicketInfo must be called after inflation.
 */
package com.elnetia.android.royalty.claimreward.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LoyaltyTicketBinding

class LoyaltyTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LoyaltyTicketBinding

    /**
     * Both values are set as given, with no formatting.
     */
    fun setTicketInfo(amount: CharSequence, ticketType: CharSequence) {
        binding.amountText.text = amount
        binding.ticketTypeText.text = ticketType
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LoyaltyTicketBinding.bind(this)
    }
}
