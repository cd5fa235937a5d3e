/*
 * Shares two writable LiveData slots and a trigger stream; each trigger call sets a fresh Any as
 * an empty signal.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

class MivoRioSharedViewModel: BaseViewModel() {

    val firstData = MutableLiveData<Any>()
    val secondData = MutableLiveData<Any>()

    private val _triggerLive = MutableLiveData<Any>()

    val triggerLive: LiveData<Any> = _triggerLive

    fun trigger() {
        _triggerLive.value = Any()
    }

}
