/*
 * Maps a flow of HTTP responses to user-info DTOs. Each collect call starts a new collection of
 * the source through a new UserInfoMapCollector.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBUserInfoDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInfoMapFlow(private val source: Flow<HTTPResponse<SBUserInfoDTO>>) : Flow<SBUserInfoDTO>{
    override suspend fun collect(collector: FlowCollector<SBUserInfoDTO>) {
        source.collect(UserInfoMapCollector(collector))
    }
}
