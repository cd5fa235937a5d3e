package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.WalletAddressListData
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

// Emits the error state when the wallet address list flow fails.
internal suspend fun FlowCollector<Resource<out BaseResponse<WalletAddressListData>>>.WalletAddressListErrorHandler(
        cause: Throwable
)= emit(Resource.Error(cause))
