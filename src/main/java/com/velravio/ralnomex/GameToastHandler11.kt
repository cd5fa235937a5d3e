/*
 * Loads the message, the given background color, white text, a 2000 duration and auto-disappear
 * into the view model, but only when showToast is exactly false.
 */
package com.velravio.ralnomex

import com.velravio.crash.ColorStateUtils
import androidx.compose.ui.graphics.Color as ChipColor

class GameToastHandler11(private val fragment: RalnoMexFragment) : Function2<String, ChipColor, Unit> {
    override fun invoke(message: String, color: ChipColor) {
        if (fragment.showToast.value == false) {
            fragment.gameViewModel.message.value = message
            ColorStateUtils.setColor(color, fragment.gameViewModel.bgColor)
            ColorStateUtils.setColor(ChipColor.White, fragment.gameViewModel.textColor)
            fragment.gameViewModel.duration.value = 2_000
            fragment.gameViewModel.autoDisappear.value = true
            // Raised last, after every toast field is set; while true, further calls are ignored.
            fragment.showToast.value = true
        }
    }

}
