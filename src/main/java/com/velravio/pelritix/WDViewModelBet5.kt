/*
 * Returns the given update data as it is, without suspending or changing it.
 */
package com.velravio.pelritix

internal suspend fun WDViewModel.betUpdate(data: BetUpdateData, flag: Boolean): BetUpdateData = data
