/*
 * Waits 2.2 seconds, starts the toast's fade-out, then sets it GONE 2.2 seconds later, skipping
 * steps once binding is null.
 */
package com.velravio.pingpong.views

import android.view.View
import kotlinx.coroutines.delay

suspend fun PingPongFragment.onViewCreated44ToastFade() {
    delay(2200)
    binding?.toast?.setFadeOut()
    delay(2200)
    binding?.toast?.visibility = View.GONE
}
