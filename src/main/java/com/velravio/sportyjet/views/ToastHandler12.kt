package com.velravio.sportyjet.views

import com.velravio.crash.setColor
import y1.d1_2

class ToastHandler12 (private val fragment: SportyJetFragment) : Function2<String, d1_2, Unit> {
    // Shows a toast with the given message and background color
    override fun invoke(message: String, color: d1_2) {
        // showToast is set to avoid multiple calls
        if (!fragment.showToast.value) {
            fragment.gameViewModel.message.value = message
            setColor(
                color,
                fragment.gameViewModel.bgColor
            )
            setColor(
                d1_2.f,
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
