/*
 * Loads card-deposit hints at creation, in the same way as the bank-transfer screen. Here the
 * alert and tips keys are chosen by countryCode, and only "ng" and "gh" have keys.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ub.GetPayHintUseCase

class CardDepositViewModel(private val getPayHintUseCase: GetPayHintUseCase, private val countryCode: String) : ViewModel() {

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
            // The match is exact and case-sensitive. For any other code, such as "NG" or "ke", the
            // coroutine returns before assigning, so the LiveData never receives a value, not even
            // null.
            alertHintData.value =
                when (countryCode) {
                    "ng" -> getPayHintUseCase.getAlert("ng_deposit_card_notification")
                    "gh" -> getPayHintUseCase.getAlert("gh_deposit_card_notification")
                    else -> return@launch
                }
        }
    }

    private fun getHintDescriptions() {
        viewModelScope.launch {
            // Unmatched codes post nothing here too.
            hintDescriptionsData.value =
                when (countryCode) {
                    "ng" -> getPayHintUseCase.getTips("ng_deposit_card_tips")
                    "gh" -> getPayHintUseCase.getTips("gh_deposit_card_tips")
                    else -> return@launch
                }
        }
    }
}
