package com.velravio.brimetix.presentation

import com.velravio.common.ui.model.GiftItem
import ml0.b_2

/**
 * Internal, so this action type is not visible outside its module.
 */
internal sealed interface NNDAction {
    data class Gift(val giftList: b_2<GiftItem>) : NNDAction
}
