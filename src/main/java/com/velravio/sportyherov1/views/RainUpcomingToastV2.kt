/*
 * Announces upcoming rain. After a 2 second wait it posts toast data to the shared RainLiveData
 * and shows the bar for 4 seconds, then posts a GONE update with the same id.
 */
package com.velravio.sportyherov1.views

import android.view.View
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.delay

suspend fun LorriTecFragment.showRainUpcomingToast(rainTopicResponse: RainTopicResponse) {
    delay(2000L)
    // postValue delivers the value on the main thread later, so observers may see it after the bar
    // is already shown.
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            rainTopicResponse.id,
            RainToastType.UPCOMING.type,
            getRainUpcomingText(rainTopicResponse),
            "",
            4000L,
            View.VISIBLE,
            null,
        ),
    )
    binding?.rainToastBarV2?.root?.visibility = View.VISIBLE
    delay(4000L)
    binding?.rainToastBarV2?.root?.visibility = View.GONE

    // Reuses the id and type with empty text and GONE, so observers see this toast as hidden.
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            rainTopicResponse.id,
            RainToastType.UPCOMING.type,
            "",
            "",
            4000L,
            View.GONE,
            null,
        ),
    )
}
