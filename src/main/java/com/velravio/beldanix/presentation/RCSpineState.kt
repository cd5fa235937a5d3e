/*
 * Models the spine display's three phases, each carrying its player through the shared player
 * property.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCPlayer
import com.velravio.beldanix.domain.data.RCUserPick

sealed interface RCSpineState {
    val player: RCPlayer
    /**
     * Starts with ORANGE unless another player is passed.
     */
    data class Init(override val player: RCPlayer = RCPlayer.ORANGE) : RCSpineState
    data class BetResult(
        override val player: RCPlayer,
        val result: RCUserPick,
        val resultSkinIndex: Int
    ) : RCSpineState

    data class PlaceBet(override val player: RCPlayer) : RCSpineState
}
