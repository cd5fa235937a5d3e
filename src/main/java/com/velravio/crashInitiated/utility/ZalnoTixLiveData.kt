/*
 * Holds three MutableLiveData streams in a process-wide singleton: a counter as a String, a bet
 * response, and a stop flag. Each accessor returns the mutable instance itself, so any caller can
 * both observe it and post to it.
 */
package com.velravio.crashInitiated.utility

import androidx.lifecycle.MutableLiveData
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse

internal object ZalnoTixLiveData {
    // Define LiveData to observe changes
    var zalnoTixCountLiveData: MutableLiveData<String> = MutableLiveData()
    var zalnoTixLiveData: MutableLiveData<CrashInitiatedPlaceBetResponse> = MutableLiveData()
    var stopZalnoTixLiveData: MutableLiveData<Boolean> = MutableLiveData()
    fun observeCounter() : MutableLiveData<String>{
        return zalnoTixCountLiveData
    }
    fun observeMultiplier() : MutableLiveData<CrashInitiatedPlaceBetResponse>{
        return zalnoTixLiveData
    }

    /**
     * Returns the Boolean stream rather than stopping anything; callers set or observe the flag
     * themselves.
     */
    fun stopZalnoTix() : MutableLiveData<Boolean>{
        return stopZalnoTixLiveData
    }

}
