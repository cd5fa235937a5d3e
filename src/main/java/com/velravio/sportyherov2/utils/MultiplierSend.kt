/*
 * Holds one shared LiveData of multiplier strings that any caller can post to or observe.
 */
package com.velravio.sportyherov2.utils

import androidx.lifecycle.MutableLiveData

object MultiplierSend {
    // Live data
    var multiplierLiveData: MutableLiveData<String> = MutableLiveData()

    fun observeMultiplier(): MutableLiveData<String> {
        return multiplierLiveData
    }
}
