/*
 * Three seconds in, the toast starts fading; 1.5 seconds later it is set to GONE.
 */
package com.velravio.pingpong.views

import android.view.View
import kotlinx.coroutines.delay

suspend fun PingPongFragment.hideToastAfterDelay(){
    delay(3000)
    binding?.toast?.setFadeOut()
    delay(1500)
    binding?.toast?.visibility=View.GONE
}
