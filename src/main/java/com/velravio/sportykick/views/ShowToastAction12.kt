package com.velravio.sportykick.views

import com.velravio.crash.ColorStateUtils
import androidx.compose.ui.graphics.Color

/**
 * Shows a self-dismissing toast with the given message and background colour,
 * unless a toast is already visible.
 */
internal class ShowToastAction12(private val fragment: SportyKickFragment) : (String, Color) -> Unit {

    override fun invoke(message: String, color: Color) {
        // This guard means that a second call while a toast is showing is dropped, not queued.
        if (!fragment.showToast.value) {
            fragment.gameViewModel.message.value = message
            ColorStateUtils.setColor(color, fragment.gameViewModel.bgColor)
            // The text colour stays fixed at white whatever background colour the caller passes.
            ColorStateUtils.setColor(Color.White, fragment.gameViewModel.textColor)
            fragment.gameViewModel.duration.value = 2000
            fragment.gameViewModel.autoDisappear.value = true
            // Set last, so the message, colours and duration are all in place before the toast is
            // shown.
            fragment.showToast.value = true
        }
    }
}
