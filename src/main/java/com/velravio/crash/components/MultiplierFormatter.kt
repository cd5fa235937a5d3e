package com.velravio.crash.components

import androidx.compose.runtime.MutableState

/** Writes a multiplier's text with its suffix ("5" and "x" give "5x") into the state a bet panel shows. */
object MultiplierFormatter {
    fun setWithSuffix(value: String?, suffix: String, target: MutableState<String>) {
        target.value = value.orEmpty() + suffix
    }

    fun appendSuffix(value: String, suffix: String, target: MutableState<String>) {
        target.value = value + suffix
    }
}
