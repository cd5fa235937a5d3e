/*
 * Adapts a raw crypto fee response flow into a Resource stream. Each collect call wraps the
 * caller's collector in a new CryptoFeeEmitter, so every upstream item arrives as
 * Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoFeeListData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class CryptoFeeFlow(private val flow: Flow<BaseResponse<CryptoFeeListData>>) :
    Flow<Resource<BaseResponse<CryptoFeeListData>>> {
    override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<CryptoFeeListData>>>) {
        flow.collect(CryptoFeeEmitter(collector))
    }
}
