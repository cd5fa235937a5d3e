/*
 * Sets the wheel card parameters, pauses 900 ms, then starts the wheel spin.
 */
package com.velravio.soldevo.view

import kotlinx.coroutines.delay

internal suspend fun SoldeVoFragment.startWheelSpinAfterDelay() {
    setWheelCardParams(binding?.wheelLayout)

    delay(900)
    binding?.wheelLayout?.startSpinningWheel()
}
