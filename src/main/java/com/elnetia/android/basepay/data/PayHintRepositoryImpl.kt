/*
 * Supplies the pay hint through CommonConfigRepository: getPayHint simply returns getConfig().
 * This class contributes the single ConfigParam to request in buildParams, and in convert it turns
 * the raw response into a PayHintEntity.
 */
package com.elnetia.android.basepay.data

import android.text.TextUtils
import we.ConfigApiService
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.elnetia.android.data.PayHintData.PayHintEntity
import cc.ConfigFlags
import ac.ConfigJsonHelper
import ac.ConfigJsonHelper.ConfigParam
import v7.ApiResponse
import wa.PayHintRepository

class PayHintRepositoryImpl(
    apiService: ConfigApiService,
) : CommonConfigRepository<PayHintEntity>(apiService), PayHintRepository {

    override suspend fun getPayHint(): ApiResponse<PayHintEntity> {
        return getConfig()
    }

    override fun buildParams() = listOf(
        ConfigParam(
            group = "pocket",
            module = "application",
            key = "paych.alert.content",
            flag = ConfigFlags.getFlag(),
        ),
    )

    /**
     * The response is serialized with Gson and parsed back as a JSON array, and asJsonArray throws
     * if it is not an array. Only an array of exactly one element, whose entry is a non-empty
     * string, is parsed into an entity. Zero or several elements, or a null or empty string at
     * index 0, fall back to a default PayHintEntity().
     */
    override fun convert(response: Any): PayHintEntity {
        val jsonArray = JsonParser.parseString(Gson().toJson(response)).asJsonArray
        if (jsonArray.size() == 1) {
            val jsonString = ConfigJsonHelper.getString(0, jsonArray, null)
            if (!TextUtils.isEmpty(jsonString)) {
                return Gson().fromJson(jsonString, PayHintEntity::class.java)
            }
        }
        return PayHintEntity()
    }
}
