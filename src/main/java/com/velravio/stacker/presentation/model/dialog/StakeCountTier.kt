/*
 * Tier payload holding nullable currency and stake amount text, plus an immutable list of
 * supported game details.
 */
package com.velravio.stacker.presentation.model.dialog

import com.velravio.stacker.presentation.model.PresentationVeldaViaDetails

import kotlinx.collections.immutable.ImmutableList

data class StakeCountTier(
    val currency: String?,
    val stakeAmount: String?,
    val supportedGames: ImmutableList<PresentationVeldaViaDetails>
): StackerTierNotReachedData()
