/*
 * Combines two reads from the collections data source, symbol availability and per-cave
 * multipliers, into one domain model of cave configurations. Both reads run in order before either
 * result is checked, and an error from either one becomes a model that carries only its throwable.
 * Otherwise each cave's found flags are paired by position with that cave's multiplier row, giving
 * one symbol configuration per flag.
 */
package com.velravio.goldmine.collections.domain.usecase

import com.velravio.goldmine.collections.domain.datasource.ICollectionsDataSource
import com.velravio.goldmine.collections.domain.model.CaveConfiguration
import com.velravio.goldmine.collections.domain.model.CollectionsAvailabilityModel
import com.velravio.goldmine.collections.domain.model.CollectionsData
import com.velravio.goldmine.collections.domain.model.CollectionsDataError
import com.velravio.goldmine.collections.domain.model.CollectionsDomainModel
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplier
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplierError
import com.velravio.goldmine.collections.domain.model.CollectionsMultiplierModel
import com.velravio.goldmine.collections.domain.model.SymbolConfiguration

internal class GetCollectionsUseCase(
    private val collectionsDataSource: ICollectionsDataSource
) : IGetCollectionsUseCase {

    override suspend operator fun invoke(): CollectionsDomainModel {
        val collectionsAvailabilityModel: CollectionsAvailabilityModel = collectionsDataSource.getCollectionData()
        val collectionsMultiplierModel: CollectionsMultiplierModel = collectionsDataSource.getCollectionMultipliers()

        return when {
            // Availability is checked first, so when both reads fail, the availability throwable
            // is the one reported.
            collectionsAvailabilityModel is CollectionsDataError -> {
                CollectionsDomainModel(throwable = collectionsAvailabilityModel.throwable)
            }
            collectionsMultiplierModel is CollectionsMultiplierError -> {
                CollectionsDomainModel(throwable = collectionsMultiplierModel.throwable)
            }
            else -> {
                collectionsAvailabilityModel as CollectionsData
                val caverConfigurations = mutableListOf<CaveConfiguration>()
                // Caves and multiplier rows are matched by index, so cave 0 uses row 0 and so on.
                // Rows beyond the number of caves are ignored.
                collectionsAvailabilityModel.collectionsData.forEachIndexed { caveIndex, cave ->
                    // A missing multiplier row falls back to an empty list
                    val multipliers: List<*> = try {
                        (collectionsMultiplierModel as CollectionsMultiplier)
                            .multipliers[caveIndex]
                    } catch (e: Exception) {
                        emptyList<Float>()
                    }
                    // The cave's own list sets the symbol count, so a cave of 3 flags with a row
                    // of 2 multipliers yields 3 symbols, the third with multiplier 0. A null or
                    // false flag gives hasBeenFound false.
                    val symbolConfigurations: List<SymbolConfiguration> = cave.mapIndexed { symbolIndex, isFound ->
                        SymbolConfiguration(
                            // A missing or non-numeric multiplier falls back to zero
                            multiplier = try {
                                (multipliers[symbolIndex] as Number).toFloat()
                            } catch (e: Exception) {
                                0.00f
                            },
                            hasBeenFound = isFound == true
                        )
                    }
                    // Configurations are appended in cave order, so each one's position in the
                    // list matches its cave index.
                    caverConfigurations.add(
                        CaveConfiguration(
                            symbolConfigurations
                        )
                    )
                }
                CollectionsDomainModel(
                    caveConfigurationList = caverConfigurations
                )
            }
        }
    }
}
