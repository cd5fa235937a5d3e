package com.velravio.rush.util

import androidx.lifecycle.MutableLiveData
import com.velravio.rush.model.response.RushPlaceBetResponse

/**
 * Process-wide holder of the auto bet streams, so every observer shares the same instances for the
 * app's lifetime.
 */
object ZalnoTixLiveData {

    // mutable stream to observer auto bet counter
    var zalnoTixCountLiveData: MutableLiveData<String> = MutableLiveData()

    // mutable stream to observer auto bet
    // operation with multiplier
    var zalnoTixLiveData: MutableLiveData<RushPlaceBetResponse> = MutableLiveData()

    // mutable stream to listen the stop event of
    // auto bet
    var stopZalnoTixLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns the same instance as the public var, so observers and writers reach one stream.
     */
    fun observeCounter() : MutableLiveData<String> {
        return zalnoTixCountLiveData
    }
    fun observeMultiplier(): MutableLiveData<RushPlaceBetResponse> {
        return zalnoTixLiveData
    }


    fun stopZalnoTix() : MutableLiveData<Boolean> {
        return stopZalnoTixLiveData
    }
}
