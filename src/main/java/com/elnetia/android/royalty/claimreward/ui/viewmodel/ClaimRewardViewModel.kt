/*
 * Runs a reward draw in the background and reports its outcome only when the session ends.
 * drawReward keeps the draw's Deferred, and onEndSession awaits it and emits the result or an
 * error message as one-shot events. The first-enter tips flag is shared as a StateFlow.
 */
package com.elnetia.android.royalty.claimreward.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.royalty.data.model.DrawResult
import com.elnetia.android.royalty.domain.model.ClaimInfo
import royalty.ClaimRewardFirstEnterTipsUseCase
import royalty.DrawRewardUseCase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import v7.ApiResponse
import v7.ApiResponse.DataResultError
import v7.ApiResponse.DataResultSuccess

class ClaimRewardViewModel(
    private val drawRewardUseCase: DrawRewardUseCase,
    private val claimRewardFirstEnterTipsUseCase: ClaimRewardFirstEnterTipsUseCase,
) : ViewModel() {

    /**
     * Holds only the latest draw, replaced by each drawReward call, and stays null until the first
     * one.
     */
    private var pendingDraw: Deferred<ApiResponse<DrawResult>>? = null

    /**
     * With no replay, a result emitted while nothing collects is not delivered later.
     */
    private val drawResultEvents = MutableSharedFlow<DrawResult>()
    val drawResultFlow = drawResultEvents.asSharedFlow()

    private val errorMessageEvents = MutableSharedFlow<String>()
    val errorMessage = errorMessageEvents.asSharedFlow()

    /**
     * Collected eagerly from creation, so the value reads false until the use case first emits.
     */
    val showTips: StateFlow<Boolean> =
        claimRewardFirstEnterTipsUseCase.observeShowTips().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    fun closeTips() {
        viewModelScope.launch {
            claimRewardFirstEnterTipsUseCase.markTipsShown()
        }
    }

    fun drawReward(claimInfo: ClaimInfo) {
        viewModelScope.launch {
            // The draw starts now, but its result is awaited only in onEndSession.
            pendingDraw = async { drawRewardUseCase.drawReward(claimInfo) }
        }
    }

    // Publishes the outcome of the last started draw, if any.
    fun onEndSession() {
        viewModelScope.launch {
            // If no draw has been started, nothing is emitted.
            val pendingDraw = pendingDraw ?: return@launch

            // The Deferred is never cleared, so a later call emits the same outcome again.
            when (val result = pendingDraw.await()) {
                is DataResultSuccess -> drawResultEvents.emit(result.data!!)
                is DataResultError -> errorMessageEvents.emit(
                    result.message ?: "Something went wrong, please try again later."
                )
            }
        }
    }
}
