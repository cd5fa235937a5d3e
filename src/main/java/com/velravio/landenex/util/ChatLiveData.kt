package com.velravio.landenex.util

import androidx.lifecycle.u0_2
import com.velravio.landenex.model.request.CashoutLayoutForChat

/**
 * Process-wide holder shared by every screen that imports it, so values outlive any single screen
 * and reach later observers.
 */
object ChatLiveData {

    /**
     * Declared var, so reassigning a field drops observers registered on the old instance; the
     * observe functions return the current one.
     */
    var redRocketCashOutLiveData = u0_2<Boolean>()
    var purpleRocketCashOutLiveData = u0_2<Boolean>()
    var blueRocketCashOutLiveData = u0_2<Boolean>()
    var cashoutLayoutLiveData = u0_2<CashoutLayoutForChat>()

    fun observeRedRocketCashOutLiveData() = redRocketCashOutLiveData
    fun observePurpleRocketCashOutLiveData() = purpleRocketCashOutLiveData
    fun observeBlueRocketCashOutLiveData() = blueRocketCashOutLiveData
    fun observeCashoutLayoutLiveData() = cashoutLayoutLiveData
}
