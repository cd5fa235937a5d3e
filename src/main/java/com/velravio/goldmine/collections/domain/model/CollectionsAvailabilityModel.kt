/*
 * Sealed base extended by CollectionsData and CollectionsDataError, so callers can branch on them
 * with when.
 */
package com.velravio.goldmine.collections.domain.model

sealed class CollectionsAvailabilityModel
