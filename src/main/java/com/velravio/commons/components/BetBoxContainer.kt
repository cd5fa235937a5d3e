package com.velravio.commons.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgBetBoxContainerViewBinding

/**
 * The stake box of a game: the amount to bet; red while the stake is more than the player can pay;
 * with a free-bet gift applied, the gift mark and its remove cross.
 */
class BetBoxContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val binding = SgBetBoxContainerViewBinding.inflate(LayoutInflater.from(context), this)
    val betText: TextView get() = binding.betText
    val crossFbg: ImageView @JvmName("crossFbgView") get() = binding.fbgCross
    private var betAmount = 0.0
    private val normalColor = binding.betAmount.currentTextColor

    fun getCrossFbg(): ImageView = binding.fbgCross

    fun getBetAmount(): Double = betAmount

    /** Shows [amount] as the stake ([chips] are the game's chip values, kept by the chip row). */
    fun setBetAmount(amount: Double?, chips: List<Double>?) {
        betAmount = amount ?: 0.0
        binding.betAmount.text = AmountFormat.amountDisplay(betAmount)
    }

    /** A gift's stake ([applied]) or none, shown after [currencySymbol]. */
    fun setAmount(applied: Boolean, amount: Double, currencySymbol: String?) {
        betAmount = amount
        binding.betAmount.text = currencySymbol.orEmpty() + AmountFormat.amountDisplay(amount)
        showHideFbgCrossButton(if (applied) VISIBLE else GONE)
    }

    /** The stake is more than the balance. */
    fun setErrorBetAmount() {
        binding.betAmount.setTextColor(Color.RED)
    }

    /** The stake is payable again. */
    fun setErrorBetAmountLayout() {
        binding.betAmount.setTextColor(normalColor)
    }

    fun showHideFbgCrossButton(visibility: Int) {
        binding.fbgCross.visibility = visibility
    }

    fun showHideFbgIcon(iconVisibility: Int, textVisibility: Int) {
        binding.icFbg.visibility = iconVisibility
        binding.betText.visibility = textVisibility
    }
}
