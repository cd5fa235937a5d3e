/*
 * Completes the deferred with the fetched DTO; if it is already completed, complete returns false
 * and nothing changes.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.data.dto.SBUserInfoDTO

import kotlinx.coroutines.CompletableDeferred

internal suspend fun completeUserInfo(
    userInfo: CompletableDeferred<SBUserInfoDTO>,
    userInfoDTO: SBUserInfoDTO,
) {
    userInfo.complete(userInfoDTO)
}
