/*
 * Holds string names for card suits, card colors and view sizes, plus a map from color name to
 * color resource.
 */
package com.velravio.commons.constants

import com.velravio.aggregator.R

object DeckCardConstant {
    const val CARD_SUIT_HEARTS = "HEARTS"
    const val CARD_SUIT_DIAMONDS = "DIAMONDS"
    const val CARD_SUIT_SPADES = "SPADES"
    const val CARD_SUIT_CLUBS = "CLUBS"
    private const val CARD_COLOR_RED = "RED"
    private const val CARD_COLOR_BLACK = "BLACK"
    const val CARD_COLOR_GREEN = "GREEN"
    const val VIEW_MODE_BIG = "big"
    const val VIEW_MODE_SMALL = "small"
    /**
     * Only RED and BLACK are keys, so looking up GREEN returns null.
     */
    val CARD_COLOR_MAP: HashMap<String, Int> = hashMapOf(
        CARD_COLOR_RED to R.color.card_red_clr,
        CARD_COLOR_BLACK to R.color.card_black_clr
    )
}
