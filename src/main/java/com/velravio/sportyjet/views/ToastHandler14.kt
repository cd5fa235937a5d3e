/*
 * Acts as a (message, color) callback that fills the game view model's toast fields and then
 * raises the fragment's show flag.
 */
package com.velravio.sportyjet.views

import androidx.compose.ui.graphics.Color
import com.velravio.crash.ColorStateUtils.setColor

class ToastHandler14 (private val fragment: SportyJetFragment) : Function2<String, Color, Unit> {
    // Shows a toast with the given message and background color
    override fun invoke(message: String, color: Color) {
        // While a toast is already showing, the call is dropped rather than queued.
        if (!fragment.showToast.value) {
            fragment.gameViewModel.message.value = message
            setColor(
                color,
                fragment.gameViewModel.bgColor
            )
            setColor(
                Color.White,
                fragment.gameViewModel.textColor
            )
            fragment.gameViewModel.duration.value = 2000
            fragment.gameViewModel.autoDisappear.value = true
            // Set last, so the toast appears only once its fields are filled. This class never
            // clears the flag.
            fragment.showToast.value = true
        }
    }
}
