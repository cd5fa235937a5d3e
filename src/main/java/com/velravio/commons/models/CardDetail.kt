package com.velravio.commons.models

import com.velravio.redblack.remote.models.UserCard

/** A playing card as DeckCard draws it: its colour (DeckCardConstant), suit and face. */
data class CardDetail(val color: String?, val suit: String?, val value: String?) {
    constructor(card: UserCard?) : this(card?.color, card?.suit, card?.value)
}
