/*
 * Shows a toast only when none is showing. It writes the message, the given background color,
 * white text, a 2000 duration and auto-disappear into gameViewModel, then raises showToast.
 */
package com.velravio.crazyrider.views

import androidx.compose.ui.graphics.Color
import com.velravio.crash.ColorStateUtils

internal class ToastMessageCallback12(
    private val fragment: CrazyRiderFragment
) : (String, Color) -> Unit {
    override fun invoke(message: String, color: Color) {
        // Any message that arrives while a toast is visible is discarded.
        if (!fragment.showToast.value) {
            fragment.gameViewModel.message.value = message
            ColorStateUtils.setColor(color, fragment.gameViewModel.bgColor)
            ColorStateUtils.setColor(Color.White, fragment.gameViewModel.textColor)
            fragment.gameViewModel.duration.value = 2000
            fragment.gameViewModel.autoDisappear.value = true
            // Raised only after all the fields above are set.
            fragment.showToast.value = true
        }
    }
}
