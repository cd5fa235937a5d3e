package com.elnetia.plugin.elmelio.data

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import network.ApiClient

/**
 * Loads a list's quick markets for a sport from the back end (the valid items of its [BelvaDorListBatchVO]) and
 * keeps them in [BelvaDorMappingData], where the lists look them up later.
 */
object BelvaDorHelper {

    private val stored = mutableMapOf<String, List<RegularMarketRule>>()

    private fun key(spot: BelvaDorSpotEnum, sportId: String) = spot.getBlockCode() + ";" + sportId

    /** The quick markets last loaded for the list and sport (none before the first load). */
    @JvmStatic
    fun getFromStorage(context: Context, spot: BelvaDorSpotEnum, sportId: String): List<RegularMarketRule> =
        synchronized(stored) { stored[key(spot, sportId)].orEmpty() }

    /** Loads them in the background and hands them to [callback] on the main thread (nothing when the load fails). */
    @JvmStatic
    fun fetch(context: Context, spot: BelvaDorSpotEnum, sportId: String, callback: (List<RegularMarketRule>) -> Unit) {
        Thread {
            val batch = runCatching {
                ApiClient.getBetApi().getQuickMarkets(spot.getBlockCode(), sportId).execute().body()?.data
            }.getOrNull()
            if (batch == null || !batch.isValid()) return@Thread
            val rules = batch.belvaDorList.filter { it.isValid() }.map {
                RegularMarketRule(
                    it.marketId + if (it.hasSpecifier) "|" + it.specifierName else "",
                    it.displayName,
                    it.marketId,
                    it.specifierName.takeIf { _ -> it.hasSpecifier },
                )
            }
            synchronized(stored) { stored[key(spot, batch.sportId)] = rules }
            rules.forEach { BelvaDorMappingData.getInstance().add(spot, batch.sportId, it) }
            Handler(Looper.getMainLooper()).post { callback(rules) }
        }.start()
    }

    /** Loads the list's quick markets of each of [sports] (as [fetch]). */
    @JvmStatic
    fun fetchBySports(context: Context, spot: BelvaDorSpotEnum, sports: List<Sport>) {
        sports.forEach { fetch(context, spot, it.id) {} }
    }

    /** Loads the list's quick markets of each of [sports] through [useCase] (kept here, as [fetch] keeps them). */
    @JvmStatic
    fun fetchBySportRules(useCase: so.BelvaDorUseCase, spot: BelvaDorSpotEnum, sports: List<Sport>) {
        sports.forEach { useCase.fetch(spot, it.id) {} }
    }
}
