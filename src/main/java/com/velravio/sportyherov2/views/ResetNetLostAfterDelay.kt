/*
 * Clears the fragment's network-lost flag after a five-second wait.
 */
package com.velravio.sportyherov2.views

import kotlinx.coroutines.delay

private suspend fun resetNetLostAfterDelay(fragment: LorriTecFragment) {
    delay(5000)
    fragment.netLost = false
}
