/*
 * Holds a rain-active flag that starts false and a brightness that starts at 1 as StateFlows, each
 * exposed read-only and changed only through its setter.
 */
package com.velravio.crash.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ThunderViewModel : ViewModel() {
    private val _isRainActive = MutableStateFlow(false)
    val isRainActive: StateFlow<Boolean> = _isRainActive

    private val _brightness = MutableStateFlow(1f)
    val brightness: StateFlow<Float> = _brightness

    fun setRainActive(active: Boolean) {
        _isRainActive.value = active
    }

    fun updateBrightness(value: Float) {
        // No range is enforced, so any Float is stored.
        _brightness.value = value
    }
}
