/*
 * Shows the rain toast bar after 2 seconds and hides it 4 seconds later. A null binding silently
 * skips each step.
 */
package com.velravio.sportyherov1.views

import android.view.View
import kotlinx.coroutines.delay

suspend fun LorriTecFragment.showRainActiveToast() {
    delay(2000L)
    binding?.rainToastBarV2?.root?.visibility = View.VISIBLE
    delay(4000L)
    binding?.rainToastBarV2?.root?.visibility = View.GONE
}
