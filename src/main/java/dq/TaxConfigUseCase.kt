package dq

import api.BetApi
import com.elnetia.plugin.taxConfig.data.TaxConfig
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import network.ApiClient
import v7.Resource2

/** The tax settings of the sports bet slip and of the instant virtuals, as the back end sets them. */
data class TaxConfigs(val elmeLioTaxConfig: VirtualTaxConfig, val virtualTaxConfig: VirtualTaxConfig) {
    /** The sports tax setting. */
    fun getTaxConfig(): TaxConfig = elmeLioTaxConfig
}

/** Loads the tax settings that the bet slips compute their tax with. */
class TaxConfigUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    @Volatile
    private var configs: TaxConfigs? = null

    private val taxConfigFlow = MutableStateFlow<TaxConfig>(VirtualTaxConfig.empty())

    /** The settings loaded last; no tax before the first load. */
    fun getState(): TaxConfigs = configs ?: TaxConfigs(VirtualTaxConfig.empty(), VirtualTaxConfig.empty())

    /** The sports tax setting loaded last. */
    fun getTaxConfig(): StateFlow<TaxConfig> = taxConfigFlow

    /** The sports tax setting. */
    fun load(): Flow<Resource2<TaxConfig>> = flow {
        emit(Resource2.Loading)
        val response = runCatching { api.getTaxConfig() }
        val config = response.getOrNull()
        when {
            config == null -> emit(Resource2.Error(response.exceptionOrNull() ?: IllegalStateException()))
            config.isSuccessful && config.data != null -> emit(Resource2.Success(config.data))
            else -> emit(Resource2.Error(IllegalStateException(config.message)))
        }
    }

    /** Both settings; the ones loaded before unless [force]. */
    fun fetchTaxConfig(force: Boolean): Flow<Resource2<TaxConfigs>> = flow {
        configs?.takeIf { !force }?.let {
            emit(Resource2.Success(it))
            return@flow
        }
        emit(Resource2.Loading)
        val response = runCatching { api.getTaxConfigs() }
        val fetched = response.getOrNull()
        when {
            fetched == null -> emit(Resource2.Error(response.exceptionOrNull() ?: IllegalStateException()))
            fetched.isSuccessful && fetched.data != null -> {
                configs = fetched.data
                taxConfigFlow.value = fetched.data.getTaxConfig()
                emit(Resource2.Success(fetched.data))
            }
            else -> emit(Resource2.Error(IllegalStateException(fetched.message)))
        }
    }
}
