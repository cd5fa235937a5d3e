/*
 * Models a bet amount as either editable text-field input or a gift-backed string tied to a
 * giftId, both exposing their text.
 */
package com.velravio.pelritix

import androidx.compose.ui.text.input.TextFieldValue

internal sealed interface BetAmountValue {
    val text: String

    data class Amount(val value: TextFieldValue = TextFieldValue()) : BetAmountValue {
        override val text: String = value.text
    }

    data class Gift(val value: String = "", val giftId: String) : BetAmountValue {
        override val text: String = value
    }
}
