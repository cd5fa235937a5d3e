package com.velravio.stacker.domain.model.dialog

import com.velravio.stacker.domain.model.TierNotReachedData

/** The dialogs the stacker's game logic asks for. */
sealed class StackerDialog

data object NoDialog : StackerDialog()

data object AllRewardsClaimedDialog : StackerDialog()

data object GameOverNoRewardsDialog : StackerDialog()

/** The game ended with [rewardValue] won, in [currency]. */
data class GameOverWithRewardsDialog(val rewardValue: Double, val currency: String) : StackerDialog()

data object HowToPlayDialog : StackerDialog()

data object SessionExpiredDialog : StackerDialog()

/** The campaign tier is not reached: what is missing, and the most the stacker pays. */
data class TierNotReachedDialog(val data: TierNotReachedData, val maxReward: Double?) : StackerDialog()

data object FreeToPlayDialog : StackerDialog()

data object NetworkErrorDialog : StackerDialog()

data object LoadingSpinnerDialog : StackerDialog()
