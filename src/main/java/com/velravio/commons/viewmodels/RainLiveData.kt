package com.velravio.commons.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velravio.commons.models.RainToastData
import com.velravio.sportyherov2.remote.models.RainTopicResponse

/**
 * The rain state a game shares with its rain panel: the game posts each rain topic message (null
 * when the rain is over) and the toasts it shows; the panel posts the claims for the game to send
 * over its socket ({"requestModel": ClaimRainRequest}).
 */
object RainLiveData {
    val updateRainLiveData = MutableLiveData<RainTopicResponse?>()
    val updateRainToastData = MutableLiveData<RainToastData>()
    val updateRainClaimData = MutableLiveData<Map<String, Any>>()

    fun observeShowRainLiveData(): LiveData<RainTopicResponse?> = updateRainLiveData

    fun observeRainToastLiveData(): LiveData<RainToastData> = updateRainToastData
}
