package taxconfig

import api.BetApi
import com.elnetia.plugin.taxConfig.data.TaxConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiClient
import v7.Resource2

/** Loads the sports tax setting that the bet slip computes its tax with. */
class TaxConfigUseCase(private val api: BetApi = ApiClient.getBetApi()) {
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
}
