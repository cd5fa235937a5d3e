/*
 * Shows the header balance. setBalance formats the amount with AmountFormat.formatBalance, passing
 * 12, and writes the currency code beside it.
 */
package com.velravio.landenex.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgGameHeaderPrBinding

/** The game's header: title, back, menu and the player's balance. */
class PrHeaderContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: SgGameHeaderPrBinding = SgGameHeaderPrBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBalance(balance: Double, currency: String?) {
        binding.amount.text = AmountFormat.formatBalance(balance, 12)
        // A null currency leaves the code blank.
        binding.currencyCode.text = currency.orEmpty()
    }
}
