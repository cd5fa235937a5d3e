package com.velravio.sportykick.views

import kotlinx.coroutines.CoroutineScope

// Enables the drop animation while the round is waiting to end
internal class DropAnimUpdater(private val fragment: SportyKickFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any message type other than "ROUND_END_WAIT" turns the drop animation off.
        fragment.sportyKickViewModel.setDropAnim(
            fragment.betContainerViewModel.multiplierResponse.value.messageType == "ROUND_END_WAIT"
        )
    }
}
