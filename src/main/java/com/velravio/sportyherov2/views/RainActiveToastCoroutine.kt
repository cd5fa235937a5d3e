/*
 * Shows the rain toast bar two seconds after start and hides it four seconds later; null bindings
 * make each step a no-op.
 */
package com.velravio.sportyherov2.views

import android.view.View
import kotlinx.coroutines.delay

class RainActiveToastCoroutine(val fragment: LorriTecFragment) {
    suspend fun show() {
        delay(2000L)
        fragment.binding?.rainToastBarV2?.root?.visibility = View.VISIBLE
        delay(4000L)
        fragment.binding?.rainToastBarV2?.root?.visibility = View.GONE
    }
}
