package vn

import ac.ConfigJsonHelper
import cc.ConfigFlags
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import gq.CommonConfigsUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import ky.Logger
import v7.Resource

/**
 * The alternative markets: which quick markets the event lists show for each sport (a back-office setting). A list
 * asks for its sport's markets through [filterMarkets]; the main screen refreshes the setting at start.
 */
interface FendaNiaUseCase {
    fun filterMarkets(sportId: String, regularMarketRules: List<RegularMarketRule>): List<RegularMarketRule>

    suspend fun refreshMarkets()
}

/**
 * The app's one setting: the back office's [KEY] config, a JSON object of sport id -> the data keys of the markets
 * shown; a sport it does not name (or before it is read) keeps all its markets.
 */
class DefaultFendaNiaUseCase(private val configs: CommonConfigsUseCase = CommonConfigsUseCase()) : FendaNiaUseCase {

    @Volatile
    private var shown: Map<String, Set<String>> = emptyMap()

    override fun filterMarkets(sportId: String, regularMarketRules: List<RegularMarketRule>): List<RegularMarketRule> =
        shown[sportId]?.let { keys -> regularMarketRules.filter { it.getDataKey() in keys } } ?: regularMarketRules

    override suspend fun refreshMarkets() {
        val request = JsonArray().apply { add(ConfigJsonHelper.ConfigParam("common", "application", KEY, ConfigFlags.getFlag()).toJsonElement()) }
        configs.getConfigs(request.toString())
            .map { result -> (result as? Resource.Success)?.data?.firstOrNull()?.configValueAsString()?.let(::parse) }
            .catch { Logger.tag(TAG).error(it, "failed to load the alternative markets") }
            .collect { markets -> if (markets != null) shown = markets }
    }

    private fun parse(value: String): Map<String, Set<String>> = JsonParser.parseString(value).asJsonObject.entrySet()
        .associate { (sport, keys) -> sport to keys.asJsonArray.map { it.asString }.toSet() }

    companion object {
        private const val TAG = "FT_MARKETS"
        const val KEY = "alternative_markets"

        private val shared by lazy { DefaultFendaNiaUseCase() }

        @JvmStatic
        fun getInstance(): DefaultFendaNiaUseCase = shared
    }
}
