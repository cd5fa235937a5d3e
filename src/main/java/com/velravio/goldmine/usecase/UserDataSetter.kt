/*
 * Completes the held deferred with the user data; only the first value supplied is kept.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.domain.TGUserData
import kotlinx.coroutines.CompletableDeferred

internal class UserDataSetter(private val user: CompletableDeferred<TGUserData>) :
    suspend (TGUserData) -> Unit {
    override suspend operator fun invoke(data: TGUserData) {
        user.complete(data)
    }
}
