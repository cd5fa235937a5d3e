/*
 * Holds one process-wide LiveData that passes multiplier strings from the code that posts them to
 * the code that observes them.
 */
package com.velravio.pingpong.utils

import androidx.lifecycle.MutableLiveData

object MultiplierSend {
    var multiplierLiveData: MutableLiveData<String> = MutableLiveData()

    fun observeMultiplier(): MutableLiveData<String> = multiplierLiveData
}
