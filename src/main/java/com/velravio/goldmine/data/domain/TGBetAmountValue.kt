package com.velravio.goldmine.data.domain

import androidx.compose.ui.text.input.TextFieldValue

/** The stake: an amount typed or stepped, or a gift's amount. */
sealed interface TGBetAmountValue {
    val text: String

    data class Amount(val value: TextFieldValue = TextFieldValue()) : TGBetAmountValue {
        override val text: String = value.text
    }

    data class Gift(val value: String = "", val giftId: String) : TGBetAmountValue {
        override val text: String = value
    }
}
