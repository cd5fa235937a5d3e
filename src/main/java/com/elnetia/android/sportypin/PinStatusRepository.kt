/*
 * Fetches the PIN status for a PinTarget as a cold Flow: nothing is requested until the flow is
 * collected, then its single response is emitted and the flow completes.
 */
package com.elnetia.android.sportypin

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.WithdrawalPinStatusInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query

/** The signed-in account's PIN status for one use, from the back end. */
class PinStatusRepository(private val api: Api = ApiProvider.create(Api::class.java)) {

    interface Api {
        @GET("patron/account/pin/status")
        suspend fun pinStatus(@Query("usage") usage: String): BaseResponse<WithdrawalPinStatusInfo>
    }

    fun fetchPinStatus(target: PinTarget): Flow<BaseResponse<WithdrawalPinStatusInfo>> = flow {
        // The constant's name, such as WITHDRAW, is sent as the usage parameter; a failing call
        // throws to the collector.
        emit(api.pinStatus(target.name))
    }
}
