/*
 * Logs an exchange rate failure under the FT_COMMON tag. It emits nothing, so downstream
 * collectors receive no error value.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.ExchangeRateData
import kotlinx.coroutines.flow.FlowCollector
import ky.Logger

internal class ExchangeRateErrorLogger {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<ExchangeRateData>>,
        throwable: Throwable,
    ) {
        Logger.tag("FT_COMMON").error(throwable)
    }
}
