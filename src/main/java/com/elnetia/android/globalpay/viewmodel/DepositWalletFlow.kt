/*
 * Adapts a raw deposit wallet response flow into a Resource stream. Each collect call wraps the
 * caller's collector in a new DepositWalletEmitter, so every upstream item arrives as
 * Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositWalletData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class DepositWalletFlow(private val flow: Flow<BaseResponse<DepositWalletData>>) :
    Flow<Resource<BaseResponse<DepositWalletData>>> {
    override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<DepositWalletData>>>) {
        flow.collect(DepositWalletEmitter(collector))
    }
}
