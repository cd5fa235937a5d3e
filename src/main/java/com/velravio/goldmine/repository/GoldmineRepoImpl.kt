package com.velravio.goldmine.repository

import com.velravio.goldmine.common.api.GoldmineApiService
import com.velravio.goldmine.data.dto.TGBetRequestDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each call asks the service once a collector subscribes, on [ioDispatcher], and emits its
 * response as it came.
 */
internal class GoldmineRepoImpl(
    private val apiService: GoldmineApiService,
    private val ioDispatcher: CoroutineDispatcher,
) : GoldmineRepository {

    override fun user() = flow { emit(apiService.user()) }.flowOn(ioDispatcher)

    override fun userInfo() = flow { emit(apiService.userInfo()) }.flowOn(ioDispatcher)

    override fun payTable() = flow { emit(apiService.payTable()) }.flowOn(ioDispatcher)

    override fun gifts() = flow { emit(apiService.gifts()) }.flowOn(ioDispatcher)

    override fun isAvailable() = flow { emit(apiService.available()) }.flowOn(ioDispatcher)

    override fun bet(id: Int, amount: Double, timestamp: Long, triggerType: String?, usdAmount: Double?) = flow {
        emit(apiService.bet(TGBetRequestDTO(id, amount, timestamp, triggerType, usdAmount)))
    }.flowOn(ioDispatcher)

    override fun draveNor(page: Int?, size: Int?) = flow { emit(apiService.draveNor(page, size)) }.flowOn(ioDispatcher)

    override fun dorriNia() = flow { emit(apiService.dorriNia()) }.flowOn(ioDispatcher)
}

/** The bet history page after [lastId] (the first page when null), [PAGE_SIZE] bets long. */
internal fun GoldmineRepository.getDraveNor(lastId: Int?) = draveNor(lastId, PAGE_SIZE)

private const val PAGE_SIZE = 20
