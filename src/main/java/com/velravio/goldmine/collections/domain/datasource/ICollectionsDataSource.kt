/*
 * Declares two suspending reads, one for collection availability and one for collection
 * multipliers, each returning a sealed result that holds either data or an error.
 */
package com.velravio.goldmine.collections.domain.datasource

import com.velravio.goldmine.collections.domain.model.CollectionsAvailabilityModel
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplierModel

interface ICollectionsDataSource {
    suspend fun getCollectionData(): CollectionsAvailabilityModel
    suspend fun getCollectionMultipliers(): CollectionsMultiplierModel
}
