/*
 * Emits the throwable as Resource.Error on a crypto fee collector, so a failure travels on the
 * same stream as the success values.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoFeeListData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal class CryptoFeeErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<BaseResponse<CryptoFeeListData>>>,
        throwable: Throwable,
    ) {
        collector.emit(Resource.Error(throwable))
    }
}
