/*
 * Reads the deposit bounty config through CommonConfigRepository. buildParams asks for the single
 * bounty key, the inherited getConfig fetches it, and convert parses the first entry of the
 * returned array into a map from channel id to bounty.
 */
package com.elnetia.android.basepay.data

import ac.ConfigJsonHelper
import cc.ConfigFlags
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import model.BountyConfig
import v7.ApiResponse
import wa.DepositBountyConfigRepository
import we.ConfigApiService

/** The back office's deposit bounties ("deposit.bounty.config": channel id to its config). */
class DepositBountyConfigRepositoryImpl(
    apiService: ConfigApiService,
) : CommonConfigRepository<Map<Int, BountyConfig>>(apiService), DepositBountyConfigRepository {

    override fun buildParams() = listOf(
        ConfigJsonHelper.ConfigParam("pocket", "application", "deposit.bounty.config", ConfigFlags.getFlag())
    )

    override suspend fun getDepositBountyConfigs(): ApiResponse<Map<Int, BountyConfig>> = getConfig()

    /**
     * The anonymous TypeToken keeps the generic map type at runtime, so Gson parses the JSON
     * object's string keys into Int keys. For example, {"21": …} becomes key 21. A missing first
     * entry gives an empty map.
     */
    override fun convert(response: Any): Map<Int, BountyConfig> {
        val array = JsonParser.parseString(Gson().toJson(response)).asJsonArray
        val json = ConfigJsonHelper.getString(0, array, null) ?: return emptyMap()
        return Gson().fromJson(json, object : TypeToken<Map<Int, BountyConfig>>() {}.type)
    }
}
