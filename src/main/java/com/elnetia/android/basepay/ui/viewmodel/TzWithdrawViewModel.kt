/*
 * Drives the Tanzanian withdraw screen with three independent streams: the mobile money channel
 * selection, the pay hint for the chosen method, and the KYC audit state. selectMethod is the
 * entry point and must run first, because it stores methodId, which refreshPayHint reads. Each
 * stream loads asynchronously in viewModelScope and writes its own LiveData, so they can finish in
 * any order.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.PayHintData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import v7.ApiResponse
import v7.Resource2
import wa.AssetsInfoRepository
import wa.PayHintRepository
import usecase.PaymentUseCase
import xa.KycAuditInfo
import za.ChannelSelection
import za.MaterialsAction
import za.MaterialsState
import za.WithdrawUiState

/**
 * TZ-specific Withdraw ViewModel.
 * Combines mobile money channel logic and KYC audit status.
 */
class TzWithdrawViewModel(
    private val assetsInfoRepository: AssetsInfoRepository,
    private val payHintRepository: PayHintRepository,
    private val paymentUseCase: PaymentUseCase,
) : ViewModel() {

    /**
     * A null value means KYC was never submitted. Every other known or unknown status maps to a
     * Ready state.
     */
    private val _auditStatus = MutableLiveData<MaterialsState.Ready?>()
    val auditStatus: LiveData<MaterialsState.Ready?> = _auditStatus

    // Pay hint of the selected method

    private val _payHint = MutableLiveData<PayHintData?>()

    val payHint: LiveData<PayHintData?> = _payHint

    /**
     * Reading this before selectMethod throws UninitializedPropertyAccessException.
     */
    private lateinit var methodId: String

    private val _withdrawUiState = MutableLiveData<WithdrawUiState>(WithdrawUiState.Loading)

    val withdrawUiState: LiveData<WithdrawUiState> = _withdrawUiState

    private var channel: String? = null

    /**
     * Non-null while a pay hint request is in flight. It is used to drop overlapping refreshes.
     */
    private var refreshJob: Job? = null

    /**
     * methodId is assigned before the loads because refreshPayHint matches hints against it.
     */
    fun selectMethod(methodId: String) {
        this.methodId = methodId
        loadMobileMoney()
        refreshPayHint()
        refreshAuditStatus()
    }

    fun loadMobileMoney() {
        _withdrawUiState.value = WithdrawUiState.Loading
        // A Success with null data leaves the state at Loading. An Error always reports code 0.
        paymentUseCase.fetchAssets(
            scope = viewModelScope,
            payType = 4,
            type = 1,
        ) { result ->
            when (result) {
                is Resource2.Success -> {
                    val assets = result.data.data
                    assets?.let {
                        // Only the first mobile money entry counts. An empty list gives a null
                        // channel and so ChannelSelection.None.
                        val mobileMoneyChannel = assets.mobileMoneys.firstOrNull()

                        channel = mobileMoneyChannel?.channel
                        updateWithdrawState()
                    }
                }

                is Resource2.Error -> {
                    _withdrawUiState.value = WithdrawUiState.Error(0)
                }

                is Resource2.Loading -> {}
            }
        }
    }

    fun refreshAuditStatus() {
        viewModelScope.launch {
            // Any non-success response, or success with null data, leaves the previous audit
            // status untouched.
            when (val it = assetsInfoRepository.getAssetsInfo()) {
                is ApiResponse.DataResultSuccess -> {
                    val asset = it.data ?: return@launch
                    when (KycAuditInfo.fromStatus(asset.auditStatus)) {
                        KycAuditInfo.NotSubmitted -> _auditStatus.value = null
                        KycAuditInfo.Pending -> _auditStatus.value = MaterialsState.Ready(MaterialsAction.Pending)
                        KycAuditInfo.Approved -> _auditStatus.value = MaterialsState.Ready(MaterialsAction.Approved)
                        KycAuditInfo.Rejected -> _auditStatus.value = MaterialsState.Ready(MaterialsAction.Rejected)
                        else -> _auditStatus.value = MaterialsState.Ready(MaterialsAction.Unknown)
                    }
                }
                else -> Unit
            }
        }
    }

    fun refreshPayHint() {
        // A call made while a request runs is ignored. Because methodId is read only after the
        // response arrives, that pending request still filters by the latest selected method.
        refreshJob?.let {
            return
        }

        refreshJob = viewModelScope.launch {
            when (val result = payHintRepository.getPayHint()) {
                is ApiResponse.DataResultSuccess -> {
                    val hint = result.data
                    if (hint != null) {
                        // A hint whose methodId matches nothing sets the value to null, clearing
                        // any earlier hint.
                        _payHint.value = hint.entityList?.find { it.methodId == this@TzWithdrawViewModel.methodId }
                    }
                }
                else -> Unit
            }
            refreshJob = null
        }
    }

    fun updateWithdrawState() {
        // An empty channel string is treated the same as null and gives ChannelSelection.None.
        val selection = channel?.takeIf { it.isNotEmpty() }?.let {
            ChannelSelection.Selected(it)
        } ?: ChannelSelection.None

        _withdrawUiState.value = WithdrawUiState.Content(selection)
    }

    /**
     * Overrides whatever state the loaders set. A later loadMobileMoney call replaces it again.
     */
    fun setWithdrawUiState(withdrawUiState: WithdrawUiState) {
        _withdrawUiState.value = withdrawUiState
    }
}
