package ub

import ac.ConfigJsonHelper
import cc.ConfigFlags
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import we.ConfigApiService

/**
 * The back office's notices of the pay pages, each under its own config key: an alert (one text)
 * or tips (a JSON list of lines). A key with no value, or a failed request, gives none.
 */
class GetPayHintUseCase(private val apiService: ConfigApiService) {

    suspend fun getAlert(key: String): String? = fetch(key)?.takeIf { it.isNotBlank() }

    suspend fun getTips(key: String): List<String> {
        val json = fetch(key) ?: return emptyList()
        return try {
            Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)?.filter { it.isNotBlank() } ?: emptyList()
        } catch (e: RuntimeException) {
            listOf(json)
        }
    }

    private suspend fun fetch(key: String): String? = withContext(Dispatchers.IO) {
        val ids = JsonArray().apply {
            add(ConfigJsonHelper.ConfigParam("pocket", "application", key, ConfigFlags.getFlag()).toJsonElement())
        }.toString()
        try {
            val data = (if (ConfigFlags.isFeatureEnabled()) apiService.fetchConfigs(ids) else apiService.fetchConfigsV2(ids)).data
            val array = Gson().toJsonTree(data).takeIf(JsonElement::isJsonArray)?.asJsonArray ?: return@withContext null
            ConfigJsonHelper.getString(0, array, null)
        } catch (e: Exception) {
            null
        }
    }
}
