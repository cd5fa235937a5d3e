/*
 * Emits the throwable as Resource.Error on a deposit wallet collector, so a failure travels on the
 * same stream as the success values.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositWalletData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal class DepositWalletErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<BaseResponse<DepositWalletData>>>,
        throwable: Throwable,
    ) {
        collector.emit(Resource.Error(throwable))
    }
}
