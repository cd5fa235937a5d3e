/*
 * Clears the components view model's showAnim flag 900 ms after run is called.
 */
package com.velravio.crash

import kotlinx.coroutines.delay

internal class ShowAnimResetCoroutineAlt(val fragment: CrashFragment) {
    suspend fun run() {
        delay(900)
        fragment.componentsViewModel.showAnim.value = false
    }
}
