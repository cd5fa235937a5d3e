/*
 * Turns the repository's pin status flow into LiveData of Resource2 states: Loading first, then
 * Success for each response, or Error if the flow throws.
 */
package com.elnetia.android.sportypin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.WithdrawalPinStatusInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import v7.Resource2

class SportyPinViewModel(private val repo: PinStatusRepository) : ViewModel() {
    fun getPINStatus(target: PinTarget): LiveData<Resource2<BaseResponse<WithdrawalPinStatusInfo>>> {
        return repo.fetchPinStatus(target)
            .map<BaseResponse<WithdrawalPinStatusInfo>, Resource2<BaseResponse<WithdrawalPinStatusInfo>>> { Resource2.Success(it) }
            .onStart { emit(Resource2.Loading) }
            .catch { emit(Resource2.Error(it)) }
            .asLiveData(viewModelScope.coroutineContext)
    }
}
