/*
 * Loads the phone number prefix list through CommonConfigRepository: getPhonePrefixDataList
 * returns getConfig(). buildParams names the one config entry requested, and convert turns the raw
 * response into a List<PhonePrefixData>.
 */
package com.elnetia.android.basepay.data

import we.ConfigApiService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.elnetia.android.config.data.PhonePrefixData
import ac.ConfigJsonHelper
import ac.ConfigJsonHelper.ConfigParam
import v7.ApiResponse
import wa.PhonePrefixRepository

class PhonePrefixRepositoryImpl(
    apiService: ConfigApiService
) : CommonConfigRepository<List<PhonePrefixData>>(apiService), PhonePrefixRepository {

    override fun buildParams(): List<ConfigParam> {
        return listOf(
            ConfigParam(group = "common", module = "config", key = "phone_number_prefix")
        )
    }

    override suspend fun getPhonePrefixDataList(): ApiResponse<List<PhonePrefixData>> {
        return getConfig()
    }

    /**
     * The response is serialized with Gson and parsed back as a JSON array, and only index 0 is
     * read, whatever the array size. A null or empty string there gives emptyList(). Otherwise the
     * string is parsed as a JSON list through the anonymous TypeToken, which keeps the generic
     * element type.
     */
    override fun convert(response: Any): List<PhonePrefixData> {
        val jsonArray: JsonArray = JsonParser().parse(Gson().toJson(response)).asJsonArray
        val dataStr = ConfigJsonHelper.getString(0, jsonArray, "")
        return if (dataStr.isNullOrEmpty()) {
            emptyList()
        } else {
            Gson().fromJson(dataStr, object : TypeToken<List<PhonePrefixData>>() {}.type)
        }
    }
}
