/*
 * Suspend function that packs a bet result state and a bet button state into a Pair, result first,
 * both unchanged.
 */
package com.velravio.beldanix.presentation

import kotlin.Pair

internal class BeldaNixViewModelLoadedState1 : suspend (RCBetResultState, RCBetButtonState) -> Pair<RCBetResultState, RCBetButtonState> {

    override suspend operator fun invoke(betResultState: RCBetResultState, betButtonState: RCBetButtonState) = Pair(betResultState, betButtonState)
}
