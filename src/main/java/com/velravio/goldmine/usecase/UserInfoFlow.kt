/*
 * Turns a flow of user info HTTP responses into a flow of user info DTOs, collecting upstream anew
 * through a UserInfoFlowCollector per collect call.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.goldmine.data.dto.TGUserInfoDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInfoFlow(private val upstream: Flow<HTTPResponse<TGUserInfoDTO>>) : Flow<TGUserInfoDTO> {
    override suspend fun collect(collector: FlowCollector<TGUserInfoDTO>) {
        upstream.collect(UserInfoFlowCollector(collector))
    }
}
