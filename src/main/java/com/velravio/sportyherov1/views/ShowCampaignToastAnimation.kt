/*
 * Shows the gift toast bar one second after the call and hides it 2.2 seconds later, on the
 * fragment's lifecycleScope.
 */
package com.velravio.sportyherov1.views

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LorriTecFragment.showCampaignToastAnimation() {
    lifecycleScope.launch {
        delay(1000L)
        binding?.giftToastBar?.visibility = View.VISIBLE
        delay(2200L)
        binding?.giftToastBar?.visibility = View.GONE
    }
}
