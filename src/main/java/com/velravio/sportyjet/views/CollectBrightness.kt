/*
 * Forwards each new value of the animated brightness to the thunder view model, and keeps
 * suspending until its coroutine is cancelled.
 */
package com.velravio.sportyjet.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshotFlow
import com.velravio.crash.viewmodel.ThunderViewModel

internal suspend fun collectBrightness(
    viewModel: ThunderViewModel,
    anim: Animatable<Float, AnimationVector1D>
) {
    snapshotFlow { anim.value }.collect {
        viewModel.updateBrightness(it)
    }
}
