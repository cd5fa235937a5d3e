/*
 * Publishes a back-press flag through LiveData that starts false; onActivityBackPressed sets it
 * with setValue, so it must be called on the main thread.
 */
package com.velravio.crash.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TransitionViewModel : ViewModel() {
    private val activityBackPressed = MutableLiveData(false)

    fun observeActivityBackPressed(): LiveData<Boolean> {
        return activityBackPressed
    }
    fun onActivityBackPressed(backPressed: Boolean) {
        activityBackPressed.value = backPressed
    }
}
