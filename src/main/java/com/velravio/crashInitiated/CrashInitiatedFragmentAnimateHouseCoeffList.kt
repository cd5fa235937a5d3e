/*
 * After a 1.5 s pause, records the round's house coefficient by appending it to the in-game list,
 * adding it to the last-round history and publishing it on the components view model.
 */
package com.velravio.crashInitiated

import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import kotlinx.coroutines.delay

internal suspend fun CrashInitiatedFragment.animateHouseCoeffList(data: CrashInitiatedPlaceBetResponse?) {
    delay(1500L)
    // A win is when the house coefficient reaches the user's, e.g. house 2.0 and user 1.5 give
    // true; a null response compares 0.0 with 0.0, which is also true.
    val isCashedOut = (data?.houseCoefficient ?: 0.0) >= (data?.userCoefficient ?: 0.0)
    inGameCoeffList.add(CrashInitiatedCoeffListResponse(data?.houseCoefficient ?: 0.0, isCashedOut, false))
    setLastRoundHistoryAddedItem(data?.houseCoefficient ?: 0.0)
    componentsViewModel.newCoeff.value = CrashInitiatedCoeffListResponse(data?.houseCoefficient ?: 0.0, isCashedOut, true)
}
