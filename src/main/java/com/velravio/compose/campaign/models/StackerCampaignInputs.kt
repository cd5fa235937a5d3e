/*
 * Carries nullable game details and two callbacks; by default no bet is in progress and the toast
 * does nothing.
 */
package com.velravio.compose.campaign.models

import com.velravio.lobby.remote.models.GameDetails

data class StackerCampaignInputs(
    val gameDetails : GameDetails?,
    val isBetInProgress: () -> Boolean = { false },
    val showActiveBetsToast: () -> Unit = {}
)
