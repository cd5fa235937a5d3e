package twoup

import api.BetApi
import network.ApiClient

/** The 2-up feature's settings: whether it is on, and from which odds a selection takes part. */
data class TwoUpConfig(val enabled: Boolean = false, val minOdds: String? = null)

/** Reads the 2-up settings from the back end; until they arrive (or when they cannot), the last known ones. */
class TwoUpConfigUseCase(private val api: BetApi = ApiClient.getBetApi()) {
    @Volatile
    private var config = TwoUpConfig()

    fun getConfig(): TwoUpConfig = config

    suspend fun fetchConfig(): TwoUpConfig {
        val fetched = runCatching { api.getTwoUpConfig() }.getOrNull()
        if (fetched != null && fetched.isSuccessful && fetched.data != null) config = fetched.data
        return config
    }
}
