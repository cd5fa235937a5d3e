package com.velravio.sportyjet.views

import com.velravio.crash.setColor
import y1.d1_2

class ToastHandler14 (private val fragment: SportyJetFragment) : Function2<String, d1_2, Unit> {
    // Shows a toast with the given message and background color
    override fun invoke(message: String, color: d1_2) {
        // A toast already showing blocks this one; the message is dropped, not queued.
        if (!fragment.showToast.value) {
            fragment.gameViewModel.message.value = message
            setColor(
                color,
                fragment.gameViewModel.bgColor
            )
            // Text colour is fixed whatever background colour is passed.
            setColor(
                d1_2.f,
                fragment.gameViewModel.textColor
            )
            fragment.gameViewModel.duration.value = 2000
            fragment.gameViewModel.autoDisappear.value = true
            // Raising the flag after all fields are set means the toast never shows stale values.
            fragment.showToast.value = true
        }
    }
}
