/*
 * Holds a shared Int count as LiveData; setCount uses setValue, so it must run on the main thread.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MivoRioCountsSharedViewModel: ViewModel() {

    private val _countLive = MutableLiveData<Int>()

    val countLive: LiveData<Int> = _countLive

    fun setCount(count: Int) {
        _countLive.value = count
    }

}
