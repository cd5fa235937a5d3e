/*
 * A result either carries no gift or a Gift with its amount.
 */
package com.velravio.goldmine.data.domain

sealed interface TGResultGift{
    data object None : TGResultGift
    data class Gift(val giftAmount: Double) : TGResultGift
}
