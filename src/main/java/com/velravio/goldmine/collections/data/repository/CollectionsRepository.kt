/*
 * Fetches the user's collection grid and the multiplier table from the API and turns each result
 * into a success or error model. Collection data is requested again on every call. Multipliers are
 * converted to floats and kept in memory after the first successful non-empty fetch.
 */
package com.velravio.goldmine.collections.data.repository

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.goldmine.collections.domain.datasource.ICollectionsDataSource
import com.velravio.goldmine.collections.domain.model.CollectionsAvailabilityModel
import com.velravio.goldmine.collections.domain.model.CollectionsData
import com.velravio.goldmine.collections.domain.model.CollectionsDataError
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplier
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplierError
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplierModel
import com.velravio.goldmine.common.api.GoldmineApiService

class CollectionsRepository(private val goldmineApiService: GoldmineApiService) : ICollectionsDataSource {
    /**
     * An empty list means nothing is loaded yet, so an empty successful response also leads to a
     * new request on the next call.
     */
    private var cachedMultipliers: List<List<Float>> = emptyList()

    override suspend fun getCollectionData(): CollectionsAvailabilityModel {
        return try {
            val result = goldmineApiService.getUserCollection().handleSuccessData()
            // A cell value of 1 marks the item as collected
            CollectionsData(result.map { row ->
                row.map { it.toInt() == 1 }
            })
        } catch (throwable: Throwable) {
            // A failure in the request or in the row mapping is returned as an error model instead
            // of being thrown.
            CollectionsDataError(throwable)
        }
    }

    override suspend fun getCollectionMultipliers(): CollectionsMultiplierModel {
        return when {
            cachedMultipliers.isEmpty() -> try {
                val result = goldmineApiService.payTable().handleSuccessData().multipliers
                val response = result.map { item -> item.map { value -> value.toFloat() } }
                // The cache is written only after every value has been converted, so a failure
                // leaves it empty and the next call retries.
                cachedMultipliers = response
                CollectionsMultiplier(response)
            } catch (throwable: Throwable) {
                CollectionsMultiplierError(throwable)
            }
            else -> CollectionsMultiplier(cachedMultipliers)
        }
    }
}
