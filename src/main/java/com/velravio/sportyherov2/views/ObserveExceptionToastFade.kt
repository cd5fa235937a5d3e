/*
 * Waits three seconds, calls setFadeOut on the toast, then removes it from layout 1.5 seconds
 * later.
 */
package com.velravio.sportyherov2.views

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.observeExceptionToastFadeV2() {
    delay(3000)
    binding?.toast?.setFadeOut()
    delay(1500)
    binding?.toast?.visibility = View.GONE
}
