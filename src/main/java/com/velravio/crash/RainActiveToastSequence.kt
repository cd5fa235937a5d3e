/*
 * Runs the active-rain toast for one topic: after 200 ms it posts toast data with the active text
 * and a green claim-now label, shows the toast bar for 4000 ms, then hides it and posts an entry
 * with empty texts and GONE for the same id, suspending about 4.2 seconds in all.
 */
package com.velravio.crash

import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import kotlinx.coroutines.delay

suspend fun CrashFragment.rainActiveToastSequence(rainTopicResponse: RainTopicResponse) {
    delay(200L)
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            rainTopicResponse.id,
            RainToastType.ACTIVE.type,
            getRainActiveText(rainTopicResponse),
            "<font color=\"#5DFF8B\">${
                CMSUpdate.findValue(
                    getStringWithContext(R.string.cms_claim_now),
                    getStringWithContext(R.string.default_claim_now),
                    null
                )
            }</font>",
            4000L,
            View.VISIBLE,
            null
        )
    )
    // The binding may be null once the view is gone; the visibility changes are then skipped, but
    // both posts still happen.
    binding?.rainToastBar?.root?.visibility = View.VISIBLE
    delay(4000L)
    binding?.rainToastBar?.root?.visibility = View.GONE
    RainLiveData.updateRainToastData.postValue(
        RainToastData(
            rainTopicResponse.id,
            RainToastType.ACTIVE.type,
            "",
            "",
            4000L,
            View.GONE,
            null
        )
    )
}
