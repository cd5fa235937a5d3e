/*
 * Chooses the loading state from two flags, the init result and a prebuilt loaded state, returning
 * null when no case applies.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCInitDataResult

internal class BeldaNixViewModelLoadingState1 : suspend (Boolean, RCInitDataResult, Boolean, RCLoadingState.Loaded) -> RCLoadingState? {

    override suspend operator fun invoke(isReady: Boolean, initResult: RCInitDataResult, isPrepared: Boolean, loaded: RCLoadingState.Loaded): RCLoadingState? {
        return when {
            initResult is RCInitDataResult.Loading -> {
                RCLoadingState.Loading(
                        progress = initResult.progress,
                )
            }

            // Success alone is not enough: with isPrepared true and isReady false this falls
            // through to null.
            initResult is RCInitDataResult.Success && isPrepared && isReady -> {
                loaded
            }

            else -> null
        }
    }
}
