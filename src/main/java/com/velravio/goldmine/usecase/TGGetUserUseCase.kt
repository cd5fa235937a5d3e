/*
 * Streams the player's display data by joining the repository's user and gift streams and mapping
 * each pair into a TGUserData, with both results passed through handleSuccessData first. An
 * unavailable user ends the stream with TGException.UserUnavailable, while gift failures never
 * block user data.
 */
package com.velravio.goldmine.usecase

import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.goldmine.data.domain.TGException
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.goldmine.data.dto.TGGiftDTO
import com.velravio.goldmine.data.dto.TGUserDTO
import com.velravio.goldmine.repository.GoldmineRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

class TGGetUserUseCase(
    private val repository: GoldmineRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * combine emits nothing until both flows have emitted once, then re-emits whenever either
     * changes; flowOn moves everything upstream, including both repository calls, onto
     * ioDispatcher.
     */
    operator fun invoke(): Flow<TGUserData> =
        combine(
            userFlow(),
            giftFlow()
        ) { user, gifts -> createTGUSerData(user, gifts) }
            .flowOn(ioDispatcher)

    private fun userFlow() =
        repository
            .user()
            .map { it.handleSuccessData<TGUserDTO>() }
            .map {
                // Nothing catches this on the user side, so the exception reaches the collector
                // and ends the combined flow.
                when {
                    it.available -> it
                    else -> throw TGException.UserUnavailable
                }
            }

    // A failed gift request falls back to an empty gift list.
    private fun giftFlow() =
        repository
            .gifts()
            .map { it.handleSuccessData<TGGiftDTO>() }
            .catch { emit(TGGiftDTO(listOf())) }

    /**
     * Cave flags are keyed by list position, so [true, false] becomes {0=true, 1=false}.
     */
    private fun createTGUSerData(user: TGUserDTO, gifts: TGGiftDTO) = TGUserData(
        balance = user.balance,
        currency = user.currency,
        showCollection = user.gameData.showCollection,
        caveAvailabilities = user.gameData.caveAvailabilities.mapIndexed { index, b -> index to b }.toMap().toImmutableMap(),
        gifts = gifts.entityList.toImmutableList(),
    )
}
