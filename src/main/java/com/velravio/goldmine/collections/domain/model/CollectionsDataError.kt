/*
 * Failure case of the availability result, carrying the Throwable that describes it.
 */
package com.velravio.goldmine.collections.domain.model

data class CollectionsDataError(val throwable: Throwable) : CollectionsAvailabilityModel()
