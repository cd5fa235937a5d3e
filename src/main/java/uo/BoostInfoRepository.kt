package uo

import api.BetApi
import com.elnetia.plugin.elmelio.data.BoostInfo
import network.ApiClient

/** The signed-in player's odds boost from the back end. */
class BoostInfoRepository(private val api: BetApi = ApiClient.getBetApi()) {

    /** The boost, or null when the back end has none for the player. */
    suspend fun getBoostInfo(): BoostInfo? = api.getBoostInfo().takeIf { it.isSuccessful }?.data
}
