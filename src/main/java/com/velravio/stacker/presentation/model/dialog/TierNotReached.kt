/*
 * Dialog state that pairs the game name with a tier payload and an optional maximum reward.
 */
package com.velravio.stacker.presentation.model.dialog

data class TierNotReached(
    override val gameName: String,
    val data: StackerTierNotReachedData,
    val maxReward: Double?,
) :StackerDialogState(gameName = gameName)
