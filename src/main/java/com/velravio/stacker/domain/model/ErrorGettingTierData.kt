/*
 * Signals that tier data could not be fetched, carrying no details.
 */
package com.velravio.stacker.domain.model

internal data object ErrorGettingTierData: TierNotReachedData()
