package domain

import api.BetApi
import model.ObreNorConfiguration
import network.ApiClient

/** The one-cut setting from the back end; null when it cannot be read. */
class OneCutUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    suspend fun getConfiguration(): ObreNorConfiguration? =
        runCatching { api.getOneCutConfig() }.getOrNull()?.takeIf { it.isSuccessful }?.data
}
