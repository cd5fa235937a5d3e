/*
 * Adapts a raw wallet address list flow into a Resource stream. Each collect call wraps the
 * caller's collector in a new WalletAddressListEmitter, so every upstream item arrives as
 * Resource.Success.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.WalletAddressListData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

class WalletAddressListFlow(
    private val flow: Flow<BaseResponse<WalletAddressListData>>,
) : Flow<Resource<BaseResponse<WalletAddressListData>>> {
    override suspend fun collect(
        collector: FlowCollector<Resource<BaseResponse<WalletAddressListData>>>,
    ) {
        flow.collect(WalletAddressListEmitter(collector))
    }
}
