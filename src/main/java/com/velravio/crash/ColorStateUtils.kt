package com.velravio.crash

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** Sets a toast's colour state (the skins' toast handlers: background and text colour). */
object ColorStateUtils {
    @JvmStatic
    fun setColor(color: Color, state: MutableState<Color>) {
        state.value = color
    }
}
