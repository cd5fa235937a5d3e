/*
 * Runs the upcoming-rain toast for one topic: after 200 ms it posts the upcoming text as VISIBLE,
 * then holds showRainToast true for 4000 ms. It then clears the flag and posts an entry with empty
 * texts and GONE for the same id. Visibility goes through the flag rather than a view.
 */
package com.velravio.crash

import android.view.View
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.delay

suspend fun CrashFragment.rainUpcomingToastSequence(rainTopicResponse: RainTopicResponse) {
    delay(200L)
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            rainTopicResponse.id,
            RainToastType.UPCOMING.type,
            getRainUpcomingText(rainTopicResponse),
            "",
            4000L,
            View.VISIBLE,
            null
        )
    )
    showRainToast.value = true
    delay(4000L)
    showRainToast.value = false
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            rainTopicResponse.id,
            RainToastType.UPCOMING.type,
            "",
            "",
            4000L,
            View.GONE,
            null
        )
    )
}
