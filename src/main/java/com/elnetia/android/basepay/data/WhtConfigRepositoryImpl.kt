/*
 * Returns the WHT config only when the call reports success. An unsuccessful response and a thrown
 * exception both give null, so a caller cannot tell a failure from a missing config.
 */
package com.elnetia.android.basepay.data

import com.elnetia.android.basepay.domain.model.WhtConfig
import payment.PaymentApiService
import wa.WhtConfigRepository

class WhtConfigRepositoryImpl(private val apiService: PaymentApiService) : WhtConfigRepository {
    override suspend fun getConfig(): WhtConfig? = try {
        apiService.getWhtConfig().takeIf { it.isSuccessful }?.data
    } catch (e: Exception) {
        null
    }
}
