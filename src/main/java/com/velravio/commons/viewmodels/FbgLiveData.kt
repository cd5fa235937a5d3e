package com.velravio.commons.viewmodels

import androidx.lifecycle.MutableLiveData

/** The free-bet gifts a game has for the player: whether to show them, their total and currency. */
data class FbgData(val show: Boolean, val price: Double?, val currency: String?)

/** What a game tells its host about the player's free-bet gifts: show their total, or stop. */
object FbgLiveData {
    val showFbgLiveData = MutableLiveData<FbgData>()
    val stopFbgLiveData = MutableLiveData<Boolean>()
}
