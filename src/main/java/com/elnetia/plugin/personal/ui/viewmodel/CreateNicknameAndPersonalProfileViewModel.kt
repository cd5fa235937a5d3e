/*
 * Runs the nickname-and-profile creation use case on the view model's coroutine scope and
 * publishes each response it returns, success or failure, to a shared flow that the screen reads
 * through getResult.
 */
package com.elnetia.plugin.personal.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import v7.ApiResponse
import usecase.CreateNicknameAndPersonalProfileUseCase

class CreateNicknameAndPersonalProfileViewModel(
    private val createNicknameAndPersonalProfileUseCase: CreateNicknameAndPersonalProfileUseCase,
): ViewModel() {
    /**
     * No replay: a response emitted while nothing collects is not kept, so collectors must
     * subscribe before a creation call.
     */
    private val mutableResult = MutableSharedFlow<ApiResponse<Unit>>()
    private val result = mutableResult.asSharedFlow()

    fun createNicknameAndPersonalProfile(nickname: String) {
        viewModelScope.launch {
            mutableResult.emit(createNicknameAndPersonalProfileUseCase(nickname))
        }
    }

    fun getResult(): SharedFlow<ApiResponse<Unit>> = result
}
