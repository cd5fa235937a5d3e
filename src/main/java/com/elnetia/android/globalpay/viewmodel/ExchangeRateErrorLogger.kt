package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.ExchangeRateData
import kotlinx.coroutines.flow.FlowCollector
import ky.a_2

/**
 * Only logs the failure under the "FT_COMMON" tag; nothing is emitted, so the collector never
 * receives a value.
 */
internal class ExchangeRateErrorLogger {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<ExchangeRateData>>,
        throwable: Throwable,
    ) {
        a_2.a.o("FT_COMMON").b(throwable)
    }
}
