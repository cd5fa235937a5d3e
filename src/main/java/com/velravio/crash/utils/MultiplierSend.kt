/*
 * Shares one process-wide LiveData of multiplier strings between whoever posts and whoever
 * observes it.
 */
package com.velravio.crash.utils

import androidx.lifecycle.MutableLiveData

object MultiplierSend {

    var multiplierLiveData = MutableLiveData<String>()

    fun observeMultiplier(): MutableLiveData<String> {
        return multiplierLiveData
    }

}
