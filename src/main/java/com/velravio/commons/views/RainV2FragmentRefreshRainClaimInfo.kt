/*
 * Requests V2 claim info for the last rain only when `rainStatusPostEnded` is exactly false; a
 * null flag skips the request. The three call flags are then reset to false either way.
 */
package com.velravio.commons.views

import com.velravio.commons.VelraVioManager

internal fun RainV2Fragment.refreshRainClaimInfo() {
    if(rainStatusPostEnded == false) rainViewModel.getRainClaimInfoV2(VelraVioManager.getInstance()?.country?.lowercase() ?: "", lastRainId ?: "")
    rainClaimInfoApiCalled = false
    rainNextApiCalled = false
    getNextRainFirstCall = false
}
