/*
 * Shows the gift toast bar after one second, then hides it again 2.2 seconds later.
 */
package com.velravio.sportyherov2.views

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.observeGiftToastBar() {
    delay(1000)
    binding?.giftToastBar?.visibility = View.VISIBLE
    delay(2200)
    binding?.giftToastBar?.visibility = View.GONE
}
