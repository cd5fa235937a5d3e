package com.velravio.pelritix

import com.velravio.pelritix.ui.WDBetState
import com.velravio.pelritix.ui.WDPayout
import com.velravio.pelritix.ui.WDSpinMode
import com.velravio.pelritix.ui.WDUserAmount
import com.velravio.pelritix.ui.WDWheelState

/**
 * The wheel's round as the view model runs it: idle on a payout, preloaded while the bet is
 * placed, spinning to the drawn segment, then complete with the new balance.
 */
internal sealed interface InternalWheelPanelState {
    val payout: WDPayout

    data class Idle(override val payout: WDPayout) : InternalWheelPanelState

    data class PreLoaded(override val payout: WDPayout) : InternalWheelPanelState

    data class Spinning(
        val betResult: WDBetState.Success,
        val wheelState: WDWheelState,
        val spinMode: WDSpinMode,
        override val payout: WDPayout,
    ) : InternalWheelPanelState

    data class SpinComplete(
        val betResult: WDBetState.Success,
        val angle: Float,
        override val payout: WDPayout,
        val userAmount: WDUserAmount,
        val spinMode: WDSpinMode,
        val betAmount: BetAmountValue.Gift? = null,
    ) : InternalWheelPanelState
}
