/*
 * Process-wide holder of LiveData channels that carry a cash-out flag for each rocket colour and a
 * chat cash-out layout between components that share this singleton.
 */
package com.velravio.landenex.util

import androidx.lifecycle.MutableLiveData
import com.velravio.landenex.model.request.CashoutLayoutForChat

object ChatLiveData {

    var redRocketCashOutLiveData = MutableLiveData<Boolean>()
    var purpleRocketCashOutLiveData = MutableLiveData<Boolean>()
    var blueRocketCashOutLiveData = MutableLiveData<Boolean>()
    var cashoutLayoutLiveData = MutableLiveData<CashoutLayoutForChat>()

    /**
     * Each observe function returns the mutable instance itself, so a caller can both observe it
     * and post values to it.
     */
    fun observeRedRocketCashOutLiveData() = redRocketCashOutLiveData
    fun observePurpleRocketCashOutLiveData() = purpleRocketCashOutLiveData
    fun observeBlueRocketCashOutLiveData() = blueRocketCashOutLiveData
    fun observeCashoutLayoutLiveData() = cashoutLayoutLiveData
}
