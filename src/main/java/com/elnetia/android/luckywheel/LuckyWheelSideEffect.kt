package com.elnetia.android.luckywheel

import androidx.annotation.StringRes
import ji.ViewEvent

/** What the lucky wheel asks its screen to show: the prize of a spin, or an error. */
sealed class LuckyWheelSideEffect : ViewEvent {
    data class SpinSuccessEffect(val colorName: String, val prizeAmount: Long) : LuckyWheelSideEffect()
    data class ResourceErrorEffect(@StringRes val message: Int) : LuckyWheelSideEffect()
    data class ServerErrorEffect(val message: String?) : LuckyWheelSideEffect()
    data class GenericErrorEffect(@StringRes val message: Int) : LuckyWheelSideEffect()
}

/** The wheel's segment colours and their images among the back office's assets. */
enum class LuckyWheelColor {
    RED, YELLOW, GREEN, BLUE;

    val path: String get() = com.elnetia.standin.StandIn.baseUrl() + "cms/assets/lucky_wheel_${name.lowercase()}.png"
}
