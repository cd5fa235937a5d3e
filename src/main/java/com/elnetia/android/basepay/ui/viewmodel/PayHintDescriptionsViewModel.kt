/*
 * Builds a new LiveData on every call that fetches the alert or the tips for a caller-supplied
 * key, with no caching between calls.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import ub.GetPayHintUseCase

class PayHintDescriptionsViewModel(
    private val getPayHintUseCase: GetPayHintUseCase
) : ViewModel() {

    /**
     * The fetch starts when the returned LiveData first gets an active observer and runs in
     * viewModelScope's context, so clearing the ViewModel cancels it.
     */
    fun getAlertHintAsLiveData(key: String): LiveData<String?> = flow {
        emit(getPayHintUseCase.getAlert(key))
    }.asLiveData(viewModelScope.coroutineContext)

    fun getDescriptionsAsLiveData(key: String): LiveData<List<String>> = flow {
        emit(getPayHintUseCase.getTips(key))
    }.asLiveData(viewModelScope.coroutineContext)
}
