/*
 * After one second, shows the gift toast bar for 2.2 seconds, then hides it again.
 */
package com.velravio.sportyherov1.views

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.showGiftToast() {
    delay(1000)
    binding?.giftToastBar?.visibility = View.VISIBLE
    delay(2200)
    binding?.giftToastBar?.visibility = View.GONE
}
