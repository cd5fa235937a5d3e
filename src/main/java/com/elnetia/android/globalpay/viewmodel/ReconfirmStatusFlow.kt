/*
 * Converts a flow of raw reconfirm-status responses into Resource.Success values. Each call to
 * collect subscribes to upstream once and forwards items in their original order through
 * ReconfirmStatusCollector.
 */
package com.elnetia.android.globalpay.viewmodel

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.CryptoReconfirmStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import v7.Resource

public class ReconfirmStatusFlow(
    private val upstream: Flow<BaseResponse<CryptoReconfirmStatus>>,
) : Flow<Resource<BaseResponse<CryptoReconfirmStatus>>> {
  public override suspend fun collect(collector: FlowCollector<Resource<BaseResponse<CryptoReconfirmStatus>>>) {
    // Upstream exceptions are not caught here, so they propagate to the caller of collect.
    upstream.collect(ReconfirmStatusCollector(collector))
  }
}
