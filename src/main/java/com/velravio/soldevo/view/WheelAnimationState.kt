package com.velravio.soldevo.view

/** Where the wheel's animation ended: at the centre point (before a spin), or at the drawn pocket (its result). */
enum class WheelAnimationState {
    CENTER_POINT,
    RESULT,
}
