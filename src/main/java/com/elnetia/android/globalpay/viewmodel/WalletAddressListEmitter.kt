/*
 * Wraps each raw wallet address list response as Resource.Success and forwards it to the wrapped
 * collector. WalletAddressListFlow builds one for each collection.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.WalletAddressListData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class WalletAddressListEmitter(
    private val collector: FlowCollector<Resource<BaseResponse<WalletAddressListData>>>,
) : FlowCollector<BaseResponse<WalletAddressListData>> {
    override suspend fun emit(value: BaseResponse<WalletAddressListData>) {
        collector.emit(Resource.Success(value))
    }
}
