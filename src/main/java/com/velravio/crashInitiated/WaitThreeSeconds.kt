package com.velravio.crashInitiated

/**
 * Suspend function: Waits for 3 seconds
 */
fun CrashInitiatedFragment.waitThreeSeconds() = suspend {
    // Does nothing but suspend whoever invokes the lambda for 3000 ms.
    kotlinx.coroutines.delay(3000)
}
