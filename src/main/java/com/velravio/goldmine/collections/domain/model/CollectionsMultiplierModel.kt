/*
 * Sealed base extended by CollectionsMultiplier and CollectionsMultiplierError, so callers can
 * branch on them with when.
 */
package com.velravio.goldmine.collections.domain.model

sealed class CollectionsMultiplierModel
