/*
 * Fetches an extra ball for a bet from the real or mock repository call, maps the response DTO
 * into an SBExtraBall and wraps the stream with asResults.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.StableBigDecimal
import com.velravio.talrivik.data.dto.SBExtraBallDTO
import com.velravio.talrivik.data.dto.SBExtraBallRequest
import com.velravio.talrivik.data.repo.TalriVikRepository
import com.velravio.talrivik.domain.data.SBExtraBall
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SBGetExtraBallUseCaseImpl(private val repo : TalriVikRepository) : SBGetExtraBallUseCase {
    /**
     * Tags the result with the requested betId, not a value from the DTO. isWin tests the payout's
     * magnitude against 1e-5, so 0.0 and 0.000001 give false, while 0.01 or -0.5 give true.
     */
    private fun SBExtraBallDTO.toExtraBall(betId : Int) = SBExtraBall(
        betId = betId,
        amount = StableBigDecimal(BigDecimal.valueOf(stakeAmount)),
        balls = result.numbers.toImmutableList(),
        isWin = abs(payoutAmount) > 1e-5
    )
    override fun invoke(betId: Int,isMock : Boolean) : Flow<Results<SBExtraBall>> {
        val request = SBExtraBallRequest(betId)
        val flow = if (isMock) repo.mockExtra(request) else repo.extraBall(request)
        return flow.map { it.handleSuccessData().toExtraBall(betId) }.asResults()
    }
}
