/*
 * Fetches the KYC state through a use case on the view model's coroutine scope and publishes it to
 * kycData, then, unless skipUiState is set, emits a PullConfigEvent with the audit status and the
 * caller's loading flag to uiState.
 */
package com.elnetia.android.basepay.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.GetKycUiStateUseCase
import livedata.MutableUiStateLiveData
import kotlinx.coroutines.launch
import za.KycUiState

class NGWithdrawKycViewModel(
    private val getKycUiStateUseCase: GetKycUiStateUseCase,
) : ViewModel() {

    data class PullConfigEvent(
        val auditStatus: Int,
        val isShowLoading: Boolean,
    )

    private val mutableKycData = MutableLiveData<KycUiState?>()
    val kycData: LiveData<KycUiState?> = mutableKycData

    private val mutableUiState = MutableUiStateLiveData<PullConfigEvent>()
    val uiState: LiveData<PullConfigEvent> = mutableUiState


    fun updateKYCData(skipUiState: Boolean, showLoading: Boolean) {
        viewModelScope.launch {
            val kycUiState = getKycUiStateUseCase()

            mutableKycData.value = kycUiState

            // Only the KYC data is refreshed; no event is emitted
            if (skipUiState) return@launch

            // A null state or missing audit info falls back to status 0, so a null result still
            // emits PullConfigEvent(0, showLoading).
            val auditStatus = kycUiState?.auditInfo?.auditStatus ?: 0
            mutableUiState.value = PullConfigEvent(auditStatus, showLoading)
        }
    }
}
