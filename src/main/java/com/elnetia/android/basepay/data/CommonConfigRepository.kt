/*
 * Base class for loading one typed config from ConfigApiService. Subclasses supply the request
 * parameters and the conversion of the raw response. getConfig serializes the parameters into a
 * JSON array string, calls one of two endpoints depending on the feature flag, and converts the
 * returned data. All of this runs on the IO dispatcher. Failures come back as DataResultError
 * values.
 */
package com.elnetia.android.basepay.data

import ac.ConfigJsonHelper
import cc.ConfigFlags
import com.google.gson.JsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import v7.ApiResponse
import we.ConfigApiService

/**
 * Common config repository
 */
abstract class CommonConfigRepository<T>(
    private val apiService: ConfigApiService
) {

    protected suspend fun getConfig(): ApiResponse<T> {
        return withContext(Dispatchers.IO) {
            val array = JsonArray()
            // buildParams and toJsonElement run before the try, so an exception from either
            // reaches the caller instead of becoming an error result.
            buildParams().forEach {
                array.add(it.toJsonElement())
            }
            try {
                val ids = array.toString()

                val baseResponse = if (ConfigFlags.isFeatureEnabled()) {
                    apiService.fetchConfigs(ids)
                } else {
                    apiService.fetchConfigsV2(ids)
                }
                val data = baseResponse.data
                if (data != null) {
                    try {
                        val config = convert(data)
                        ApiResponse.DataResultSuccess(config)
                    } catch (e: Exception) {
                        ApiResponse.DataResultError(e.message ?: "Parse json failed")
                    }
                } else {
                    ApiResponse.DataResultError("No data")
                }
            } catch (e: Exception) {
                ApiResponse.DataResultError(e.message.toString(), e)
            }
        }
    }

    /**
     * Build params
     */
    protected abstract fun buildParams(): List<ConfigJsonHelper.ConfigParam>

    /**
     * Convert
     */
    protected abstract fun convert(response: Any): T
}
