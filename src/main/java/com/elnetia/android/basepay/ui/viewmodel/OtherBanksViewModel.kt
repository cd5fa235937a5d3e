/*
 * Fetches a notification hint and a list of tips through GetPayHintUseCase once, when the
 * ViewModel is created, and exposes each through read-only LiveData backed by a private mutable
 * one. The two fetches run as separate coroutines in viewModelScope, so either may finish first,
 * and observers get nothing until each completes.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ub.GetPayHintUseCase

class OtherBanksViewModel(
    private val getPayHintUseCase: GetPayHintUseCase
) : ViewModel() {

    private val _alertHint = MutableLiveData<String?>()
    val alertHint: LiveData<String?> = _alertHint

    private val _hintDescriptions = MutableLiveData<List<String>>()
    val hintDescriptions: LiveData<List<String>> = _hintDescriptions

    /**
     * Both fetches start here, so each instance loads its data once and keeps it for as long as
     * the ViewModel lives.
     */
    init {
        loadAlertHint()
        loadHintDescriptions()
    }

    private fun loadAlertHint() {
        viewModelScope.launch {
            val hint = getPayHintUseCase.getAlert("ng_deposit_other_bank_notification")
            // Setting value directly is allowed because viewModelScope dispatches on the main
            // thread.
            _alertHint.value = hint
        }
    }

    private fun loadHintDescriptions() {
        viewModelScope.launch {
            val descriptions = getPayHintUseCase.getTips("ng_deposit_other_bank_tips")
            _hintDescriptions.value = descriptions
        }
    }
}
