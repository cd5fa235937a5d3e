package com.velravio.commons.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.velravio.commons.constants.DeckCardConstant
import com.velravio.commons.models.CardDetail

/** A playing card: face down until a card is drawn on it, then its face and suit in its colour. */
class DeckCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** The card shown, or null while face down. */
    var card: CardDetail? = null
        private set

    init {
        gravity = Gravity.CENTER
        setCardUnDraw()
    }

    fun setCardDraw(card: CardDetail) {
        this.card = card
        val suit = when (card.suit?.uppercase()) {
            DeckCardConstant.CARD_SUIT_HEARTS -> "\u2665"
            DeckCardConstant.CARD_SUIT_DIAMONDS -> "\u2666"
            DeckCardConstant.CARD_SUIT_SPADES -> "\u2660"
            DeckCardConstant.CARD_SUIT_CLUBS -> "\u2663"
            else -> ""
        }
        text = listOfNotNull(card.value, suit).joinToString("")
        val colour = DeckCardConstant.CARD_COLOR_MAP[card.color?.uppercase()]
        setTextColor(colour?.let { context.getColor(it) } ?: Color.rgb(0x2E, 0x7D, 0x32))
        setBackgroundColor(Color.WHITE)
    }

    fun setCardUnDraw() {
        card = null
        text = ""
        setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E))
    }
}
