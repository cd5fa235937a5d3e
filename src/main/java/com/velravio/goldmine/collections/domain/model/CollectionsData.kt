/*
 * Success case of the availability result, holding nested lists of nullable flags.
 */
package com.velravio.goldmine.collections.domain.model

data class CollectionsData(val collectionsData: List<List<Boolean?>>) : CollectionsAvailabilityModel()
