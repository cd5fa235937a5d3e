package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgWalletTextviewBinding

/**
 * A game's wallet: the currency and the balance; a change of balance shows the difference sliding
 * up (a win) or down (a stake) above the balance.
 */
class WalletText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgWalletTextviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.top.visibility = View.INVISIBLE
        binding.bottom.visibility = View.INVISIBLE
    }

    fun setBalance(currency: String?, balance: Double?) {
        binding.spinKit.visibility = View.GONE
        binding.currencyCode.text = currency.orEmpty()
        binding.textBalance.text = AmountFormat.amountDisplay(balance)
    }

    /** The amount won, shown rising from the balance. */
    fun slideToAbove(amount: Double) = slide(binding.top, "+" + AmountFormat.amountDisplay(amount), -1f)

    /** The amount staked, shown falling from the balance. */
    fun slideToDown(amount: Double) = slide(binding.bottom, "-" + AmountFormat.amountDisplay(amount), 1f)

    private fun slide(view: android.widget.TextView, text: String, direction: Float) {
        view.text = text
        view.translationY = 0f
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.animate().translationY(direction * height.coerceAtLeast(1)).alpha(0f).setDuration(800)
            .withEndAction { view.visibility = View.INVISIBLE }
    }
}
