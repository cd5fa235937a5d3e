package com.velravio.sportykick.views

// Enables the drop animation while the round is waiting to end
internal class DropAnimUpdater(private val fragment: SportyKickFragment) : suspend (rl0.k0_2) -> Unit {

    override suspend fun invoke(scope: rl0.k0_2) {
        // Any message type other than "ROUND_END_WAIT" turns the drop animation off.
        fragment.sportyKickViewModel.setDropAnim(
            fragment.betContainerViewModel.multiplierResponse.value.messageType == "ROUND_END_WAIT"
        )
    }
}
