/*
 * Wraps each raw deposit wallet response as Resource.Success and forwards it to the wrapped
 * collector. DepositWalletFlow builds one for each collection.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.DepositWalletData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class DepositWalletEmitter(private val collector: FlowCollector<Resource<BaseResponse<DepositWalletData>>>) :
    FlowCollector<BaseResponse<DepositWalletData>> {
    override suspend fun emit(value: BaseResponse<DepositWalletData>) {
        collector.emit(Resource.Success(value))
    }
}
