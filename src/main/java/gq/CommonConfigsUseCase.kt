package gq

import api.ApiProvider
import cc.ConfigFlags
import com.elnetia.model.commonconfigs.CommonConfigsResponse
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import v7.Resource
import we.ConfigApiService

/** Reads back-office configs: each requested param's key with the value the back office answers for it. */
class CommonConfigsUseCase(
    private val api: ConfigApiService = ApiProvider.create(ConfigApiService::class.java),
) {
    /**
     * [requests] is the JSON list of config params; the back office answers one value per param, in order (from its
     * v1 or v2 config API, as [ConfigFlags.isFeatureEnabled] says). A failed call ends the flow with its error.
     */
    fun getConfigs(requests: String): Flow<Resource<List<CommonConfigsResponse>>> = flow {
        val keys = JsonParser.parseString(requests).asJsonArray.map { it.asJsonObject.get("key")?.asString.orEmpty() }
        val response = if (ConfigFlags.isFeatureEnabled()) api.fetchConfigs(requests) else api.fetchConfigsV2(requests)
        val data = response.data
        if (!response.isSuccessful || data == null) {
            emit(Resource.Error(message = response.message))
            return@flow
        }
        val values = Gson().toJsonTree(data).asJsonArray
        emit(Resource.Success(keys.mapIndexed { i, key ->
            CommonConfigsResponse(key, if (i < values.size()) values[i] else JsonNull.INSTANCE)
        }))
    }
}
