/*
 * Runs the upcoming-rain toast on the V2 bar: waits 500 ms, posts the upcoming text as VISIBLE,
 * shows rainToastBarV2 for 4000 ms, then hides it and posts an entry with empty texts and GONE for
 * the same id.
 */
package com.velravio.crash

import android.view.View
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.delay

suspend fun CrashFragment.rainUpcomingToastV2Sequence(rainTopicResponse: RainTopicResponse) {
    delay(500L)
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
    // The binding lookups are null-safe, so a destroyed view skips the visibility changes.
    binding?.rainToastBarV2?.root?.visibility = View.VISIBLE
    delay(4000L)
    binding?.rainToastBarV2?.root?.visibility = View.GONE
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
