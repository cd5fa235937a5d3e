/*
 * Waits half a second, then runs clearlayout and resetCall in that order.
 */
package com.velravio.pingpong.views

import kotlinx.coroutines.delay

suspend fun PingPongFragment.clearLayoutAfterDelay() {
    delay(500)
    clearlayout()
    resetCall()
}
