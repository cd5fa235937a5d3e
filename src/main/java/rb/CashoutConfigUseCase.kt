package rb

import ac.ConfigJsonHelper
import api.ApiProvider
import com.elnetia.android.zensafen.data.model.DalneZoConfigDto
import com.elnetia.android.zensafen.domain.model.DalneZoConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ky.Logger
import we.ConfigApiService

/** The cash-out settings of the back office: how often a bet's cash-out offer is refreshed. */
data class CashoutConfig(private val refreshInterval: Long = DEFAULT_REFRESH_INTERVAL) {
    fun getRefreshInterval(): Long = refreshInterval

    companion object {
        const val DEFAULT_REFRESH_INTERVAL = 1_000L
    }
}

/**
 * Loads the cash-out settings and the DalneZo settings from the back office; one instance is shared by the main
 * screen (which loads them at start) and the cash-out screens.
 */
class CashoutConfigUseCase(
    private val api: ConfigApiService = ApiProvider.create(ConfigApiService::class.java),
) {
    private val cashoutConfig = MutableStateFlow(CashoutConfig())
    private val dalneZoConfig = MutableStateFlow(DalneZoConfig())
    private var cashoutJob: Job? = null
    private var dalneZoJob: Job? = null

    fun getCashoutConfigFlow(): Flow<CashoutConfig> = cashoutConfig

    fun getDalneZoConfigFlow(): Flow<DalneZoConfig> = dalneZoConfig

    fun init(scope: CoroutineScope) = loadConfig(scope)

    /** Loads both settings in [scope]; a value the back office leaves empty keeps its default. */
    fun loadConfig(scope: CoroutineScope) {
        cashoutJob?.cancel()
        cashoutJob = scope.launch {
            val interval = fetch(KEY_REFRESH_INTERVAL)?.toLongOrNull() ?: return@launch
            cashoutConfig.value = CashoutConfig(interval)
        }
        dalneZoJob?.cancel()
        dalneZoJob = scope.launch {
            val json = fetch(KEY_DALNEZO) ?: return@launch
            runCatching { Gson().fromJson(json, DalneZoConfigDto::class.java) }
                .onSuccess { dalneZoConfig.value = DalneZoConfig(it.featureEnable, it.maxStake, it.minFolds) }
                .onFailure { Logger.tag(TAG).error(it, "bad DalneZo config") }
        }
    }

    fun cleanup() {
        cashoutJob?.cancel()
    }

    fun stopDalneZoConfigLoad() {
        dalneZoJob?.cancel()
    }

    private suspend fun fetch(key: String): String? = runCatching {
        val ids = JsonArray().apply { add(ConfigJsonHelper.ConfigParam("common", "cashout", key).toJsonElement()) }
        val data = Gson().toJsonTree(api.fetchConfigs(ids.toString()).data)
        ConfigJsonHelper.getString(0, data.asJsonArray, null)
    }.onFailure { Logger.tag(TAG).error(it, "failed to load $key") }.getOrNull()

    companion object {
        private const val TAG = "FT_CASHOUT"
        const val KEY_REFRESH_INTERVAL = "cashout_refresh_interval"
        const val KEY_DALNEZO = "dalnezo_config"

        private val shared by lazy { CashoutConfigUseCase() }

        @JvmStatic
        fun getInstance(): CashoutConfigUseCase = shared
    }
}
