/*
 * Claims the reward for the current gaming session and, if the claim succeeds, asks the dialog
 * manager to show the game-over state with the cached total reward and the session currency.
 */
package com.velravio.stacker.domain.usecase.prize

import com.velravio.stacker.domain.manager.cache.IStackerCacheManager
import com.velravio.stacker.domain.manager.dialog.IDialogManager
import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import com.velravio.stacker.domain.repository.IStackerRepository

internal class ClaimPrizeUseCase(
    private val connectionInformationProvider: IConnectionInformationProvider,
    private val stackerCacheManager: IStackerCacheManager,
    private val dialogManager: IDialogManager,
    private val stackerRepository: IStackerRepository,
) : IClaimPrizeUseCase {

    override suspend operator fun invoke() {
        val sessionId = connectionInformationProvider.gamingSessionId

        // Runs before the repository claim, so the dialog manager can react before a possibly slow
        // network call.
        dialogManager.handleLongNetworkCall()

        val isClaimSuccessful = stackerRepository.claimReward(sessionId)

        // When the claim returns false, nothing more happens here and this method shows no failure
        // dialog.
        if (isClaimSuccessful) {
            dialogManager.handleGameOver(
                stackerCacheManager.getCachedTotalReward(),
                connectionInformationProvider.currency,
            )
        }
    }
}
