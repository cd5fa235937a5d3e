/*
 * Sealed action type; its only variant, Gift, carries an immutable list of gifts.
 */
package com.velravio.brimetix.presentation

import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList

internal sealed interface NNDAction {
    data class Gift(val giftList: ImmutableList<GiftItem>) : NNDAction
}
