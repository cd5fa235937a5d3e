/*
 * Clears the netLost flag five seconds after the call, unless the fragment's lifecycle ends first.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LorriTecFragment.setupNetworkErrorReset() {
    lifecycleScope.launch {
        delay(5000L)
        netLost = false
    }
}
