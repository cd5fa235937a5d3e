/*
 * Puts a game's header layout into this frame. Callers set the balance and show or hide the back
 * icon, and can reach any other header view through the binding.
 */
package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.SgHeaderRushBinding

/** A game's header: back, the menu, the chat and the player's balance. */
class SgCommonHeaderContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Attaching to this frame makes the layout's views its children, and the public binding gives
     * callers the menu and chat views as well.
     */
    val binding = SgHeaderRushBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null currency shows as empty text, and the amount is shown exactly as passed, with no
     * formatting.
     */
    fun setBalance(currency: String?, amount: String) {
        binding.currencyCode.text = currency.orEmpty()
        binding.amount.text = amount
    }

    /**
     * GONE, unlike INVISIBLE, gives the icon's space back to the rest of the header.
     */
    fun setBackImageVisible(visible: Boolean) {
        binding.icBack.visibility = if (visible) VISIBLE else GONE
    }
}
