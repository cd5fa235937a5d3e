/*
 * Completes the held deferred with the user info DTO; the first invocation wins and later ones
 * leave it unchanged.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.dto.TGUserInfoDTO
import kotlinx.coroutines.CompletableDeferred

internal class UserInfoSetter(private val userInfo: CompletableDeferred<TGUserInfoDTO>) :
    suspend (TGUserInfoDTO) -> Unit {
    override suspend operator fun invoke(dto: TGUserInfoDTO) {
        userInfo.complete(dto)
    }
}
