/*
 * Places a bet through the repository and converts each response into domain bet data. invoke
 * passes every repository emission through handleSuccessData and the DTO mapper, wraps the stream
 * with asResults, and runs the upstream work on the injected IO dispatcher.
 */
package com.velravio.beldanix.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.StableBigDecimal
import com.velravio.beldanix.data.dto.RCBetResponseDTO
import com.velravio.beldanix.data.repo.BeldaNixRepository
import com.velravio.beldanix.domain.data.RCBetData
import com.velravio.beldanix.domain.data.RCUserPick
import java.math.BigDecimal
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RCBetUseCaseImpl(
    private val repo: BeldaNixRepository,
    private val ioDispatcher: CoroutineDispatcher
) : RCBetUseCase {

    /**
     * Each amount goes through BigDecimal.valueOf, which uses the double's shortest string form,
     * so 2.5 becomes exactly 2.5; a null amount becomes zero. key and level get fresh random
     * values on every mapping.
     */
    private fun RCBetResponseDTO.toNNDBetData(): RCBetData {
        return RCBetData(
            userPick = userPick.toNNDUserPick(),
            houseDraw = houseDraw.toNNDUserPick(),
            currency = currency,
            payoutAmount = payoutAmount?.let { StableBigDecimal(BigDecimal.valueOf(it)) } ?: StableBigDecimal.ZERO,
            stakeAmount = stakeAmount?.let { StableBigDecimal(BigDecimal.valueOf(it)) } ?: StableBigDecimal.ZERO,
            actualDebitedAmt = actualDebitedAmt?.let { StableBigDecimal(BigDecimal.valueOf(it)) } ?: StableBigDecimal.ZERO,
            actualCreditedAmt = actualCreditedAmt?.let { StableBigDecimal(BigDecimal.valueOf(it)) } ?: StableBigDecimal.ZERO,
            giftAmount = giftAmount?.let { StableBigDecimal(BigDecimal.valueOf(it)) } ?: StableBigDecimal.ZERO,
            key = Random.nextFloat(),
            level = Random.nextInt()
        )
    }

    /**
     * Matches apiName exactly; for an unknown string find returns null and the !! throws
     * NullPointerException.
     */
    private fun String.toNNDUserPick() = RCUserPick.entries.find { it.apiName == this }!!

    override fun invoke(
        currency: String,
        amount: Double,
        userPick: RCUserPick,
        reference: String?
    ): Flow<Results<RCBetData>> {
        // Because flowOn comes last, the repository flow, the mapping and asResults all run on
        // ioDispatcher; reference is sent as giftId.
        return repo.bet(
            stakeAmount = amount,
            userPick = userPick,
            currency = currency,
            giftId = reference
        ).map { it.handleSuccessData().toNNDBetData() }
            .asResults()
            .flowOn(ioDispatcher)
    }
}
