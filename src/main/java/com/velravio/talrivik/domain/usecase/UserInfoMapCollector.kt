/*
 * Adapts a user-info DTO collector to accept HTTP responses: each response goes through
 * handleSuccessData, and the result is emitted downstream, which lets UserInfoMapFlow unwrap
 * responses.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBUserInfoDTO
import kotlinx.coroutines.flow.FlowCollector

class UserInfoMapCollector(private val downstream: FlowCollector<SBUserInfoDTO>) : FlowCollector<HTTPResponse<SBUserInfoDTO>>{
    override suspend fun emit(value: HTTPResponse<SBUserInfoDTO>) {
        val response = value.handleSuccessData()
        downstream.emit(response)
    }
}
