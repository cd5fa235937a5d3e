/*
 * Builds the data for when the campaign tier is not reached. It fetches the player's campaign,
 * then the lobby details of the games that campaign lists, and wraps them in a StakeCount. If
 * either call fails, the result is ErrorGettingTierData.
 */
package com.velravio.stacker.data.repository

import com.velravio.commons.VelraVioManager
import com.velravio.stacker.data.api.CampaignApiService
import com.velravio.stacker.data.api.SearchApiService
import com.velravio.stacker.data.model.http.NetworkRequestType
import com.velravio.stacker.data.repository.error.INetworkCallsHandler
import com.velravio.stacker.domain.model.ErrorGettingTierData
import com.velravio.stacker.domain.model.StakeCount
import com.velravio.stacker.domain.model.TierNotReachedData
import com.velravio.stacker.domain.model.VeldaViaDetails
import com.velravio.stacker.domain.repository.ICampaignRepository

/**
 * What the player still has to do for the stacker: the player's campaign, and the lobby's
 * records of the games where its bets count.
 */
internal class CampaignRepository(
    private val campaignApiService: CampaignApiService,
    private val searchApiService: SearchApiService,
    private val networkCallsHandler: INetworkCallsHandler,
) : ICampaignRepository {

    override suspend fun getTierNotReachedData(): TierNotReachedData {
        // A null from safeApiCall counts as failure and returns early.
        val campaign = networkCallsHandler.safeApiCall(NetworkRequestType.CAMPAIGN) {
            campaignApiService.getCampaigns()
        } ?: return ErrorGettingTierData
        // A null supportedGames counts as empty. An empty list skips the search call and gives a
        // StakeCount with no games.
        val names = campaign.supportedGames.orEmpty()
        val games = if (names.isEmpty()) {
            emptyList()
        } else {
            networkCallsHandler.safeApiCall(NetworkRequestType.SEARCH) {
                // All names go in one comma-separated query, so [a, b] becomes "a,b".
                searchApiService.getGameDetails(names.joinToString(","))
            } ?: return ErrorGettingTierData
        }
        // stakeAmount is always null here. Each game's name falls back to its raw name when
        // displayName is null.
        return StakeCount(
            currency = VelraVioManager.getInstance().countryCurrency,
            stakeAmount = null,
            supportedGames = games.map { VeldaViaDetails(it.displayName ?: it.name, it.imageUrl, it) },
        )
    }
}
