/*
 * Fetches two channel lists from PayChannelApiService on Dispatchers.IO and wraps each outcome in
 * ApiResponse. Both methods have the same shape. A non-null payload becomes DataResultSuccess. A
 * null payload becomes DataResultError("No data"). Any thrown Exception becomes DataResultError
 * carrying that exception.
 */
package com.elnetia.android.basepay.data

import we.PayChannelApiService
import com.elnetia.android.data.ChannelAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import v7.ApiResponse

class NetworkPayChannelDataSource(private val apiService: PayChannelApiService) {
    suspend fun getDepositChannels(): ApiResponse<ChannelAsset> {
        return withContext(Dispatchers.IO) {
            try {
                // getChannels receives 1 here and 2 in getWithdrawChannels, and that argument is
                // the only difference between the two methods.
                val data = apiService.getChannels(1).data
                if (data != null) ApiResponse.DataResultSuccess(data) else ApiResponse.DataResultError("No data")
            } catch (e: Exception) {
                // When the exception has no message, toString() on the null message yields the
                // text "null" rather than an empty string.
                ApiResponse.DataResultError(e.message.toString(), e)
            }
        }
    }

    suspend fun getWithdrawChannels(): ApiResponse<ChannelAsset> {
        return withContext(Dispatchers.IO) {
            try {
                val data = apiService.getChannels(2).data
                if (data != null) ApiResponse.DataResultSuccess(data) else ApiResponse.DataResultError("No data")
            } catch (e: Exception) {
                ApiResponse.DataResultError(e.message.toString(), e)
            }
        }
    }
}
