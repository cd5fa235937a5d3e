/*
 * Chooses between a fetch and a fixed "missed rain" screen. With a null or empty `lastRainId`, it
 * hides claim, next and other banners and shows only the missed-rain layout and the half cloud.
 * Otherwise it requests V3 claim info, using the lowercased country or an empty string.
 */
package com.velravio.commons.views

import android.view.View
import com.velravio.commons.VelraVioManager

internal fun RainV2Fragment.refreshRainClaimInfoV3OrHide() {
    if (lastRainId.isNullOrEmpty()) {
        hideClaimRainData()
        hideNextRainData()
        binding?.allGiftClaimedLayout?.visibility = View.GONE
        binding?.layoutCongoRainText?.visibility = View.GONE
        binding?.layoutNextRainText?.visibility = View.GONE
        binding?.layoutLiveRainText?.visibility = View.GONE
        binding?.layoutYouMissedRain?.visibility = View.VISIBLE
        binding?.layoutErrorRain?.visibility = View.GONE
        binding?.rainCloudCenter?.visibility = View.GONE
        binding?.rainCloudCenterHalf?.visibility = View.VISIBLE
    } else {
        rainViewModel.getRainClaimInfoV3(VelraVioManager.getInstance()?.country?.lowercase() ?: "", lastRainId ?: "")
    }
}
