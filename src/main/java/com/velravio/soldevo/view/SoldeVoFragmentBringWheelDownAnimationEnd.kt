/*
 * Sets the wheel card parameters, waits 900 ms, then starts the wheel spinning.
 */
package com.velravio.soldevo.view

import kotlinx.coroutines.delay

internal suspend fun SoldeVoFragment.bringWheelDownAnimationEnd() {
    setWheelCardParams(binding?.wheelLayout)

    delay(900)
    binding?.wheelLayout?.startSpinningWheel()
}
