/*
 * Shows the rain-claim success toast for three seconds, then hides it. After a 200 ms pause, run
 * posts toast data carrying the fragment's claim text and the response's claim limit, and shows
 * the v2 toast bar. It then waits 3000 ms before hiding the bar and posting a GONE update with
 * empty text.
 */
package com.velravio.sportyherov1.views

import android.view.View
import com.velravio.chat.remote.models.ClaimRainResponse
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import kotlinx.coroutines.delay

private class LorriTecFragmentHandleClaimRainSuccessV2(private val fragment:LorriTecFragment, val s:ClaimRainResponse) {
    suspend fun run(){
        delay(200)
        // postValue delivers the update to observers on the main thread, so this works from any
        // coroutine dispatcher.
        RainLiveData.updateRainToastData.postValue(RainToastData(0, toastType = RainToastType.CLAIM_SUCCESS.type, primaryData =  fragment.claimRainText, secondaryData = "", duration =  3000  , visibility =  View.VISIBLE, claimLimit =  s.claimLimit))
        fragment.binding?.rainClaimedToastBarV2?.root?.visibility= View.VISIBLE
        // Matches the 3000 ms duration in the posted toast data, so both disappear together.
        delay(3000)
        fragment.binding?.rainClaimedToastBarV2?.root?.visibility= View.GONE
        RainLiveData.updateRainToastData.postValue(RainToastData(0, toastType = RainToastType.CLAIM_SUCCESS.type, primaryData =  "", secondaryData = "", duration =  3000  , visibility =  View.GONE, claimLimit =  s.claimLimit ))
    }
}
