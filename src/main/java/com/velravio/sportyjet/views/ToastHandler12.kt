package com.velravio.sportyjet.views

import androidx.compose.ui.graphics.Color
import com.velravio.crash.ColorStateUtils.setColor

class ToastHandler12 (private val fragment: SportyJetFragment) : Function2<String, Color, Unit> {
    // Shows a toast with the given message and background color
    override fun invoke(message: String, color: Color) {
        // showToast is set to avoid multiple calls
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
            // The toast stays up 2000 ms and then hides itself.
            fragment.gameViewModel.duration.value = 2000
            fragment.gameViewModel.autoDisappear.value = true
            // Set last, after message and colours are in place.
            fragment.showToast.value = true
        }
    }
}
