/*
 * Fetches the disable-payment alert content from the config service and turns the raw response
 * into a list of DisablePaymentData. getDisablePaymentDataList returns the inherited getConfig
 * result, while buildParams names the single config key and convert maps the raw response.
 */
package com.elnetia.android.basepay.data

import ac.ConfigJsonHelper
import cc.ConfigFlags
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import we.ConfigApiService
import wa.DisablePaymentDataSource
import v7.ApiResponse

class DisablePaymentDataRepositoryImpl(
    apiService: ConfigApiService
) : CommonConfigRepository<List<DisablePaymentData>>(
    apiService
), DisablePaymentDataSource {

    override fun buildParams(): List<ConfigJsonHelper.ConfigParam> = listOf(
        ConfigJsonHelper.ConfigParam(
            "pocket",
            "application",
            "paych.disable.alert.content",
            ConfigFlags.getFlag()
        )
    )

    override suspend fun getDisablePaymentDataList(): ApiResponse<List<DisablePaymentData>>? {
        return getConfig()
    }

    // Reads the first entry of the config array and drops null items from the parsed list.
    override fun convert(response: Any): List<DisablePaymentData> {
        // Serializing and reparsing turns any response object into a JsonElement; asJsonArray
        // throws if it is not a JSON array.
        val jsonElement = JsonParser.parseString(Gson().toJson(response))
        val jsonArray = jsonElement.asJsonArray
        val json = ConfigJsonHelper.getJsonString(0, jsonArray, null)

        // Elements are typed nullable so that null array entries survive parsing and are then
        // removed by filterNotNull.
        val rawList = Gson().fromJson<List<DisablePaymentData?>>(
            json,
            object : TypeToken<List<DisablePaymentData>>() {}.type
        )
        return rawList.filterNotNull()
    }
}
