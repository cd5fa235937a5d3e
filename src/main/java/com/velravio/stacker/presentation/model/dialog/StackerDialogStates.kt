package com.velravio.stacker.presentation.model.dialog

import com.velravio.stacker.presentation.model.PresentationVeldaViaDetails
import kotlinx.collections.immutable.ImmutableList

data object None : StackerDialogState()

data object HowToPlay : StackerDialogState()

/** The CMS texts could not be loaded. */
data object CMSError : StackerDialogState()

/** The first, free game. */
data object FreeGame : StackerDialogState()

data class AllRewardsClaimed(override val gameName: String) : StackerDialogState(gameName = gameName)

data class GameOverNoRewards(override val gameName: String) : StackerDialogState(gameName = gameName)

/** The game ended with [rewardValue] won, in [currency]. */
data class GameOverWithRewards(
    override val gameName: String,
    val rewardValue: Double,
    val currency: String,
) : StackerDialogState(gameName = gameName)

/** The tier asks for more bets: how many, of what stake, and the games where they count. */
data class BetCountTier(
    val requiredBets: String,
    val currency: String?,
    val stakeAmount: String?,
    val supportedGames: ImmutableList<PresentationVeldaViaDetails>,
) : StackerTierNotReachedData()
