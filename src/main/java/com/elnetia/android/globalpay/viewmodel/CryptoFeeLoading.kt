/*
 * Emits Resource.Loading on a crypto fee collector, the pending state of the stream that also
 * carries success and error values.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoFeeListData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal class CryptoFeeLoading {
    suspend operator fun invoke(collector: FlowCollector<Resource<BaseResponse<CryptoFeeListData>>>) {
        collector.emit(Resource.Loading)
    }
}
