/*
 * Emits a single Resource.Loading to a collector of the same element type that WithdrawCollectFlow
 * produces.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal suspend fun FlowCollector<Resource<BaseResponse<BankTradeResponse>>>.emitWithdrawLoading() {
    emit(Resource.Loading)
}
