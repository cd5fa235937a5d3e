/*
 * Hides meteor1, waits one second, then starts the bottom meteor animator the caller passes in.
 */
package com.velravio.sportyherov1.components

import android.animation.ValueAnimator
import android.view.View
import kotlinx.coroutines.delay

suspend fun ShMultiplierContainer.startBottomMeteorAnimation(
    bottomMeteorAnimator:ValueAnimator
) {
    binding?.meteor1?.visibility = View.GONE
    delay(1000)
    bottomMeteorAnimator.start()
}
