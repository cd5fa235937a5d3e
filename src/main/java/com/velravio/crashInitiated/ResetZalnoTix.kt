/*
 * Suspend lambda that waits 2 s, then clears the flag and zeroes the count.
 */
package com.velravio.crashInitiated

import com.velravio.crashInitiated.utility.ZalnoTixLiveData
import kotlinx.coroutines.delay

/**
 * Suspend function: Resets auto-bet after delay
 */
fun CrashInitiatedFragment.resetZalnoTix() = suspend {
    delay(2000)
    betContainerViewModel.zalnoTixFlag.value = false
    betContainerViewModel.zalnoTixCount.value = 0
    // postValue hands the string to observers later, on the main thread.
    ZalnoTixLiveData.zalnoTixCountLiveData.postValue("0")
}
