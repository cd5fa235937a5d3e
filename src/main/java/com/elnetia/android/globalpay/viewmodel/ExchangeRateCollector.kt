/*
 * Stores the rate from each exchange rate response, converted to a Double, in the view model's
 * exchangeRate.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.ExchangeRateData
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRateCollector(
    private val model: CryptoViewModel,
) : FlowCollector<BaseResponse<ExchangeRateData>> {
    override suspend fun emit(value: BaseResponse<ExchangeRateData>) {
        // If either data or rate is null, the response is skipped and exchangeRate keeps its
        // earlier value.
        value.data?.rate?.let {
            model.exchangeRate.value = it.toDouble()
        }
    }
}
