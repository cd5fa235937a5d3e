/*
 * After 200 ms, shows a claim-success rain toast for three seconds. It posts visible toast data
 * with the claim text and the response's claim limit, then shows the toast bar. After 3000 ms it
 * hides the bar and posts matching data with empty text and GONE, so observers hide the toast as
 * well.
 */
package com.velravio.sportyherov2.views

import android.view.View
import com.velravio.chat.remote.models.ClaimRainResponse
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import kotlinx.coroutines.delay

suspend fun LorriTecFragment.showClaimRainSuccessToast(claimRainResponse: ClaimRainResponse) {
    delay(200)
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            0,
            RainToastType.CLAIM_SUCCESS.type,
            claimRainText,
            "",
            3000L,
            View.VISIBLE,
            claimRainResponse.claimLimit
        )
    )
    binding?.rainClaimedToastBarV2?.root?.visibility = View.VISIBLE
    delay(3000)
    binding?.rainClaimedToastBarV2?.root?.visibility = View.GONE
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            0,
            RainToastType.CLAIM_SUCCESS.type,
            "",
            "",
            3000L,
            View.GONE,
            claimRainResponse.claimLimit
        )
    )
}
