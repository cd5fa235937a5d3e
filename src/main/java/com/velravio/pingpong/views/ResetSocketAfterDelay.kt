/*
 * After one second, turns off autoReconnectSocket, then runs clearlayout and resetCall.
 */
package com.velravio.pingpong.views

import kotlinx.coroutines.delay

suspend fun PingPongFragment.resetSocketAfterDelay() {
    delay(1000) // 1 second
    autoReconnectSocket = false
    clearlayout()
    resetCall()
}
