/*
 * Wraps each raw crypto fee response as Resource.Success and forwards it to the wrapped collector.
 * CryptoFeeFlow builds one for each collection.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoFeeListData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class CryptoFeeEmitter(private val collector: FlowCollector<Resource<BaseResponse<CryptoFeeListData>>>) :
    FlowCollector<BaseResponse<CryptoFeeListData>> {
    override suspend fun emit(value: BaseResponse<CryptoFeeListData>) {
        collector.emit(Resource.Success(value))
    }
}
