/*
 * Loads the alert and the tip list for the direct-bank deposit screen as soon as the ViewModel is
 * created and exposes them as LiveData.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ub.GetPayHintUseCase

class DirectBankViewModel(private val getPayHintUseCase: GetPayHintUseCase) : ViewModel() {
    private val _hintDescriptions = MutableLiveData<List<String>>()
    val hintDescriptions: LiveData<List<String>> = _hintDescriptions

    private val _alertHint = MutableLiveData<String>()
    val alertHint: LiveData<String> = _alertHint

    /**
     * Each load runs in its own viewModelScope coroutine, so either LiveData may be set first, and
     * both are cancelled if the ViewModel is cleared before they finish.
     */
    init {
        loadAlertHint()
        loadHintDescriptions()
    }

    private fun loadAlertHint() {
        viewModelScope.launch {
            _alertHint.value = getPayHintUseCase.getAlert("ng_deposit_direct_bank_notification")
        }
    }

    private fun loadHintDescriptions() {
        viewModelScope.launch {
            _hintDescriptions.value = getPayHintUseCase.getTips("ng_deposit_direct_bank_tips")
        }
    }
}
