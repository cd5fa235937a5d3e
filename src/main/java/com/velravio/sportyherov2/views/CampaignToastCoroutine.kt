/*
 * Shows the gift toast bar one second after start and hides it 2.2 seconds later; a null binding
 * makes either step a no-op.
 */
package com.velravio.sportyherov2.views

import android.view.View
import kotlinx.coroutines.delay

class CampaignToastCoroutine(val fragment: LorriTecFragment) {

    suspend fun show() {
        delay(1000L)
        fragment.binding?.giftToastBar?.visibility = View.VISIBLE
        delay(2200L)
        fragment.binding?.giftToastBar?.visibility = View.GONE
    }
}
