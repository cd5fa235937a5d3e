/*
 * Same timed toast hide: fade-out after 2200 ms, then GONE after another 2200 ms, doing nothing
 * while binding is null.
 */
package com.velravio.pingpong.views

import android.view.View
import kotlinx.coroutines.delay

suspend fun PingPongFragment.onViewCreated47ToastFade() {
    delay(2200)
    binding?.toast?.setFadeOut()
    delay(2200)
    binding?.toast?.visibility = View.GONE
}
