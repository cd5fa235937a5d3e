package com.velravio.pelritix

import i3.k0_2

/**
 * A bet amount is either a money value or a gift, and each gives its display text.
 */
internal sealed interface BetAmountValue {
    val text: String

    data class Amount(val value: k0_2 = k0_2()) : BetAmountValue {
        override val text: String = value.a.b
    }

    data class Gift(val value: String = "", val giftId: String) : BetAmountValue {
        override val text: String = value
    }
}
