/*
 * Emits Resource.Loading on a deposit wallet collector, the pending state of the stream that also
 * carries success and error values.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositWalletData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

internal class DepositWalletLoading {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<BaseResponse<DepositWalletData>>>,
    ) {
        collector.emit(Resource.Loading)
    }
}
