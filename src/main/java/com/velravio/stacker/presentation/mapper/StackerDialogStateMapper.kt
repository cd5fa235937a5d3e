/*
 * Converts a domain stacker dialog into the presentation dialog state, attaching the game name to
 * the states that take it. The public extension matches every dialog case and copies the reward
 * value, currency and maximum reward where the domain dialog carries them. For tier-not-reached
 * dialogs, the tier data goes through a private mapper. That mapper turns stake-count or bet-count
 * requirements into presentation tiers and converts each supported game with
 * toPresentationVeldaViaDetails into an immutable list.
 */
package com.velravio.stacker.presentation.mapper

import com.velravio.stacker.domain.model.BetCount
import com.velravio.stacker.domain.model.StakeCount
import com.velravio.stacker.domain.model.TierNotReachedData
import com.velravio.stacker.domain.model.dialog.AllRewardsClaimedDialog
import com.velravio.stacker.domain.model.dialog.FreeToPlayDialog
import com.velravio.stacker.domain.model.dialog.GameOverNoRewardsDialog
import com.velravio.stacker.domain.model.dialog.GameOverWithRewardsDialog
import com.velravio.stacker.domain.model.dialog.HowToPlayDialog
import com.velravio.stacker.domain.model.dialog.LoadingSpinnerDialog
import com.velravio.stacker.domain.model.dialog.NetworkErrorDialog
import com.velravio.stacker.domain.model.dialog.NoDialog
import com.velravio.stacker.domain.model.dialog.SessionExpiredDialog
import com.velravio.stacker.domain.model.dialog.StackerDialog
import com.velravio.stacker.domain.model.dialog.TierNotReachedDialog
import com.velravio.stacker.presentation.model.toPresentationVeldaViaDetails
import com.velravio.stacker.presentation.model.dialog.AllRewardsClaimed
import com.velravio.stacker.presentation.model.dialog.BetCountTier
import com.velravio.stacker.presentation.model.dialog.FreeGame
import com.velravio.stacker.presentation.model.dialog.GameOverNoRewards
import com.velravio.stacker.presentation.model.dialog.GameOverWithRewards
import com.velravio.stacker.presentation.model.dialog.HowToPlay
import com.velravio.stacker.presentation.model.dialog.LoadingSpinner
import com.velravio.stacker.presentation.model.dialog.NetworkError
import com.velravio.stacker.presentation.model.dialog.None
import com.velravio.stacker.presentation.model.dialog.SessionExpired
import com.velravio.stacker.presentation.model.dialog.StackerDialogState
import com.velravio.stacker.presentation.model.dialog.StackerTierNotReachedData
import com.velravio.stacker.presentation.model.dialog.StakeCountTier
import com.velravio.stacker.presentation.model.dialog.TierError
import com.velravio.stacker.presentation.model.dialog.TierNotReached

import kotlinx.collections.immutable.toImmutableList

/**
 * HowToPlay, FreeGame, LoadingSpinner and None ignore gameName; every other result is built with
 * it.
 */
fun StackerDialog.mapToStackerDialogState(
    gameName: String,
): StackerDialogState {
    // The when is returned as an expression with no else branch, so a new StackerDialog subtype
    // will not compile until a branch is added here.
    return when (this) {
        NoDialog -> {
            None
        }

        AllRewardsClaimedDialog -> {
            AllRewardsClaimed(gameName)
        }

        GameOverNoRewardsDialog -> {
            GameOverNoRewards(gameName)
        }

        is GameOverWithRewardsDialog -> {
            GameOverWithRewards(
                gameName = gameName,
                rewardValue = rewardValue,
                currency = currency,
            )
        }

        HowToPlayDialog -> {
            HowToPlay
        }

        SessionExpiredDialog -> {
            SessionExpired(gameName)
        }

        is TierNotReachedDialog -> {
            // The arguments are positional: game name, converted tier data, then maxReward, so any
            // change to TierNotReached's parameter order must be matched here.
            TierNotReached(
                gameName,
                data.mapToPresentationModel(),
                maxReward,
            )
        }

        FreeToPlayDialog -> {
            FreeGame
        }

        NetworkErrorDialog -> {
            NetworkError(gameName)
        }

        LoadingSpinnerDialog -> {
            LoadingSpinner
        }
    }
}

/**
 * Unlike the dialog mapper, this when has an else branch, so any TierNotReachedData other than
 * StakeCount or BetCount becomes TierError instead of causing a compile error. BetCountTier
 * additionally receives requiredBets.
 */
private fun TierNotReachedData.mapToPresentationModel(): StackerTierNotReachedData = when (this) {
    is StakeCount ->
        StakeCountTier(
            currency = currency,
            stakeAmount = stakeAmount,
            supportedGames = (supportedGames.map { it.toPresentationVeldaViaDetails() }).toImmutableList(),
        )

    is BetCount ->
        BetCountTier(
            requiredBets = requiredBets,
            currency = currency,
            stakeAmount = stakeAmount,
            supportedGames = (supportedGames.map { it.toPresentationVeldaViaDetails() }).toImmutableList(),
        )

    else -> TierError
}
