/*
 * Header bar: shows the formatted balance with its currency code and runs a given action when back
 * is tapped.
 */
package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgGameHeaderPpBinding

/** Ping-pong's header: title, back, the side menu's button and the player's balance. */
class ShHeaderContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: SgGameHeaderPpBinding = SgGameHeaderPpBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBalance(balance: Double, currency: String?) {
        // A null currency shows as an empty code next to the amount.
        binding.amount.text = AmountFormat.formatBalance(balance, 12)
        binding.currencyCode.text = currency.orEmpty()
    }

    fun setOnBackClick(action: () -> Unit) {
        // Each call replaces the previous back action.
        binding.backicon.setOnClickListener { action() }
    }
}
