/*
 * Announces an upcoming rain event: after two seconds it posts toast data carrying the fragment's
 * upcoming text and shows the rain toast bar, then four seconds later hides it and posts a second
 * entry for the same id.
 */
package com.velravio.sportyherov2.views

import android.view.View
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.delay

class RainUpcomingToastCoroutine(
    val rainTopicResponse: RainTopicResponse,
    val fragment: LorriTecFragment
) {
    suspend fun show() {
        delay(2000L)
        // postValue delivers later on the main thread, so observers may see this after the bar
        // below is already visible.
        RainLiveData.updateRainToastData.postValue(
            RainToastData(
                rainTopicResponse.id,
                RainToastType.UPCOMING.type,
                fragment.getRainUpcomingText(rainTopicResponse),
                "",
                4000L,
                0,
                null
            )
        )
        fragment.binding?.rainToastBarV2?.root?.visibility = View.VISIBLE
        delay(4000L)
        fragment.binding?.rainToastBarV2?.root?.visibility = View.GONE
        // Sent only after hiding: same id, type and 4000 ms as before, but empty text and 8 in
        // place of 0.
        RainLiveData.updateRainToastData.postValue(
            RainToastData(
                rainTopicResponse.id,
                RainToastType.UPCOMING.type,
                "",
                "",
                4000L,
                8,
                null
            )
        )
    }
}
