/*
 * Reads the withdrawal config through CommonConfigRepository. buildParams names the one key to
 * request, the inherited getConfig fetches it, and convert turns the raw response into a
 * KEWithdrawBOConfig.
 */
package com.elnetia.android.basepay.data

import ac.ConfigJsonHelper
import cc.ConfigFlags
import com.elnetia.android.data.KEWithdrawBOConfig
import com.google.gson.Gson
import com.google.gson.JsonParser
import v7.ApiResponse
import wa.CommonWithdrawConfigRepository
import we.ConfigApiService

/** The withdrawal fee config of the back office ("paych.withdraw.config"). */
class CommonWithdrawConfigRepositoryImpl(
    apiService: ConfigApiService,
) : CommonConfigRepository<KEWithdrawBOConfig>(apiService), CommonWithdrawConfigRepository {

    override fun buildParams() = listOf(
        ConfigJsonHelper.ConfigParam("pocket", "application", "paych.withdraw.config", ConfigFlags.getFlag())
    )

    override suspend fun getWithdrawConfig(): ApiResponse<KEWithdrawBOConfig> = getConfig()

    /**
     * The response is turned back into a JSON tree and must be an array; asJsonArray throws
     * otherwise. Its first entry is parsed as the config string, and a missing entry gives a
     * default config.
     */
    override fun convert(response: Any): KEWithdrawBOConfig {
        val array = JsonParser.parseString(Gson().toJson(response)).asJsonArray
        val json = ConfigJsonHelper.getString(0, array, null) ?: return KEWithdrawBOConfig()
        return Gson().fromJson(json, KEWithdrawBOConfig::class.java)
    }
}
