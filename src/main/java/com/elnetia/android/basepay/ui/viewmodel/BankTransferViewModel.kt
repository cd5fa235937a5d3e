/*
 * Loads the bank-transfer deposit hints once, when the view model is created. The init block
 * launches two independent coroutines: one fetches an alert string and the other a list of tips,
 * each by a fixed key. Each result is posted to its own nullable LiveData as returned. The two
 * loads are not ordered, so observers may receive either one first.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ub.GetPayHintUseCase

class BankTransferViewModel(private val getPayHintUseCase: GetPayHintUseCase) : ViewModel() {

    private val alertHintData = MutableLiveData<String?>()
    val alertHintLiveData: LiveData<String?> = alertHintData

    private val hintDescriptionsData = MutableLiveData<List<String>?>()
    val hintDescriptionsLiveData: LiveData<List<String>?> = hintDescriptionsData

    init {
        getAlertHint()
        getHintDescriptions()
    }

    private fun getAlertHint() {
        viewModelScope.launch {
            alertHintData.value = getPayHintUseCase.getAlert("ng_deposit_bank_transfer_notification")
        }
    }

    private fun getHintDescriptions() {
        viewModelScope.launch {
            hintDescriptionsData.value = getPayHintUseCase.getTips("ng_deposit_bank_transfer_tips")
        }
    }

}
