/*
 * Fetches the assets info on the IO dispatcher and wraps it: success carries the data, an empty
 * response becomes an error with the server's message or "No data", and any thrown exception
 * becomes an error that keeps the exception.
 */
package com.elnetia.android.basepay.data

import com.elnetia.android.service.AssetsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.PaymentApiService
import v7.ApiResponse
import wa.AssetsInfoRepository

class AssetsInfoRepositoryImpl(private val apiService: PaymentApiService) : AssetsInfoRepository {
    override suspend fun getAssetsInfo(): ApiResponse<AssetsInfo> = withContext(Dispatchers.IO) {
        try {
            val res = apiService.getAssetsInfo()
            if (res.hasData()) ApiResponse.DataResultSuccess(res.data) else ApiResponse.DataResultError(res.message ?: "No data")
        } catch (e: Exception) {
            // When the exception has no message, toString() on the null gives the text "null".
            ApiResponse.DataResultError(e.message.toString(), e)
        }
    }
}
