/*
 * After a 500 ms pause, clears all of the fragment's layouts, then calls resetCall, in that order.
 */
package com.velravio.sportyherov1.views

import kotlinx.coroutines.delay

private class LorriTecFragmentObserveGameSocketConnection8(
    private val fragment: LorriTecFragment
) {
    suspend fun run() {
        delay(500)
        fragment.clearAllLayouts()
        fragment.resetCall()
    }
}
